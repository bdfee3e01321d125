/*
 * Wraps a Boolean and one captured target as a two-argument function whose kind is fixed by the
 * constructor that built it.
 */
package retry

import io.ktor.client.plugins.HttpRequestRetryConfig
import io.ktor.client.plugins.HttpRetryDelayContext
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.a

// `kind` picks which captured call this two-argument function forwards to.
class RetryInvoker private constructor(
    val kind: Int,
    val flag: Boolean,
    val target: Any?,
) : (Any?, Any?) -> Any? {
    /**
     * The only way to get kind 0, because the primary constructor is private. target is a Ref cell
     * shared with the creator.
     */
    constructor(target: Ref.ObjectRef<*>, flag: Boolean) : this(0, flag, target)

    constructor(flag: Boolean, target: (Any?, Any?) -> Any?) : this(1, flag, target)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // kind is only ever 0 or 1, so the else branch serves kind 1. That branch needs an
        // HttpRetryDelayContext and an Int.
        return when (kind) {
            0 ->
                a(
                    target as Ref.ObjectRef<*>,
                    flag,
                    p1 as CoroutineContext,
                    p2 as CoroutineContext.Element,
                )
            else ->
                HttpRequestRetryConfig.f(
                    flag,
                    target as (Any?, Any?) -> Any?,
                    p1 as HttpRetryDelayContext,
                    p2 as Int,
                )
        }
    }
}
