/*
 * RecyclerView row holder that stores the ItemListAdapter passed in alongside the row view given
 * to the base class.
 */
package app.montage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GreetingViewHolder extends RecyclerView.ViewHolder {
    public final ItemListAdapter owner;

    public GreetingViewHolder(ItemListAdapter itemListAdapter, View view) {
        super(view);
        this.owner = itemListAdapter;
    }
}
