/*
 * Keeps data items and group header rows in one flat list, where a header is a value of the same
 * type D that isGroupItem recognises. setItems and addItems both build the list through append,
 * which inserts the headers. removeItem keeps a header from being left with no items under it.
 * Subclasses decide where groups break and how a header is made, and they create separate holders
 * for the two view types.
 */
package cn.renvofen.caeuicore.album;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list with header rows: before each item that starts a new group (isNeedAddGroupItem against
 * the item before it, and before the first item) a group row (toGroupItem) is put in.
 */
public abstract class GroupAdapter<D, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public static final int GROUP = 1;
    public static final int ITEM = 0;

    protected final List<D> items = new ArrayList<>();

    public List<D> getItems() {
        return items;
    }

    public void setItems(List<D> list) {
        items.clear();
        append(list);
        notifyDataSetChanged();
    }

    public void addItems(List<D> list) {
        int start = items.size();
        append(list);
        notifyItemRangeInserted(start, items.size() - start);
    }

    /**
     * Finds the last real item already in the list, skipping trailing headers, so a batch from
     * addItems continues the current group instead of opening a new one; on an empty list pre
     * stays null.
     */
    private void append(List<D> list) {
        D pre = null;
        for (int i = items.size() - 1; i >= 0; i--) {
            if (!isGroupItem(items.get(i))) {
                pre = items.get(i);
                break;
            }
        }
        for (D item : list) {
            // A null pre gives the first item its header. For example, [A1, A2, B1], where B1
            // starts a new group, becomes [hA, A1, A2, hB, B1].
            if (pre == null || isNeedAddGroupItem(item, pre)) items.add(toGroupItem(item));
            items.add(item);
            pre = item;
        }
    }

    /** Removes the item at pos, and its group row when the group is left empty. */
    public void removeItem(int pos) {
        if (pos < 0 || pos >= items.size()) return;
        items.remove(pos);
        int head = pos - 1;
        // After the removal, pos points at the entry that followed. The header at pos - 1 goes
        // only if that entry is another header or the end of the list. Removing pos 1 from [hA,
        // A1, hB, B1] leaves [hA, hB, B1], so hA is removed as well.
        if (head >= 0 && isGroupItem(items.get(head)) && (pos >= items.size() || isGroupItem(items.get(pos)))) {
            items.remove(head);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return isGroupItem(items.get(position)) ? GROUP : ITEM;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return viewType == GROUP ? onCreateGroupViewHolder(parent, viewType) : onCreateSelectionViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public abstract VH onCreateGroupViewHolder(@NonNull ViewGroup parent, int viewType);

    public abstract VH onCreateSelectionViewHolder(@NonNull ViewGroup parent, int viewType);

    public abstract boolean isNeedAddGroupItem(D item, D preItem);

    public abstract String getGroupTitle(D item);

    public abstract boolean isGroupItem(D item);

    public abstract D toGroupItem(D item);
}
