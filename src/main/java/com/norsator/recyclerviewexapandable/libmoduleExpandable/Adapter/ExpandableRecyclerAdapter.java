package com.norsator.recyclerviewexapandable.libmoduleExpandable.Adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norsator.recyclerviewexapandable.libmoduleExpandable.Model.ParentListItem;
import com.norsator.recyclerviewexapandable.libmoduleExpandable.Model.ParentWrapper;
import com.norsator.recyclerviewexapandable.libmoduleExpandable.ViewHolder.ChildViewHolder;
import com.norsator.recyclerviewexapandable.libmoduleExpandable.ViewHolder.ParentViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over parents that each hold a list of children. The rows shown are kept
 * flat in {@link #mItemList}: a {@link ParentWrapper} per parent, followed by its children while
 * it is expanded. Expanding a parent inserts its children right after it; collapsing removes
 * them.
 *
 * @param <PVH> the holder of parent rows
 * @param <CVH> the holder of child rows
 */
public abstract class ExpandableRecyclerAdapter<PVH extends ParentViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ParentViewHolder.ParentListItemExpandCollapseListener {

    private static final int TYPE_PARENT = 0;
    private static final int TYPE_CHILD = 1;

    /** The rows as shown: parent wrappers and the children of the expanded ones. */
    protected List<Object> mItemList;

    /**
     * Every RecyclerView currently showing this adapter; collapseAllParents updates the holders on
     * screen in each.
     */
    private final List<RecyclerView> mAttachedRecyclerViewPool = new ArrayList<>();

    public ExpandableRecyclerAdapter(@NonNull List<? extends ParentListItem> parentItemList) {
        mItemList = ExpandableRecyclerAdapterHelper.generateParentChildItemList(parentItemList);
    }

    public abstract PVH onCreateParentViewHolder(ViewGroup parentViewGroup);

    public abstract CVH onCreateChildViewHolder(ViewGroup childViewGroup);

    public abstract void onBindParentViewHolder(PVH parentViewHolder, int position, ParentListItem parentListItem);

    public abstract void onBindChildViewHolder(CVH childViewHolder, int position, Object childListItem);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_PARENT) {
            PVH pvh = onCreateParentViewHolder(viewGroup);
            // Only parent holders get the listener, so taps on child rows never expand or collapse
            // anything.
            pvh.setParentListItemExpandCollapseListener(this);
            return pvh;
        }
        return onCreateChildViewHolder(viewGroup);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object listItem = mItemList.get(position);
        if (listItem instanceof ParentWrapper) {
            PVH parentViewHolder = (PVH) holder;
            if (parentViewHolder.shouldItemViewClickToggleExpansion()) {
                parentViewHolder.setMainItemClickToExpand();
            }
            ParentWrapper parentWrapper = (ParentWrapper) listItem;
            // Recycled holders carry the previous row's state, so expansion is reset from the
            // wrapper on every bind.
            parentViewHolder.setExpanded(parentWrapper.isExpanded());
            onBindParentViewHolder(parentViewHolder, position, parentWrapper.getParentListItem());
        } else {
            onBindChildViewHolder((CVH) holder, position, listItem);
        }
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Row type depends only on the item's class: a ParentWrapper is a parent row and anything
        // else a child row.
        return mItemList.get(position) instanceof ParentWrapper ? TYPE_PARENT : TYPE_CHILD;
    }

    /**
     * A tap expanded the parent row at this adapter position: its children are shown under it.
     * Subclasses may override this, e.g. to collapse the others first.
     */
    @Override
    public void onParentListItemExpanded(int position) {
        // A holder's reported position can be stale or NO_POSITION (-1); out-of-range positions
        // and non-parent rows are ignored.
        Object listItem = position >= 0 && position < mItemList.size() ? mItemList.get(position) : null;
        if (listItem instanceof ParentWrapper) {
            expandParentListItem((ParentWrapper) listItem, position);
        }
    }

    /**
     * A tap collapsed the parent row at this adapter position: its children are removed.
     */
    @Override
    public void onParentListItemCollapsed(int position) {
        Object listItem = position >= 0 && position < mItemList.size() ? mItemList.get(position) : null;
        if (listItem instanceof ParentWrapper) {
            collapseParentListItem((ParentWrapper) listItem, position);
        }
    }

    /**
     * Collapses every expanded parent, also turning the holders on screen to collapsed.
     */
    public void collapseAllParents() {
        // Collapsing only removes rows after i, so i and the rows before it stay valid; size() is
        // reread on each pass.
        for (int i = 0; i < mItemList.size(); i++) {
            Object listItem = mItemList.get(i);
            if (listItem instanceof ParentWrapper && ((ParentWrapper) listItem).isExpanded()) {
                for (RecyclerView recyclerView : mAttachedRecyclerViewPool) {
                    // Holders are looked up before the rows go, while position i still matches
                    // what is on screen.
                    RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(i);
                    // Holders not on screen are skipped; they take their state from the wrapper
                    // when next bound.
                    if (holder instanceof ParentViewHolder && ((ParentViewHolder) holder).isExpanded()) {
                        ((ParentViewHolder) holder).setExpanded(false);
                        ((ParentViewHolder) holder).onExpansionToggled(true);
                    }
                }
                collapseParentListItem((ParentWrapper) listItem, i);
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mAttachedRecyclerViewPool.add(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        mAttachedRecyclerViewPool.remove(recyclerView);
    }

    private void expandParentListItem(ParentWrapper parentWrapper, int parentIndex) {
        // Returning keeps the children from being inserted a second time.
        if (parentWrapper.isExpanded()) {
            return;
        }
        parentWrapper.setExpanded(true);
        List<?> childItemList = parentWrapper.getChildItemList();
        // A parent with no children still changes its flag but adds no rows.
        if (childItemList != null && !childItemList.isEmpty()) {
            // Example: a parent at 3 with 2 children fills rows 4 and 5, and later rows move down
            // by 2.
            mItemList.addAll(parentIndex + 1, childItemList);
            notifyItemRangeInserted(parentIndex + 1, childItemList.size());
        }
    }

    private void collapseParentListItem(ParentWrapper parentWrapper, int parentIndex) {
        // Returning keeps rows that belong to other parents from being removed.
        if (!parentWrapper.isExpanded()) {
            return;
        }
        parentWrapper.setExpanded(false);
        List<?> childItemList = parentWrapper.getChildItemList();
        if (childItemList != null && !childItemList.isEmpty()) {
            // Removes from the last child back, each at parentIndex + i + 1, so one removal never
            // shifts the next target. Example: parent at 3 with 2 children removes row 5, then row
            // 4. The child count must match the one inserted on expand.
            for (int i = childItemList.size() - 1; i >= 0; i--) {
                mItemList.remove(parentIndex + i + 1);
            }
            // Notified after the list shrinks, so RecyclerView sees the new count.
            notifyItemRangeRemoved(parentIndex + 1, childItemList.size());
        }
    }
}
