/*
 * Handles the buttons of the text screen, with action choosing the button. 0 closes the screen,
 * and 1 returns the entered text with its chosen font name and colour as an OK result. 2 toggles
 * the colour list, and any other value toggles the font list; each first hides the other list so
 * the two lists are not shown together.
 */
package app.montage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.ixritro.babyphotomontage.TextActivity;

/** Button handler of the text screen; {@code action} selects the button. */
public final class TextActionListener implements View.OnClickListener {
    /**
     * 0 closes, 1 confirms, 2 toggles colours, and any other value toggles fonts.
     */
    public final int action;
    public final TextActivity activity;

    public TextActionListener(TextActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TextActivity textActivity = this.activity;
        switch (action) {
            case 0:
                textActivity.finish();
                return;
            case 1:
                // Return the entered text with its font and colour.
                if (!textActivity.editText.getText().toString().isEmpty()) {
                    Intent intent = new Intent();
                    intent.putExtra("TYPEFACE_NAME", textActivity.selectedFont);
                    intent.putExtra("COLOR_CODE", textActivity.textColor);
                    intent.putExtra("TEXT", textActivity.editText.getText().toString());
                    // The caller reads the result under the keys TYPEFACE_NAME, COLOR_CODE and
                    // TEXT.
                    textActivity.setResult(Activity.RESULT_OK, intent);
                    textActivity.finish();
                } else {
                    Toast.makeText(textActivity, "Please enter text", Toast.LENGTH_SHORT).show();
                }
                return;
            case 2:
                // Toggle the colour list, closing the font list.
                if (textActivity.fontsList.getVisibility() == View.VISIBLE) {
                    textActivity.fontsList.setVisibility(View.GONE);
                }
                // Only GONE counts as hidden here, so a colour list that is INVISIBLE is set to
                // GONE rather than shown.
                if (textActivity.colorsList.getVisibility() == View.GONE) {
                    textActivity.colorsList.setVisibility(View.VISIBLE);
                } else {
                    textActivity.colorsList.setVisibility(View.GONE);
                }
                return;
            default:
                // Toggle the font list, closing the colour list.
                if (textActivity.colorsList.getVisibility() == View.VISIBLE) {
                    textActivity.colorsList.setVisibility(View.GONE);
                }
                // This toggle checks VISIBLE instead, so a font list that is INVISIBLE becomes
                // VISIBLE.
                if (textActivity.fontsList.getVisibility() == View.VISIBLE) {
                    textActivity.fontsList.setVisibility(View.GONE);
                } else {
                    textActivity.fontsList.setVisibility(View.VISIBLE);
                }
                return;
        }
    }
}
