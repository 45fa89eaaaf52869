/*
 * Gives child rows a RecyclerView view holder that only hands the row view to the base holder.
 */
package com.norsator.recyclerviewexapandable.libmoduleExpandable.ViewHolder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewHolder class for the child views.
 */
public class ChildViewHolder extends RecyclerView.ViewHolder {

    public ChildViewHolder(View itemView) {
        super(itemView);
    }
}
