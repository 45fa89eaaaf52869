/*
 * Binds FAQ entries to the thoughtbot expandable RecyclerView. Each group row shows a question
 * title and each child row shows its answer. Groups must be FAQDetail instances holding FAQChild
 * items, because child binding casts to those types.
 */
package com.garvirex.mobqrpos.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvirex.mobqrpos.R;
import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

public class FAQAdapter extends ExpandableRecyclerViewAdapter<FAQParentViewHolder,FAQChildViewHolder> {

    public FAQAdapter(List<? extends ExpandableGroup> groups) {
        super(groups);
    }

    @Override
    public FAQParentViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_heading,parent,false);
        return new FAQParentViewHolder(view);
    }

    @Override
    public FAQChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.child_row,parent,false);
        return new FAQChildViewHolder(view);
    }

    @Override
    public void onBindChildViewHolder(FAQChildViewHolder FAQChildViewHolder, int flatPosition, ExpandableGroup group, int childIndex) {
        // A group of any other type throws ClassCastException here. childIndex indexes into that
        // group's own items.
        final FAQChild faqChild = ((FAQDetail)group).getItems().get(childIndex);
        FAQChildViewHolder.setWb_ans(faqChild.getAnswer());
    }

    @Override
    public void onBindGroupViewHolder(FAQParentViewHolder faqParentViewHolder, int flatPosition, ExpandableGroup group) {
        // The group's title is the question text.
        faqParentViewHolder.setTv_question(group);
    }
}
