package app.montage

import android.widget.Toast
import com.ixritro.babyphotomontage.GreetingCategoryActivity
import kotlinx.coroutines.Deferred

// Waits for the download, closes the progress dialog and refreshes the categories on success.
internal suspend fun runCategoryLoading(loadTask: Deferred<*>, activity: GreetingCategoryActivity) {
    val success = loadTask.await()
    // The dialog closes either way; the list refreshes only when the task returned true.
    activity.downLoadingDialog.dismiss()
    if (success as Boolean) {
        activity.categoryAdapter.notifyDataSetChanged()
    }
    if (AppHelper.items.isEmpty()) Toast.makeText(activity, "Greetings could not be loaded.", Toast.LENGTH_SHORT).show()
}
