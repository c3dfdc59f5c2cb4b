package app.montage;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixritro.babyphotomontage.GreetingActivity;
import com.ixritro.babyphotomontage.GreetingCategoryActivity;
import com.ixritro.babyphotomontage.PhotoActivity;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for ItemListAdapter rows; the mode fixes the payload type: 0 a String path, 1 an
 * AppItem, otherwise a StickerInfo.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int mode;
    public final RecyclerView.Adapter owner;
    public final Object payload;

    public ActionClickListener(ItemListAdapter itemListAdapter, Object obj, int i) {
        this.mode = i;
        this.owner = itemListAdapter;
        this.payload = obj;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.payload;
        RecyclerView.Adapter owner = this.owner;
        // mode: 0 opens a saved photo, 1 opens an app in the store, otherwise opens a greeting category
        switch (this.mode) {
            case 0:
                ItemListAdapter itemListAdapter = (ItemListAdapter) owner;
                String path = (String) obj;
                Intrinsics.checkNotNullParameter(itemListAdapter, "this$0");
                Intrinsics.checkNotNullParameter(path, "$path");
                // The adapter's navigator must be the holder matching the mode, or the cast throws
                // ClassCastException outside the try.
                Context context = ((AlbumContextHolder) itemListAdapter.navigator).activity;
                try {
                    Intent intent = new Intent(context, PhotoActivity.class);
                    intent.putExtra("path", path);
                    context.startActivity(intent);
                    return;
                } catch (Exception ex) {
                    return;
                }
            case 1:
                ItemListAdapter itemListAdapter2 = (ItemListAdapter) owner;
                AppItem app = (AppItem) obj;
                int i = PhotoItemHolder.ITEM_TYPE;
                Intrinsics.checkNotNullParameter(itemListAdapter2, "this$0");
                Intrinsics.checkNotNullParameter(app, "$app");
                Context context2 = ((MainActivityHolder) itemListAdapter2.navigator).activity;
                try {
                    AppHelper.INSTANCE.fetchData(app.title);
                    Intent intent2 = new Intent("android.intent.action.VIEW");
                    intent2.setData(Uri.parse(app.url));
                    // Pins the intent to the Play Store app; when that is missing,
                    // ActivityNotFoundException reopens the same URL with any handler.
                    intent2.setPackage("com.android.vending");
                    context2.startActivity(intent2);
                    return;
                } catch (ActivityNotFoundException ex2) {
                    // These fallback launches sit outside any try, so a failure here propagates to
                    // the caller.
                    context2.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(app.url)));
                    return;
                } catch (Exception ex3) {
                    context2.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://developer.example")));
                    return;
                }
            default:
                ItemListAdapter itemListAdapter3 = (ItemListAdapter) owner;
                StickerInfo category = (StickerInfo) obj;
                int i2 = PreviewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(itemListAdapter3, "this$0");
                Intrinsics.checkNotNullParameter(category, "$category");
                GreetingCategoryActivity activity = ((GreetingCategoryHolder) itemListAdapter3.navigator).activity;
                try {
                    // With an interstitial loaded, the category goes to showInterstitialThenOpen;
                    // the extras below are set only on the no-ad path.
                    if (activity.interstitialAd != null) {
                        GreetingCategoryActivity.showInterstitialThenOpen(activity, category);
                    } else {
                        Intent intent3 = new Intent(activity, GreetingActivity.class);
                        intent3.putExtra("name", category.uri);
                        intent3.putExtra("category", category.subtitle);
                        intent3.putExtra("count", category.layer);
                        activity.startActivity(intent3);
                    }
                    return;
                } catch (Exception ex4) {
                    return;
                }
        }
    }
}
