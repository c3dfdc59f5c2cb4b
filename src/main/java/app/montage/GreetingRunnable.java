/*
 * A Runnable that updates GreetingActivity.imageCount and shows the paste hint, with the action
 * chosen by type. Type 0 resets the count to 1 and shows the hint. Any other type increments the
 * count and shows the hint only while the count stays below 5.
 */
package app.montage;

import com.ixritro.babyphotomontage.GreetingActivity;

public final class GreetingRunnable implements Runnable {
    public final GreetingActivity activity;
    public final int type;

    public GreetingRunnable(GreetingActivity greetingActivity, int type) {
        this.type = type;
        this.activity = greetingActivity;
    }

    @Override
    public final void run() {
        GreetingActivity greetingActivity = this.activity;
        switch (type) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(greetingActivity, "this$0");
                // After a reset the count is 1, so the counting branch can show the hint three
                // more times.
                greetingActivity.imageCount = 1;
                greetingActivity.showPasteHint();
                return;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(greetingActivity, "this$0");
                greetingActivity.imageCount++;
                // Example: 3 becomes 4 and the hint shows; 4 becomes 5 and nothing is shown, and
                // every later run only raises the count further.
                if (greetingActivity.imageCount < 5) {
                    greetingActivity.showPasteHint();
                    return;
                }
                return;
        }
    }
}
