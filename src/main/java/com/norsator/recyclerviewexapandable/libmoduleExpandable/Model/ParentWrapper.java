package com.norsator.recyclerviewexapandable.libmoduleExpandable.Model;

import java.util.List;

/**
 * Wraps a {@link ParentListItem} in the adapter's flat item list and keeps whether it is expanded
 * there. The parent item itself carries no state, so one item may be shown by several adapters.
 */
public class ParentWrapper {

    private boolean mExpanded;
    private ParentListItem mParentListItem;

    public ParentWrapper(ParentListItem parentListItem) {
        mParentListItem = parentListItem;
        // Every wrapper starts collapsed whatever the item wants; isInitiallyExpanded only reports
        // that wish, and the flag changes only through setExpanded.
        mExpanded = false;
    }

    public ParentListItem getParentListItem() {
        return mParentListItem;
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
    }

    public boolean isInitiallyExpanded() {
        return mParentListItem.isInitiallyExpanded();
    }

    /**
     * Returns the item's own list on each call, so changes to it show here.
     */
    public List<?> getChildItemList() {
        return mParentListItem.getChildItemList();
    }
}
