/*
 * Binds a list of app entries to rows that show each app's name and icon, plus either an "added"
 * marker or an add button. Each list entry is a wrapper from which the AppData is read by
 * position. Pressing a row's add button sends that entry, the pressed view and its position to a
 * single listener set from outside.
 */
package com.telravio.privacy.ui.apptrlist.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.shape.ShapeTextView;
import com.telravio.expert.R;
import com.telravio.privacy.ui.apptrlist.TRBaseAdapter;
import com.telravio.privacy.ui.apptrlist.models.AppData;

import java.util.List;

import unnamed.AppIndexItem;

public class ItemAdapter extends TRBaseAdapter<AppData, ItemAdapter.ItemViewHolder> {

    /**
     * Stays null until setOnItemClickListener is called; dispatchItemClick checks for null, so
     * add-button presses before then do nothing.
     */
    OnItemClickListener listener;

    /**
     * Looks up the row's child views once per inflated row, so binding a recycled row only sets
     * their values.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;

        ImageView iconView;
        ShapeTextView addButton;

        ImageView addedIcon;

        ItemViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.text_item_name);
            iconView = itemView.findViewById(R.id.app_icon);
            addButton = itemView.findViewById(R.id.shape_item_app_add);
            addedIcon = itemView.findViewById(R.id.isAdd);
        }
    }

    public interface OnItemClickListener {

        void onItemClick(AppData item, View view, int index);
    }

    public ItemAdapter(List<AppIndexItem<AppData>> items) {
        super(items);
    }

    private void dispatchItemClick(AppData item, int index, View view) {
        if (listener != null) {
            listener.onItemClick(item, view, index);
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(ItemViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Each list element wraps its AppData, and getData unwraps it for this row.
        AppData itemData = items.get(position).getData();
        holder.nameView.setText(itemData.getAppName());
        holder.iconView.setImageDrawable(itemData.getIcon());
        // Both views get a visibility in each branch because holders are recycled: a row reused
        // from an added app would otherwise keep its marker showing and its button hidden.
        if (itemData.isAdd()) {
            holder.addedIcon.setVisibility(View.VISIBLE);
            holder.addButton.setVisibility(View.GONE);
        } else {
            holder.addedIcon.setVisibility(View.GONE);
            holder.addButton.setVisibility(View.VISIBLE);
        }
        // The lambda captures the position this row was bound at, and that is the index the
        // listener receives.
        holder.addButton.setOnClickListener(view -> dispatchItemClick(itemData, position, view));
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_list, parent, false));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

}
