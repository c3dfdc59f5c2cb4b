/*
 * Shows a two-column grid of image options under a banner ad, with picks reported through
 * frameAdapterCallback. Unlike the other screens, it sizes and loads the banner itself instead of
 * waiting for a layout listener.
 */
package com.ixritro.babyphotomontage

import android.os.Bundle
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import app.montage.AppHelper
import app.montage.DressContextHolder
import app.montage.ImageOptionAdapter

class DressActivity : AppCompatActivity()
{
    lateinit var frameRecyclerView: RecyclerView
    lateinit var adContainerView1 : FrameLayout
    val frameAdapterCallback = DressContextHolder(this)

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        try
        {
            setContentView(R.layout.activity_dress)
            adContainerView1 = findViewById(R.id.ad_view_container1)
            // Converts 100 dp to pixels with the screen density, so a density of 2.0 gives a 200
            // px container that matches the ad's 100 dp height.
            adContainerView1.layoutParams.height = (100.0 * resources.displayMetrics.density).toInt()
            val adView = AdView(this)
            adView.setAdUnitId(getString(R.string.admob_banner_id))
            // AdSize takes dp, so the width comes from AppHelper.defaultWidth and the height
            // matches the container set above.
            adView.setAdSize(AdSize(AppHelper.defaultWidth,100))
            val adRequest = AdRequest.Builder().build()
            adView.loadAd(adRequest)
            adContainerView1.addView(adView)

            frameRecyclerView = findViewById(R.id.frameRecyclerView)
            // The span count of 2 places the options in two columns.
            frameRecyclerView.layoutManager = GridLayoutManager(this, 2)
            val adapter = ImageOptionAdapter(this, frameAdapterCallback)
            frameRecyclerView.adapter = adapter
        }
        catch(e: Exception)
        {

        }
    }
}
