/*
 * A RelativeLayout that calls performClick on each touch event it handles before the normal touch
 * handling.
 */
package com.ixritro.babyphotomontage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public final class Page extends RelativeLayout {
    public Page(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // This fires for every MotionEvent delivered here, such as down and up, not only a
        // completed tap.
        super.performClick();
        return super.onTouchEvent(motionEvent);
    }

    @Override
    public final boolean performClick() {
        return super.performClick();
    }
}
