package com.ixritro.babyphotomontage

import android.os.Bundle
import android.os.Environment
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.AdView

import app.montage.AlbumContextHolder
import app.montage.AppHelper
import app.montage.BannerLayoutListener
import app.montage.CacheBoolTask
import app.montage.DeviceErrorReportTask
import app.montage.ItemListAdapter

import java.io.File

import kotlinx.coroutines.Dispatchers

import app.montage.startTask
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * My Album: a grid of the JPEGs saved under Pictures/ExampleApps/<app name without spaces>, the
 * folder BorderActionListener saves to. A tap opens the photo in PhotoActivity.
 */
class AlbumActivity : AppCompatActivity() {
    lateinit var albumRecyclerView: RecyclerView
    lateinit var albumAdapter: ItemListAdapter
    lateinit var adContainerView1: FrameLayout
    @JvmField var isInitialized = false
    val clickListener = AlbumContextHolder(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            setContentView(R.layout.activity_album)

            adContainerView1 = findViewById(R.id.ad_view_container1)
            val adView = AdView(this)
            adContainerView1.addView(adView)
            adContainerView1.viewTreeObserver.addOnGlobalLayoutListener(BannerLayoutListener(this, adView, 0))

            albumRecyclerView = findViewById(R.id.albumRecyclerview)
            albumRecyclerView.layoutManager = GridLayoutManager(this, 2)
            albumAdapter = ItemListAdapter(this, clickListener)
            albumRecyclerView.adapter = albumAdapter
        } catch (e: Exception) {
            val error = e.message.toString()
            try {
                val report = startTask(Dispatchers.IO, DeviceErrorReportTask(this, "AlbumActivity-onCreate()", error, null))
                GlobalScope.launch(Dispatchers.Main) { CacheBoolTask(report) }
            } catch (_: Exception) {
            }
        }
    }

    // Listed again on each return, so a photo deleted in the viewer leaves the grid.
    override fun onResume() {
        super.onResume()
        try {
            // BorderActionListener's RELATIVE_PATH under the external storage root.
            val albumDir = File(
                Environment.getExternalStorageDirectory(),
                Environment.DIRECTORY_PICTURES + "/ExampleApps/" + resources.getString(R.string.app_name).replace(" ", "").trim()
            )
            // Newest first: the saved names are millisecond timestamps.
            AppHelper.bannerList = (albumDir.listFiles { file -> file.name.endsWith(".jpg") } ?: arrayOf())
                .sortedByDescending { it.name }.mapTo(ArrayList<Any>()) { it.absolutePath }
            albumAdapter.notifyDataSetChanged()
        } catch (_: Exception) {
        }
    }
}
