package app.coroutine.impl

import com.bumptech.glide.d
import kotlin.coroutines.Continuation
import u4.g_2

class BlockCoroutine(
    @JvmField val block: Function2<Any?, Any?, Any?>,
    completion: Continuation<Any?>,
    @JvmField val receiver: Continuation<Any?>
) : g_2(completion) {
    @JvmField
    var state: Int = 0

    // The first call runs the block; a second call only checks the result it was resumed with.
    public override fun invokeSuspend(result: Any?): Any? {
        var outcome = result
        val state = this.state
        // State only moves 0 → 1 → 2. Any resume after state 2 throws.
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("This coroutine had already completed")
            }
            this.state = 2
            d.I(outcome)
        } else {
            this.state = 1
            d.I(outcome)
            // This object is passed to block as its continuation, so a block that suspends
            // re-enters at state 1 and returns the value it was resumed with.
            outcome = block.invoke(receiver, this)
        }
        return outcome
    }
}
