/*
 * Builds the main menu screen. It shows a fixed-height banner ad, logs a screen_view analytics
 * event, sizes the menu buttons relative to AppHelper.maxSize, and wires each button to a
 * MainMenuClickListener with its own code. The last step of onCreate, loadExitDialog2, builds a
 * non-cancelable exit dialog with yes and no buttons and a two-column item grid. onBackPressed
 * shows that dialog instead of leaving. When onCreate or loadExitDialog2 fails, a report task runs
 * on the IO dispatcher with a label naming the method, and its job goes to CacheBoolTask on the
 * main thread.
 */
package com.ixritro.babyphotomontage

import kotlinx.coroutines.Dispatchers
import android.app.AlertDialog
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.firebase.analytics.FirebaseAnalytics

import androidx.appcompat.app.AppCompatActivity

import app.montage.AppHelper
import app.montage.CacheBoolTask
import app.montage.DeviceErrorReportTask
import app.montage.ErrorReportTask
import app.montage.ItemListAdapter
import app.montage.MainActivityHolder
import app.montage.MainMenuClickListener

import java.io.PrintWriter
import java.io.StringWriter

import app.montage.startTask
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MainActivity : AppCompatActivity() {
    lateinit var appsBtn: ImageView
    lateinit var photoSuitBtn: ImageView
    lateinit var photoMixBtn: ImageView
    lateinit var photoOnPhotoBtn: ImageView
    lateinit var myAlbumBtn: ImageView
    lateinit var greetingBtn: ImageView
    lateinit var shareBtn: ImageView
    lateinit var ratingBtn: ImageView


    lateinit var adContainerView1: FrameLayout

    /**
     * Created by loadExitDialog2. If onCreate fails before that call, the field stays unset, and
     * onBackPressed swallows the resulting exception.
     */
    lateinit var exitDialog: AlertDialog

    val clickListener = MainActivityHolder(this)
    lateinit var appsAdapter: ItemListAdapter

    /**
     * Does not call super, so back never closes the activity directly. It only opens the exit
     * dialog and refreshes its grid adapter each time.
     */
    override fun onBackPressed() {
        try{
            exitDialog.show()
            appsAdapter.notifyDataSetChanged()
        }catch (_: Exception){

        }

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try{
            setContentView(R.layout.activity_main)

            // Find the ad container view
            adContainerView1 = findViewById(R.id.ad_view_container1)
            // The height is 305 dp converted to pixels. At density 2.0 that is 610 px, a little
            // taller than the 300 dp ad below.
            adContainerView1.layoutParams.height  = (resources.displayMetrics.density * 305.0).toInt()
            val adView = AdView(this)
            // The ad unit and size must be set before loadAd, which starts the request.
            adView.setAdUnitId(this.getString(R.string.admob_banner_id))
            // AdSize takes its dimensions in dp, with the width taken from AppHelper.defaultWidth
            // and a height of 300.
            adView.setAdSize(AdSize(AppHelper.defaultWidth, 300))
            adView.loadAd(AdRequest.Builder().build())

            adContainerView1.addView(adView)

            val bundle = Bundle()
            val screenClass = "MainActivity"
            val screenName = "Main Screen"
            bundle.putString("screen_class", screenClass)
            bundle.putString("screen_name", screenName)
            // Obtain the FirebaseAnalytics instance and log a screen_view event.
            val analytics = FirebaseAnalytics.getInstance(this)
            // The event carries screen_class and screen_name parameters describing this screen.
            analytics.logEvent("screen_view", bundle)


            appsBtn = findViewById(R.id.appsBtn)
            // One tenth of maxSize, so 1000 gives a 100 px square.
            appsBtn.layoutParams.width = AppHelper.maxSize/10
            appsBtn.layoutParams.height = AppHelper.maxSize/10
            appsBtn.setOnClickListener(
                MainMenuClickListener(this, 0)
            )

            photoSuitBtn = findViewById(R.id.photo_suit_btn)
            photoMixBtn = findViewById(R.id.photo_mix_btn)
            photoOnPhotoBtn = findViewById(R.id.photo_on_photo_btn)
            myAlbumBtn = findViewById(R.id.my_album_btn)
            greetingBtn = findViewById(R.id.greeting_btn)
            ratingBtn = findViewById(R.id.rating_btn)
            shareBtn = findViewById(R.id.sharing_btn)

            photoSuitBtn.layoutParams.width = AppHelper.maxSize/5
            // maxSize/5 is integer division done before the multiplication by 1.5. For example,
            // 1002 gives a width of 200 and a height of 300.
            photoSuitBtn.layoutParams.height = (AppHelper.maxSize/5*1.5).toInt()

            photoMixBtn.layoutParams.width = AppHelper.maxSize/5
            photoMixBtn.layoutParams.height = (AppHelper.maxSize/5*1.5).toInt()

            photoOnPhotoBtn.layoutParams.width = AppHelper.maxSize/5
            photoOnPhotoBtn.layoutParams.height = (AppHelper.maxSize/5*1.5).toInt()

            // The four smaller buttons are one eighth of maxSize on each side.
            myAlbumBtn.layoutParams.width = AppHelper.maxSize/8
            myAlbumBtn.layoutParams.height = AppHelper.maxSize/8
            greetingBtn.layoutParams.width = AppHelper.maxSize/8
            greetingBtn.layoutParams.height = AppHelper.maxSize/8
            ratingBtn.layoutParams.width = AppHelper.maxSize/8
            ratingBtn.layoutParams.height = AppHelper.maxSize/8
            shareBtn.layoutParams.width = AppHelper.maxSize/8
            shareBtn.layoutParams.height = AppHelper.maxSize/8
            // Each menu button passes its own code (1 to 7). The apps button uses 0, and the exit
            // dialog's buttons use 8 and 9.
            photoSuitBtn.setOnClickListener(MainMenuClickListener(this, 1))
            photoMixBtn.setOnClickListener(MainMenuClickListener(this, 2))
            photoOnPhotoBtn.setOnClickListener(MainMenuClickListener(this, 3))
            myAlbumBtn.setOnClickListener(MainMenuClickListener(this, 4))
            greetingBtn.setOnClickListener(MainMenuClickListener(this, 5))
            shareBtn.setOnClickListener(MainMenuClickListener(this, 6))
            ratingBtn.setOnClickListener(MainMenuClickListener(this, 7))


            // Built last, so any earlier failure in onCreate leaves the exit dialog unbuilt.
            loadExitDialog2()
        }catch(e: Exception){
            // A null message becomes the text "null" rather than throwing.
            val error = e.message.toString()
            try {
                // Report the error in the background, then handle the result on the main thread
                val report = startTask(Dispatchers.IO, DeviceErrorReportTask(this, "MainActivity-onCreate()", error, null))
                GlobalScope.launch(Dispatchers.Main) { CacheBoolTask(report) }
            }catch(_: Exception){

            }
        }

    }


    /**
     * Not cancelable, so the dialog closes only through its yes and no buttons. Its grid shares
     * clickListener with the rest of the activity.
     */
    fun loadExitDialog2(){
        try{
            val builder = AlertDialog.Builder(this)
            val inflater = this.layoutInflater
            val view = inflater.inflate(R.layout.exit_dialog, null)
            builder.setView(view)
            exitDialog = builder.create()
            exitDialog.setCancelable(false)
            val yesBtn = view.findViewById<LinearLayout>(R.id.yesbtn)
            val noBtn = view.findViewById<LinearLayout>(R.id.nobtn)
            val appsRecyclerView: RecyclerView = view.findViewById(R.id.appsRecyclerView)
            appsRecyclerView.layoutManager = GridLayoutManager(this, 2)
            appsAdapter = ItemListAdapter(this, clickListener)
            appsRecyclerView.adapter = appsAdapter
            yesBtn.setOnClickListener(MainMenuClickListener(this, 8))
            noBtn.setOnClickListener(MainMenuClickListener(this, 9))
        }catch(e: Exception){
            // Captures the full stack trace, not just the message. The writer is flushed before
            // its text is read.
            val stringWriter = StringWriter()
            val printWriter = PrintWriter(stringWriter)
            e.printStackTrace(printWriter)
            printWriter.flush()
            val errorLog = stringWriter.toString()
            try {
                // Report the stack trace in the background, then handle the result on the main thread
                val report = startTask(Dispatchers.IO, ErrorReportTask(this, "MainActivity - loadExitDialog()", errorLog, null))
                GlobalScope.launch(Dispatchers.Main) { CacheBoolTask(report) }
            }catch(_: Exception){

            }
        }

    }

    companion object {
        @JvmField
        val defaultValue = 0
    }
}
