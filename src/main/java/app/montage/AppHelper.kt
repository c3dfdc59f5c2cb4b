/*
 * Holds shared state and helpers for the app. parseApps fills the apps list from a JSON reply.
 * fetchData and isNetworkAvailable hand reports to startTask on the IO dispatcher and await them
 * in a main-thread coroutine. The bitmap helpers return downscaled, blurred or round-cornered
 * copies of an image. The lists are plain mutable fields that other classes read and reshuffle,
 * and both round-corner helpers read maxSize on every call.
 */
package app.montage

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.net.ConnectivityManager
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur

import androidx.appcompat.app.AppCompatActivity

import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlin.math.roundToInt
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.InputStream

import org.json.JSONException
import org.json.JSONObject

object AppHelper {
    @JvmField var defaultWidth: Int = 480
    /**
     * parseApps assigns a new list here whenever it finds the array, so code still holding the old
     * reference keeps the old entries.
     */
    @JvmField var apps: ArrayList<AppItem> = arrayListOf()
    @JvmField var items: MutableList<Any> = arrayListOf()
    /**
     * ShareClickListener shuffles this list in place and steps through it with the activity's
     * currentIndex.
     */
    @JvmField var images: MutableList<Any> = arrayListOf()
    @JvmField var bannerList: MutableList<Any> = arrayListOf()
    @JvmField var maxSize: Int = 480
    @JvmField var prefs: SharedPreferences? = null

