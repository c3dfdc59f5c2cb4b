/*
 * Row holder for the colour list that looks up the row's colour image view once, when the holder
 * is created.
 */
package app.montage;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixritro.babyphotomontage.R;

public final class ColorViewHolder extends RecyclerView.ViewHolder {
    public final ImageView colorView;

    public ColorViewHolder(View view) {
        super(view);
        // findViewById returns null if the row layout lacks color_item_imgv.
        this.colorView = view.findViewById(R.id.color_item_imgv);
    }
}
