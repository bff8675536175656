/*
 * Base for RecyclerView adapters whose rows are AppIndexItem entries, each with a title that acts
 * as its group key. The list is kept by reference and handed out as-is by getItems. The title
 * lookups are what TRTitleDecoration uses to find and label group headers.
 */
package com.telravio.privacy.ui.apptrlist;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.AppIndexItem;

public abstract class TRBaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected List<AppIndexItem<T>> items;

    public TRBaseAdapter(List<AppIndexItem<T>> items) {
        this.items = items;
    }

    public List<AppIndexItem<T>> getItems() {
        return items;
    }

    /**
     * Returns null when the list is null or empty; otherwise position must be in range or get
     * throws.
     */
    public String getTitle(int position) {
        if (items == null || items.isEmpty()) {
            return null;
        }
        return items.get(position).getTitle();
    }

    /**
     * Linear scan returning the first matching position, e.g. titles A, A, B searched for "B" give
     * 2; returns -1 when absent or when the list is null or empty.
     */
    public int indexOfTitle(String title) {
        if (items != null && !items.isEmpty()) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getTitle().equals(title)) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
