/*
 * A RecyclerView holder that wraps one item view and keeps the adapter it belongs to.
 */
package app.montage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PhotoItemHolder extends RecyclerView.ViewHolder {
    public static final int ITEM_TYPE = 0;
    public final ItemListAdapter adapter;

    public PhotoItemHolder(ItemListAdapter itemListAdapter, View view) {
        super(view);
        this.adapter = itemListAdapter;
    }
}
