package com.ixritro.babyphotomontage

import android.app.AlertDialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.montage.ActivityCallbackAdapter
import app.montage.BgActivityHolder
import app.montage.BgAdCallback
import app.montage.ImageOptionAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd

/**
 * Photo Mix background list: a tap opens SinglePhotoMixActivity with that background, after the
 * interstitial when one is loaded.
 */
class BgActivity2 : AppCompatActivity() {
    lateinit var bgRecyclerView: RecyclerView
    lateinit var loading_ad_Dialog: AlertDialog

    @JvmField
    var interstitialAd: InterstitialAd? = null
    val activityCallback = BgActivityHolder(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            setContentView(R.layout.activity_bg2)
            bgRecyclerView = findViewById(R.id.bgRecyclerview)
            bgRecyclerView.layoutManager = GridLayoutManager(this, 2)
            bgRecyclerView.adapter = ImageOptionAdapter(this, activityCallback)

            //load interstitial
            val interId = this.resources.getString(R.string.admob_interstitial_id)
            InterstitialAd.load(this, interId, AdRequest.Builder().build(), ActivityCallbackAdapter(this, 0))

            val builder = AlertDialog.Builder(this)
            builder.setView(layoutInflater.inflate(R.layout.loading_ad_dialog, null))
            loading_ad_Dialog = builder.create()
            // Only the ad callback dismisses it.
            loading_ad_Dialog.setCancelable(false)
        } catch (_: Exception) {
        }
    }

    companion object {
        // Shows the loading dialog and then the loaded interstitial; BgAdCallback opens the editor
        // when the ad is done.
        @JvmStatic
        fun showInterstitialAndOpen(activity: BgActivity2, bgId: Int) {
            try {
                if (activity.interstitialAd != null) {
                    activity.loading_ad_Dialog.show()
                    activity.interstitialAd?.setFullScreenContentCallback(BgAdCallback(activity, bgId))
                    // Posted on the main looper to show the ad 2500 ms later.
                    Handler(Looper.getMainLooper()).postDelayed({
                        activity.interstitialAd?.show(activity)
                    }, 2500)
                }
            } catch (_: Exception) {
            }
        }
    }
}
