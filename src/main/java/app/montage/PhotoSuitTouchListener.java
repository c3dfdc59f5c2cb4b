/*
 * Turns one- and two-finger touches into a transformation matrix for the photo suit screen: one
 * finger drags, and two fingers scale by their change in spacing and rotate by their change in
 * angle. Down events copy the current matrix into savedMatrix, and each move rebuilds matrix from
 * that copy, so offsets never pile up across moves. After each event the result goes to the
 * touched view and to the activity's photo and photo2, and the helper gets 0.90 during a gesture
 * and 1 when a finger lifts.
 */
package app.montage;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.ixritro.babyphotomontage.PhotoSuitActivity;

public final class PhotoSuitTouchListener implements View.OnTouchListener {
    public final PhotoSuitHelper navigator;

    public static final int MODE_DRAG = 1;
    public static final int MODE_ZOOM = 2;

    /**
     * 0 when idle, otherwise MODE_DRAG or MODE_ZOOM; MOVE events change nothing while it is 0.
     */
    public int mode;
    public float startDistance;
    public float startAngle;

    public final PointF startPoint = new PointF();
    public final PointF midPoint = new PointF();

    /**
     * Replaced with a fresh array on every pointer down or up, so getLastEventCoords stops
     * throwing after the first such event.
     */
    public float[] lastEventCoords;

    public PhotoSuitTouchListener(Context context, PhotoSuitHelper navigator) {
        super();
        this.navigator = navigator;
        this.mode = 0;
        this.startDistance = 1f;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        try {
            ImageView view = (ImageView) v;

            logMotionEvent(event);
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    // Snapshot taken so each drag move is measured from where the finger first
                    // landed.
                    savedMatrix.set(PhotoSuitTouchListener.matrix);
                    PhotoSuitTouchListener.this.startPoint.set(event.getX(), event.getY());
                    PhotoSuitTouchListener.this.mode = MODE_DRAG;

                    navigator.updatePhotoVisibility(0.90F);
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_UP:
                    lastEventCoords = new float[4];
                    // Lifting any finger returns to idle, so after one of two fingers goes up, the
                    // other moves nothing until a new touch starts.
                    this.mode = 0;

                    navigator.updatePhotoVisibility(1f);
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    startDistance = computeSpacing(event);
                    // Below 10 pixels of spacing, zoom is not started, which keeps the later scale
                    // divisor away from zero.
                    if (startDistance > 10f) {
                        savedMatrix.set(matrix);
                        PhotoSuitTouchListener.this.midPoint.set((event.getX(0) + event.getX(1)) / 2.0f, (event.getY(0) + event.getY(1)) / 2.0f);
                        PhotoSuitTouchListener.this.mode = MODE_ZOOM;

                        navigator.updatePhotoVisibility(0.90F);
                    }
                    lastEventCoords = new float[4];
                    getLastEventCoords()[0] = event.getX(0);
                    getLastEventCoords()[1] = event.getX(1);
                    getLastEventCoords()[2] = event.getY(0);
                    getLastEventCoords()[3] = event.getY(1);
                    startAngle = computeRotation(event);

                    navigator.updatePhotoVisibility(0.90F);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (PhotoSuitTouchListener.this.mode == MODE_DRAG) {
                        matrix.set(savedMatrix);
                        // Example: down at (100,100) and now at (130,90) gives a shift of 30 right
                        // and 10 up from the snapshot.
                        matrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);

                        navigator.updatePhotoVisibility(0.90F);
                    } else if (PhotoSuitTouchListener.this.mode == MODE_ZOOM) {
                        float newDistance = computeSpacing(event);
                        if (newDistance > 10f) {
                            matrix.set(savedMatrix);
                            // Fingers that start 200 apart and are now 300 apart give 1.5, scaling
                            // about the midpoint saved at the second touch.
                            float scale = (newDistance / startDistance);
                            matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                        }
                        if (newDistance > 10f && getLastEventCoords() != null) {
                            float rotation = computeRotation(event) - startAngle;
                            // Rotation turns about the view's centre rather than the finger
                            // midpoint; the integer division drops half a pixel on odd sizes.
                            matrix.postRotate(rotation, view.getMeasuredWidth() / 2, view.getMeasuredHeight() / 2);
                        }

                        navigator.updatePhotoVisibility(0.90F);
                    }
                    break;
            }
            view.setImageMatrix(matrix); // display the transformation on screen
            PhotoSuitActivity activity = navigator.activity;
            // The same matrix goes to both photo layers so they move together.
            activity.photo.setImageMatrix(matrix);
            activity.photo2.setImageMatrix(matrix);
        } catch (Exception ignored) {
        }

        // Always consuming the event keeps the later MOVE and UP events of the gesture coming
        // here; any exception above is swallowed.
        return true;
    }

    // Reads the action name and every pointer of the event; nothing is logged.
    public static void logMotionEvent(MotionEvent event) {
        try {
            String[] eventNames = {"DOWN", "UP", "MOVE", "CANCEL", "OUTSIDE",
                    "POINTER_DOWN", "POINTER_UP", "7?", "8?", "9?"};
            String actionString = eventNames[event.getAction() & MotionEvent.ACTION_MASK];

            final int pointerCount = event.getPointerCount();

            for (int i = 0; i < pointerCount; i++) {
                event.getPointerId(i);
                event.getX(i);
                event.getY(i);
                event.getPointerCount();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Angle in degrees of the line from pointer 1 to pointer 0, within -180 to 180; fingers at
     * (0,0) and (100,0) give 180.
     */
    public static float computeRotation(MotionEvent event) {
        double deltaX = (event.getX(0) - event.getX(1));
        double deltaY = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(deltaY, deltaX);
        return (float) Math.toDegrees(radians);
    }

    /**
     * Straight-line distance between the first two pointers; an offset of 3 by 4 gives 5.
     */
    public static float computeSpacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt((x * x) + (y * y));
    }

    /**
     * Throws rather than return null when read before any pointer down or up.
     */
    public float[] getLastEventCoords() {
        if (lastEventCoords == null)
            throw new NullPointerException("lastEvent");
        return lastEventCoords;
    }

    /**
     * Static, so every instance of this class shares one matrix and the transform carries over to
     * later instances; each touch listener class has its own separate pair.
     */
    public static Matrix matrix = new Matrix();
    public static Matrix savedMatrix = new Matrix();
}
