package app.montage;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixritro.babyphotomontage.R;

public final class FontViewHolder extends RecyclerView.ViewHolder {
    public final TextView fontNameView;

    /**
     * Caches the font label; if fontsItemTextv is missing, fontNameView is null.
     */
    public FontViewHolder(View view) {
        super(view);
        this.fontNameView = view.findViewById(R.id.fontsItemTextv);
    }
}
