/*
 * Shows greeting images of one category, fetched as JSON from a web service and displayed one at a
 * time with Glide. onCreate reads the title, category and count from the intent extras and shows a
 * loading dialog. It then fetches on the IO dispatcher, and back on the main thread it parses the
 * URLs into the shared AppHelper.images, loads the image at currentIndex and closes the dialog.
 * The five buttons, the swipe listener and the delayed GreetingRunnable each receive this
 * activity. The @JvmField properties are plain fields for Java callers.
 */
package com.ixritro.babyphotomontage

import android.app.AlertDialog
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.FileProvider
import app.montage.AppHelper
import app.montage.BannerLayoutListener
import app.montage.GreetingRunnable
import app.montage.GreetingSwipeListener
import app.montage.ShareClickListener
import com.bumptech.glide.Glide
import androidx.appcompat.app.AppCompatActivity
import java.io.File
import java.io.IOException
import java.net.URL
import java.nio.charset.StandardCharsets
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import com.google.android.gms.ads.AdView

class GreetingActivity : AppCompatActivity() {
     /**
      * Replaced in onCreate from the "category" extra and sent as the cat query parameter.
      */
     var category = "GoodMorning"
    @JvmField var imageCount = 5
    /**
     * Position in AppHelper.images of the image on screen, which loadGreetingImage reads, so it
     * has to stay below the list size.
     */
    @JvmField var currentIndex = 0;
    @JvmField var isLoaded=false;
    lateinit var pageView: Page;
    lateinit var greeting: ImageView;

    lateinit var prevButton: ImageView
    lateinit var nextButton: ImageView
    lateinit var shareButton: ImageView
    lateinit var whatsappButton: ImageView
    lateinit var facebookButton: ImageView

