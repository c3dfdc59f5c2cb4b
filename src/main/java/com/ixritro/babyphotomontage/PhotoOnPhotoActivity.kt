/*
 * Builds a photo-on-photo editor from one cached image, cacheDir/temp2.jpg, which is used twice:
 * blurred as the full background and, with rounded glowing corners, as a semi-transparent
 * foreground. Icons are sized from AppHelper.maxSize. Four buttons and two seek bars are tied to
 * PhotoOnPhotoClickListener and PhotoOnPhotoSeekListener by integer codes, and touches on the
 * background go to a PhotoTouchListener that shares imageSelectionHandler. Two result launchers
 * hand picked images to PhotoOnPhotoResultCallback with codes 0 and 1, and the starting slider
 * values are set before any listener is attached.
 */
package com.ixritro.babyphotomontage

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import app.montage.AppHelper
import app.montage.BannerLayoutListener
import app.montage.PhotoOnPhotoClickListener
import app.montage.PhotoOnPhotoHelper
import app.montage.PhotoOnPhotoResultCallback
import app.montage.PhotoOnPhotoSeekListener
import app.montage.PhotoTouchListener
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdView

class PhotoOnPhotoActivity : AppCompatActivity() {

    lateinit var backgroundView: ImageView
    lateinit var photoView: ImageView
    lateinit var opacitySeekBar: SeekBar
    lateinit var blurSeekBar: SeekBar
    @JvmField
    var photoSelected: Boolean = false
    lateinit var opacityLayout: LinearLayout
    lateinit var blurLayout: LinearLayout
    lateinit var photoIcon: ImageView
    lateinit var blurIcon: ImageView
    lateinit var opacityIcon: ImageView
    lateinit var nextIcon: ImageView
    /**
     * Holds the unblurred decoded image, while the background view shows only a blurred copy.
     */
    lateinit var backgroundBitmap: Bitmap
    lateinit var touchListener: PhotoTouchListener
    lateinit var adContainerView: FrameLayout
    lateinit var layoutSaving: FrameLayout

    @JvmField
    val backgroundPickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), PhotoOnPhotoResultCallback(this, ZERO_VALUE)
    )
    @JvmField
    val photoPickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), PhotoOnPhotoResultCallback(this, 1)
    )
    @JvmField
    val imageSelectionHandler = PhotoOnPhotoHelper(this)

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            setContentView(R.layout.activity_photoonphoto)
            adContainerView = findViewById(R.id.ad_view_container1)
            val adView = AdView(this)
            adContainerView.addView(adView)
            adContainerView.getViewTreeObserver().addOnGlobalLayoutListener(
                BannerLayoutListener(this, adView, 7))


            backgroundView = findViewById(R.id.bg)
            photoView = findViewById(R.id.photo)
            opacityLayout = findViewById(R.id.opacity_Layout)
            blurLayout = findViewById(R.id.blur_Layout)
            opacitySeekBar = findViewById(R.id.opacityseekbar)
            blurSeekBar = findViewById(R.id.blurseekbar)
            photoIcon = findViewById(R.id.photoicon)
            blurIcon = findViewById(R.id.bluricon)
            opacityIcon = findViewById(R.id.opacityicon)
            nextIcon = findViewById(R.id.nexticon)
            layoutSaving = findViewById(R.id.layoutforsaving)

            // A fourteenth of maxSize with integer division, so 1000 gives 71 px icons.
            blurIcon.layoutParams.width = (AppHelper.maxSize / 14)
            blurIcon.layoutParams.height = (AppHelper.maxSize / 14)
            opacityIcon.layoutParams.width = (AppHelper.maxSize / 14)
            opacityIcon.layoutParams.height = (AppHelper.maxSize / 14)
            photoIcon.layoutParams.width = (AppHelper.maxSize / 14)
            photoIcon.layoutParams.height = (AppHelper.maxSize / 14)
            nextIcon.layoutParams.width = (AppHelper.maxSize / 14)
            nextIcon.layoutParams.height = (AppHelper.maxSize / 14)
            try {
                // Both views start from this one cached file.
                backgroundBitmap = BitmapFactory.decodeFile(cacheDir.getAbsolutePath() + "/temp2.jpg")
                backgroundView.background =
                    BitmapDrawable(
                        AppHelper.blurBitmap(
                            this,
                            backgroundBitmap,
                            25f
                        )
                    )
                // Matches the 25f blur radius just applied, and 25 fits both the default maximum
                // of 100 and the later maximum of 50.
                blurSeekBar.setProgress(25)
                // Decoded a second time so the glow is applied to a bitmap separate from
                // backgroundBitmap.
                photoView.setImageBitmap(
                    AppHelper.roundCornersGlow(
                        BitmapFactory.decodeFile(
                            cacheDir.getAbsolutePath() + "/temp2.jpg")
                    )
                )
                // The starting alpha of 0.75 is paired with an opacity progress of 50.
                photoView.setAlpha(0.75f)
                opacitySeekBar.setProgress(50)
            } catch (ignored: Exception) {
            }

            this.touchListener = PhotoTouchListener(
                this, this.imageSelectionHandler
            )
            // Reset the shared transformation matrices before the listener is used
            PhotoTouchListener.matrix = Matrix()
             // These are class-level fields that outlive any one activity, so without the reset a
             // new instance would inherit the previous transforms.
             PhotoTouchListener.savedMatrix = Matrix()
            // Touches are taken on the background view, not on photoView.
            backgroundView.setOnTouchListener(this.touchListener)

            // Codes 0 to 3 go to the photo, blur, opacity and next buttons in that order.
            findViewById<LinearLayout>(R.id.photoBtn).setOnClickListener(
                PhotoOnPhotoClickListener(
                    this, ZERO_VALUE
                )
            )
            findViewById<LinearLayout>(R.id.blurBtn).setOnClickListener(
                PhotoOnPhotoClickListener(
                    this, 1
                )
            )
            findViewById<LinearLayout>(R.id.opacityBtn).setOnClickListener(
                PhotoOnPhotoClickListener(
                    this, 2
                )
            )
            findViewById<LinearLayout>(R.id.nextBtn).setOnClickListener(
                PhotoOnPhotoClickListener(
                    this, 3
                )
            )
            // The maximum is set after the initial progress of 50, which is below 75. Both sliders
            // get listeners only now, so the setProgress calls above never reach them.
            opacitySeekBar.setMax(75)
            opacitySeekBar.setOnSeekBarChangeListener(
                PhotoOnPhotoSeekListener(
                    this,
                    ZERO_VALUE
                )
            )
            blurSeekBar.setMax(50)
            blurSeekBar.setOnSeekBarChangeListener(
                PhotoOnPhotoSeekListener(
                    this,
                    1
                )
            )
        } catch (ignored: Exception) {
        }
    }

    companion object {
        /**
         * First code passed to the click, seek and result listeners.
         */
        const val ZERO_VALUE = 0
    }
}
