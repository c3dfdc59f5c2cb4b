package app.montage;

import android.view.View;

import app.recycler.ViewHolder;

public final class AdapterViewHolder extends ViewHolder {

    /**
     * Keeps the owning adapter next to the item view given to ViewHolder.
     */
    public final ImageOptionAdapter adapter;
    
    public AdapterViewHolder(ImageOptionAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
    
    public static final int defaultType = 0;
}