    lateinit var loadingDialog: AlertDialog
    lateinit var adContainer: FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {

            setContentView(R.layout.activity_greeting)

            adContainer = findViewById<View>(R.id.ad_view_container1) as FrameLayout
             val adView = AdView(this)
            adContainer.addView(adView)

            adContainer.viewTreeObserver.addOnGlobalLayoutListener(
                BannerLayoutListener(
                    this,
                    adView,
                    4
                )
            )
            greeting = findViewById(R.id.greeting)
             pageView = findViewById<Page>(R.id.page)

            var titleName = findViewById<TextView>(R.id.titleName)
            // With no extras, the safe call yields null, so the title gets null and category
            // becomes the text "null" through toString.
            titleName.text = intent.getExtras()?.getString("name", "Greetings")
            category = intent.getExtras()?.getString("category", "GoodMorning").toString()
            // Without extras the !! throws, and the outer catch ends setup here, before any of the
            // buttons below are found.
            imageCount = intent.getExtras()?.getInt("count", 5)!!

            var builder=AlertDialog.Builder(this)
            var inflater= layoutInflater
            builder.setView(inflater.inflate(R.layout.loadingdialoglayout,null))
            loadingDialog=builder.create()
            try {
                loadingDialog.show();

                // Fetch the greeting list in the background, then show it on the main thread
                AppHelper.images = ArrayList()
                val response = GlobalScope.async(Dispatchers.IO) { fetchGreetings() }
                // await suspends this main-thread coroutine without blocking it. If the response
                // is empty, parsing adds nothing and the toast shows. loadGreetingImage's indexing
                // then fails inside its own catch, and the dialog is still dismissed.
                GlobalScope.launch(Dispatchers.Main) {
                    parseImageUrls(response.await())
                    if (AppHelper.images.isEmpty()) Toast.makeText(this@GreetingActivity, "Greetings could not be loaded.", Toast.LENGTH_SHORT).show()
                    loadGreetingImage()
                    loadingDialog.dismiss()
                }


            }catch (e:Exception){};


            prevButton = findViewById<ImageView>(R.id.prevbtn)
            nextButton = findViewById<ImageView>(R.id.nextbtn)
            whatsappButton = findViewById<ImageView>(R.id.whatsappbtn)
            facebookButton = findViewById<ImageView>(R.id.fbBtn)
            shareButton = findViewById<ImageView>(R.id.sharebtn)

            // Buttons are squares one eighth of AppHelper.maxSize, so a maxSize of 800 gives
            // 100-pixel sides.
            val size = (AppHelper.maxSize / 8)

            prevButton.layoutParams.width = (size)
            prevButton.layoutParams.height = (size)

            nextButton.layoutParams.width = (size)
            nextButton.layoutParams.height = (size)

            shareButton.layoutParams.width = (size)
            shareButton.layoutParams.height = (size)

            whatsappButton.layoutParams.width = (size)
            whatsappButton.layoutParams.height = (size)

            facebookButton.layoutParams.width = (size)
            facebookButton.layoutParams.height = (size)

            // Indices 0 to 4 tell ShareClickListener which button was pressed, in the order
            // previous, next, share, whatsappButton, facebookButton.
            prevButton.setOnClickListener(ShareClickListener(this, 0))
            nextButton.setOnClickListener(ShareClickListener(this, 1))
            shareButton.setOnClickListener(ShareClickListener(this, 2))
            whatsappButton.setOnClickListener(ShareClickListener(this, 3))
            facebookButton.setOnClickListener(ShareClickListener(this, 4))


            pageView.setOnTouchListener(GreetingSwipeListener(this))

        } catch (e: Exception) {
        }
    }

    /**
     * Loading through the application context ties the Glide request to the application's
     * lifecycle rather than this activity's. An index outside the list throws inside the try, and
     * the image already shown stays.
     */
    fun loadGreetingImage(){
        try {
            Glide.with(applicationContext)
                .load(AppHelper.images[currentIndex])
                .into(greeting)
        } catch (e: Exception) {}

    }



    /**
     * Appends to the shared AppHelper.images, which onCreate empties first. A missing "imgurl" stops
     * the loop but keeps the entries already added, and the shuffle is skipped.
     */
    fun parseImageUrls(jsonResponse: String?) {
        try {

            // Expects an object whose "Greetings" array holds objects that each have an "imgurl"
            // string.
            val jsonObject = JSONObject(jsonResponse)
            val jsonArray = jsonObject.getJSONArray("Greetings")
            if (jsonArray != null) {
                val len = jsonArray.length()
                val imageUrls=AppHelper.images
                for (i in 0 until len) {
                    val greetingJson = jsonArray.getJSONObject(i)
                    imageUrls.add(greetingJson.getString("imgurl"))
                }
                // Shuffling makes currentIndex 0 land on a random greeting at each load.
                Collections.shuffle(imageUrls)
            }
        } catch (e: JSONException) {
        }
    }


    /**
     * Returns a content URI for cacheDir/temp.jpg through the FileProvider named by the
     * file_provider_authorities string, or null when that file does not exist.
     */
    fun getTempImageUri(): Uri? {
        var imageFile = File(cacheDir.absolutePath + "/temp.jpg")
        if (imageFile.exists()) {
            val photoURI = FileProvider.getUriForFile(
                this,
                getString(R.string.file_provider_authorities),
                imageFile
            )
            return photoURI;
        }
        return null;
    }

    /**
     * Called on the IO dispatcher. It blocks until the whole body is read and decodes it as UTF-8,
     * and any IOException becomes an empty string that parseImageUrls then fails to parse. For
     * example, category GoodMorning with count 5 sends cat=GoodMorning&count=5.
     */
    fun fetchGreetings(): String {
        return try {
            String(URL("https://greetings.example/Greeting/greetings.php?cat=" + category + "&count=" + imageCount).readBytes(),StandardCharsets.UTF_8)
        } catch (e: IOException) {
            ""
        }
    }

    fun showPasteHint() {
        val toast: Toast =  Toast.makeText(
            this,
            "\"Long click on Say something about this photo and click on paste.\"",
            Toast.LENGTH_LONG
        )
        toast.setGravity(Gravity.CENTER, 100, 100)
        toast.show()

        // A Handler built with no looper uses the calling thread's looper, so this has to run on a
        // thread with one, such as the main thread. After 3500 ms it runs GreetingRunnable with
        // this activity and 1.
        Handler()
            .postDelayed(
                GreetingRunnable(this, 1),
                3500
            )
    }
}
