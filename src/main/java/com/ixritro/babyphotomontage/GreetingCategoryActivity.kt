/*
 * Builds the greetings category screen: a banner ad, a two-column grid of categories, a refresh
 * button, a loading dialog, and a non-cancelable dialog used while an interstitial ad is pending.
 * Loading starts in startLoading, which shows the loading dialog and starts
 * GreetingCategoryLoadCoroutine on the IO dispatcher. It then passes that job to
 * runCategoryLoading on the main thread. fetchCategories downloads the category JSON and refills
 * the shared AppHelper.items list through parseCategories. showInterstitialThenOpen reads
 * interstitialAd and loadingAdDialog, so it depends on onCreate having built that dialog and on an
 * ad having been stored in the field.
 */
package com.ixritro.babyphotomontage

import kotlinx.coroutines.Dispatchers
import android.app.AlertDialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd

import androidx.appcompat.app.AppCompatActivity

import app.montage.AppHelper
import app.montage.BannerLayoutListener
import app.montage.DelayedStep
import app.montage.GreetingAdCallback
import app.montage.GreetingCategoryCallback
import app.montage.GreetingCategoryHolder
import app.montage.GreetingCategoryLoadCoroutine
import app.montage.ItemListAdapter
import app.montage.StickerInfo
import app.montage.runCategoryLoading

import java.io.IOException
import java.net.URL
import java.nio.charset.StandardCharsets
import java.util.ArrayList

import org.json.JSONException
import org.json.JSONObject

