package app.montage;

import android.view.View;

import e1.e1_2;

/**
 * Row holder of ImageOptionAdapter; VIEW_TYPE 0 is the only type declared.
 */
public final class DressViewHolder extends e1_2 {
    public static final int VIEW_TYPE = 0;
    public final ImageOptionAdapter adapter;

    public DressViewHolder(ImageOptionAdapter imageOptionAdapter, View view) {
        super(view);
        this.adapter = imageOptionAdapter;
    }
}
