/*
 * Turns touches on the greeting page into swipe gestures and flips through the shared
 * AppHelper.images list, with currentIndex stored on the activity. Moving past either end wraps
 * around and shuffles the list. Each move then reloads the page image and plays the slide
 * animation for that direction. Touch events reach the gesture detector through onTouch.
 */
package app.montage;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.ixritro.babyphotomontage.GreetingActivity;
import com.ixritro.babyphotomontage.R;

import java.util.Collections;

/** Turns swipes on the greeting page into next / previous page changes. */
public final class GreetingSwipeListener implements View.OnTouchListener {
    public final GreetingActivity activity;
    public final GestureDetector gestureDetector;

    public GreetingSwipeListener(GreetingActivity activity) {
        this.activity = activity;
        // Gesture recognition is handed to a SwipeGestureListener that is given this listener.
        this.gestureDetector = new GestureDetector(activity, new SwipeGestureListener(this));
    }

    public final void showNextPage() {
        GreetingActivity activity = this.activity;
        // Example with three images: index 0 or 1 steps forward, and index 2 wraps to 0. With an
        // empty list the index is set to 0.
        if (activity.currentIndex < AppHelper.images.size() - 1) {
            activity.currentIndex++;
        } else {
            // Wrapped around: start again in a new order.
            activity.currentIndex = 0;
            // After a wrap, the shuffle means index 0 can point to a different image than before.
            Collections.shuffle(AppHelper.images);
        }
        // The image is loaded before the animation starts, so the new page is the one that slides
        // in.
        activity.loadGreetingImage();
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.right_to_left);
        View page = activity.pageView;
        page.startAnimation(animation);
    }

    public final void showPreviousPage() {
        GreetingActivity activity = this.activity;
        int index = activity.currentIndex;
        // Example with three images: index 0 wraps to 2. With an empty list the index becomes -1.
        if (index > 0) {
            index--;
            activity.currentIndex = index;
        } else {
            // Wrapped around: continue from the end in a new order.
            activity.currentIndex = AppHelper.images.size() - 1;
            Collections.shuffle(AppHelper.images);
        }
        activity.loadGreetingImage();
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.left_to_right);
        View page = activity.pageView;
        page.startAnimation(animation);
    }

    public final boolean handleTouch(View view, MotionEvent motionEvent) {
        // Returns whether the detector used the event, which tells the view whether the touch was
        // consumed.
        return gestureDetector.onTouchEvent(motionEvent);
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return handleTouch(view, motionEvent);
    }
}
