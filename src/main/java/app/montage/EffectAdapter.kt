/*
 * Supplies a RecyclerView with a fixed grid of drawable thumbnails, picking one of two catalogues
 * from the mode given at construction. The constructor fills resourceIds once. getItemCount
 * returns its size, and onCreateViewHolder inflates a layout and holder for the mode.
 * onBindViewHolder sizes each cell from AppHelper.maxSize, shows resourceIds[position] and
 * attaches an ActionClickListener2 carrying the position. Mode 0 pairs the effect drawables with
 * effect_item cells that also show a cached photo, and mode 1 pairs the sticker drawables with
 * sticker_item cells. Binding reaches the adapter through each holder's reference.
 */
package app.montage

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixritro.babyphotomontage.R

class EffectAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Fixed at construction. Only 1 selects the sticker catalogue in the constructor, while
     * binding and inflation test only for 0, so any value other than 0 gets sticker cells.
     */
    val mode: Int
    /**
     * Read during mode-0 binding to reach resources and the cache directory; it is nullable, so
     * those lookups go through safe calls.
     */
    val context: Context?
    @JvmField
    val navigator: EffectBackgroundHelper

    /**
     * Drawable ids shown in order, one per position; its size is the item count in both modes.
     */
    @JvmField
    val resourceIds: Array<Int>

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(mode) {
            0 -> {
                val viewHolder = holder as ThumbnailViewHolder
                val parent = viewHolder.adapter!!
                val itemView = viewHolder.itemView
                // Declared outside the try so the second try can use it; the catch below returns,
                // so it is only read after the assignment succeeded.
                lateinit var itemPhoto: ImageView

                try {
                    val itemLayout = itemView.findViewById<View>(R.id.frameitem) as RelativeLayout
                    val itemBg = itemView.findViewById<View>(R.id.frame) as ImageView
                    itemPhoto = itemView.findViewById<View>(R.id.photo) as ImageView

                    val maxSize = AppHelper.maxSize
                    // Integer division: with maxSize 1080 each cell is 216 wide and 216 * 1.5 =
                    // 324 tall, and frame, background and photo all share that 2:3 box.
                    val imageSize = maxSize / 5

                    itemLayout.layoutParams.width = imageSize
                    itemLayout.layoutParams.height = (imageSize * 1.5).toInt()
                    itemBg.layoutParams.width = imageSize
                    itemBg.layoutParams.height = (imageSize * 1.5).toInt()
                    itemPhoto.layoutParams.width =  imageSize
                    itemPhoto.layoutParams.height = (imageSize * 1.5).toInt()

                    // The drawable for this position becomes the frame's background; any failure
                    // here is swallowed by the catch.
                    itemBg.setBackgroundResource(parent.resourceIds[position])
                } catch(e: Exception) {
                    // Returning here skips the photo and the click listener, so a cell whose views
                    // could not be set up stays inert.
                    return
                }

                val context = parent.context
                try {
                    // Every mode-0 bind decodes temp_photo1.jpg from the cache directory afresh,
                    // so all cells show that same image together with their own frame drawable.
                    itemPhoto.background = BitmapDrawable(context?.resources, context?.cacheDir?.absolutePath + "/temp_photo1.jpg")
                    // The listener gets the position first, then the adapter, with code 5; if
                    // decoding fails first, the cell is left without a listener.
                    itemView.setOnClickListener(ActionClickListener2(position, parent, 5))
                } catch(e: Exception) {
                }
            }
            else -> {
                val viewHolder = holder as EffectViewHolder
                // The `!!` is outside the try, so a holder without an owner throws out of
                // onBindViewHolder instead of being ignored.
                val parent = viewHolder.owner!!
                val itemView = viewHolder.itemView

                try {
                    val itemLayout = itemView.findViewById<View>(R.id.stickeritem) as RelativeLayout
                    val itemSticker = itemView.findViewById<View>(R.id.sticker) as ImageView

                    val maxSize = AppHelper.maxSize
                    // Truncated to Int: maxSize 1080 gives 1080 / 3.15 = 342, used for a square
                    // cell and sticker.
                    val imageSize = (maxSize / 3.15).toInt()

                    itemLayout.layoutParams.width = imageSize
                    itemLayout.layoutParams.height = imageSize
                    itemSticker.layoutParams.width = imageSize
                    itemSticker.layoutParams.height = imageSize

                    itemSticker.setBackgroundResource(parent.resourceIds[position])
                    // Unlike mode 0, the listener gets the adapter first and the position second,
                    // with code 6.
                    itemView.setOnClickListener(ActionClickListener2(parent, position, 6))
                } catch(e: Exception) {

                }
            }
        }
    }

    /**
     * Both branches return resourceIds.size; the array already differs by mode, so the count is 36
     * for mode 1 and 26 otherwise.
     */
    override fun getItemCount(): Int {
        return when (mode) {
            0 -> resourceIds.size
            else -> resourceIds.size
        }
    }

    /**
     * The holder type must match the cast in onBindViewHolder: mode 0 makes ThumbnailViewHolder,
     * any other mode EffectViewHolder, each given this adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when(mode) {
            0 -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.effect_item, parent, false)
                return ThumbnailViewHolder(this, itemView)
            }
            else -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.sticker_item, parent, false)
                return EffectViewHolder(this, itemView)
            }
        }
    }

    /**
     * Builds the catalogue once. Mode 1 takes the 36 st_ drawables, and any other mode takes the
     * 26 effect drawables, starting with effect_no at position 0.
     */
    constructor (context: Context?, navigator: EffectBackgroundHelper, mode: Int) : super() {
        this.mode = mode
        this.context = context
        this.navigator = navigator
        resourceIds =
            if(mode == 1) {
                arrayOf(R.drawable.st_01, R.drawable.st_02, R.drawable.st_03, R.drawable.st_04, R.drawable.st_05, R.drawable.st_06,
                    R.drawable.st_07, R.drawable.st_08, R.drawable.st_09, R.drawable.st_10, R.drawable.st_11, R.drawable.st_12,
                    R.drawable.st_13, R.drawable.st_14, R.drawable.st_15, R.drawable.st_16, R.drawable.st_17, R.drawable.st_18,
                    R.drawable.st_19, R.drawable.st_20, R.drawable.st_21, R.drawable.st_22, R.drawable.st_23, R.drawable.st_24,
                    R.drawable.st_25, R.drawable.st_26, R.drawable.st_27, R.drawable.st_28, R.drawable.st_29, R.drawable.st_30,
                    R.drawable.st_31, R.drawable.st_32, R.drawable.st_33, R.drawable.st_34, R.drawable.st_35, R.drawable.st_36)
            } else {
                arrayOf(R.drawable.effect_no, R.drawable.effect_01, R.drawable.effect_02,
                    R.drawable.effect_03, R.drawable.effect_04, R.drawable.effect_05, R.drawable.effect_06, R.drawable.effect_07,
                    R.drawable.effect_08, R.drawable.effect_09, R.drawable.effect_10, R.drawable.effect_11, R.drawable.effect_12,
                    R.drawable.effect_13, R.drawable.effect_14, R.drawable.effect_15, R.drawable.effect_16, R.drawable.effect_17,
                    R.drawable.effect_18, R.drawable.effect_19, R.drawable.effect_20, R.drawable.effect_21, R.drawable.effect_22,
                    R.drawable.effect_23, R.drawable.effect_24, R.drawable.effect_25)
            }
    }
}
