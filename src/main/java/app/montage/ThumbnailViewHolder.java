/*
 * RecyclerView row holder keeping the EffectAdapter passed in with its item view; VIEW_TYPE is the
 * constant 0.
 */
package app.montage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ThumbnailViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;
    public final EffectAdapter adapter;

    public ThumbnailViewHolder(EffectAdapter effectAdapter, View itemView) {
        super(itemView);
        this.adapter = effectAdapter;
    }
}
