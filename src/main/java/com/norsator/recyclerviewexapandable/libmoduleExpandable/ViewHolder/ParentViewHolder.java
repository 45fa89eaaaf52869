package com.norsator.recyclerviewexapandable.libmoduleExpandable.ViewHolder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewHolder class for the parent views. A tap on the row toggles its expansion: the holder
 * updates its own state, calls {@link #onExpansionToggled(boolean)} for the row's animation and
 * tells the adapter, which inserts or removes the child rows.
 */
public class ParentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Told of a tap that expands or collapses the parent at an adapter position.
     */
    public interface ParentListItemExpandCollapseListener {

        void onParentListItemExpanded(int position);

        void onParentListItemCollapsed(int position);
    }

    private ParentListItemExpandCollapseListener mParentListItemExpandCollapseListener;
    private boolean mExpanded;

    public ParentViewHolder(View itemView) {
        super(itemView);
        // Starts collapsed, matching a new ParentWrapper.
        mExpanded = false;
    }

    /**
     * Makes a tap anywhere on the row toggle the expansion.
     */
    public void setMainItemClickToExpand() {
        itemView.setOnClickListener(this);
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    /**
     * Sets the shown state without animating; subclasses update their views here.
     */
    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
    }

    /**
     * Called when a tap or a collapse by the adapter changes the state.
     *
     * @param expanded the state before the change: true when the row was expanded and now
     *                 collapses, false when it was collapsed and now expands
     */
    public void onExpansionToggled(boolean expanded) {
    }

    public ParentListItemExpandCollapseListener getParentListItemExpandCollapseListener() {
        return mParentListItemExpandCollapseListener;
    }

    public void setParentListItemExpandCollapseListener(ParentListItemExpandCollapseListener listener) {
        mParentListItemExpandCollapseListener = listener;
    }

    /**
     * Whether a tap on the row itself toggles the expansion; the adapter then sets this holder as
     * the row's click listener.
     */
    public boolean shouldItemViewClickToggleExpansion() {
        return true;
    }

    @Override
    public void onClick(View v) {
        // The holder's own flag decides the direction. A recycled holder keeps its flag, so it
        // must be set from the data on bind or the tap goes the wrong way.
        if (mExpanded) {
            collapseView();
        } else {
            expandView();
        }
    }

    protected void expandView() {
        // The state is set before onExpansionToggled, so a subclass sees the new state through
        // isExpanded.
        setExpanded(true);
        // The argument is the state before the change, so expanding passes false.
        onExpansionToggled(false);
        if (mParentListItemExpandCollapseListener != null) {
            // getAdapterPosition is passed as is; it is RecyclerView.NO_POSITION (-1) while the
            // holder has no current position.
            mParentListItemExpandCollapseListener.onParentListItemExpanded(getAdapterPosition());
        }
    }

    protected void collapseView() {
        setExpanded(false);
        // Collapsing passes true, the state before the change.
        onExpansionToggled(true);
        if (mParentListItemExpandCollapseListener != null) {
            mParentListItemExpandCollapseListener.onParentListItemCollapsed(getAdapterPosition());
        }
    }
}
