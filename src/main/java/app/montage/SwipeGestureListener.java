/*
 * Turns flings into page changes: a long, fast horizontal fling goes to the navigator's previous
 * or next page, while a vertical one is consumed and does nothing.
 */
package app.montage;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final GreetingSwipeListener navigator;

    public SwipeGestureListener(GreetingSwipeListener navigator) {
        super();
        this.navigator = navigator;
    }


    @Override
    public boolean onDown(MotionEvent e) {
        // Claiming the down event is what lets GestureDetector go on to report the fling.
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        boolean result = false;
        try {
            float diffY = e2.getY() - e1.getY();
            float diffX = e2.getX() - e1.getX();
            if (Math.abs(diffX) > Math.abs(diffY)) {
                // Both distance and speed must exceed 100; a 150 pixel fling to the left at 500
                // pixels per second shows the next page.
                if (Math.abs(diffX) > 100 && Math.abs(velocityX) > 100) {
                    if (diffX > 0) {
                        navigator.showPreviousPage();
                    } else {
                        navigator.showNextPage();
                    }
                    result = true;
                }
            } else if (Math.abs(diffY) > 100 && Math.abs(velocityY) > 100) {
                // vertical swipes are consumed without changing the page
                result = true;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return result;
    }
}
