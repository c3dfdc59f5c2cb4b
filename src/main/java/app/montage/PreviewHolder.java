package app.montage;

import android.view.View;

import e1.e1_2;

/**
 * View holder that keeps the adapter that created it.
 */
public final class PreviewHolder extends e1_2 {
    public static final int VIEW_TYPE = 0;
    public final ItemListAdapter owner;

    public PreviewHolder(ItemListAdapter owner, View view) {
        super(view);
        this.owner = owner;
    }
}
