package com.ixritro.babyphotomontage

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ads.AdBannerView
import app.montage.AppHelper
import app.montage.BannerLayoutListener
import app.montage.CacheBoolTask
import app.montage.DeviceErrorReportTask
import app.montage.ImageOptionAdapter
import app.montage.PhotoSuitClickListener
import app.montage.PhotoSuitHelper
import app.montage.PhotoSuitResultCallback
import app.montage.PhotoSuitSeekListener
import app.montage.PhotoSuitTouchListener
import compat.BaseActivity
import contract.ResultContract
import dispatch.DispatcherHolder
import runtime.KotlinRuntime
import tasks.CoroutineDispatchers

class PhotoSuitActivity : BaseActivity() {
    var photoLoaded = false
    /**
     * Registered during construction because result launchers must be registered before the
     * activity is started.
     */
    val pickImageLauncher = registerForActivityResult(
        ResultContract(),
        PhotoSuitResultCallback(this, 0)
    )
    val takePictureLauncher = registerForActivityResult(
        ResultContract(),
        PhotoSuitResultCallback(this, 1)
    )
    val eventHandler = PhotoSuitHelper(this)

    lateinit var dressView: ImageView
    lateinit var borderView: ImageView
    lateinit var photoView: ImageView
    lateinit var savingLayout: FrameLayout
    lateinit var photoButton: ImageView
    lateinit var dressButton: ImageView
    lateinit var brightnessButton: ImageView
    lateinit var okButton: ImageView
    lateinit var brightnessSeekBar: SeekBar
    lateinit var contrastSeekBar: SeekBar
    lateinit var saturationSeekBar: SeekBar
    lateinit var dressRecyclerView: RecyclerView
    lateinit var dressLayout: LinearLayout
    lateinit var brightnessLayout: LinearLayout
    lateinit var photoBitmap: Bitmap
    lateinit var adContainerView: FrameLayout
    lateinit var touchHandler: PhotoSuitTouchListener

    override fun onCreate(savedInstanceState: Bundle?) {
        val helper = eventHandler
        super.onCreate(savedInstanceState)
        try {
            setContentView(R.layout.activity_photosuit)
            adContainerView = findViewById(R.id.ad_view_container1)
            val adView = AdBannerView(this)
            adContainerView.addView(adView)
            adContainerView.viewTreeObserver.addOnGlobalLayoutListener(BannerLayoutListener(this, adView, 8))
            photoButton = findViewById(R.id.photobtn)
            dressButton = findViewById(R.id.dressbtn)
            brightnessButton = findViewById(R.id.brightnessbtn)
            okButton = findViewById(R.id.okbtn)
            dressView = findViewById(R.id.dress)
            photoView = findViewById(R.id.photo)
            borderView = findViewById(R.id.photo2)
            savingLayout = findViewById(R.id.layoutforsaving)
            dressLayout = findViewById(R.id.dress_Layout)
            brightnessLayout = findViewById(R.id.brightness_Layout)
            brightnessSeekBar = findViewById(R.id.brightnessseekbar)
            contrastSeekBar = findViewById(R.id.contrastseekbar)
            saturationSeekBar = findViewById(R.id.saturseekbar)
            dressRecyclerView = findViewById(R.id.dressRecyclerview)
            dressRecyclerView.layoutManager = LinearLayoutManager(0)
            dressRecyclerView.adapter = ImageOptionAdapter(this, helper)
            resetSeekBars()
            touchHandler = PhotoSuitTouchListener(this, helper)
            dressView.setBackgroundResource(intent.getIntExtra("dress_id", R.drawable.dress_01))
            // A missing or undecodable temp file only leaves the photo and border unset; the rest
            // of the screen setup continues.
            try {
                val bitmap =
                    BitmapFactory.decodeFile(this.cacheDir.absolutePath + "/temp2.jpg")
                val roundCorners =
                    AppHelper.roundCorners(bitmap)
                val size = AppHelper.screenWidth
                // Width is a third and height half of the screen width, a 2:3 ratio (1080 px gives
                // 360x540) matching the 300x450 border drawable.
                val bitmap2 = Bitmap.createScaledBitmap(
                    roundCorners,
                    size / 3,
                    size / 2,
                    true
                )
                photoBitmap =
                    bitmap2
                photoView.setImageBitmap(photoBitmap)
                // The border is scaled to exactly the photo's size so the two views overlay pixel
                // for pixel.
                val createScaledBitmap = Bitmap.createScaledBitmap(
                    BitmapFactory.decodeResource(
                        resources,
                        R.drawable.border_300x450
                    ),
                    photoBitmap.width,
                    photoBitmap.height,
                    true
                )
                borderView.setImageBitmap(createScaledBitmap)
            } catch (e: Exception) {
            }
            // These matrices are shared companion state, so they are replaced on every creation to
            // avoid carrying over pan or zoom from an earlier instance.
            PhotoSuitTouchListener.matrix = Matrix()
            PhotoSuitTouchListener.savedMatrix = Matrix()
            photoView.setOnTouchListener(touchHandler)
            // Square buttons a tenth of the screen width, e.g. 108 px on a 1080 px screen.
            val maxSize = AppHelper.screenWidth / 10
            photoButton.layoutParams.width = maxSize
            photoButton.layoutParams.height = maxSize
            dressButton.layoutParams.width = maxSize
            dressButton.layoutParams.height = maxSize
            brightnessButton.layoutParams.width = maxSize
            brightnessButton.layoutParams.height = maxSize
            okButton.layoutParams.width = maxSize
            okButton.layoutParams.height = maxSize
            savingLayout.setOnClickListener(PhotoSuitClickListener(this, 0))
            photoButton.setOnClickListener(PhotoSuitClickListener(this, 1))
            dressButton.setOnClickListener(PhotoSuitClickListener(this, 2))
            brightnessButton.setOnClickListener(PhotoSuitClickListener(this, 3))
            okButton.setOnClickListener(PhotoSuitClickListener(this, 4))
            // resetSeekBars ran before these maxima were set; its values (15, 25, 15) already lie
            // within 75, 50 and 50, so nothing is clamped.
            brightnessSeekBar.max = 75
            brightnessSeekBar.setOnSeekBarChangeListener(PhotoSuitSeekListener(this, 0))
            contrastSeekBar.max = 50
            contrastSeekBar.setOnSeekBarChangeListener(PhotoSuitSeekListener(this, 1))
            saturationSeekBar.max = 50
            saturationSeekBar.setOnSeekBarChangeListener(PhotoSuitSeekListener(this, 2))
        } catch (e2: Exception) {
            // A null message becomes the text "null".
            val msg: String = e2.message.toString()
            // Reporting errors are swallowed so onCreate never throws from this handler.
            try {
                val job = KotlinRuntime.startTask(
                    CoroutineDispatchers.background,
                    DeviceErrorReportTask(this, "PhotoSuitActivity-onCreate()", msg, null)
                )
                KotlinRuntime.runTask(DispatcherHolder.dispatcher, CacheBoolTask(job, null))
            } catch (e3: Exception) {
            }
        }
    }

