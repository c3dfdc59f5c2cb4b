/*
 * Handles clicks on the greeting screen, with the action code given at construction choosing the
 * behaviour. Codes 0 and 1 step backwards or forwards through AppHelper.images with wraparound,
 * update the activity's currentIndex, reload the image and replay the same animation. Every other
 * code renders the greeting view to one shared temp.jpg in the cache directory and sends it with a
 * SEND intent whose stream is the activity's getTempImageUri. After startActivity returns, the
 * target label and the activity's category go to ShareReportTask, and a main-thread coroutine
 * awaits that task.
 */
package app.montage

import android.view.View
import android.view.animation.Animation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import com.ixritro.babyphotomontage.GreetingActivity
import com.ixritro.babyphotomontage.R

/**
 * activity supplies the index, the greeting view and the share URI; action is not range-checked,
 * so any value other than 0 to 3 takes the else branch.
 */
class ShareClickListener(val activity: GreetingActivity, val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // Going back from index 0 wraps to the last image and reshuffles the list, so each
                // full cycle shows a new order; with 5 images, 0 becomes 4, and an empty list
                // gives -1.
                if (activity.currentIndex > 0) {
                    activity.currentIndex--
                } else {
                    activity.currentIndex = AppHelper.images.size - 1
                    java.util.Collections.shuffle(AppHelper.images)
                }
                activity.loadGreetingImage()
                var slideIn: Animation?
                slideIn = android.view.animation.AnimationUtils.loadAnimation(activity, R.anim.from_center)
                activity.greeting.startAnimation(slideIn)
            }

            1 -> {
                // Mirror of action 0: with 5 images, index 4 wraps to 0 and the list is reshuffled
                // before the first image is shown again.
                if (activity.currentIndex < AppHelper.images.size - 1) {
                    activity.currentIndex++
                } else {
                    activity.currentIndex = 0
                    java.util.Collections.shuffle(AppHelper.images)
                }
                activity.loadGreetingImage()
                var slideIn: Animation?
                slideIn = android.view.animation.AnimationUtils.loadAnimation(activity, R.anim.from_center)
                activity.greeting.startAnimation(slideIn)
            }

            2 -> {
                try {
                    // createBitmap throws when the view has zero width or height, for example
                    // before layout. The catch then reports it and skips the share.
                    val bitmap = android.graphics.Bitmap.createBitmap(
                            activity.greeting.getWidth(),
                            activity.greeting.getHeight(),
                            android.graphics.Bitmap.Config.ARGB_8888
                    )
                    val canvas = android.graphics.Canvas(bitmap)
                    activity.greeting.draw(canvas)
                    // Every share reuses this path, and FileOutputStream truncates it, so each
                    // share replaces the previous image.
                    val file = java.io.File(activity.cacheDir.absolutePath + "/temp.jpg")
                    if (!file.exists()) {
                        file.createNewFile()
                    }
                    val fos = java.io.FileOutputStream(file)
                    // use closes the stream even if compress throws; the JPEG is written at
                    // quality 75.
                    fos.use {
                        bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 75, fos)
                        fos.flush()
                    }
                    val intent = android.content.Intent("android.intent.action.SEND")
                    intent.putExtra("android.intent.extra.STREAM", activity.getTempImageUri())
                    intent.type = "image/*"
                    intent.putExtra(
                            "android.intent.extra.TEXT",
                            "For more... \n https://play.google.com/store/apps/details?id=" + activity.packageName
                    )
                    // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the stream URI.
                    intent.addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    // startActivity throws when no app handles the intent, which lands in the
                    // catch and shows the toast, so the report is started only after a successful
                    // start.
                    activity.startActivity(intent)
                    val app = activity.category
                    // The label Share and the activity's category are reported; the main-thread
                    // coroutine awaits the task and ignores its result.
                    val reportJob = startTask(Dispatchers.IO,
                        ShareReportTask(
                                activity,
                                "Share",
                                app,
                                null
                        )
                    )
                    GlobalScope.launch(Dispatchers.Main) { ShareBoolTask(reportJob) }
                } catch (ex: Exception) {
                    android.widget.Toast.makeText(activity, "Photo could not be shared.", android.widget.Toast.LENGTH_SHORT).show()
                }
            }

            3 -> {
                try {
                    // Same capture and file steps as action 2, but the intent is tied to one fixed
                    // package.
                    val bitmap = android.graphics.Bitmap.createBitmap(
                            activity.greeting.getWidth(),
                            activity.greeting.getHeight(),
                            android.graphics.Bitmap.Config.ARGB_8888
                    )
                    val canvas = android.graphics.Canvas(bitmap)
                    activity.greeting.draw(canvas)
                    val file = java.io.File(activity.cacheDir.absolutePath + "/temp.jpg")
                    if (!file.exists()) {
                        file.createNewFile()
                    }
                    val fos = java.io.FileOutputStream(file)
                    fos.use {
                        bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 75, fos)
                        fos.flush()
                    }
                    val intent = android.content.Intent("android.intent.action.SEND")
                    // setPackage limits delivery to that package; if it is not installed,
                    // startActivity throws and the toast is shown instead.
                    intent.setPackage("com.whatsapp")
                    intent.putExtra("android.intent.extra.STREAM", activity.getTempImageUri())
                    intent.type = "image/*"
                    intent.putExtra(
                            "android.intent.extra.TEXT",
                            "For more... \n https://play.google.com/store/apps/details?id=" + activity.packageName
                    )
                    intent.addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    activity.startActivity(intent)
                    val app = activity.category
                    val reportJob = startTask(Dispatchers.IO,
                        ShareReportTask(
                                activity,
                                "WhatsApp",
                                app,
                                null
                        )
                    )
                    GlobalScope.launch(Dispatchers.Main) { ShareBoolTask(reportJob) }
                } catch (ex: Exception) {
                    android.widget.Toast.makeText(activity, "Photo could not be shared.", android.widget.Toast.LENGTH_SHORT).show()
                }
            }

            else -> {
                // getPackageInfo throws NameNotFoundException when the package is absent, so found
                // is true only if it is installed, and this check runs before any capture.
                var found: Boolean
                try {
                    activity.getPackageManager().getPackageInfo("com.facebook.katana", 0)
                    found = true
                } catch (ignored: android.content.pm.PackageManager.NameNotFoundException) {
                    found = false
                }

                if (found) {
                    val app: String
                    try {
                        // Handler() binds to the looper of the clicking thread; the
                        // GreetingRunnable is posted 3500 ms ahead before the capture, so it still
                        // runs if the share below fails.
                        android.os.Handler().postDelayed(
                                GreetingRunnable(activity, 0),
                                3500
                        )
                        val bitmap = android.graphics.Bitmap.createBitmap(
                                activity.greeting.getWidth(),
                                activity.greeting.getHeight(),
                                android.graphics.Bitmap.Config.ARGB_8888
                        )
                        val canvas = android.graphics.Canvas(bitmap)
                        activity.greeting.draw(canvas)
                        val file = java.io.File(activity.cacheDir.absolutePath + "/temp.jpg")
                        if (!file.exists()) {
                            file.createNewFile()
                        }
                        val fos = java.io.FileOutputStream(file)
                        fos.use {
                            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 75, fos)
                            fos.flush()
                        }
                        val shareText =
                                "For more... \n https://play.google.com/store/apps/details?id=" + activity.packageName + " #examplestudio"
                        // The text is also copied to the clipboard so it can be pasted into the post
                        val clipboard = activity.getSystemService(android.content.Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
                        val clip = android.content.ClipData.newPlainText("label", shareText)
                        clipboard.setPrimaryClip(clip)
                        val intent = android.content.Intent("android.intent.action.SEND")
                        intent.putExtra("android.intent.extra.STREAM", activity.getTempImageUri())
                        intent.type = "image/*"
                        intent.setPackage("com.facebook.katana")
                        intent.putExtra("android.intent.extra.TEXT", shareText)
                        intent.addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        activity.startActivity(intent)
                        // app is assigned only after startActivity succeeds; any earlier failure
                        // returns from onClick, so no report is sent.
                        app = activity.category
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        android.widget.Toast.makeText(activity, "Photo could not be shared.", android.widget.Toast.LENGTH_SHORT).show()
                        return
                    }
                    // Failures while starting the report are dropped, since the share intent has
                    // already been started.
                    try {
                        val reportJob = startTask(Dispatchers.IO,
                            ShareReportTask(
                                    activity,
                                    "Facebook",
                                    app,
                                    null
                            )
                        )
                        GlobalScope.launch(Dispatchers.Main) { ShareBoolTask(reportJob) }
                    } catch (ex: Exception) {
                    }
                } else {
                    // Reached only when the package check failed; nothing is captured or written
                    // in that case.
                    android.widget.Toast.makeText(
                            activity,
                            "Facebook is not installed in your mobile.",
                            android.widget.Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
}
