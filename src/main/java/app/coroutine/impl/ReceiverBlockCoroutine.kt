/*
 * Runs a two-argument block as a resumable step: invokeSuspend moves state from 0 to 1 to 2, hands
 * the receiver and this object to the block on the first step and returns whatever the block gives
 * back.
 */
package app.coroutine.impl

import com.bumptech.glide.d
import kotlin.coroutines.Continuation
import s4.j_2
import u4.c_2

class ReceiverBlockCoroutine(
    completion: Continuation<Any?>,
    context: j_2,
    @JvmField val block: Function2<Any?, Any?, Any?>,
    @JvmField val receiver: Continuation<Any?>
) : c_2(context, completion) {
    @JvmField
    var state: Int = 0

    // The first call runs the block; a second call only checks the result it was resumed with.
    public override fun invokeSuspend(result: Any?): Any? {
        var outcome = result
        val state = this.state
        if (state != 0) {
            if (state != 1) {
                // State 2, left by the second call, and any other unexpected value end here.
                throw IllegalStateException("This coroutine had already completed")
            }
            this.state = 2
            d.I(outcome)
        } else {
            this.state = 1
            d.I(outcome)
            outcome = block.invoke(receiver, this)
        }
        return outcome
    }
}