    /**
     * Expects an Apps array of objects with AppName, AppUrl and IconUrl strings; a missing key or
     * malformed text throws JSONException, which is printed and swallowed.
     */
    fun parseApps(result: String) {
        try {
            val json = JSONObject(result)
            val appsArray = json.getJSONArray("Apps")
            if (appsArray != null) {
                // apps is replaced before the loop, so a failure at element i leaves elements 0 to
                // i-1 in it rather than the previous list.
                apps = arrayListOf()
                val length = appsArray.length()

                for (i in 0 until length) {
                    val appJson = appsArray.getJSONObject(i)
                    val item =
                        AppItem(appJson.getString("AppName"), appJson.getString("AppUrl"), appJson.getString("IconUrl"))
                    apps.add(item)
                }
            }

        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    /**
     * The result of the awaited report is ignored, and exceptions while starting it are dropped.
     */
    fun fetchData(name: String) {
        try {
            val reportJob = startTask(Dispatchers.IO, AppClickReporter(name, null))
            GlobalScope.launch(Dispatchers.Main) { reportJob.await() }
        } catch (ex: Exception) {}
    }

    @JvmStatic
    fun isNetworkAvailable(context: AppCompatActivity): Boolean {
        try {

            val connectivityManager = context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // activeNetworkInfo is null when there is no default network, which yields false.
            val networkInfo = connectivityManager.activeNetworkInfo
            return networkInfo != null && networkInfo.isConnected
        } catch (e: Exception) {
            // A failed lookup is reported under a fixed tag through DeviceErrorReportTask, and the
            // method still returns false.
            val localizedMessage: String = e.localizedMessage
            try {
                val reportJob = startTask(Dispatchers.IO,
                    DeviceErrorReportTask(context, "AppConstant-isNetworkAvailable", localizedMessage, null)
                )
                GlobalScope.launch(Dispatchers.Main) { NetworkBoolTask(reportJob) }
            } catch (ex: Exception) {}

            return false
        }

    }

    @JvmStatic
    fun blurBitmap(context: Context, image: Bitmap, blurRadius: Float): Bitmap {
        // The blur runs on a 40 percent copy, so 1000x800 becomes 400x320, and that smaller bitmap
        // is returned; the radius therefore acts on the reduced pixels.
        val scaleFactor = 0.4
        val width = (image.width * scaleFactor).roundToInt()
        val height = (image.height * scaleFactor).roundToInt()
        var inputBitmap = Bitmap.createScaledBitmap(image, width, height, false)
        var outputBitmap = Bitmap.createBitmap(inputBitmap)

        // The RenderScript objects are destroyed only after copyTo has moved the pixels into
        // outputBitmap.
        val rs = RenderScript.create(context)
        val theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
        val tmpIn = Allocation.createFromBitmap(rs, inputBitmap)
        val tmpOut = Allocation.createFromBitmap(rs, outputBitmap)
        theIntrinsic.setRadius(blurRadius)
        theIntrinsic.setInput(tmpIn)
        theIntrinsic.forEach(tmpOut)
        tmpOut.copyTo(outputBitmap)
        tmpIn.destroy()
        tmpOut.destroy()
        theIntrinsic.destroy()
        rs.destroy()

        return outputBitmap
    }

    /**
     * Copies in 1024-byte chunks until read returns -1; neither stream is closed here, and an
     * exception ends the copy quietly with whatever was already written.
     */
    fun copyStream(input: InputStream, output: FileOutputStream) {
        try {
            val buffer = ByteArray(1024) // Adjust if you want
            while (true) {
                val bytesRead = input.read(buffer, 0, 1024)
                if (bytesRead == -1) {
                    return
                }
                output.write(buffer, 0, bytesRead)
            }

        } catch (e: Exception) { }
    }

    fun roundCorners(source: Bitmap): Bitmap {
        // Integer division plus one: width 1000 with maxSize 480 gives 1000/480+1 = 3 and a
        // 333-pixel-wide result, width 480 gives 2 so it is halved, and width 400 gives 1 and
        // keeps its size.
        val ratio = source.width / maxSize + 1
        val scaledBitmap = Bitmap.createScaledBitmap(source, (source.width / ratio), (source.height / ratio), true)
        var output: Bitmap = Bitmap.createBitmap(scaledBitmap.width, scaledBitmap.height, Bitmap.Config.ARGB_8888)

        try {
            output = output.copy(Bitmap.Config.ARGB_8888, true)
        } catch (ex: Exception) {
            return output
        }

        try {
            val canvas = Canvas(output)
            val paint = Paint()
            val rect = Rect(0, 0, scaledBitmap.width, scaledBitmap.height)
            val rectF = RectF(rect)
            val roundPx = 25f
            paint.isAntiAlias = true
            // A white rounded rectangle on a transparent canvas acts as a mask; under SRC_IN the
            // bitmap shows only where the mask is opaque, with a 2-pixel softened edge.
            canvas.drawARGB(0, 0, 0, 0)
            paint.color = Color.parseColor("#FFFFFFFF")
            paint.style = Paint.Style.FILL_AND_STROKE

            canvas.drawRoundRect(rectF, roundPx, roundPx, paint)
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            paint.maskFilter = BlurMaskFilter(2f, BlurMaskFilter.Blur.NORMAL)
            canvas.drawBitmap(scaledBitmap, 0f, 0f, paint)
            // The paint keeps SRC_IN and the blur, so this 25-pixel white stroke only colours
            // pixels already drawn, giving a white frame inside the rounded shape.
            paint.style = Paint.Style.STROKE
            paint.color = Color.WHITE
            paint.strokeWidth = 25f
            canvas.drawRoundRect(rectF, roundPx, roundPx, paint)

        } catch (e: Exception) { }

        return output
    }

    fun roundCornersGlow(input: Bitmap): Bitmap {
        var source = input
        var ratio = 1;
        try {
            // There is no plus one here: width 1000 gives ratio 2 and 500 pixels, while width 400
            // gives 0, forced to 1, so it keeps its size.
            ratio = source.width / maxSize;
            if (ratio == 0) { ratio = 1; }
            val scaledBitmap = Bitmap.createScaledBitmap(source, (source.width / ratio), (source.height / ratio), true)
            source = scaledBitmap
        } catch (ex: Exception) {
            // Each failure returns the newest bitmap held so far: the input if scaling fails, the
            // scaled copy if allocation fails, and the blank output if the copy fails.
            return source
        }
        var output: Bitmap
        try {
            output = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        } catch (ex: Exception) {
            return source
        }

        try {
            output = output.copy(Bitmap.Config.ARGB_8888, true)
        } catch (ex: Exception) {
            return output
        }

        try {
            val canvas = Canvas(output)
            val paint = Paint()
            val rect = Rect(0, 0, source.width, source.height)
            val rectF = RectF(rect)
            val roundPx = 25f
            paint.isAntiAlias = true
            canvas.drawARGB(0, 0, 0, 0)
            paint.color = Color.parseColor("#FFFFFFFF")
            paint.style = Paint.Style.FILL_AND_STROKE

            canvas.drawRoundRect(rectF, roundPx, roundPx, paint)
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            paint.maskFilter = BlurMaskFilter(25f, BlurMaskFilter.Blur.NORMAL)
            canvas.drawBitmap(source, 0f, 0f, paint)
            paint.style = Paint.Style.STROKE
            // A transparent source under SRC_IN clears the pixels it covers, so this 30-pixel
            // stroke erases a band along the rounded, 25-pixel-blurred edge.
            paint.color = Color.TRANSPARENT
            paint.strokeWidth = 30f
            canvas.drawRoundRect(rectF, roundPx, roundPx, paint)

        } catch (ex: Exception) { }

        return output
    }
}
