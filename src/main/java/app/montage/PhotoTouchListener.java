/*
 * Turns touches into a matrix for the photo-on-photo screen. Each down event copies the current
 * static matrix into savedMatrix. Each move rebuilds matrix from that copy plus a translation for
 * one finger, or a scale and rotation for two. After every event, whatever the action, the result
 * goes to the touched view and to the activity's photoView.
 */
package app.montage;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Drag, pinch-zoom and rotate for navigator.activity.photoView. Each step also calls hideLayouts on
 * the navigator.
 */
public final class PhotoTouchListener implements View.OnTouchListener {
    public final PhotoOnPhotoHelper navigator;

    public static final int MODE_DRAG = 1;
    public static final int MODE_ZOOM = 2;

    /**
     * 0 is idle; MOVE only acts in MODE_DRAG or MODE_ZOOM.
     */
    public int mode;
    /**
     * Spacing of the two fingers when the second landed; the later scale is measured against it.
     */
    public float startDistance;
    public float startAngle;

    public final PointF startPoint = new PointF();
    public final PointF midPoint = new PointF();

    /**
     * Reallocated on each pointer down or up, so after the first such event getLastEventCoords
     * returns it instead of throwing.
     */
    public float[] lastEventCoords;

    public PhotoTouchListener(Context context, PhotoOnPhotoHelper navigator) {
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
                    // Moves are computed from this snapshot, not from the previous move, so the
                    // drag offset is always relative to the first touch.
                    savedMatrix.set(PhotoTouchListener.matrix);
                    PhotoTouchListener.this.startPoint.set(event.getX(), event.getY());
                    PhotoTouchListener.this.mode = MODE_DRAG;
                    navigator.hideLayouts();
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_UP:
                    lastEventCoords = new float[4];
                    // Any finger lifting ends the gesture, so the finger still down does nothing
                    // until a fresh ACTION_DOWN.
                    this.mode = 0;
                    navigator.hideLayouts();
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    startDistance = PhotoTouchListener.computeSpacing(event);
                    // Zoom begins only when the fingers are more than 10 pixels apart; otherwise
                    // the mode stays as it was.
                    if (startDistance > 10f) {
                        savedMatrix.set(matrix);
                        PhotoTouchListener.this.midPoint.set((event.getX(0) + event.getX(1)) / 2.0f, (event.getY(0) + event.getY(1)) / 2.0f);
                        PhotoTouchListener.this.mode = MODE_ZOOM;
                        navigator.hideLayouts();
                    }
                    lastEventCoords = new float[4];
                    getLastEventCoords()[0] = event.getX(0);
                    getLastEventCoords()[1] = event.getX(1);
                    getLastEventCoords()[2] = event.getY(0);
                    getLastEventCoords()[3] = event.getY(1);
                    // Reference angle; each move rotates by the current angle minus this one.
                    startAngle = PhotoTouchListener.computeRotation(event);
                    navigator.hideLayouts();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (PhotoTouchListener.this.mode == MODE_DRAG) {
                        matrix.set(savedMatrix);
                        // A finger that lands at (50,50) and is now at (80,60) shifts the image 30
                        // right and 10 down from the snapshot.
                        matrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
                        navigator.hideLayouts();
                    } else if (PhotoTouchListener.this.mode == MODE_ZOOM) {
                        float newDistance = PhotoTouchListener.computeSpacing(event);
                        if (newDistance > 10f) {
                            matrix.set(savedMatrix);
                            // A spacing of 150 that grows to 225 gives 1.5; a spacing that shrinks
                            // to 75 gives 0.5.
                            float scale = (newDistance / startDistance);
                            matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                        }
                        if (newDistance > 10f && getLastEventCoords() != null) {
                            float rotation = PhotoTouchListener.computeRotation(event) - startAngle;
                            // Rotation pivots on the centre of the view rather than between the
                            // fingers, and it stacks on the scale applied just before.
                            matrix.postRotate(rotation, view.getMeasuredWidth() / 2, view.getMeasuredHeight() / 2);
                        }
                        navigator.hideLayouts();
                    }
                    break;
            }
            view.setImageMatrix(matrix); // display the transformation on screen
            navigator.activity.photoView.setImageMatrix(matrix);
        } catch (Exception ignored) {
        }

        // Returning true in every case, even after a swallowed exception, keeps the rest of the
        // gesture's events coming to this listener.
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
     * Degrees from -180 to 180 for the vector from pointer 1 to pointer 0; pointers at (0,0) and
     * (0,100) give -90.
     */
    public static float computeRotation(MotionEvent event) {
        double deltaX = event.getX(0) - event.getX(1);
        double deltaY = event.getY(0) - event.getY(1);
        double radians = Math.atan2(deltaY, deltaX);
        return (float) Math.toDegrees(radians);
    }

    /**
     * Euclidean distance between the first two pointers; a 6 by 8 offset gives 10.
     */
    public static float computeSpacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt((x * x) + (y * y));
    }

    /**
     * Throws instead of returning null when no pointer down or up has set the array yet.
     */
    public float[] getLastEventCoords() {
        if (lastEventCoords == null)
            throw new NullPointerException("lastEvent");
        return lastEventCoords;
    }

    /**
     * Static per class: every PhotoTouchListener shares this pair, separate from the matrices of
     * the other touch listener classes.
     */
    public static Matrix matrix = new Matrix();
    public static Matrix savedMatrix = new Matrix();
}
