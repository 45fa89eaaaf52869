/*
 * Flattens a list of parent items into the single list an expandable adapter shows: each parent is
 * wrapped in a ParentWrapper, and for parents that report initially expanded, the wrapper is
 * marked expanded and its child items follow it directly.
 */
package com.norsator.recyclerviewexapandable.libmoduleExpandable.Adapter;

import com.norsator.recyclerviewexapandable.libmoduleExpandable.Model.ParentListItem;
import com.norsator.recyclerviewexapandable.libmoduleExpandable.Model.ParentWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper class for handling {@link ParentListItem}s.
 */
public class ExpandableRecyclerAdapterHelper {

    public static List<Object> generateParentChildItemList(List<? extends ParentListItem> parentItemList) {
        List<Object> parentWrapperList = new ArrayList<>();
        ParentListItem parentListItem;
        ParentWrapper parentWrapper;

        int parentListItemCount = parentItemList.size();
        for (int i = 0; i < parentListItemCount; i++) {
            parentListItem = parentItemList.get(i);
            parentWrapper = new ParentWrapper(parentListItem);
            parentWrapperList.add(parentWrapper);

            // Collapsed parents add only their wrapper, so parents A (expanded, two children) and
            // B (collapsed) yield [A, a1, a2, B].
            if (parentWrapper.isInitiallyExpanded()) {
                parentWrapper.setExpanded(true);


                int childItemCount = parentWrapper.getChildItemList().size();
                for (int j = 0; j < childItemCount; j++) {
                    parentWrapperList.add(parentWrapper.getChildItemList().get(j));
                }
            }
        }
        return parentWrapperList;
    }
}
