/*
 * Handles two activity results for PhotoSuitActivity, with kind selecting the branch. Kind 0
 * copies the picked image into temp.jpg in the cache directory and launches CropActivity through
 * takePictureLauncher. Any other kind loads temp2.jpg from the cache directory, rounds its
 * corners, scales it to a fixed portrait size and sets it on photo. It then lays a border drawable
 * of exactly that size on photo2 and resets the touch matrices and seek bars, so the new photo
 * starts untransformed. Results other than RESULT_OK do nothing.
 */
package app.montage

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.os.FileUtils
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.ixritro.babyphotomontage.CropActivity
import com.ixritro.babyphotomontage.PhotoSuitActivity
import com.ixritro.babyphotomontage.R
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

class PhotoSuitResultCallback(val activity: PhotoSuitActivity, val kind: Int) : ActivityResultCallback<ActivityResult> {
        override fun onActivityResult(result: ActivityResult) {
                when (kind) {
                        0 -> {
                                if (result.resultCode == Activity.RESULT_OK) {
                                        try {
                                                val photoPath = activity.cacheDir.absolutePath + "/temp.jpg"
                                                val photoFile = File(photoPath)
                                                // createNewFile only runs when the file is absent;
                                                // the FileOutputStream below truncates it either
                                                // way.
                                                if(!photoFile.exists()) {
                                                        photoFile.createNewFile()
                                                }
                                                // A result without a Uri, or a provider returning no
                                                // stream, fails these casts and lands in the catch,
                                                // which shows the toast.
                                                val selectedFileUri = result.data?.data as Uri
                                                val inputStream = activity.contentResolver.openInputStream(selectedFileUri) as InputStream
                                                val outputStream = FileOutputStream(photoFile)

                                                // API 30 and above copy with FileUtils. Older
                                                // releases use AppHelper.copyStream.
                                                try {
                                                        if (Build.VERSION.SDK_INT > 29) {
                                                                FileUtils.copy(inputStream, outputStream)
                                                        } else {
                                                                AppHelper.copyStream(inputStream, outputStream)
                                                        }
                                                } finally {
                                                        // Both streams close in the finally even when the
                                                        // copy throws; the exception still reaches the outer
                                                        // catch afterwards.
                                                        outputStream.close()
                                                        inputStream.close()
                                                }

                                                val intent = Intent(activity, CropActivity::class.java)
                                                // Cropping is launched only after a complete copy.
                                                activity.takePictureLauncher.launch(intent)
                                        } catch (e: Exception) {
                                                e.printStackTrace()
                                                Toast.makeText(activity, "Photo could not be opened.", Toast.LENGTH_SHORT).show()
                                        }
                                }
                        }
                        else -> {
                                if (result.resultCode == Activity.RESULT_OK) {
                                        try {
                                                // Any failure from here on is only logged to the
                                                // stack trace; no toast appears in this branch.
                                                var photoBitmap = AppHelper.roundCorners(BitmapFactory.decodeFile(activity.cacheDir.absolutePath + "/temp2.jpg"))

                                                // Scaled to maxSize / 3 by maxSize / 2, a 2:3
                                                // portrait: 1080 gives 360 x 540, regardless of the
                                                // cropped image's own proportions.
                                                activity.photoBitmap = Bitmap.createScaledBitmap(photoBitmap, AppHelper.maxSize / 3, AppHelper.maxSize / 2, true)
                                                activity.photo.setImageBitmap(activity.photoBitmap)

                                                val border = BitmapFactory.decodeResource(activity.resources, R.drawable.border_300x450)
                                                // The border is stretched to the photo bitmap's
                                                // exact width and height, so photo2's border lines
                                                // up with photo pixel for pixel.
                                                val borderBitmap = Bitmap.createScaledBitmap(border, activity.photoBitmap.width, activity.photoBitmap.height, true)
                                                activity.photo2.setImageBitmap(borderBitmap)

                                                // the touch listener has to be set up before its matrices are replaced
                                                activity.touchHandler
                                                // Fresh identity matrices drop any pan or zoom left
                                                // from the previous photo; they are assigned through
                                                // the class, so every user of
                                                // PhotoSuitTouchListener.matrix sees the reset.
                                                PhotoSuitTouchListener.matrix = Matrix()
                                                PhotoSuitTouchListener.savedMatrix = Matrix()

                                                // The seek bars return to their starting values once
                                                // the new photo and matrices are in place.
                                                activity.resetSeekBars()
                                        } catch (e: Exception) {
                                                e.printStackTrace()
                                        }
                                }
                        }
                }
        }
}
