package app.montage;

import android.graphics.Typeface;
import android.view.View;

import com.ixritro.babyphotomontage.TextActivity;

/** Applies the clicked font to the text being edited. */
public final class FontClickListener implements View.OnClickListener {
    public final ImageOptionAdapter adapter;
    public final Typeface typeface;
    public final FontViewHolder holder;

    public FontClickListener(ImageOptionAdapter imageOptionAdapter, Typeface typeface, FontViewHolder fontViewHolder) {
        this.adapter = imageOptionAdapter;
        this.typeface = typeface;
        this.holder = fontViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // In this adapter, content is the TextActivity and data is the font-name array, indexed
        // by the holder's position.
        ImageOptionAdapter adapter = this.adapter;
        ((TextActivity) adapter.content).editText.setTypeface(typeface);
        ((TextActivity) adapter.content).selectedFont = ((String[]) adapter.data)[holder.getAdapterPosition()];
    }
}
