/*
 * Serves several RecyclerView pickers from one class, with a type code fixed at construction that
 * selects the item layout, the view holder, the item count and how each cell is bound. Each typed
 * constructor pairs a holder object with a built-in array of drawable ids. A separate general
 * constructor takes a TextActivity, a list and an explicit type for the text color and font lists.
 * Image cells are sized from AppHelper.maxSize at bind time, at one and a half times as tall as
 * wide. Clicks are passed to ActionClickListener2, TextColorClickListener or FontClickListener
 * along with this adapter.
 */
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
     * Set once by whichever constructor ran; every override switches on it, so it must match what
     * data and content hold.
     */
    @JvmField
    val type: Int

    /**
     * Used to inflate the text color and font rows; the image types inflate from the parent's
     * context.
     */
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
        // Holder constructors choose their own type code; the drawable arrays below are the only
        // source of image cells for types 0 to 4.
        this.type = 1
        this.context = context
        this.data = navigateToNextScreen
        this.content = arrayOf(
            R.drawable.bg_01, R.drawable.bg_02, R.drawable.bg_03, R.drawable.bg_04, R.drawable.bg_05,
            R.drawable.bg_06, R.drawable.bg_07, R.drawable.bg_08, R.drawable.bg_09, R.drawable.bg_10
        )
    }

    /**
     * Types 0 to 4 count the drawable array, type 5 counts the color list and every other type
     * counts the font file names. For example, a border adapter shows 26 cells.
     */
    public override fun getItemCount(): Int {
        when (type) {
            0, 1, 2, 3, 4 -> return getImages().size

            5 -> return (data as ArrayList<*>).size
            else -> {}
        }
        // Reached only for types above 5 or below 0, where data must be an Array<String> of font
        // file names.
        return (data as Array<String>).size
    }


    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Every image branch casts the holder to the class that onCreateViewHolder makes for the
        // same type, then reads the adapter back from the holder rather than using this.
        when (type) {
            0 -> {
                val viewHolder = holder as SuitViewHolder
                val adapter = viewHolder.adapter
                val itemView = viewHolder.itemView
                try {
                    val itemLayout =
                        itemView.findViewById<View>(R.id.bgitem) as RelativeLayout
                    val itemImage =
                        itemView.findViewById<View>(R.id.bg) as ImageView
                    // Four cells across: with maxSize 1080 a cell is 270 wide and 405 tall. The
                    // same numbers go on the item layout and on the image.
                    val cellWidth = AppHelper.maxSize / 4
                    itemImage.visibility = View.VISIBLE
                    itemLayout.layoutParams.width = cellWidth
                    itemLayout.layoutParams.height = (cellWidth * 1.5).toInt()
                    itemImage.layoutParams.width = cellWidth
                    itemImage.layoutParams.height = (cellWidth * 1.5).toInt()
                    itemImage.setImageResource(
                        adapter.getImages()[position]
                    )
                    // Cell position and type 0 go to the click listener; any exception while
                    // binding leaves the cell as it was.
                    itemView.setOnClickListener(
                        ActionClickListener2(
                            adapter, position, 0
                        )
                    )
                } catch (e: Exception) {
                }
            }

            1 -> {
                val viewHolder = holder as BgViewHolder
                val adapter = viewHolder.adapter
                val itemView = viewHolder.itemView
                try {
                    val itemLayout = itemView.findViewById<View>(R.id.bgitem) as RelativeLayout
                    val itemImage = itemView.findViewById<View>(R.id.bg) as ImageView
                    // Dividing by 2.1 instead of 2 leaves room around two columns: maxSize 1080
                    // gives 514 wide (514.28 truncated) and 771 tall.
                    val cellWidth = (AppHelper.maxSize / 2.1).toInt()
                    itemImage.visibility = View.VISIBLE
                    itemLayout.layoutParams.width = cellWidth
                    itemLayout.layoutParams.height = (cellWidth * 1.5).toInt()
                    itemImage.layoutParams.width = cellWidth
                    itemImage.layoutParams.height = (cellWidth * 1.5).toInt()
                    itemImage.setImageResource(
                        adapter.getImages()[position]
                                 )
                    itemView.setOnClickListener(
                        ActionClickListener2(
                            adapter, position, 1
                        )
                    )
                } catch (e: Exception) {
                }
            }

            2 -> {
                val viewHolder = holder as ThumbnailHolder
                val adapter = viewHolder.adapter
                val itemView = viewHolder.itemView
                try {
                    val itemLayout =
                        itemView.findViewById<View>(R.id.borderitem) as RelativeLayout
                    val itemImage = itemView.findViewById<View>(R.id.border) as ImageView
                    // Five borders across: maxSize 1080 gives 216 by 324. The border is set as the
                    // background rather than the image source, so it stretches to the full cell.
                    val cellWidth = AppHelper.maxSize / 5
                    itemLayout.layoutParams.width = cellWidth
                    itemLayout.layoutParams.height = (cellWidth * 1.5).toInt()
                    itemImage.layoutParams.width = cellWidth
                    itemImage.layoutParams.height = (cellWidth * 1.5).toInt()
                    itemImage.setBackgroundResource(adapter.getImages()[position])
                    // This listener call puts position before the adapter, unlike the other image
                    // branches.
                    itemView.setOnClickListener(ActionClickListener2(position, adapter, 2))
                } catch (e: Exception) {
                }
            }

            3 -> {
                val viewHolder: AdapterViewHolder = holder as AdapterViewHolder
                val adapter = viewHolder.adapter
                val itemView = viewHolder.itemView
                try {
                    val itemLayout =
                        itemView.findViewById<View>(R.id.bgitem) as RelativeLayout
                    val itemImage = itemView.findViewById<View>(R.id.bg) as ImageView
                    // Same two-column sizing as type 1, for example 514 by 771 at maxSize 1080.
                    val cellWidth = (AppHelper.maxSize / 2.1).toInt()
                    itemImage.visibility = View.VISIBLE
                    itemLayout.layoutParams.width = cellWidth
                    itemLayout.layoutParams.height = (cellWidth * 1.5).toInt()
                    itemImage.layoutParams.width = cellWidth
                    itemImage.layoutParams.height = (cellWidth * 1.5).toInt()
                    itemImage.setImageResource(adapter.getImages()[position])
                    itemView.setOnClickListener(ActionClickListener2(adapter, position, 3))
                } catch (e: Exception) {
                }
            }

            4 -> {
                val viewHolder = holder as DressViewHolder
                val adapter = viewHolder.adapter
                val itemView = viewHolder.itemView
                try {
                    val itemLayout =
                        itemView.findViewById<View>(R.id.bgitem) as RelativeLayout
                    val itemImage = itemView.findViewById<View>(R.id.bg) as ImageView
                    // Same four-across sizing as type 0, for example 270 by 405 at maxSize 1080.
                    val cellWidth = AppHelper.maxSize / 4
                    itemImage.visibility = View.VISIBLE
                    itemLayout.layoutParams.width = cellWidth
                    itemLayout.layoutParams.height = (cellWidth * 1.5).toInt()
                    itemImage.layoutParams.width = cellWidth
                    itemImage.layoutParams.height = (cellWidth * 1.5).toInt()
                    itemImage.setImageResource(adapter.getImages()[position])
                    itemView.setOnClickListener(ActionClickListener2(adapter, position, 4))
                } catch (e: Exception) {
                }
            }

            5 -> {
                val viewHolder = holder as ColorViewHolder
                // Each entry in data is read as a color int and painted as the cell background;
                // the listener receives this adapter, the fixed code 2 and the holder.
                val colors = data as ArrayList<*>
                val color = colors[position] as Int

                viewHolder.colorView.setBackgroundColor(color)
                println("CCCCCCCCCCCCCCCC   " + (colors[position] as Int))
                viewHolder.itemView.setOnClickListener(
                    TextColorClickListener(
                        this,
                        2,
                        viewHolder
                    )
                )
            }

            else -> {
                val viewHolder = holder as FontViewHolder
                // The font is loaded from the assets' fonts folder using the file name at this
                // position, again on every bind. The same Typeface object is shown on the row and
                // handed to the click listener, so both use identical fonts.
                val font: Typeface =
                    Typeface.createFromAsset(
                        (content as TextActivity).getAssets(),
                        "fonts/" + (data as Array<String>)[position]
                    )
                viewHolder.fontNameView.typeface = font
                viewHolder.itemView.setOnClickListener(
                    FontClickListener(
                        this, font, viewHolder
                    )
                )
            }
        }
    }

    /**
     * Layout choice follows type: bg_item for 0, 1, 3 and 4, border_item for 2, a color row for 5
     * and a font row for every other value.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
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
                val itemView =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.border_item, parent, false)
                ThumbnailHolder(this, itemView)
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

            // These two rows inflate from the stored context, which the general constructor may
            // have received as null.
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
     * Both branches return content cast to an array of drawable ids; this holds only for the
     * holder constructors, which store such an array in content.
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

    /**
     * Borders start with border_no followed by 25 numbered frames, so position 0 is the first cell
     * of the 26.
     */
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

    /**
     * Types 3 and 4 hold the same 20 dress drawables and bind the same way except for the column
     * count: two across for type 3 and four across for type 4.
     */
    constructor(
        context: Context,
        navigateToNextScreen: DressContextHolder
    ) : super() {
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

    /**
     * Same dress list as the type 3 constructor, shown four across by onBindViewHolder.
     */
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

    /**
     * Same ten backgrounds as type 1, but shown four across instead of two.
     */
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
     * In this form content holds the TextActivity, whose assets supply the fonts, and items must
     * fit the type given: an ArrayList of color ints for 5, an Array<String> of font file names
     * otherwise.
     */
    constructor(
        textActivity: TextActivity?,
        context: Context?,
        items: Any?,
        type: Int
    ) : super() {
        this.type = type
        this.content = textActivity
        this.context = context
        this.data = items
    }
}
