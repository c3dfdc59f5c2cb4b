/*
 * Turns one- and two-finger touches into a transform matrix for an image view. A first finger
 * saves the current matrix and starts dragging; a second finger more than 10 px away switches to
 * zoom and records the spacing, midpoint and angle. Each move rebuilds the current matrix from the
 * saved snapshot, so offset, scale and rotation are measured from the start of the gesture rather
 * than accumulated. The matrices are static, so every instance edits the same transform, and each
 * event copies it to the touched view and to the activity's photo while asking the opacity panel
 * to show.
 */
package app.montage;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public final class PhotoTouchListener2 implements View.OnTouchListener {

    // Shared by every listener instance
    public static Matrix currentMatrix = new Matrix();
    /**
     * Snapshot taken when a gesture starts; drag and zoom moves reset the current matrix to it
     * before applying their change.
     */
    public static Matrix savedMatrix = new Matrix();

    public static final int MODE_DRAG = 1;
    public static final int MODE_ZOOM = 2;

    public final OpacityPanel opacityPanel;

    /**
     * 0 means idle; DOWN sets MODE_DRAG, a second finger spaced over 10 px sets MODE_ZOOM, and any
     * finger lifting returns to 0.
     */
    public int mode = 0;
    public final PointF startPoint = new PointF();
    public final PointF midPoint = new PointF();
    public float startDistance = 1f;
    public float startAngle;
    /**
     * Pointer coordinates captured when the second finger presses, stored in the order x0, x1, y0,
     * y1; a finger lifting replaces it with zeros.
     */
    public float[] lastEvent;

    public PhotoTouchListener2(Context context, OpacityPanel opacityPanel) {
        super();
        this.opacityPanel = opacityPanel;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        try {
            ImageView view = (ImageView) v;
            logAction(event);
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    // check for primary tap and set matrix mode accordingly
                    savedMatrix.set(currentMatrix);
                    startPoint.set(event.getX(), event.getY());
                    mode = MODE_DRAG;
                    opacityPanel.showOpacityPanel();
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // A spacing of 10 px or less leaves the mode unchanged, so a drag started by
                    // the first finger keeps translating.
                    startDistance = spacingBetween(event);
                    if (startDistance > 10f) {
                        savedMatrix.set(currentMatrix);
                        midPoint.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                        mode = MODE_ZOOM;
                        opacityPanel.showOpacityPanel();
                    }
                    // also start angle measurements
                    lastEvent = new float[4];
                    lastEvent[0] = event.getX(0);
                    lastEvent[1] = event.getX(1);
                    lastEvent[2] = event.getY(0);
                    lastEvent[3] = event.getY(1);
                    startAngle = angleBetween(event);
                    opacityPanel.showOpacityPanel();
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_UP:
                    lastEvent = new float[4];
                    mode = 0;
                    opacityPanel.showOpacityPanel();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float currentAngle;
                    if (mode == MODE_DRAG) {
                        currentMatrix.set(savedMatrix);
                        // Offset from the press point: a press at (100, 50) and a move to (130,
                        // 40) shift the image by (30, -10).
                        currentMatrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
                        opacityPanel.showOpacityPanel();
                    } else if (mode == MODE_ZOOM) {
                        float endDistance = spacingBetween(event);
                        if (endDistance > 10f) {
// Це масштабування
                            currentMatrix.set(savedMatrix);
                            // Relative to the spacing at the second press: 100 px growing to 150
                            // px gives 1.5, and shrinking to 50 px gives 0.5.
                            float scale = (endDistance / startDistance);
                            currentMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
                        }
                        // Rotation is the change in the angle of the line between the fingers
                        // since the second press, and it turns about the view centre, not the
                        // finger midpoint.
                        currentAngle = angleBetween(event) - startAngle;
                        float centerX = view.getMeasuredWidth() / 2;
                        float centerY = view.getMeasuredHeight() / 2;
                        if (endDistance > 10f) currentMatrix.postRotate(currentAngle, centerX, centerY);
                        opacityPanel.showOpacityPanel();
                    }
                    break;
            }
            view.setImageMatrix(currentMatrix);
            opacityPanel.activity.photo.setImageMatrix(currentMatrix);
        } catch (Exception e) {
            // Any exception still reports the event as consumed, leaving the matrices as far as
            // they got.
            return true;
        }
        return true;
    }

    public static void logAction(MotionEvent event) {
        try {
            String actionNames[];
            actionNames = new String[]{"DOWN", "UP", "MOVE", "CANCEL", "OUTSIDE", "POINTER_DOWN", "POINTER_UP", "7?", "8?", "9?"};
            String actionName = actionNames[event.getAction() & MotionEvent.ACTION_MASK];
            int count = event.getPointerCount();
            for (int i = 0; i < count; i++) {
                int id = event.getPointerId(i);
                float x = event.getX(i);
                float y = event.getY(i);
                int ind = event.getPointerCount();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Angle in degrees, from -180 to 180, of the line from pointer 1 to pointer 0; pointer 0 at
     * (10, 10) and pointer 1 at (0, 0) give 45. Needs at least two pointers.
     */
    public static float angleBetween(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    /**
     * Straight-line distance between the first two pointers; (0, 0) and (30, 40) give 50.
     */
    public static float spacingBetween(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    public final float[] getLastEvent() {
        return lastEvent;
    }
}
