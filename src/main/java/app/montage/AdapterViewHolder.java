/*
 * RecyclerView holder that pairs one item view with an ImageOptionAdapter; defaultType gives the
 * view type value 0.
 */
package app.montage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class AdapterViewHolder extends RecyclerView.ViewHolder {

    public final ImageOptionAdapter adapter;
    
    public AdapterViewHolder(ImageOptionAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
    
    public static final int defaultType = 0;
}
