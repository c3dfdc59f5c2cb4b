/*
 * Handles taps on ItemListAdapter rows with one listener whose mode, fixed at construction,
 * selects the row kind. Each branch casts the stored adapter and payload back to the types its
 * mode expects. It reaches the hosting activity through the adapter's navigator field, which must
 * be the holder class for that mode. Photo rows open PhotoActivity, and app rows open a store page
 * with fallbacks. Category rows open GreetingActivity or defer to the activity's interstitial
 * flow.
 */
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

public final class ActionClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * Always set from the ItemListAdapter argument, which is why the casts back to ItemListAdapter
     * in onClick hold.
     */
    public final RecyclerView.Adapter owner;
    /**
     * Must match the mode: a String path for 0, an AppItem for 1, a StickerInfo otherwise; the
     * casts run before any try, so a mismatch escapes onClick.
     */
    public final Object payload;

    public ActionClickListener(ItemListAdapter itemListAdapter, Object payload, int mode) {
        this.mode = mode;
        this.owner = itemListAdapter;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        Object payload = this.payload;
        RecyclerView.Adapter owner = this.owner;
        // mode: 0 opens a saved photo, 1 opens an app in the store, otherwise opens a greeting category
        switch (this.mode) {
            case 0:
                ItemListAdapter itemListAdapter = (ItemListAdapter) owner;
                String path = (String) payload;
                Intrinsics.checkNotNullParameter(itemListAdapter, "this$0");
                Intrinsics.checkNotNullParameter(path, "$path");
                Context context = ((AlbumContextHolder) itemListAdapter.navigator).activity;
                // Any failure while starting PhotoActivity is dropped without feedback.
                try {
                    Intent intent = new Intent(context, PhotoActivity.class);
                    intent.putExtra("path", path);
                    context.startActivity(intent);
                    return;
                } catch (Exception ex) {
                    return;
                }
            case 1:
                ItemListAdapter appsAdapter = (ItemListAdapter) owner;
                AppItem app = (AppItem) payload;
                Intrinsics.checkNotNullParameter(appsAdapter, "this$0");
                Intrinsics.checkNotNullParameter(app, "$app");
                Context storeContext = ((MainActivityHolder) appsAdapter.navigator).activity;
                try {
                    // Runs first, so if it throws, the store intent is skipped and the generic
                    // catch opens the fixed fallback link instead.
                    AppHelper.INSTANCE.fetchData(app.title);
                    Intent storeIntent = new Intent("android.intent.action.VIEW");
                    storeIntent.setData(Uri.parse(app.url));
                    storeIntent.setPackage("com.android.vending");
                    storeContext.startActivity(storeIntent);
                    return;
                } catch (ActivityNotFoundException ex) {
                    // Reached when no app handles the store-restricted intent; the same URL is
                    // reopened with no package set, outside any try.
                    storeContext.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(app.url)));
                    return;
                } catch (Exception ex) {
                    storeContext.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://developer.example")));
                    return;
                }
            default:
                ItemListAdapter categoriesAdapter = (ItemListAdapter) owner;
                StickerInfo category = (StickerInfo) payload;
                Intrinsics.checkNotNullParameter(categoriesAdapter, "this$0");
                Intrinsics.checkNotNullParameter(category, "$category");
                GreetingCategoryActivity activity = ((GreetingCategoryHolder) categoriesAdapter.navigator).activity;
                try {
                    if (activity.interstitialAd != null) {
                        GreetingCategoryActivity.showInterstitialThenOpen(activity, category);
                    } else {
                        // GreetingActivity receives the category's uri, subtitle and layer as the
                        // name, category and count extras.
                        Intent greetingIntent = new Intent(activity, GreetingActivity.class);
                        greetingIntent.putExtra("name", category.uri);
                        greetingIntent.putExtra("category", category.subtitle);
                        greetingIntent.putExtra("count", category.layer);
                        activity.startActivity(greetingIntent);
                    }
                    return;
                } catch (Exception ex) {
                    return;
                }
        }
    }
}
