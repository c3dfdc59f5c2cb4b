package app.montage

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixritro.babyphotomontage.R
import com.ixritro.babyphotomontage.TextActivity

/**
 * One adapter for several pickers; [type] selects layout and data:
 * 0 and 1 backgrounds, 2 borders, 3 and 4 dresses, 5 text colors, any other value fonts.
 * For types 0 to 4 [content] holds the drawable ids and [data] the selection callback;
 * for types 5 and above [content] holds the [TextActivity] and [data] the colors or font files.
 */
class ImageOptionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Fixed at construction. Every switch in this adapter branches on it, so it must match what
     * data and content hold.
     */
    @JvmField
    val type: Int

    @JvmField
    val context: Context?

    @JvmField
    val data: Any?

    @JvmField
    val content: Any?

    constructor(
        context: Context,
        navigateToNextScreen: BgActivityHolder
    ) : super() {
        // Type 1 and type 0 share the same ten background drawables and differ only in navigator
        // and cell size.
        this.type = 1
        this.context = context
        this.data = navigateToNextScreen
        this.content = arrayOf(
            R.drawable.bg_01, R.drawable.bg_02, R.drawable.bg_03, R.drawable.bg_04, R.drawable.bg_05,
            R.drawable.bg_06, R.drawable.bg_07, R.drawable.bg_08, R.drawable.bg_09, R.drawable.bg_10
        )
    }

    /**
     * Types 0 to 4 count the drawable ids in content, type 5 counts the colors in data, and the
     * rest count font names in data. A data of the wrong shape throws ClassCastException here.
     */
    public override fun getItemCount(): Int {
        when (type) {
            0, 1, 2, 3, 4 -> return getImages().size

            5 -> return (data as ArrayList<*>).size
            else -> {}
        }
        return (data as Array<String>).size
    }


    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        when (type) {
            0 -> {
                val f0 = holder as SuitViewHolder
                val activity = f0.adapter
                val itemView = f0.itemView
                // Any failure while binding, such as a missing view id or a position past the
                // array, leaves the cell as inflated, with no image or click listener, instead of
                // crashing.
                try {
                    val relativeLayout2 =
                        itemView.findViewById<View>(R.id.bgitem) as RelativeLayout
                    val imageView2 =
                        itemView.findViewById<View>(R.id.bg) as ImageView
                    // Cells keep a 2:3 width to height ratio from AppHelper.maxSize. For example,
                    // maxSize 1080 gives 270 by 405.
                    val size2 = AppHelper.maxSize / 4
                    imageView2.visibility = View.VISIBLE
                    relativeLayout2.layoutParams.width = size2
                    relativeLayout2.layoutParams.height = (size2 * 1.5).toInt()
                    imageView2.layoutParams.width = size2
                    imageView2.layoutParams.height = (size2 * 1.5).toInt()
                    imageView2.setImageResource(
                        activity.getImages()[position]
                    )
                    itemView.setOnClickListener(
                        ActionClickListener2(
                            activity, position, 0
                        )
                    )
                } catch (e: Exception) {
                }
            }

            1 -> {
                val xViewHolder = holder as BgViewHolder
                val activity = xViewHolder.adapter
                val itemView = xViewHolder.itemView
                try {
                    val relativeLayout = itemView.findViewById<View>(R.id.bgitem) as RelativeLayout
                    val imageView = itemView.findViewById<View>(R.id.bg) as ImageView
                    // For example, 1080 / 2.1 truncates to 514, so the cell is 514 by 771.
                    val size = (AppHelper.maxSize / 2.1).toInt()
                    imageView.visibility = View.VISIBLE
                    relativeLayout.layoutParams.width = size
                    relativeLayout.layoutParams.height = (size * 1.5).toInt()
                    imageView.layoutParams.width = size
                    imageView.layoutParams.height = (size * 1.5).toInt()
                    imageView.setImageResource(
                        activity.getImages()[position]
                                 )
                    itemView.setOnClickListener(
                        ActionClickListener2(
                            activity, position, 1
                        )
                    )
                } catch (e: Exception) {
                }
            }

            2 -> {
                val f1 = holder as ThumbnailHolder
                val activity = f1.adapter
                val itemView = f1.itemView
                try {
                    val relativeLayout4 =
                        itemView.findViewById<View>(R.id.borderitem) as RelativeLayout
                    val imageView4 = itemView.findViewById<View>(R.id.border) as ImageView
                    // A fifth of maxSize: 1080 gives 216 by 324.
                    val size4 = AppHelper.maxSize / 5
                    relativeLayout4.layoutParams.width = size4
                    relativeLayout4.layoutParams.height = (size4 * 1.5).toInt()
                    imageView4.layoutParams.width = size4
                    imageView4.layoutParams.height = (size4 * 1.5).toInt()
                    // Borders are set as the background, not the image source, so the drawable
                    // fills the view bounds.
                    imageView4.setBackgroundResource(activity.getImages()[position])
                    // This overload takes the position before the adapter, unlike the other types.
                    itemView.setOnClickListener(ActionClickListener2(position, activity, 2))
                } catch (e: Exception) {
                }
            }

            3 -> {
                val f2: AdapterViewHolder = holder as AdapterViewHolder
                val activity = f2.adapter
                val itemView = f2.itemView
                try {
                    val relativeLayout5 =
                        itemView.findViewById<View>(R.id.bgitem) as RelativeLayout
                    val imageView5 = itemView.findViewById<View>(R.id.bg) as ImageView
                    val size5 = (AppHelper.maxSize / 2.1).toInt()
                    imageView5.visibility = View.VISIBLE
                    relativeLayout5.layoutParams.width = size5
                    relativeLayout5.layoutParams.height = (size5 * 1.5).toInt()
                    imageView5.layoutParams.width = size5
                    imageView5.layoutParams.height = (size5 * 1.5).toInt()
                    imageView5.setImageResource(activity.getImages()[position])
                    itemView.setOnClickListener(ActionClickListener2(activity, position, 3))
                } catch (e: Exception) {
                }
            }

            4 -> {
                val dViewHolder = holder as DressViewHolder
                val activity = dViewHolder.adapter
                val itemView = dViewHolder.itemView
                try {
                    val relativeLayout6 =
                        itemView.findViewById<View>(R.id.bgitem) as RelativeLayout
                    val imageView6 = itemView.findViewById<View>(R.id.bg) as ImageView
                    val size6 = AppHelper.maxSize / 4
                    imageView6.visibility = View.VISIBLE
                    relativeLayout6.layoutParams.width = size6
                    relativeLayout6.layoutParams.height = (size6 * 1.5).toInt()
                    imageView6.layoutParams.width = size6
                    imageView6.layoutParams.height = (size6 * 1.5).toInt()
                    imageView6.setImageResource(activity.getImages()[position])
                    itemView.setOnClickListener(ActionClickListener2(activity, position, 4))
                } catch (e: Exception) {
                }
            }

            5 -> {
                val f3 = holder as ColorViewHolder
                // Each entry must be an Int color; any other element type makes the cast throw.
                val iArr = data as ArrayList<*>
                val intValue = iArr[position] as Int

                f3.colorView.setBackgroundColor(intValue)
                println("CCCCCCCCCCCCCCCC   " + (iArr[position] as Int))
                f3.itemView.setOnClickListener(
                    TextColorClickListener(
                        this,
                        2,
                        f3
                    )
                )
            }

            else -> {
                // The font is loaded from assets/fonts on every bind. A missing file throws, and
                // this branch has no catch. The same Typeface goes to the click listener along
                // with the holder.
                val f5 = holder as FontViewHolder
                val createFromAsset: Typeface =
                    Typeface.createFromAsset(
                        (content as TextActivity).getAssets(),
                        "fonts/" + (data as Array<String>)[position]
                    )
                f5.fontNameView.typeface = createFromAsset
                f5.itemView.setOnClickListener(
                    FontClickListener(
                        this, createFromAsset, f5
                    )
                )
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Types 0, 1, 3 and 4 share bg_item and differ only in holder class. Each holder keeps
        // this adapter so binding can reach getImages.
        return when (type) {
            0 -> {
                SuitViewHolder(
                    this,
                    LayoutInflater.from(parent.context).inflate(R.layout.bg_item, parent, false)
                                                                  )
            }

            1 -> {
                BgViewHolder(
                    this,
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.bg_item, parent, false)
                                                                )
            }

            2 -> {
                val inflate =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.border_item, parent, false)
                ThumbnailHolder(this, inflate)
            }

            3 -> {
                AdapterViewHolder(
                    this,
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.bg_item, parent, false)
                )
            }

            4 -> {
                DressViewHolder(
                    this,
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.bg_item, parent, false)
                )
            }

            // Types 5 and above inflate from the stored context, not the parent's, so that context
            // must not be null here.
            5 -> {
                ColorViewHolder(
                    LayoutInflater.from(context)
                        .inflate(R.layout.textcolor_adapter_item, parent, false)
                )
            }

            else -> {
                FontViewHolder(
                    LayoutInflater.from(context).inflate(
                        R.layout.fonts_adapter_item, parent,
                        false
                    )
                )
            }
        }
    }

    /**
     * Only meaningful for types 0 to 4. For other types content is a TextActivity, and the cast
     * throws.
     */
    fun getImages(): Array<Int> {

        return when(type) {
            1 -> { content as Array<Int>
            }
            else -> {
                 content as Array<Int>
            }

        }
    }

    constructor(
        context: Context?,
        navigateToNextScreen: BorderActivityHolder
    ) : super() {
        this.type = 2
        this.context = context
        this.data = navigateToNextScreen
        this.content = arrayOf(
            R.drawable.border_no, R.drawable.border_01, R.drawable.border_02, R.drawable.border_03,
            R.drawable.border_04, R.drawable.border_05, R.drawable.border_06, R.drawable.border_07,
            R.drawable.border_08, R.drawable.border_09, R.drawable.border_10, R.drawable.border_11,
            R.drawable.border_12, R.drawable.border_13, R.drawable.border_14, R.drawable.border_15,
            R.drawable.border_16, R.drawable.border_17, R.drawable.border_18, R.drawable.border_19,
            R.drawable.border_20, R.drawable.border_21, R.drawable.border_22, R.drawable.border_23,
            R.drawable.border_24, R.drawable.border_25
        )
    }

    constructor(
        context: Context,
        navigateToNextScreen: DressContextHolder
    ) : super() {
        // Types 3 and 4 share the same twenty dress drawables. Type 3 cells are maxSize / 2.1 wide
        // and type 4 cells maxSize / 4.
        this.type = 3
        this.context = context
        this.data = navigateToNextScreen
        this.content = arrayOf(
            R.drawable.dress_01, R.drawable.dress_02, R.drawable.dress_03, R.drawable.dress_04,
            R.drawable.dress_05, R.drawable.dress_06, R.drawable.dress_07, R.drawable.dress_08, R.drawable.dress_09,
            R.drawable.dress_10, R.drawable.dress_11, R.drawable.dress_12, R.drawable.dress_13, R.drawable.dress_14,
            R.drawable.dress_15, R.drawable.dress_16, R.drawable.dress_17, R.drawable.dress_18, R.drawable.dress_19,
            R.drawable.dress_20
        )
    }

    constructor(
        context: Context,
        navigateToNextScreen: PhotoSuitHelper
    ) : super() {
        this.type = 4
        this.context = context
        this.data = navigateToNextScreen
        this.content = arrayOf(
            R.drawable.dress_01, R.drawable.dress_02, R.drawable.dress_03, R.drawable.dress_04,
            R.drawable.dress_05, R.drawable.dress_06, R.drawable.dress_07, R.drawable.dress_08, R.drawable.dress_09,
            R.drawable.dress_10, R.drawable.dress_11, R.drawable.dress_12, R.drawable.dress_13, R.drawable.dress_14,
            R.drawable.dress_15, R.drawable.dress_16, R.drawable.dress_17, R.drawable.dress_18, R.drawable.dress_19,
            R.drawable.dress_20
        )
    }

    constructor(
        context: Context,
        navigateToNextScreen: OpacityPanel
    ) : super() {
        this.type = 0
        this.context = context
        this.data = navigateToNextScreen
        this.content = arrayOf(
            R.drawable.bg_01, R.drawable.bg_02, R.drawable.bg_03, R.drawable.bg_04, R.drawable.bg_05,
            R.drawable.bg_06, R.drawable.bg_07, R.drawable.bg_08, R.drawable.bg_09, R.drawable.bg_10
        )
    }

    /**
     * For types 5 and above. Items must be an ArrayList of Int colors for type 5, or an
     * Array<String> of font file names otherwise. A type from 0 to 4 here would leave content
     * without drawable ids.
     */
    constructor(
        text: TextActivity?,
        mcontext: Context?,
        items: Any?,
        type: Int
    ) : super() {
        this.type = type
        this.content = text
        this.context = mcontext
        this.data = items
    }
}
