/*
 * RecyclerView row holder keeping the ImageOptionAdapter passed in with its row view; VIEW_TYPE is
 * the constant 0.
 */
package app.montage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class DressViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;
    public final ImageOptionAdapter adapter;

    public DressViewHolder(ImageOptionAdapter imageOptionAdapter, View view) {
        super(view);
        this.adapter = imageOptionAdapter;
    }
}
