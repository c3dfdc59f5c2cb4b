/*
 * Shows a photo inside a dress picture and lets the user move the photo by touch, choose a dress
 * from a horizontal list, and tune brightness, contrast and saturation with three seek bars.
 * onCreate binds the views, loads the cached photo, rounds and scales it, lays a border of the
 * same size over it, and then hands this activity to the click, seek and touch listeners. The
 * static filters in the companion each draw a bitmap through a color matrix into a new bitmap, and
 * applyBrightnessContrast passes its result on to applySaturation. Any exception during setup is
 * sent to an IO error-report task instead of propagating.
 */
package com.ixritro.babyphotomontage

import android.content.Context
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
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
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
import com.google.android.gms.ads.AdView
import kotlinx.coroutines.Dispatchers
import app.montage.startTask
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PhotoSuitActivity : AppCompatActivity() {
    @JvmField
    var photoLoaded = false
    /**
     * Registered during construction because activity result launchers must be registered before
     * the activity reaches STARTED.
     */
    @JvmField
    val pickImageLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        PhotoSuitResultCallback(this, 0)
    )
    /**
     * The integer passed to PhotoSuitResultCallback (0 above, 1 here) is the only thing that
     * differs between the two callbacks.
     */
    val takePictureLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        PhotoSuitResultCallback(this, 1)
    )
    /**
     * The same instance is handed to the dress adapter and the touch listener, so both work
     * through one shared helper.
     */
    val eventHandler = PhotoSuitHelper(this)

    lateinit var dress: ImageView
    lateinit var photo2: ImageView
    lateinit var photo: ImageView
    lateinit var layoutForSaving: FrameLayout
    lateinit var photoButton: ImageView
    lateinit var dressButton: ImageView
    lateinit var brightnessButton: ImageView
    lateinit var okButton: ImageView
    lateinit var brightnessSeekBar: SeekBar
    lateinit var contrastSeekBar: SeekBar
    lateinit var saturSeekbar: SeekBar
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
            val adView = AdView(this)
            adContainerView.addView(adView)
            adContainerView.viewTreeObserver.addOnGlobalLayoutListener(BannerLayoutListener(this, adView, 8))
            photoButton = findViewById(R.id.photobtn)
            dressButton = findViewById(R.id.dressbtn)
            brightnessButton = findViewById(R.id.brightnessbtn)
            okButton = findViewById(R.id.okbtn)
            dress = findViewById(R.id.dress)
            photo = findViewById(R.id.photo)
            photo2 = findViewById(R.id.photo2)
            layoutForSaving = findViewById(R.id.layoutforsaving)
            dressLayout = findViewById(R.id.dress_Layout)
            brightnessLayout = findViewById(R.id.brightness_Layout)
            brightnessSeekBar = findViewById(R.id.brightnessseekbar)
            contrastSeekBar = findViewById(R.id.contrastseekbar)
            saturSeekbar = findViewById(R.id.saturseekbar)
            dressRecyclerView = findViewById(R.id.dressRecyclerview)
            dressRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            dressRecyclerView.adapter = ImageOptionAdapter(this, helper)
            // Runs before any seek listener is attached, so setting these starting values fires no
            // listener callbacks.
            resetSeekBars()
            touchHandler = PhotoSuitTouchListener(this, helper)
            // The dress comes from the launching intent, and dress_01 is used when the extra is
            // absent.
            dress.setBackgroundResource(intent.getIntExtra("dress_id", R.drawable.dress_01))
            // This inner catch lets the rest of the setup run even if the cached photo cannot be
            // loaded. In that case photoBitmap stays unassigned and the photo and border views
            // stay empty.
            try {
                val bitmap =
                    BitmapFactory.decodeFile(this.cacheDir.absolutePath + "/temp2.jpg")
                val roundedBitmap =
                    AppHelper.roundCorners(bitmap)
                val size = AppHelper.maxSize
                // The photo is scaled to a third of AppHelper.maxSize wide and half of it high.
                // For example, a maxSize of 1200 gives 400 by 600.
                val scaledPhoto = Bitmap.createScaledBitmap(
                    roundedBitmap,
                    size / 3,
                    size / 2,
                    true
                )
                photoBitmap =
                    scaledPhoto
                photo.setImageBitmap(photoBitmap)
                // The border is scaled to exactly the photo's size so that photo2 covers the photo
                // edge to edge.
                val scaledBorder = Bitmap.createScaledBitmap(
                    BitmapFactory.decodeResource(
                        resources,
                        R.drawable.border_300x450
                    ),
                    photoBitmap.width,
                    photoBitmap.height,
                    true
                )
                photo2.setImageBitmap(scaledBorder)
            } catch (e: Exception) {
            }
            // These are static fields shared by every instance, so they are replaced here to stop
            // a previous screen's pan or zoom carrying over.
            PhotoSuitTouchListener.matrix = Matrix()
            PhotoSuitTouchListener.savedMatrix = Matrix()
            photo.setOnTouchListener(touchHandler)
            // Every toolbar button is a square one tenth of maxSize, so a maxSize of 1200 gives
            // 120 by 120.
            val buttonSize = AppHelper.maxSize / 10
            photoButton.layoutParams.width = buttonSize
            photoButton.layoutParams.height = buttonSize
            dressButton.layoutParams.width = buttonSize
            dressButton.layoutParams.height = buttonSize
            brightnessButton.layoutParams.width = buttonSize
            brightnessButton.layoutParams.height = buttonSize
            okButton.layoutParams.width = buttonSize
            okButton.layoutParams.height = buttonSize
            // The second argument (0 to 4) tells the shared click listener class which view was
            // tapped.
            layoutForSaving.setOnClickListener(PhotoSuitClickListener(this, 0))
            photoButton.setOnClickListener(PhotoSuitClickListener(this, 1))
            dressButton.setOnClickListener(PhotoSuitClickListener(this, 2))
            brightnessButton.setOnClickListener(PhotoSuitClickListener(this, 3))
            okButton.setOnClickListener(PhotoSuitClickListener(this, 4))
            // Brightness runs from 0 to 75, and contrast and saturation each run from 0 to 50. The
            // starting values set by resetSeekBars (15, 25, 15) all fall inside these ranges.
            brightnessSeekBar.max = 75
            brightnessSeekBar.setOnSeekBarChangeListener(PhotoSuitSeekListener(this, 0))
            contrastSeekBar.max = 50
            contrastSeekBar.setOnSeekBarChangeListener(PhotoSuitSeekListener(this, 1))
            saturSeekbar.max = 50
            saturSeekbar.setOnSeekBarChangeListener(PhotoSuitSeekListener(this, 2))
        } catch (e: Exception) {
            // A null message becomes the text "null", so the report always gets a string.
            val msg: String = e.message.toString()
            try {
                // The report runs on the IO dispatcher, and the resulting job is then passed to
                // CacheBoolTask on the main thread. A failure while reporting is swallowed.
                val job = startTask(
                    Dispatchers.IO,
                    DeviceErrorReportTask(this, "PhotoSuitActivity-onCreate()", msg, null)
                )
                GlobalScope.launch(Dispatchers.Main) { CacheBoolTask(job) }
            } catch (_: Exception) {
            }
        }
    }

    /**
     * The catch covers calls made before onCreate has assigned the seek bars, where reading an
     * unassigned lateinit field throws.
     */
    fun resetSeekBars() {
        try {
            brightnessSeekBar.progress = 15
            contrastSeekBar.progress = 25
            saturSeekbar.progress = 15
        } catch (e: Exception) {
        }
    }

    companion object {
        const val REQUEST_CODE: Int = 0

        @JvmStatic
        fun applySaturation(bitmap: Bitmap?, saturation: Float): Bitmap? {
            var saturated: Bitmap? = null
            try {
                saturated =
                    Bitmap.createBitmap(bitmap!!.width, bitmap.height, bitmap.config)
                val canvas = Canvas(saturated)
                val paint = Paint()
                val colorMatrix = ColorMatrix()
                colorMatrix.setSaturation(saturation)
                paint.colorFilter = ColorMatrixColorFilter(colorMatrix)
                canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint)
                return saturated
            } catch (e: Exception) {
                return saturated
            }
        }

        @JvmStatic
        fun applyBrightnessContrast(
            context: Context,
            bitmap: Bitmap,
            brightness: Float,
            contrast: Float,
            saturation: Float
        ): Bitmap? {
            // This is a 4x5 row-major color matrix. Each of R, G and B is multiplied by brightness
            // and then has contrast added, while alpha passes through unchanged. For example,
            // brightness 1.2 and contrast 10 turn a red value of 100 into 130, and results are
            // clamped to 0 to 255.
            val colorMatrix: ColorMatrix
            try {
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
                val adjusted = Bitmap.createBitmap(
                    bitmap.width,
                    bitmap.height,
                    bitmap.config
                )
                val canvas = Canvas(adjusted)
                val paint = Paint()
                paint.colorFilter = ColorMatrixColorFilter(colorMatrix)
                canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint)
                // Saturation is always applied last. If building or drawing the matrix fails, it
                // is applied to the untouched input instead, so the caller still receives a
                // saturated bitmap.
                return applySaturation(adjusted, saturation)
            } catch (e: Exception) {
                return applySaturation(bitmap, saturation)
            }
        }
    }
}
