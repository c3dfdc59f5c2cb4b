/*
 * Row holder for the effect list that keeps a reference to its EffectAdapter.
 */
package app.montage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class EffectViewHolder extends RecyclerView.ViewHolder {
    public static final int viewType = 0;
    public final EffectAdapter owner;

    public EffectViewHolder(EffectAdapter effectAdapter, View view) {
        super(view);
        this.owner = effectAdapter;
    }
}
