package com.ixritro.stickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import sticker.ActionIcon;
import sticker.DrawableSticker;
import sticker.IconAction;

/**
 * Draws its stickers over its children. A touch selects the topmost sticker under the finger and
 * drags it; the selected sticker gets a frame and the icons at its corners. A touch on nothing
 * is left to the parent.
 */
public class StickerView extends FrameLayout {
    private final List<DrawableSticker> stickers = new ArrayList<>();
    private final List<ActionIcon> icons = new ArrayList<>();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float iconRadius;
    private DrawableSticker selected;
    private boolean locked;

    // Touch state: the sticker's matrix, the finger and the angle/distance to the centre at down.
    private boolean dragging;
    private boolean scaling;
    private final Matrix downMatrix = new Matrix();
    private float lastX, lastY, centerX, centerY, downDistance, downAngle;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        iconRadius = 14 * density;
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * density);
        framePaint.setStyle(Paint.Style.STROKE);
    }

    public void setIcons(List<ActionIcon> icons) {
        this.icons.clear();
        this.icons.addAll(icons);
        invalidate();
    }

    /** A locked view ignores touches and shows no frame or icons. */
    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    public void refreshStickers() {
        invalidate();
    }

    public void clearSelection() {
        selected = null;
        invalidate();
    }

    /** Adds the sticker centred in the view, at most half the view's smaller side, and selects it. */
    public void addSticker(DrawableSticker sticker) {
        float w = sticker.getWidth(), h = sticker.getHeight();
        float scale = 1f;
        if (getWidth() > 0 && getHeight() > 0) {
            scale = Math.min(getWidth(), getHeight()) / 2f / Math.max(w, h);
        }
        sticker.matrix.setScale(scale, scale);
        sticker.matrix.postTranslate((getWidth() - w * scale) / 2f, (getHeight() - h * scale) / 2f);
        stickers.add(sticker);
        selected = sticker;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (DrawableSticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (selected == null || locked) {
            return;
        }
        float[] c = selected.getCorners();
        canvas.drawLine(c[0], c[1], c[2], c[3], framePaint);
        canvas.drawLine(c[2], c[3], c[6], c[7], framePaint);
        canvas.drawLine(c[6], c[7], c[4], c[5], framePaint);
        canvas.drawLine(c[4], c[5], c[0], c[1], framePaint);
        for (ActionIcon icon : icons) {
            if (icon.drawable == null) {
                continue;
            }
            float x = c[icon.corner * 2], y = c[icon.corner * 2 + 1];
            icon.drawable.setBounds((int) (x - iconRadius), (int) (y - iconRadius),
                    (int) (x + iconRadius), (int) (y + iconRadius));
            icon.drawable.draw(canvas);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !locked && ev.getActionMasked() == MotionEvent.ACTION_DOWN
                && (iconAt(ev.getX(), ev.getY()) != null || stickerAt(ev.getX(), ev.getY()) != null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                scaling = false;
                ActionIcon icon = iconAt(x, y);
                if (icon != null) {
                    return onIconDown(icon, x, y);
                }
                DrawableSticker sticker = stickerAt(x, y);
                if (sticker == null) {
                    return false;
                }
                selected = sticker;
                dragging = true;
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging && selected != null) {
                    selected.matrix.postTranslate(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                    invalidate();
                } else if (scaling && selected != null) {
                    float distance = (float) Math.hypot(x - centerX, y - centerY);
                    float angle = (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX));
                    selected.matrix.set(downMatrix);
                    if (downDistance > 0) {
                        selected.matrix.postScale(distance / downDistance, distance / downDistance, centerX, centerY);
                    }
                    selected.matrix.postRotate(angle - downAngle, centerX, centerY);
                    invalidate();
                }
                return true;
            default:
                dragging = false;
                scaling = false;
                return true;
        }
    }

    private boolean onIconDown(ActionIcon icon, float x, float y) {
        int type = icon.action == null ? IconAction.FLIP : icon.action.type;
        if (type == IconAction.DELETE) {
            stickers.remove(selected);
            selected = null;
        } else if (type == IconAction.SCALE_ROTATE) {
            float[] center = selected.getCenter();
            centerX = center[0];
            centerY = center[1];
            downMatrix.set(selected.matrix);
            downDistance = (float) Math.hypot(x - centerX, y - centerY);
            downAngle = (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX));
            scaling = true;
        } else {
            selected.flipped = !selected.flipped;
        }
        invalidate();
        return true;
    }

    /** The icon of the selected sticker under the point, or null. */
    private ActionIcon iconAt(float x, float y) {
        if (selected == null) {
            return null;
        }
        float[] c = selected.getCorners();
        for (ActionIcon icon : icons) {
            if (icon.drawable != null
                    && Math.hypot(x - c[icon.corner * 2], y - c[icon.corner * 2 + 1]) <= iconRadius) {
                return icon;
            }
        }
        return null;
    }

    private DrawableSticker stickerAt(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }
}
