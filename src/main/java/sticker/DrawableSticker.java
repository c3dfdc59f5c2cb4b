/*
 * Places a Drawable on screen with one Matrix that maps its own width-by-height space into view
 * space. draw applies the matrix to the canvas, getCorners and getCenter map points forward
 * through it, and contains maps a touch back through its inverse. The flip mirrors only the
 * drawing, about the sticker's own centre, so corners and hit tests ignore it.
 */
package sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

/** A Drawable placed on a StickerView by a matrix (move, scale, rotate) and a horizontal flip. */
public class DrawableSticker {
    public final Drawable drawable;
    public final Matrix matrix = new Matrix();
    public boolean flipped;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
        // Bounds use the same 200 px fallback as getWidth and getHeight, so the drawn area and the
        // hit-test area agree.
        drawable.setBounds(0, 0, getWidth(), getHeight());
    }

    public int getWidth() {
        int w = drawable.getIntrinsicWidth();
        // A non-positive intrinsic width, as from a drawable with no fixed size, falls back to 200
        // px.
        return w > 0 ? w : 200;
    }

    public int getHeight() {
        int h = drawable.getIntrinsicHeight();
        return h > 0 ? h : 200;
    }

    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        if (flipped) {
            canvas.scale(-1f, 1f, getWidth() / 2f, getHeight() / 2f);
        }
        drawable.draw(canvas);
        canvas.restore();
    }

    /** The four corners in view coordinates: left-top, right-top, left-bottom, right-bottom. */
    public float[] getCorners() {
        float w = getWidth(), h = getHeight();
        float[] points = {0, 0, w, 0, 0, h, w, h};
        matrix.mapPoints(points);
        return points;
    }

    public float[] getCenter() {
        float[] point = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(point);
        return point;
    }

    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        // A matrix with zero scale has no inverse; such a sticker never contains any touch.
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        // For example, a 100-wide sticker translated right by 50: a touch at x=120 maps back to
        // 70, which lies inside 0..100.
        return point[0] >= 0 && point[0] <= getWidth() && point[1] >= 0 && point[1] <= getHeight();
    }
}
