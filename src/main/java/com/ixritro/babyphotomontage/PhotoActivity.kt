/*
 * Shows one saved image whose file path arrives as the "path" intent extra, sizes its controls as
 * fractions of AppHelper.maxSize, and wires seven buttons to ButtonClickListener objects told
 * apart by codes 0 to 6. onCreate also starts loading an interstitial through
 * ActivityCallbackAdapter and builds a loading dialog. onBackPressed and showAdThenFinish both
 * read interstitialAd, and that dialog must exist before showAdThenFinish shows it. Delayed work
 * goes to PhotoActivityTask with codes 0 and 2, and photoUri turns the same path into a
 * FileProvider content URI.
 */
package com.ixritro.babyphotomontage

import android.app.AlertDialog
import android.content.pm.ActivityInfo
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.FileProvider
import app.montage.ActivityCallbackAdapter
import app.montage.AppHelper
import app.montage.BannerLayoutListener
import app.montage.ButtonClickListener
import app.montage.PhotoActivityTask
import app.montage.PhotoDismissCallback
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import java.io.File

class PhotoActivity : AppCompatActivity() {
    lateinit var photoView: ImageView
    lateinit var deleteButton: ImageView
    lateinit var setAsButton: ImageView
    lateinit var whatsappButton: ImageView
    lateinit var facebookButton: ImageView
    lateinit var shareButton: ImageView
    @JvmField
    var interstitialAd: InterstitialAd? = null
    @JvmField
    var interstitialShown = false
   /**
    * Built in onCreate and shown by showAdThenFinish; it is made non-cancelable so the user cannot
    * dismiss it while the delayed task is pending.
    */
   lateinit var loadingDialog: AlertDialog
    lateinit var adContainerView: FrameLayout
    @JvmField
    var pasteTipCount = 1
    @JvmField
    var showAdOnBack = true

   lateinit var homeButton: ImageView
   lateinit var backButton: ImageView

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            setContentView(R.layout.activity_photo)
            adContainerView = findViewById(R.id.ad_view_container1)
            val adView = AdView(this)
            adContainerView.addView(adView)
            adContainerView.getViewTreeObserver().addOnGlobalLayoutListener(
                BannerLayoutListener(this, adView, 6))
            homeButton = findViewById(R.id.homeBtn)
            backButton = findViewById(R.id.backBtn)

            // Integer division: with maxSize 1000 the home and back buttons become 100 px squares.
            homeButton.layoutParams.width = (AppHelper.maxSize / 10)
            homeButton.layoutParams.height = (AppHelper.maxSize / 10)
            backButton.layoutParams.width = (AppHelper.maxSize / 10)
            backButton.layoutParams.height = (AppHelper.maxSize / 10)

            photoView = findViewById(R.id.photo)
            setAsButton = findViewById(R.id.setasBtn)
            deleteButton = findViewById(R.id.deleteBtn)
            whatsappButton = findViewById(R.id.whatsappBtn)
            facebookButton = findViewById(R.id.fbBtn)
            shareButton = findViewById(R.id.shareBtn)


            // BitmapDrawable(Resources, String) decodes the file named by the "path" extra, and it
            // is set as the view's background rather than its image.
            photoView.background =
                BitmapDrawable(getResources(), getIntent().getStringExtra("path"))

            // Width is maxSize/1.15 truncated, and height is 1.5 times that width, truncated
            // again: maxSize 1000 gives 869 by 1303.
            photoView.layoutParams.width = (AppHelper.maxSize / 1.15).toInt()
            photoView.layoutParams.height =
                ((AppHelper.maxSize / 1.15).toInt() * 1.5).toInt()

            // The five action buttons use a twelfth of maxSize, so 1000/12 gives 83 px.
            whatsappButton.layoutParams.width = (AppHelper.maxSize / 12)
            whatsappButton.layoutParams.height = (AppHelper.maxSize / 12)
            facebookButton.layoutParams.width = (AppHelper.maxSize / 12)
            facebookButton.layoutParams.height = (AppHelper.maxSize / 12)
            shareButton.layoutParams.width = (AppHelper.maxSize / 12)
            shareButton.layoutParams.height = (AppHelper.maxSize / 12)
            setAsButton.layoutParams.width = (AppHelper.maxSize / 12)
            setAsButton.layoutParams.height = (AppHelper.maxSize / 12)
            deleteButton.layoutParams.width = (AppHelper.maxSize / 12)
            deleteButton.layoutParams.height = (AppHelper.maxSize / 12)

