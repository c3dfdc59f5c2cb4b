package callbacks;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.ixritro.babyphotomontage.BorderActivity;

import sticker.DrawableSticker;

/**
 * Result of an activity started for a result; {@code code} picks the caller: 14 is BorderActivity's
 * text editor, 15 is CropActivity's launcher, which is never launched.
 */
public final class ResultCallback implements ActivityResultCallback<ActivityResult> {
    public final int code;
    public final Activity activity;

    public ResultCallback(int code, Activity activity) {
        this.code = code;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        switch (code) {
            case 14: {
                // Cancelled (back) adds nothing.
                Intent data = result.getData();
                if (result.getResultCode() != Activity.RESULT_OK || data == null) {
                    return;
                }
                BorderActivity borderActivity = (BorderActivity) activity;
                // The text is drawn with its font and colour into a bitmap that fits it, which
                // becomes a sticker.
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setTypeface(Typeface.createFromAsset(borderActivity.getAssets(), "fonts/" + data.getStringExtra("TYPEFACE_NAME")));
                paint.setColor(data.getIntExtra("COLOR_CODE", 0));
                paint.setTextSize(100f);
                String text = data.getStringExtra("TEXT");
                Rect bounds = new Rect();
                paint.getTextBounds(text, 0, text.length(), bounds);
                Bitmap bitmap = Bitmap.createBitmap(Math.max(1, (int) paint.measureText(text)), Math.max(1, bounds.height()), Bitmap.Config.ARGB_8888);
                new Canvas(bitmap).drawText(text, 0f, -bounds.top, paint);
                borderActivity.stickerView.addSticker(new DrawableSticker(new BitmapDrawable(borderActivity.getResources(), bitmap)));
                return;
            }
            default:
                return;
        }
    }
}
