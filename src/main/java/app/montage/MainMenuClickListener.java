/*
 * Routes a click on one main-menu entry to its action, picked by the int code fixed when the
 * listener is built. The actions open store pages, start feature screens, share the app, or close
 * the exit dialog and the app.
 */
package app.montage;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixritro.babyphotomontage.AlbumActivity;
import com.ixritro.babyphotomontage.BgActivity2;
import com.ixritro.babyphotomontage.DressActivity;
import com.ixritro.babyphotomontage.GreetingCategoryActivity;
import com.ixritro.babyphotomontage.MainActivity;
import com.ixritro.babyphotomontage.PhotoOnPhotoActivity;

public final class MainMenuClickListener implements View.OnClickListener {
    public final MainActivity activity;
    /**
     * Action code from 0 to 8; any other value falls to the default branch, which only dismisses
     * the exit dialog.
     */
    public final int menuItem;

    public MainMenuClickListener(MainActivity mainActivity, int menuItem) {
        this.menuItem = menuItem;
        activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        switch (menuItem) {
            case 0: // Load More Apps
                try {
                    // Tries the store app first by pinning the intent to its package. If that app
                    // is missing, startActivity throws ActivityNotFoundException and the page
                    // opens through a plain view intent instead. Any other failure is dropped
                    // silently.
                    Intent oppenBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"));
                    oppenBrowser.setPackage("com.android.vending");
                    activity.startActivity(oppenBrowser);
                } catch (ActivityNotFoundException e) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://samplestudio.example")));
                } catch (Exception e) {
                }
                break;

            case 1: // Dress
                activity.startActivity(new Intent(activity.getApplicationContext(), DressActivity.class));
                break;

            case 2: // Background
                activity.startActivity(new Intent(activity.getApplicationContext(), BgActivity2.class));
                break;

            case 3: // Photo on Photo
                activity.startActivity(new Intent(activity.getApplicationContext(), PhotoOnPhotoActivity.class));
                break;

            case 4: // Album
                activity.startActivity(new Intent(activity.getApplicationContext(), AlbumActivity.class));
                break;

            case 5: // Greeting
                activity.startActivity(new Intent(activity.getApplicationContext(), GreetingCategoryActivity.class));
                break;

            case 6: // Share
                try {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    // The shared text ends with a store link built from this app's own package
                    // name, so it follows whatever package the app runs under.
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "Hi Friends,\n I recommend you this application to decorate your photos more attractive." + "\nhttps://play.google.com/store/apps/details?id=" + activity.getPackageName());
                    sendIntent.setType("text/plain");
                    // Any exception from starting the chooser is swallowed, leaving the menu as it
                    // was.
                    activity.startActivity(Intent.createChooser(sendIntent, "Send to..."));
                } catch (Exception e) {
                }
                break;

            // Cases are matched by value, so 8 coming before 7 changes nothing. The dialog is
            // dismissed before finish so it is not left showing over a finishing activity.
            case 8: // Exit
                activity.exitDialog.dismiss();
                activity.finish();
                break;

            case 7: // Rating
                try {
                    // Same store-then-view fallback as code 0, but both attempts target this app's
                    // own listing page.
                    Intent oppenBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
                    oppenBrowser.setPackage("com.android.vending");
                    activity.startActivity(oppenBrowser);
                } catch (ActivityNotFoundException e) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                } catch (Exception e) {
                }
                break;

            default: // Exit Cancel
                activity.exitDialog.dismiss();
                break;
        }
    }
}
