package app.montage;

import android.view.View;

import com.ixritro.babyphotomontage.TextActivity;

import java.util.ArrayList;

/**
 * Click on a colour of TextActivity's colour grid ({@code code} 2): the text takes that colour,
 * and the activity keeps it as its textColor.
 */
public final class TextColorClickListener implements View.OnClickListener {
    public final ImageOptionAdapter adapter;
    public final int code;
    public final ColorViewHolder holder;

    public TextColorClickListener(ImageOptionAdapter adapter, int code, ColorViewHolder holder) {
        this.adapter = adapter;
        this.code = code;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // In this adapter, content is the TextActivity and data is the colour list.
        TextActivity textActivity = (TextActivity) adapter.content;
        int color = (Integer) ((ArrayList<?>) adapter.data).get(holder.getAdapterPosition());
        textActivity.editText.setTextColor(color);
        textActivity.textColor = color;
    }
}
