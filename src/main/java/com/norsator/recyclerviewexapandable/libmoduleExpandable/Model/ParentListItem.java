package com.norsator.recyclerviewexapandable.libmoduleExpandable.Model;

import java.util.List;

/**
 * Interface representing the parent item in a parent list.
 */
public interface ParentListItem {

    /**
     * Method to return the list of child items for a given parent item.
     *
     * @return The List of child items
     */
    List<?> getChildItemList();

    /**
     * Method to return whether or not the parent should be initially expanded.
     * <p>
     * If true, the parent will initially be expanded.  If false, the parent will be initially
     * collapsed.
     *
     * @return true to be initially expanded or false to be initially collapsed.
     */
    boolean isInitiallyExpanded();
}
