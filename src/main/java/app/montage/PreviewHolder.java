/*
 * Holds one RecyclerView item view together with the ItemListAdapter it was built with; its view
 * type is 0.
 */
package app.montage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PreviewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;
    public final ItemListAdapter owner;

    public PreviewHolder(ItemListAdapter owner, View view) {
        super(view);
        this.owner = owner;
    }
}
