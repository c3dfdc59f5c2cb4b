package app.montage;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.ixritro.babyphotomontage.CropActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Click listener built with a code and its owner. Code 4, the only one in use, is CropActivity's
 * Done: the crop is saved as cacheDir/temp2.jpg and the activity returns RESULT_OK.
 */
public final class CropDoneClickListener implements View.OnClickListener {
    public final int code;
    public final Object owner;

    public CropDoneClickListener(int code, Object owner) {
        this.code = code;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        CropActivity cropActivity = (CropActivity) this.owner;
        // A failure (e.g. a layout not yet measured) leaves the screen open and writes nothing.
        try {
            View layout = cropActivity.layoutForSaving;
            Bitmap bmp = Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), Bitmap.Config.ARGB_8888);
            layout.draw(new Canvas(bmp));
            FileOutputStream outStream = new FileOutputStream(new File(cropActivity.getCacheDir().getAbsolutePath() + "/temp2.jpg"));
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, outStream);
            outStream.flush();
            outStream.close();
            cropActivity.setResult(Activity.RESULT_OK);
            cropActivity.finish();
        } catch (Exception ex) {
        }
    }
}
