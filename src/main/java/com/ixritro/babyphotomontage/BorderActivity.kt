/*
 * Sets up a screen where a cached photo sits under a border overlay and a sticker layer, with a
 * horizontal strip of image options and three bottom buttons. onCreate assigns every lateinit view
 * first; initStickerIcons and onResume both use stickerView, so they only work after that
 * assignment has succeeded. Clicks go to BorderActionListener with codes 0 to 3, and the option
 * list reports back through activityCallback. getRealPathFromUri maps a content Uri to a file path
 * through MediaStore.
 */
package com.ixritro.babyphotomontage

import android.database.Cursor
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callbacks.ResultCallback
import com.google.android.gms.ads.AdView
import com.ixritro.stickerview.StickerView
import app.montage.AppHelper
import app.montage.BannerLayoutListener
import app.montage.BorderActionListener
import app.montage.BorderActivityHolder
import app.montage.ImageOptionAdapter
import sticker.ActionIcon
import sticker.IconAction
import java.util.Arrays

class BorderActivity :  AppCompatActivity()
{
    /**
     * Exposed as a plain Java field, so other classes can read and set it directly without a
     * getter or setter.
     */
    @JvmField
    var isSaving = false
    lateinit var photoView : ImageView
    lateinit var borderView : ImageView
    lateinit var textIconView : ImageView
    lateinit var borderIconView : ImageView
    lateinit var nextIconView : ImageView
    lateinit var stickerView : StickerView
    lateinit var borderRecyclerView: RecyclerView
    lateinit var borderLayout: LinearLayout
    lateinit var layoutForSaving: FrameLayout
    lateinit var adContainerView1 : FrameLayout
    /**
     * Registered as a field initializer, so it runs during construction, before the activity is
     * started, as the Activity Result API requires; the value 14 and this activity are handed to
     * ResultCallback.
     */
    val pickImageLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultCallback(14, this))
    val activityCallback = BorderActivityHolder(this)

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        try
        {
            setContentView(R.layout.activity_border)
            adContainerView1 = findViewById(R.id.ad_view_container1)
            val adView = AdView(this)
            adContainerView1.addView(adView)
            // The banner is only sized and handled once the container's layout pass fires this
            // listener, so the AdView is added here without an ad size or request.
            adContainerView1.viewTreeObserver
                .addOnGlobalLayoutListener(
                    BannerLayoutListener(this, adView, 1))
            photoView = findViewById(R.id.photo)
            borderView = findViewById(R.id.border)
            textIconView = findViewById(R.id.texticon)
            borderIconView = findViewById(R.id.bordericon)
            nextIconView = findViewById(R.id.nexticon)
            layoutForSaving = findViewById(R.id.layoutforsaving)
            stickerView = findViewById(R.id.stickerview)
            borderRecyclerView = findViewById(R.id.borderRecyclerview)
            borderLayout = findViewById(R.id.border_Layout)
            // The option panel starts hidden; nothing in onCreate makes it visible again.
            borderLayout.visibility = LinearLayout.GONE
            stickerView.refreshStickers()
            layoutForSaving.setOnClickListener(
                BorderActionListener(this, 0))
            // Integer division, so with a maxSize of 1080 each icon becomes 77 px square.
            val buttonSize = AppHelper.maxSize / 14
            textIconView.layoutParams.width = buttonSize
            textIconView.layoutParams.height = buttonSize
            borderIconView.layoutParams.width = buttonSize
            borderIconView.layoutParams.height = buttonSize
            nextIconView.layoutParams.width = buttonSize
            nextIconView.layoutParams.height = buttonSize
            // Decodes the photo that an earlier step left in the cache directory under this fixed
            // name and uses it as the view's background rather than its image.
            photoView.background = BitmapDrawable(resources, cacheDir.absolutePath + "/temp_photo2.jpg")
            borderView.setBackgroundResource(R.drawable.transparent_300x450)
            borderRecyclerView.layoutManager = LinearLayoutManager(
                this, RecyclerView.HORIZONTAL, false)
            // The adapter gets the shared activityCallback, so option picks come back through that
            // holder rather than through the activity directly.
            borderRecyclerView.adapter = ImageOptionAdapter(this, activityCallback)
            findViewById<LinearLayout>(R.id.bordersBtn).setOnClickListener(BorderActionListener(this, 1))
            findViewById<LinearLayout>(R.id.textBtn).setOnClickListener(BorderActionListener(this, 2))
            findViewById<LinearLayout>(R.id.nextBtn).setOnClickListener(BorderActionListener(this, 3))
            initStickerIcons()
        }
        catch(e: Exception)
        {

        }
    }

    fun initStickerIcons()
    {
        try
        {
            // The second ActionIcon argument is 0 here and 3 for the scale icon.
            val deleteIcon = ActionIcon(
                ContextCompat.getDrawable(this, R.drawable.sticker_ic_close_white_18dp),0)
            deleteIcon.action = IconAction(IconAction.DELETE)

            val scaleIcon = ActionIcon(
                ContextCompat.getDrawable(this, R.drawable.sticker_ic_scale_white_18dp),3)
            scaleIcon.action = IconAction(IconAction.SCALE_ROTATE)

            // Icons are set before the view is unlocked and redrawn, so the refresh draws the new
            // icons.
            stickerView.setIcons(Arrays.asList(deleteIcon, scaleIcon))
            stickerView.setLocked(false)
            stickerView.refreshStickers()
        }
        catch(e:Exception)
        {

        }
    }

    override fun onResume()
    {
        super.onResume()
        try
        {
            // Unlocks and redraws each time the screen returns to the foreground; if onCreate
            // failed before stickerView was assigned, this access throws and the catch below
            // swallows it.
            stickerView.setLocked(false)
            stickerView.refreshStickers()
        }
        catch(e: Exception)
        {

        }
    }

    fun getRealPathFromUri(uri : Uri) : String
    {
        var result : String
        var cursor : Cursor? = null
        try
        {
            // Only the DATA column is requested, and its value from the first row is returned.
            val projection = arrayOf(MediaStore.Images.Media.DATA)
            cursor = contentResolver.query(uri, projection, null, null, null)
            val columnIndex = cursor!!.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            cursor!!.moveToFirst()
            result = cursor!!.getString(columnIndex)
        }
        finally {
            // The finally block closes the cursor whether the lookup returns or throws, so an
            // exception from the query or the read still reaches the caller.
            if (cursor != null)
                cursor.close()
        }
        return result
    }

    companion object
    {
        const val initialBorderIndex = 0
    }

}
