/*
 * Row holder for the suit list that keeps the adapter that created it.
 */
package app.montage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SuitViewHolder extends RecyclerView.ViewHolder {
    public final ImageOptionAdapter adapter;

    public SuitViewHolder(ImageOptionAdapter imageOptionAdapter, View view) {
        super(view);
        this.adapter = imageOptionAdapter;
    }
}
