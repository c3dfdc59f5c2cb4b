package app.montage

import com.ixritro.babyphotomontage.GreetingActivity
import kotlinx.coroutines.Deferred

// Waits for the download, closes the progress dialog and shows the greeting on success.
internal suspend fun runGreetingLoading(loadTask: Deferred<*>, activity: GreetingActivity) {
    val success = loadTask.await()
    // The dialog closes even when the download failed; the cast below throws if the task returned
    // anything but a Boolean.
    activity.loadingDialog.dismiss()
    if (success as Boolean) {
        activity.loadGreetingImage()
    }
}
