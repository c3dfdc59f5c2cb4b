/*
 * Holds one RecyclerView item view along with the ImageOptionAdapter passed in; it reports view
 * type 0.
 */
package app.montage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ThumbnailHolder extends RecyclerView.ViewHolder {

    public static final int VIEW_TYPE = 0;
    public final ImageOptionAdapter adapter;

    public ThumbnailHolder(ImageOptionAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