             // Each listener gets this activity plus a code from 0 to 6, one per button, in this
             // order.
             homeButton.setOnClickListener(ButtonClickListener(this, ZERO_VALUE))
             backButton.setOnClickListener(ButtonClickListener(this, 1))
             whatsappButton.setOnClickListener(ButtonClickListener(this, 2))
             facebookButton.setOnClickListener(ButtonClickListener(this, 3))
             shareButton.setOnClickListener(ButtonClickListener(this, 4))
             setAsButton.setOnClickListener(ButtonClickListener(this, 5))
             deleteButton.setOnClickListener(ButtonClickListener(this, 6))

            val admobAdUnitId = getResources().getString(R.string.admob_interstitial_id)

            val adRequest = AdRequest.Builder().build()
            // Loading runs asynchronously and its result goes to ActivityCallbackAdapter with code
            // 1; nothing is shown here.
            InterstitialAd
                .load(
                    this,
                    admobAdUnitId,
                    adRequest,
                    ActivityCallbackAdapter(this, 1)
                )

            val dialogBuilder = AlertDialog.Builder(this)
            val inflater = getLayoutInflater()
            val dialogView = inflater.inflate(R.layout.loading_ad_dialog, null)
            dialogBuilder.setView(dialogView)
            val dialog = dialogBuilder.create()
            loadingDialog = dialog
            dialog.setCancelable(false)
        } catch (e: Exception) {
        }
    }

    override fun onBackPressed() {
        // super.onBackPressed is not called, so finish() when no ad is loaded is the only direct
        // exit in this method.
        showAdOnBack = false
        val ad = interstitialAd
        if (ad != null) {
            showAdThenFinish()
        } else {
            finish()
        }
    }

    public override fun onResume() {
        super.onResume()
        try {
            // Reapplied on every resume, so this screen is locked to portrait each time it comes
            // back to the foreground.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        } catch (e: Exception) {
        }

    }

    val photoUri: Uri?
        get() {
            // Reads the same "path" extra that onCreate used for the background.
            val photoFile = File(getIntent().getStringExtra("path"))
            if (photoFile.exists()) {
                // The authority comes from a string resource and must match the app's declared
                // FileProvider; if the file no longer exists, the getter returns null instead.
                return FileProvider.getUriForFile(
                    this,
                    getString(R.string.file_provider_authorities), photoFile
                )
            }
            return null
        }

    /**
     * Does nothing when interstitialAd is null. Otherwise it shows the dialog, passes
     * PhotoDismissCallback to setFullScreenContentCallback, and posts PhotoActivityTask code 0 on
     * the main looper after 2.5 s.
     */
    fun showAdThenFinish() {
        try {
            val ad = interstitialAd
            if (ad != null) {
                loadingDialog.show()
                ad.setFullScreenContentCallback(PhotoDismissCallback(this))
                // The main looper is named explicitly, so the 2500 ms task runs on the UI thread
                // whichever thread calls this.
                Handler(Looper.getMainLooper()).postDelayed(
                    PhotoActivityTask(this, ZERO_VALUE), 2500L
                )
            }
        } catch (e: Exception) {
        }
    }

    fun showPasteTip() {
        val toast = Toast.makeText(
            this,
            "\"Long click on Say something about this photo and click on paste.\"",
            Toast.LENGTH_LONG
        )
        // Centers the toast and then shifts it 100 px on each axis.
        toast.setGravity(Gravity.CENTER, 100, 100)
        toast.show()
        // The no-argument Handler binds to the calling thread's looper, and after 3500 ms it runs
        // PhotoActivityTask with code 2.
        Handler().postDelayed(
            PhotoActivityTask(this, 2),
            3500L
        )
    }


    companion object {
        /**
         * First code passed to ButtonClickListener and PhotoActivityTask.
         */
        const val ZERO_VALUE = 0
    }
}
