/*
 * Sets up a photo-editing screen with a banner ad, a photo backdrop decoded from a cached JPEG, a
 * transparent effect layer, two EffectAdapter lists and a StickerView. onCreate finds the views,
 * sizes the toolbar icons, wires the click listeners and hides both list panels, then calls
 * initStickerView to install the sticker icons. Both adapters share one EffectBackgroundHelper,
 * and every click listener receives this activity, so the lateinit fields must be assigned before
 * any of them runs. An exception during setup is caught and ignored, which leaves any field after
 * the failing line unassigned.
 */
package com.ixritro.babyphotomontage

import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.montage.AppHelper
import app.montage.BannerLayoutListener
import app.montage.EffectAdapter
import app.montage.EffectBackgroundHelper
import app.montage.EffectClickListener
import com.google.android.gms.ads.AdView
import com.ixritro.stickerview.StickerView
import sticker.ActionIcon
import sticker.IconAction

class EffectActivity : AppCompatActivity() {

    /**
     * Created with this activity at construction and handed to both adapters, so effect and
     * sticker items go to the same helper.
     */
    val itemClickHandler=EffectBackgroundHelper(this)

    lateinit var photoImage: ImageView
    lateinit var effectImage: ImageView
    lateinit var stickerRecyclerView: RecyclerView
    lateinit var effectRecyclerView: RecyclerView
    lateinit var stickerIcon: ImageView
    lateinit var effectIcon: ImageView
    lateinit var nextIcon: ImageView
    lateinit var effectLayout: LinearLayout
    lateinit var stickerLayout: LinearLayout
    lateinit var layoutSaving: FrameLayout
    lateinit var stickerView: StickerView

    @JvmField
    var isInitialized:Boolean=false


    lateinit var adContainerView: FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        val itemClickHandler=itemClickHandler
        super.onCreate(savedInstanceState)
        try {
            setContentView(R.layout.activity_effect)

            adContainerView = findViewById<View>(R.id.ad_view_container1) as FrameLayout
            val adView = AdView(this)
            adContainerView.addView(adView)


            // The listener gets the new AdView and a 3; as a global layout listener it is called
            // on layout passes of the container's view tree.
            adContainerView.viewTreeObserver.addOnGlobalLayoutListener(
                BannerLayoutListener(
                    this,
                    adView,
                    3
                )
            )
            effectImage = findViewById(R.id.effect)
            photoImage = findViewById(R.id.photo)


            stickerIcon = findViewById(R.id.stickericon)
            effectIcon = findViewById(R.id.effecticon)
            nextIcon = findViewById(R.id.nexticon)

            effectRecyclerView = findViewById(R.id.effectRecyclerview)
            stickerRecyclerView = findViewById(R.id.stickerRecyclerview)

            effectLayout = findViewById(R.id.effect_Layout)
            stickerLayout = findViewById(R.id.sticker_Layout)

            layoutSaving = findViewById(R.id.layoutforsaving)

            stickerView= findViewById(R.id.stickerview)
            stickerView.refreshStickers()
            // Each EffectClickListener gets this activity and its own index: 0 for the saving
            // layout here, then 1, 2 and 3 for the sticker, effect and next buttons below.
            layoutSaving.setOnClickListener(EffectClickListener(this,0))

            // Icons are squares one fourteenth of AppHelper.maxSize, in pixels; a maxSize of 1400
            // gives sides of 100, and integer division drops any remainder.
            val size= AppHelper.maxSize/14

            stickerIcon.layoutParams.width=(size)
            stickerIcon.layoutParams.height=(size)

            effectIcon.layoutParams.width=(size)
            effectIcon.layoutParams.height=(size)

            nextIcon.layoutParams.width=(size)
            nextIcon.layoutParams.height=(size)

            // The file is read by path from the cache directory, so temp_photo1.jpg must already
            // have been written there.
            photoImage.background=BitmapDrawable(resources,cacheDir.absolutePath + "/temp_photo1.jpg")
            effectImage.setBackgroundResource(R.drawable.transparent_300x450)


            // Effects scroll in one horizontal row and stickers fill a three-column grid; the two
            // adapters differ only in their last argument, 0 or 1.
            effectRecyclerView.layoutManager= LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            effectRecyclerView.adapter=EffectAdapter(this,itemClickHandler,0)

            stickerRecyclerView.layoutManager= GridLayoutManager(this,3)
            stickerRecyclerView.adapter=EffectAdapter(this,itemClickHandler,1)

            // Both panels start hidden, and nothing in this class shows them again.
            effectLayout.visibility=View.GONE
            stickerLayout.visibility=View.GONE

            findViewById<LinearLayout>(R.id.stickerBtn).setOnClickListener(EffectClickListener(this,1))
            findViewById<LinearLayout>(R.id.effectBtn).setOnClickListener(EffectClickListener(this,2))
            findViewById<LinearLayout>(R.id.nextBtn).setOnClickListener(EffectClickListener(this,3))

            initStickerView()


        }catch (e: Exception){}
    }

    /**
     * Installs three icons in the order close, scale, flip: close gets a DELETE action, scale gets
     * SCALE_ROTATE, and flip gets an IconAction from the no-argument constructor. The view is then
     * unlocked and refreshed, so stickerView must already have been found by onCreate.
     */
    fun initStickerView() {


        try {

            val bmClose =
                ContextCompat.getDrawable(
                    this,
                    R.drawable.sticker_ic_close_white_18dp
                )

            val bmScale = ContextCompat.getDrawable(
                this,
                R.drawable.sticker_ic_scale_white_18dp
            )

            val bmFlip = ContextCompat.getDrawable(
                this,
                R.drawable.sticker_ic_flip_white_18dp
            )

            val close: ActionIcon = ActionIcon(bmClose, 0)
            close.action = IconAction(IconAction.DELETE)

            val scale: ActionIcon = ActionIcon(bmScale, 3)
            scale.action = IconAction(IconAction.SCALE_ROTATE)

            val flip: ActionIcon = ActionIcon(bmFlip, 1)

            flip.action = IconAction()

            stickerView!!.setIcons(
                listOf(close, scale, flip)
            )

            stickerView!!.setLocked(false)

            stickerView!!.refreshStickers()

      }   catch (e: Exception) {
        }
    }

    /**
     * Repeats the unlock and refresh each time the activity returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        try {

                stickerView!!.setLocked(false)


            stickerView!!.refreshStickers()
        }catch (e: Exception){}

    }






}
