/*
 * Shows the cached photo inside a fixed 2:3 frame under a crop shape and a grid mask, where the
 * user moves it by touch before pressing done. onCreate sizes the frames from AppHelper.maxSize,
 * picks the bitmap, resets the shared transform matrices and only then attaches the touch
 * listener, so each session starts from an identity transform. Any failure during setup shows a
 * toast and closes the screen.
 */
package com.ixritro.babyphotomontage

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import callbacks.ResultCallback
import com.google.android.gms.ads.AdView
import com.ixritro.framedesign.MaskableFrameLayout
import app.montage.AppHelper
import app.montage.BannerLayoutListener
import app.montage.CropDoneClickListener
import app.montage.CropHolder
import app.montage.SecondaryPhotoTouchListener
import java.io.File

class CropActivity : AppCompatActivity()
{
    @JvmField
    var isSaving = false
    lateinit var layoutForSaving: FrameLayout
    lateinit var dummyLayoutForSaving: FrameLayout
    lateinit var photoView: ImageView
    lateinit var maskView: MaskableFrameLayout
    lateinit var touchListener: SecondaryPhotoTouchListener
    lateinit var shapeView: ImageView
    lateinit var doneButton: LinearLayout
    lateinit var doneIconView: ImageView
    lateinit var adContainerView1 : FrameLayout
    /**
     * This holder is passed to SecondaryPhotoTouchListener in onCreate, so touch handling goes
     * through it.
     */
    val touchHandler = CropHolder(this)

    init
    {
        // Runs in the init block, so it is registered during construction, before the activity
        // starts; the value 15 and this activity go to ResultCallback.
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultCallback(15, this))
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        try
        {
            setContentView(R.layout.activity_crop)
            adContainerView1 = findViewById(R.id.ad_view_container1)
            val adView = AdView(this)
            adContainerView1.addView(adView)
            adContainerView1.viewTreeObserver
                .addOnGlobalLayoutListener(
                    BannerLayoutListener(this, adView, 2))
            touchListener = SecondaryPhotoTouchListener(this, touchHandler)
            layoutForSaving = findViewById(R.id.layoutforsaving)
            dummyLayoutForSaving = findViewById(R.id.dummylayoutforsaving)
            photoView =  findViewById(R.id.photo)
            doneButton = findViewById(R.id.doneBtn)
            shapeView = findViewById(R.id.shape)
            doneIconView = findViewById(R.id.doneicon)
            maskView = findViewById(R.id.mask)
            // The frame is 80% of maxSize wide and 1.5 times that tall: maxSize 1000 gives 800 by
            // 1200, the same 2:3 ratio as the 300x450 in the drawable names.
            val imageWidth = (.8 * AppHelper.maxSize).toInt()
            layoutForSaving.layoutParams.width = imageWidth
            layoutForSaving.layoutParams.height = (1.5 * imageWidth).toInt()
            dummyLayoutForSaving.layoutParams.width = imageWidth
            dummyLayoutForSaving.layoutParams.height = (1.5 * imageWidth).toInt()
            shapeView.layoutParams.width = imageWidth
            shapeView.layoutParams.height = (1.5 * imageWidth).toInt()
            val buttonSize = AppHelper.maxSize / 14
            doneIconView.layoutParams.width = buttonSize
            doneIconView.layoutParams.height = buttonSize
            maskView.setMask(R.drawable.transparent_grid_300x450)
            shapeView.setImageResource(R.drawable.crop_300x450)
            photoView.setBackgroundResource(R.drawable.black_300x450)
            // Falls back to the transparent drawable when no cached photo exists; if the file
            // exists but cannot be decoded, the null result fails the non-null Bitmap type and
            // lands in the catch.
            val bitmap: Bitmap = if(!File(cacheDir.absolutePath + "/" +"temp.jpg")
                    .exists())
                BitmapFactory.decodeResource(resources, R.drawable.transparent_300x450)
            else
                BitmapFactory.decodeFile(cacheDir.absolutePath + "/" +"temp.jpg")
            photoView.setImageBitmap(bitmap)
            // matrix and savedMatrix belong to the listener class, not to one instance, so they
            // keep values across activities and are replaced here before the listener is attached.
            SecondaryPhotoTouchListener.matrix = Matrix()
            SecondaryPhotoTouchListener.savedMatrix = Matrix()
            photoView.setOnTouchListener(touchListener)
            doneButton.setOnClickListener(CropDoneClickListener(4, this))
        }
        catch(e: Exception)
        {
            Toast.makeText(this, "Photo could not be opened.", Toast.LENGTH_SHORT).show()
            finish()
        }

    }

    companion object
    {
        const val initialCropIndex = 0
    }
}
