/*
 * Handles two activity results for PhotoOnPhotoActivity, with kind picking the branch. Kind 0
 * copies the picked image into temp.jpg in the cache directory, then opens CropActivity through
 * the activity's photoPickerLauncher. Any other kind reads temp2.jpg from the cache directory and
 * shows it twice: blurred as the background, and as a rounded, glowing photo, with the seek bars
 * set to match. Results other than RESULT_OK are ignored in both branches.
 */
package app.montage

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.FileUtils
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.ixritro.babyphotomontage.CropActivity
import com.ixritro.babyphotomontage.PhotoOnPhotoActivity
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

class PhotoOnPhotoResultCallback(val activity: PhotoOnPhotoActivity, val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            0 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    try {
                        val photoPath = activity.cacheDir.absolutePath + "/temp.jpg"
                        val photoFile = File(photoPath)
                        if(!photoFile.exists()) {
                            photoFile.createNewFile()
                        }
                        // A missing result Uri or a null stream fails these casts, and the catch
                        // turns that into the toast.
                        val selectedFileUri = result.data?.data as Uri
                        val inputStream = activity.contentResolver.openInputStream(selectedFileUri) as InputStream
                        // FileOutputStream truncates temp.jpg, so an earlier copy is overwritten;
                        // the finally closes both streams even when copying fails.
                        val outputStream = FileOutputStream(photoFile)

                        // API 30 and above copy with FileUtils. Older releases use
                        // AppHelper.copyStream.
                        try {
                            if (Build.VERSION.SDK_INT > 29) {
                                FileUtils.copy(inputStream, outputStream)
                            } else {
                                AppHelper.copyStream(inputStream, outputStream)
                            }
                        } finally {
                            outputStream.close()
                            inputStream.close()
                        }

                        // CropActivity is started only after the copy has completed and both
                        // streams are closed.
                        val intent = Intent(activity, CropActivity::class.java)
                        activity.photoPickerLauncher.launch(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Toast.makeText(activity, "Photo could not be opened.", Toast.LENGTH_SHORT).show()
                    }
                }
            }
            else -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    try {
                        // The decoded bitmap is kept on the activity and blurred with radius 25,
                        // the value the blur seek bar is then set to.
                        activity.backgroundBitmap = BitmapFactory.decodeFile(activity.cacheDir.absolutePath + "/temp2.jpg")
                        activity.backgroundView.setBackground(BitmapDrawable(AppHelper.blurBitmap(activity, activity.backgroundBitmap, 25.0f)))
                        activity.blurSeekBar.progress = 25

                        // temp2.jpg is decoded a second time, so the photo view gets its own
                        // bitmap rather than the one kept as the background.
                        val photoBitmap = AppHelper.roundCornersGlow(BitmapFactory.decodeFile(activity.cacheDir.absolutePath + "/temp2.jpg"))
                        activity.photoView.setImageBitmap(photoBitmap)
                        // The photo starts at 0.75 alpha with the opacity bar at 50; failures in
                        // this branch are only logged, with no toast.
                        activity.photoView.alpha = 0.75f
                        activity.opacitySeekBar.progress = 50
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
