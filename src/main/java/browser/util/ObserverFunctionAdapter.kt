/*
 * Wraps a Kotlin function as a lifecycle Observer and exposes it as a FunctionAdapter, so two
 * adapters around the same function are equal and hash alike. In each method the kind 0 branch and
 * the other branch do the same thing. Equality is decided by the wrapped function rather than by
 * the adapter instance, so collections that look observers up by equality treat two such wrappers
 * as one observer.
 */
package browser.util

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverFunctionAdapter<T>(
    private val function: Function1<T, Unit>,
    private val kind: Int
) : Observer<T>, FunctionAdapter {

    /**
     * Each new value is passed to the function unchanged.
     */
    override fun onChanged(value: T) {
        when (kind) {
            0 -> function.invoke(value)
            else -> function.invoke(value)
        }
    }

    /**
     * Exposes the wrapped function so another adapter's equals can compare against it.
     */
    override fun getFunctionDelegate(): Function<*> {
        return when (kind) {
            0 -> function
            else -> function
        }
    }

    /**
     * A non-Observer, or an Observer that is not a FunctionAdapter, is never equal; two adapters
     * over the same function instance are equal even when their kind codes differ.
     */
    override fun equals(other: Any?): Boolean {
        return when (kind) {
            0 -> {
                val otherObserver = other as? Observer<*>
                var matches = false
                if (otherObserver != null) {
                    if (otherObserver is FunctionAdapter) {
                        val adapter = otherObserver as FunctionAdapter
                        matches = function == adapter.getFunctionDelegate()
                    }
                }
                matches
            }
            else -> {
                val otherObserver = other as? Observer<*>
                var matches = false
                if (otherObserver != null) {
                    if (otherObserver is FunctionAdapter) {
                        val adapter = otherObserver as FunctionAdapter
                        matches = function == adapter.getFunctionDelegate()
                    }
                }
                matches
            }
        }
    }

    /**
     * Hashing the wrapped function keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int {
        return when (kind) {
            0 -> function.hashCode()
            else -> function.hashCode()
        }
    }
}
