/*
 * Handles clicks on the border editor's buttons; the action is fixed by the type passed to the
 * constructor. Type 0 clears the sticker selection and hides the border panel, type 1 shows or
 * hides that panel, and type 2 hides it and opens TextActivity through the activity's
 * pickImageLauncher. Any other type draws layoutForSaving into a JPEG in the shared Pictures
 * folder, then opens PhotoActivity with the saved path. An exception while drawing or writing
 * shows a toast and ends the click before the media scan and navigation.
 */
package app.montage

import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import com.ixritro.babyphotomontage.BorderActivity
import com.ixritro.babyphotomontage.PhotoActivity
import com.ixritro.babyphotomontage.R
import com.ixritro.babyphotomontage.TextActivity
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

/**
 * Each instance carries one action; the activity is read again on every click, so it always acts
 * on the activity's current views.
 */
class BorderActionListener(@JvmField val activity: BorderActivity, @JvmField val type: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {

        when (type) {

            0 -> {
                activity.stickerView.clearSelection()
                activity.borderLayout.visibility=View.GONE
            }
            1 -> {
                val isVisible = activity.borderLayout.visibility == View.VISIBLE
                if (isVisible) {
                    activity.borderLayout.visibility=View.GONE
                }
                else
                {
                    activity.borderLayout.visibility=View.VISIBLE
                }

            }
            2 -> {
                activity.borderLayout.visibility=View.GONE
                val intent = Intent(activity, TextActivity::class.java)
                activity.pickImageLauncher.launch(intent)
            }
            else -> {
                activity.borderLayout.visibility=View.GONE
                // Declared outside the first try so the media scan and the PhotoActivity launch
                // after it can read the saved location.
                var path = ""
                try {
                // Locking and clearing the selection come before the draw below, so the rendered
                // bitmap shows the stickers in that state.
                activity.stickerView.setLocked(true)
                activity.stickerView.clearSelection()
                // The bitmap matches the current size of layoutForSaving. A zero width or height
                // makes createBitmap throw, which ends the click without saving.
                val bitmap = Bitmap.createBitmap(
                    activity.layoutForSaving.width,
                    activity.layoutForSaving.height,
                    Bitmap.Config.ARGB_8888
                )

                val canvas = Canvas(bitmap)
                activity.layoutForSaving.draw(canvas)
                // The millisecond clock gives each save its own name unless two saves happen in
                // the same millisecond.
                val name = System.currentTimeMillis().toString() + ".jpg"

                val file: File?
                val output: OutputStream?

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val resolver = activity.contentResolver
                    if (resolver != null) {
                        val contentValues = ContentValues()
                        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, name)
                        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg")
                        // Files go to Pictures/ExampleApps/ followed by the app name with spaces
                        // removed; an app name of "My App" gives Pictures/ExampleApps/MyApp.
                        contentValues.put(
                            MediaStore.MediaColumns.RELATIVE_PATH,
                            Environment.DIRECTORY_PICTURES + "/ExampleApps/" + activity.resources.getString(R.string.app_name).replace(" ","").trim()

                        )
                        val imageUri = resolver.insert(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            contentValues
                        )

                        // If insert returns null, output is null and the cast on the next line
                        // throws, so the catch shows the toast.
                        output = imageUri?.let { resolver.openOutputStream(it) }
                        path = activity.getRealPathFromUri(imageUri as Uri)
                    } else {
                        output = null
                    }

                } else {

                    // Below Android 10 the file is written straight to the same folder on public
                    // external storage; mkdirs creates any missing parents and throws nothing if
                    // the folder already exists.
                    val imagesDir = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES + "/ExampleApps/" + activity.resources.getString(R.string.app_name).replace(" ","").trim()

                    )
                    imagesDir.mkdirs()
                    file = File(imagesDir, name)
                    output = FileOutputStream(file)
                    path = file.absolutePath
                }

                // use closes the stream even if compress throws; quality 100 is the maximum JPEG
                // quality. A null output skips the write with no message.
                output?.use {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)

                }
            } catch (e: Exception) {
                // Returning here keeps the scan broadcast and the PhotoActivity launch from
                // running after a failed save.
                Toast.makeText(activity, "Photo could not be saved.", Toast.LENGTH_SHORT).show()
                return
            }
                // Runs only after a successful save: it asks the media scanner to index the file,
                // then passes its path to PhotoActivity under the "path" extra. Exceptions from
                // either step are caught and dropped without a message.
                try {
                    activity.sendBroadcast(
                        Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.parse("file://$path")
                        )
                    )
                    val intent = Intent(activity, PhotoActivity::class.java)
                    intent.putExtra("path", path)
                    activity.startActivity(intent)
                } catch (e: Exception) {
                }

            }

        }

    }
}
