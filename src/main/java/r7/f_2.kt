package r7

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

// Kotlin's null checks and coroutine starters, under the one name the code calls them by.
@Suppress("UNCHECKED_CAST")
object f_2 {
    @JvmStatic
    fun i(value: Any?, name: String) = kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name)

    @JvmStatic
    fun h(value: Any?, expression: String) = kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression)

    @JvmStatic
    fun I(propertyName: String) = kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(propertyName)

    // Drops the stack frames up to and including the last one of the given class.
    @JvmStatic
    fun <T : Throwable> E(className: String, throwable: T): T {
        val stackTrace = throwable.stackTrace
        val last = stackTrace.indexOfLast { it.className == className }
        throwable.stackTrace = stackTrace.copyOfRange(last + 1, stackTrace.size)
        return throwable
    }

    @JvmStatic
    fun D(value: Double): Int = value.roundToInt()

    // A task object is the suspend block itself (a SuspendLambda of arity 2).
    @JvmStatic
    fun c(context: CoroutineContext, block: Function2<CoroutineScope, Continuation<Any?>, Any?>): Deferred<Any?> =
        GlobalScope.async(context, block = block as suspend CoroutineScope.() -> Any?)

    @JvmStatic
    fun v(context: CoroutineContext, block: suspend CoroutineScope.() -> Unit): Job = GlobalScope.launch(context, block = block)
}
