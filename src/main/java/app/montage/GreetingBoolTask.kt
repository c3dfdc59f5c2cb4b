package app.montage

import kotlinx.coroutines.Job
import kotlinx.coroutines.Deferred

/**
 * Throws unless target is a Deferred and await() returns a Boolean; result unused.
 */
inline suspend fun GreetingBoolTask (target: Job) {
    (target as Deferred<*>).await() as Boolean
}
