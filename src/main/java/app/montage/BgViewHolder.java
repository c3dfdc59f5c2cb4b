/*
 * Row holder for the background list that keeps the adapter that created it.
 */
package app.montage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class BgViewHolder extends RecyclerView.ViewHolder {
    public static final int viewType = 0;
    public final ImageOptionAdapter adapter;

    public BgViewHolder(ImageOptionAdapter imageOptionAdapter, View view) {
        super(view);
        this.adapter = imageOptionAdapter;
    }
}
