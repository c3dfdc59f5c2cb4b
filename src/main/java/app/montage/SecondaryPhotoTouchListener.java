/*
 * Applies drag, pinch-scale and two-finger rotate to a photo, with no calls to the crop holder
 * during the gesture. Its only use of the holder is to reach navigator.activity.photoView after
 * each event and give it the same matrix as the touched view. Down events copy the current matrix
 * into savedMatrix, and moves rebuild matrix from that copy.
 */
package app.montage;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Drag, pinch-zoom and rotate for navigator.activity.photoView. The matrix is static and shared by all
 * instances.
 */
public final class SecondaryPhotoTouchListener implements View.OnTouchListener {
    public final CropHolder navigator;

    public static final int MODE_DRAG = 1;
    public static final int MODE_ZOOM = 2;

    /**
     * 0 is idle, 1 drag, 2 zoom; MOVE events are ignored while idle.
     */
    public int mode;
    /**
     * Spacing at the second finger's landing; later spacing divided by it gives the scale.
     */
    public float startDistance;
    public float startAngle;

    public final PointF startPoint = new PointF();
    public final PointF midPoint = new PointF();

    /**
     * A new array is made on each pointer down or up; getLastEventCoords throws until the first
     * one.
     */
    public float[] lastEventCoords;

    public SecondaryPhotoTouchListener(Context context, CropHolder navigator) {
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
                    // Later drag moves are offsets from this copy and the landing point, so jitter
                    // between moves does not add up.
                    savedMatrix.set(SecondaryPhotoTouchListener.matrix);
                    SecondaryPhotoTouchListener.this.startPoint.set(event.getX(), event.getY());
                    SecondaryPhotoTouchListener.this.mode = MODE_DRAG;
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_UP:
                    lastEventCoords = new float[4];
                    // Lifting any finger drops to idle, so the finger left down cannot drag until
                    // the next ACTION_DOWN.
                    this.mode = 0;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    startDistance = computeSpacing(event);
                    // Zoom starts only past 10 pixels of spacing, so the divisor used for the
                    // scale stays above 10.
                    if (startDistance > 10f) {
                        savedMatrix.set(matrix);
                        SecondaryPhotoTouchListener.this.midPoint.set((event.getX(0) + event.getX(1)) / 2.0f, (event.getY(0) + event.getY(1)) / 2.0f);
                        SecondaryPhotoTouchListener.this.mode = MODE_ZOOM;
                    }
                    lastEventCoords = new float[4];
                    getLastEventCoords()[0] = event.getX(0);
                    getLastEventCoords()[1] = event.getX(1);
                    getLastEventCoords()[2] = event.getY(0);
                    getLastEventCoords()[3] = event.getY(1);
                    // Baseline for rotation; moves turn the image by the current angle minus this.
                    startAngle = computeRotation(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (SecondaryPhotoTouchListener.this.mode == MODE_DRAG) {
                        matrix.set(savedMatrix);
                        // Example: landing at (20,40) and moving to (60,40) shifts the image 40 to
                        // the right.
                        matrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
                    } else if (SecondaryPhotoTouchListener.this.mode == MODE_ZOOM) {
                        float newDistance = computeSpacing(event);
                        if (newDistance > 10f) {
                            matrix.set(savedMatrix);
                            // From 100 apart to 50 apart gives 0.5, shrinking about the saved
                            // midpoint.
                            float scale = (newDistance / startDistance);
                            matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                        }
                        if (newDistance > 10f && getLastEventCoords() != null) {
                            float rotation = computeRotation(event) - startAngle;
                            // Rotation pivots on the view's centre, applied after the scale from
                            // the same snapshot.
                            matrix.postRotate(rotation, view.getMeasuredWidth() / 2, view.getMeasuredHeight() / 2);
                        }
                    }
                    break;
            }
            view.setImageMatrix(matrix); // display the transformation on screen
            navigator.activity.photoView.setImageMatrix(matrix);
        } catch (Exception ignored) {
        }

        // Every event is consumed, even when an exception was swallowed, so the gesture's later
        // events keep arriving here.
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
     * Angle of pointer 0 as seen from pointer 1, in degrees from -180 to 180; (100,100) against
     * (0,0) gives 45.
     */
    public static float computeRotation(MotionEvent event) {
        double deltaX = (event.getX(0) - event.getX(1));
        double deltaY = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(deltaY, deltaX);
        return (float) Math.toDegrees(radians);
    }

    /**
     * Distance between the first two pointers; an offset of 5 by 12 gives 13.
     */
    public static float computeSpacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt((x * x) + (y * y));
    }

    /**
     * Throws when read before any pointer down or up has made the array.
     */
    public float[] getLastEventCoords() {
        if (lastEventCoords == null)
            throw new NullPointerException("lastEvent");
        return lastEventCoords;
    }

    /**
     * One matrix for every instance of this class, kept between screens for as long as the class
     * stays loaded.
     */
    public static Matrix matrix = new Matrix();
    public static Matrix savedMatrix = new Matrix();
}