import app.montage.startTask
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class GreetingCategoryActivity : AppCompatActivity() {
    lateinit var categoryRecyclerView: RecyclerView
    lateinit var categoryAdapter: ItemListAdapter
    lateinit var refreshBtn: ImageView
    lateinit var downLoadingDialog: AlertDialog
    lateinit var adContainerView1: FrameLayout

    /**
     * Public field so other classes holding this activity can set it; nothing in this class
     * assigns it. It is only checked for null here, to decide whether onResume reloads an ad and
     * whether showInterstitialThenOpen does anything.
     */
    @JvmField var interstitialAd: InterstitialAd? = null
    @JvmField var adShown = false

    lateinit var loadingAdDialog: AlertDialog
    /**
     * Created when the activity is constructed, before onCreate, and handed to the grid adapter so
     * item taps reach it.
     */
    val clickListener = GreetingCategoryHolder(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If any step throws, the rest of the setup is skipped silently, and later lateinit fields
        // stay unset. startLoading and showInterstitialThenOpen catch the exception that touching
        // them would then raise.
        try{
            setContentView(R.layout.activity_greeting_category)

            adContainerView1 = findViewById(R.id.ad_view_container1)
            val adView1 = AdView(this)
            adContainerView1.addView(adView1)
            val viewTreeObserver: ViewTreeObserver = adContainerView1.viewTreeObserver
            // The listener is called on global layout passes of the container, which come after
            // the container has been measured.
            viewTreeObserver.addOnGlobalLayoutListener(
                BannerLayoutListener(this, adView1, 5))

            val titleName: TextView = findViewById(R.id.titleName)
            val titleTxt = "Greetings"
            titleName.text = titleTxt


            categoryRecyclerView = findViewById(R.id.categoryRecyclerView)
            categoryRecyclerView.layoutManager = GridLayoutManager(this, 2)
            categoryAdapter = ItemListAdapter(this, clickListener)
            categoryRecyclerView.adapter = categoryAdapter

            refreshBtn = findViewById(R.id.refreshBtn)
            // Integer division, so a maxSize of 1100 gives a 100 px square button.
            refreshBtn.layoutParams.width = AppHelper.maxSize/11
            refreshBtn.layoutParams.height = AppHelper.maxSize/11
            val builder = AlertDialog.Builder(this)
            val inflater = this.layoutInflater
            builder.setView(inflater.inflate(R.layout.loadingdialoglayout, null))
            // Must exist before startLoading runs, because startLoading shows it first thing.
            downLoadingDialog = builder.create()
            refreshBtn.setOnClickListener {
                startLoading()
            }

            //load interstitial
            val interId = this.resources.getString(R.string.admob_interstitial_id)
            val adRequest = AdRequest.Builder().build()
            // The first load passes 0 to the callback, and the reload from onResume passes 1.
            InterstitialAd.load(this, interId, adRequest, GreetingCategoryCallback(this, 0))

            val adDialogBuilder = AlertDialog.Builder(this)
            val adDialogInflater = this.layoutInflater
            val adDialogView = adDialogInflater.inflate(R.layout.loading_ad_dialog, null)
            adDialogBuilder.setView(adDialogView)
            loadingAdDialog = adDialogBuilder.create()
            // Not cancelable, so the user cannot dismiss it with back or an outside tap while the
            // ad step is pending.
            loadingAdDialog.setCancelable(false)


            // Runs last, after downLoadingDialog has been created.
            startLoading()


        }catch(_: Exception){

        }

    }

    override fun onResume() {
        super.onResume()
        // Requests a new ad only while no ad is held, so an ad already loaded is kept across
        // resumes.
        if (interstitialAd == null) {
            val interId = this.resources.getString(R.string.admob_interstitial_id)
            val adRequest = AdRequest.Builder().build()
            InterstitialAd.load(this, interId, adRequest, GreetingCategoryCallback(this, 1))
        }


    }


    /**
     * Returns at once. The loading dialog is shown here but not hidden here.
     */
    fun startLoading(){
        try{
            downLoadingDialog.show()
            // Fetch the categories in the background, then handle the result on the main thread
            val loadJob = startTask(Dispatchers.IO, GreetingCategoryLoadCoroutine(this, null))
            // The main-thread coroutine receives the IO job, so its result can be handled on the
            // UI thread.
            GlobalScope.launch(Dispatchers.Main) { runCategoryLoading(loadJob, this@GreetingCategoryActivity) }
        }catch(_: Exception){

        }
    }

    /**
     * Performs a blocking network read, which Android forbids on the main thread, so it has to be
     * called from a background dispatcher.
     */
    fun fetchCategories() {
        try{
            val categoryListUrl = "https://montage.example/api/Greeting/category.php"
            // The shared list is replaced before the download, so a failed fetch leaves it empty
            // rather than holding stale categories.
            AppHelper.items = ArrayList<Any>()
            var responseCategory = ""
            try {
                // On IOException the response stays empty, and the check below skips parsing.
                responseCategory = String(URL(categoryListUrl).readBytes(), StandardCharsets.UTF_8)
            }catch (e: IOException) { }
            if (!TextUtils.isEmpty(responseCategory)){
                parseCategories(responseCategory)
            }
        }catch(_:Exception){

        }
    }
    /**
     * Expects an object whose "Categorys" array holds entries with imgurl, category, name and
     * count. A JSONException stops the loop but keeps the entries already added. For example, if
     * the second of three entries lacks "count", only the first is added.
     */
    fun parseCategories(responseCategory: String){
        try {
            val json = JSONObject(responseCategory)
            val dataArray = json.getJSONArray("Categorys")
            if (dataArray != null) {
                var i = 0
                while (i < dataArray.length()) {
                    val baseJsonObject = dataArray.getJSONObject(i)
                    // Entries are appended in server order, and the grid shows them in that order.
                    AppHelper.items.add(
                        StickerInfo(
                            baseJsonObject.getString("imgurl"),
                            baseJsonObject.getString("category"),
                            baseJsonObject.getString("name"),
                            baseJsonObject.getInt("count")
                        )
                    )
                    i += 1
                }
            }
        } catch (e: JSONException) {
        }
    }


    companion object {
        @JvmField
        val initialIndex: Int = 0

        // Shows the loading dialog and the interstitial ad for the chosen item, if an ad is loaded
        @JvmStatic
        fun showInterstitialThenOpen(activity: GreetingCategoryActivity, stickerInfo: StickerInfo) {
            // If no ad is held, nothing happens. The loading dialog is then not shown, and no
            // DelayedStep is posted.
            try{
                if (activity.interstitialAd != null){
                    activity.loadingAdDialog.show()
                    // The chosen item goes to the full-screen callback, so the item stays
                    // available once the ad finishes.
                    activity.interstitialAd?.setFullScreenContentCallback(GreetingAdCallback(activity, stickerInfo))
                    val handler = Handler(Looper.getMainLooper())
                    // The step runs on the main looper 2500 ms after the dialog appears, rather
                    // than at once.
                    handler.postDelayed(
                        DelayedStep(
                            18,
                            activity
                        ),
                        2500
                    )
                }
            }catch(_:Exception){

            }
        }
    }
}
