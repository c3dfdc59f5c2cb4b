package app.montage;

import android.view.View;

import e1.e1_2;

/**
 * Row holder keeping the ItemListAdapter given at construction.
 */
public final class GreetingViewHolder extends e1_2 {
    public final ItemListAdapter owner;

    public GreetingViewHolder(ItemListAdapter itemListAdapter, View view) {
        super(view);
        this.owner = itemListAdapter;
    }
}
