package com.valmeza.Model;

import java.util.List;

/**
 * Holder object class for a Parent
 *
 */
public interface ParentListItem extends com.norsator.recyclerviewexapandable.libmoduleExpandable.Model.ParentListItem {

    /**
     * Returns the children for a particular parent
     */
    List<?> getChildItemList();

    /**
     * Returns whether item should be expanded when added
     */
    boolean isInitiallyExpanded();

}
