/*
 * Drives three RecyclerView lists from global data in AppHelper, with the constructor overload
 * choosing the list. A MainActivityHolder gives mode 1 over AppHelper.apps, an AlbumContextHolder
 * gives mode 0 over AppHelper.bannerList, and a GreetingCategoryHolder gives mode 2 over
 * AppHelper.items. getItemCount, onCreateViewHolder and onBindViewHolder all branch on the same
 * mode, so the inflated layout, the holder class cast during binding and the list indexed by
 * position stay in step. Each bind sizes the cell from AppHelper.maxSize, loads its image with
 * Glide and attaches an ActionClickListener carrying the item and the mode number.
 */
package app.montage

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ixritro.babyphotomontage.R
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder

class ItemListAdapter : Adapter<ViewHolder> {
    /**
     * Set by the chosen constructor to 0, 1 or 2; mode 2 falls into the else branches.
     */
    val mode: Int
    val context: Context?
    @JvmField val navigator: Any

    constructor(context: Context?, navigator: MainActivityHolder) : super() {
        this.mode = 1
        this.context = context
        this.navigator = navigator
    }

    constructor(context: Context?, navigator: AlbumContextHolder) : super() {
        this.mode = 0
        this.context = context
        this.navigator = navigator
    }

    constructor(context: Context?, navigator: GreetingCategoryHolder) : super() {
        this.mode = 2
        this.context = context
        this.navigator = navigator
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when(mode) {
            1 -> {
                val viewHolder = holder as PhotoItemHolder
                // Read before the try, so an index past AppHelper.apps throws out of the bind
                // rather than being ignored.
                val item = AppHelper.apps[position]
                val parent = viewHolder.adapter!!
                val itemView = viewHolder.itemView!!

                try {
                    // The icon is a square a third of maxSize, so 1080 gives 360.
                    val iconSize = AppHelper.maxSize / 3

                    val itemIcon = itemView.findViewById<ImageView>(R.id.icon)
                    val itemName = itemView.findViewById<TextView>(R.id.name)

                    // If building the animation fails, reading anim below throws and the outer
                    // catch abandons the rest of this bind.
                    lateinit var anim: Animation

                    try {
                        // rotation animation
                        if(position % 2 == 0) {
                            // Even rows swing from +8 to -8 degrees about the icon centre and odd
                            // rows the reverse, so neighbouring icons rock in opposite directions.
                            anim = RotateAnimation(8.0f, -8.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)

                        } else {
                            anim = RotateAnimation(-8.0f, 8.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
                        }
                        anim.duration = 800L
                        anim.interpolator = LinearInterpolator()
                        anim.repeatCount = Animation.INFINITE
                        // REVERSE with INFINITE repeats turns each 800 ms sweep into a continuous
                        // back-and-forth.
                        anim.repeatMode = Animation.REVERSE
                    } catch(e: Exception) {

                    }

                    val params = itemIcon.layoutParams
                    itemIcon.animation = anim
                    params.width = iconSize
                    params.height = iconSize
                    // Glide is bound to the application context, so the load is not tied to the
                    // activity lifecycle; the image source is item.description and the label is
                    // item.title.
                    Glide.with(parent.context!!.applicationContext).load(item.description).into(itemIcon)
                    itemName.text = item.title

                    // Clicking passes the apps entry itself with code 1.
                    itemView.setOnClickListener(ActionClickListener(parent, item, 1))
                } catch(e: Exception) {
                }
            }
            0 -> {
                val viewHolder = holder as GreetingViewHolder
                // Also read outside the try, so an out-of-range position is not caught here.
                val path = AppHelper.bannerList[position]
                val parent = viewHolder.owner!!
                val itemView = viewHolder.itemView

                try {
                    val maxSize = AppHelper.maxSize
                    val maxWidth = (maxSize / 2.05).toInt()

                    val layout = itemView.findViewById<View>(R.id.albumitem) as RelativeLayout
                    val image = itemView.findViewById<View>(R.id.photo) as ImageView
                    layout.layoutParams.width = maxWidth
                    // Two-column sizing: 1080 / 2.05 gives 526 wide and 526 * 1.675 gives 881
                    // tall, applied to both the cell and the photo.
                    val maxHeight = (maxWidth * 1.675).toInt()
                    layout.layoutParams.height = maxHeight
                    image.layoutParams.width = maxWidth
                    image.layoutParams.height = maxHeight

                    Glide.with(parent.context!!.applicationContext).load(path).into(image)

                    // The listener receives the bannerList entry itself with code 0.
                    itemView.setOnClickListener(ActionClickListener(parent, path, 0))
                } catch(e: Exception) {

                }
            }
            else -> {
                val viewHolder = holder as PreviewHolder
                // The cast is outside the try, so an entry that is not a StickerInfo throws a
                // ClassCastException from the bind.
                val category = AppHelper.items[position] as StickerInfo
                val parent = viewHolder.owner!!
                val itemView = viewHolder.itemView

                try {
                    val itemLayout = itemView.findViewById<View>(R.id.categoryitem) as RelativeLayout
                    val itemImage = itemView.findViewById<View>(R.id.cat_icon) as ImageView
                    val itemTitle = itemView.findViewById<View>(R.id.cat_name) as TextView

                    val maxSize = AppHelper.maxSize
                    val maxWidth = (maxSize / 2.05).toInt()
                    // With maxSize 1080: width 526, cell height 420 (0.8) and image height 315
                    // (0.6), leaving 105 of the cell's height beyond the image.
                    val maxHeight = (maxWidth * 0.8).toInt()
                    val imageWidth = maxWidth
                    val imageHeight = (maxWidth * 0.6).toInt()

                    itemLayout.layoutParams.width = maxWidth
                    itemLayout.layoutParams.height = maxHeight
                    itemImage.layoutParams.width = imageWidth
                    itemImage.layoutParams.height = imageHeight


                    // The image is loaded from category.title, and the text shown is category.uri.
                    Glide.with(parent.context!!.applicationContext).load(category.title).into(itemImage)
                    itemTitle.text = category.uri

                    itemView.setOnClickListener(ActionClickListener(parent, category, 2))
                } catch(e: Exception) {

                }
            }
        }
    }

    /**
     * Must match the list each bind indexes: apps for mode 1, bannerList for mode 0, items
     * otherwise.
     */
    override fun getItemCount(): Int {
        return when (mode) {
            1 -> AppHelper.apps.size
            0 -> AppHelper.bannerList.size
            else -> AppHelper.items.size
        }
    }

    /**
     * The layout and holder class for each mode must agree with the casts in onBindViewHolder;
     * each holder is given this adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        when(mode) {
            0 -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.album_item, parent, false)
                return GreetingViewHolder(this, itemView)
            }
            1 -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.app_item, parent, false)
                return PhotoItemHolder(this, itemView)
            }
            else -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.category_item, parent, false)
                return PreviewHolder(this, itemView)
            }
        }
    }
}
