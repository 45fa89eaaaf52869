/*
 * Subclass of the library's ChildViewHolder that passes the item view up and adds nothing.
 */
package com.valmeza.ViewHolder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ChildViewHolder extends com.norsator.recyclerviewexapandable.libmoduleExpandable.ViewHolder.ChildViewHolder {

    public ChildViewHolder(View itemView) {
        super(itemView);
    }
}
