/*
 * Supplies the ticket list's row views to the expandable adapter. The base class keeps the flat
 * row list and each parent's expansion state, and decides whether a position is a parent or a
 * child. This class inflates the parent and child layouts and casts each item to the model its
 * holder binds.
 */
package com.norsator.recyclerviewexapandable.expandables;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvirex.mobqrpos.R;
import com.norsator.recyclerviewexapandable.libmoduleExpandable.Adapter.ExpandableRecyclerAdapter;
import com.norsator.recyclerviewexapandable.libmoduleExpandable.Model.ParentListItem;
import com.norsator.recyclerviewexapandable.models.BiodataChildModel;
import com.norsator.recyclerviewexapandable.models.BiodataParentModel;

import java.util.List;

/**
 * Past tickets: a parent row per ticket (title, date, status) that expands to its case details.
 */
public class BiodataExpandable extends ExpandableRecyclerAdapter<BiodataParentViewHolder, BiodataChildViewHolder> {

    private LayoutInflater mLayoutInflater;
    private Context mContext;

    /**
     * The list's element type fixes every parent as a BiodataParentModel, which the parent cast
     * below relies on.
     */
    public BiodataExpandable(List<BiodataParentModel> parentItemList, Context context) {
        super(parentItemList);
        this.mLayoutInflater = LayoutInflater.from(context);
        // Kept so that each holder created below receives it.
        this.mContext = context;
    }

    @Override
    public BiodataParentViewHolder onCreateParentViewHolder(ViewGroup parentViewGroup) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the layout's params resolve.
        View view = mLayoutInflater.inflate(R.layout.layout_ticket_parent_row, parentViewGroup, false);
        return new BiodataParentViewHolder(view, mContext);
    }

    @Override
    public BiodataChildViewHolder onCreateChildViewHolder(ViewGroup childViewGroup) {
        View view = mLayoutInflater.inflate(R.layout.layout_ticket_child_row, childViewGroup, false);
        return new BiodataChildViewHolder(view, mContext);
    }

    @Override
    public void onBindParentViewHolder(BiodataParentViewHolder parentViewHolder, int position, ParentListItem parentListItem) {
        // The base class unwraps the ParentWrapper before calling this, so the cast receives the
        // model passed to the constructor.
        parentViewHolder.bind((BiodataParentModel) parentListItem);
    }

    @Override
    public void onBindChildViewHolder(BiodataChildViewHolder childViewHolder, int position, Object childListItem) {
        // The cast assumes that every parent's child list holds BiodataChildModel items; any other
        // type throws ClassCastException here.
        childViewHolder.bind((BiodataChildModel) childListItem);
    }
}