    /**
     * Returns a new bitmap of the same size and config. A null input makes the non-null assertion
     * throw, which is caught, so the result is null.
     */
    fun applySaturation(bitmap: Bitmap?, f: Float): Bitmap? {
        var createBitmap: Bitmap? = null
        try {
            createBitmap =
                Bitmap.createBitmap(bitmap!!.width, bitmap.height, bitmap.config)
            val canvas = Canvas(createBitmap)
            val paint = Paint()
            val colorMatrix = ColorMatrix()
            // 0 gives grayscale and 1 leaves colours unchanged.
            colorMatrix.setSaturation(f)
            paint.colorFilter = ColorMatrixColorFilter(colorMatrix)
            canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint)
            return createBitmap
        } catch (e: Exception) {
            return createBitmap
        }
    }

    fun resetSeekBars() {
        try {
            brightnessSeekBar.progress = 15
            contrastSeekBar.progress = 25
            saturationSeekBar.progress = 15
        } catch (e: Exception) {
        }
    }

    companion object {
        const val REQUEST_CODE: Int = 0

        @JvmStatic
        fun applyBrightnessContrast(
            photoSuitActivity: PhotoSuitActivity,
            bitmap: Bitmap,
            brightness: Float,
            contrast: Float,
            saturation: Float
        ): Bitmap? {
            val colorMatrix: ColorMatrix
            try {
                // Row-major 4x5 matrix: each of R, G and B is multiplied by brightness and then
                // has contrast added, and alpha passes through unchanged. With brightness 1.2 and
                // contrast 10, a red of 100 becomes 100 * 1.2 + 10 = 130; results are clamped to
                // 0..255.
                colorMatrix = ColorMatrix(
                    floatArrayOf(
                        brightness,
                        0.0f,
                        0.0f,
                        0.0f,
                        contrast,
                        0.0f,
                        brightness,
                        0.0f,
                        0.0f,
                        contrast,
                        0.0f,
                        0.0f,
                        brightness,
                        0.0f,
                        contrast,
                        0.0f,
                        0.0f,
                        0.0f,
                        1.0f,
                        0.0f
                    )
                )
                val createBitmap = Bitmap.createBitmap(
                    bitmap.width,
                    bitmap.height,
                    bitmap.config
                )
                val canvas = Canvas(createBitmap)
                val paint = Paint()
                paint.colorFilter = ColorMatrixColorFilter(colorMatrix)
                canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint)
                // Saturation is applied as a second pass onto the adjusted copy, so the source
                // bitmap is never drawn into.
                return photoSuitActivity.applySaturation(createBitmap, saturation)
            } catch (e: Exception) {
                // If the brightness/contrast pass fails, saturation is still applied, to the
                // unmodified source.
                return photoSuitActivity.applySaturation(bitmap, saturation)
            }
        }
    }
}
