package app.montage;

import android.view.View;

public final class PhotoItemHolder extends e1.e1_2 {
    public static final int ITEM_TYPE = 0;
    /**
     * The holder keeps only its view and adapter; it binds nothing itself.
     */
    public final ItemListAdapter adapter;

    public PhotoItemHolder(ItemListAdapter itemListAdapter, View view) {
        super(view);
        this.adapter = itemListAdapter;
    }
}
