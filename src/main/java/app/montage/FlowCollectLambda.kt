package app.montage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

// Waits for the deferred result and discards it
fun flowCollectLambda(deferred: Deferred<Boolean>): suspend CoroutineScope.() -> Unit = {
    deferred.await()
}
