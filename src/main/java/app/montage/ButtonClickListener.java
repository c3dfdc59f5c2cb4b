package app.montage;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.ixritro.babyphotomontage.MainActivity;
import com.ixritro.babyphotomontage.PhotoActivity;

import java.io.File;

/**
 * PhotoActivity's seven buttons: 0 home (after the loaded ad, if any), 1 back, 2 WhatsApp,
 * 3 Facebook, 4 share, 5 set as, 6 delete. The shares send the photo through photoUri.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final PhotoActivity activity;
    public final int code;

    public ButtonClickListener(PhotoActivity photoActivity, int code) {
        this.activity = photoActivity;
        this.code = code;
    }

    @Override
    public final void onClick(View view) {
        PhotoActivity activity = this.activity;
        String shareText = "For more... \n https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        switch (code) {
            case 0:
                if (activity.interstitialAd != null) {
                    activity.showAdThenFinish();
                    return;
                }
                Intent home = new Intent(activity.getApplicationContext(), MainActivity.class);
                home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(home);
                return;
            case 1:
                activity.onBackPressed();
                return;
            case 2:
                share("com.whatsapp", shareText);
                return;
            case 3:
                boolean found;
                try {
                    activity.getPackageManager().getPackageInfo("com.facebook.katana", 0);
                    found = true;
                } catch (PackageManager.NameNotFoundException e) {
                    found = false;
                }
                if (!found) {
                    Toast.makeText(activity, "Facebook is not installed in your mobile.", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    new Handler().postDelayed(new PhotoActivityTask(activity, 1), 3500L);
                    String fbText = shareText + " #examplestudio";
                    // The text goes to the clipboard too, to be pasted into the post.
                    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(ClipData.newPlainText("label", fbText));
                    share("com.facebook.katana", fbText);
                } catch (Exception e) {
                }
                return;
            case 4:
                share(null, shareText);
                return;
            case 5:
                try {
                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.setDataAndType(activity.getPhotoUri(), "image/*");
                    intent.putExtra("mimeType", "image/*");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    activity.startActivity(Intent.createChooser(intent, "Set as:"));
                } catch (Exception e) {
                }
                return;
            default:
                new File(activity.getIntent().getStringExtra("path")).delete();
                activity.finish();
                return;
        }
    }

    // Sends the photo with the text to the given app, or to any app when packageName is null.
    private void share(String packageName, String text) {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setPackage(packageName);
            intent.putExtra(Intent.EXTRA_STREAM, activity.getPhotoUri());
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_TEXT, text);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(intent);
        } catch (Exception e) {
        }
    }
}
