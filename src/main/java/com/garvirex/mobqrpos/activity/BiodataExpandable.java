/*
 * Adapts a list of BlockedAssetPojo items to an expandable RecyclerView. Each parent row is
 * inflated from layout_offline_row and filled by BiodataParentViewHolder, and each child row is
 * inflated from layout_child, cast to ChildPojo and filled by BiodataChildViewHolder.
 */
package com.garvirex.mobqrpos.activity;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norsator.recyclerviewexapandable.libmoduleExpandable.Adapter.ExpandableRecyclerAdapter;
import com.norsator.recyclerviewexapandable.libmoduleExpandable.Model.ParentListItem;
import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.pojo.BlockedAssetPojo;
import com.garvirex.mobqrpos.pojo.ChildPojo;

import java.util.List;

public class BiodataExpandable extends ExpandableRecyclerAdapter<BiodataParentViewHolder, BiodataChildViewHolder> {

    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private Activity activity;

    /**
     * The parent list goes to the library base class. The inflater, context and activity are kept
     * for building view holders, and only child holders receive the activity.
     */
    public BiodataExpandable(List<BlockedAssetPojo> parentItemList, Context context,Activity activity) {
        super(parentItemList);
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.activity=activity;
    }

    @Override
    public void onParentListItemExpanded(int position) {
        //Always keep only one parent item expanded
        Object parent = mItemList.get(position);
        collapseAllParents();
        super.onParentListItemExpanded(mItemList.indexOf(parent));
    }

    @Override
    public BiodataParentViewHolder onCreateParentViewHolder(ViewGroup parentViewGroup) {
        View recipeView = mLayoutInflater.inflate(R.layout.layout_offline_row, parentViewGroup, false);
        return new BiodataParentViewHolder(recipeView,mContext);
    }

    @Override
    public BiodataChildViewHolder onCreateChildViewHolder(ViewGroup childViewGroup) {
        View ingredientView = mLayoutInflater.inflate(R.layout.layout_child, childViewGroup, false);
        return new BiodataChildViewHolder(ingredientView,mContext,activity);
    }

    @Override
    public void onBindParentViewHolder(BiodataParentViewHolder recipeViewHolder, int position, ParentListItem parentListItem) {
        recipeViewHolder.bind((BlockedAssetPojo) parentListItem);
    }

    @Override
    public void onBindChildViewHolder(BiodataChildViewHolder ingredientViewHolder, int position, Object childListItem) {
        ingredientViewHolder.bind((ChildPojo)childListItem,position);
    }
}
