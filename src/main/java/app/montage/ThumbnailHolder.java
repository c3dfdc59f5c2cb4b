package app.montage;

import android.view.View;

import e1.e1_2;

/**
 * View holder that keeps the adapter that created it.
 */
public final class ThumbnailHolder extends e1_2 {

    public static final int VIEW_TYPE = 0;
    public final Adapter adapter;

    public ThumbnailHolder(Adapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
