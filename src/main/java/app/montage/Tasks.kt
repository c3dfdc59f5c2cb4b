package app.montage

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

// Starts a task object, a suspend block written as a class (a SuspendLambda of arity 2), on the
// global scope.
@Suppress("UNCHECKED_CAST")
fun startTask(context: CoroutineContext, task: Function2<CoroutineScope, Continuation<Any?>, Any?>): Deferred<Any?> =
    GlobalScope.async(context, block = task as suspend CoroutineScope.() -> Any?)
