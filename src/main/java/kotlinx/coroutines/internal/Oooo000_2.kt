/*
 * Nodes link through _next and _prev, updated through the companion's field updaters. An insertion
 * CASes the predecessor's _next, then the new node calls OooO to point its successor's _prev back
 * at it. A removal CASes the node's _next to a marker around its successor, then that successor
 * runs OooO0oO to unlink the node and correct its own _prev. Reads of _next go through OooOO0,
 * which helps a pending descriptor finish first, and OooO00o_2 lets an insertion hold a descriptor
 * in _next until it settles.
 */
package kotlinx.coroutines.internal

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlinx.coroutines.classSimpleName
import kotlinx.coroutines.o0000O0_2

/**
 * 无锁双向链表节点。
 *
 * 新建节点的 [_next]/[_prev] 都指向自己，即相当于一个只包含自己的空链表。
 * 插入和删除都通过 CAS 完成；节点被删除时，其 [_next] 被替换为 [o00oO0o_2] 标记。
 */
public open class Oooo000_2 {
    /** 下一个节点、删除标记 [o00oO0o_2] 或正在执行的描述符 [oo000o_2]。 */
    @Volatile
    @JvmField
    internal var _next: Any = this

    /** 前一个节点，可能已过时，通过 [OooO0o] CAS 修复。 */
    @Volatile
    @JvmField
    internal var _prev: Any = this

    /** 缓存的删除标记，惰性创建。 */
    @Volatile
    private var _removedRef: Any? = null

    internal companion object {
        /** [_next] 字段的原子更新器。 */
        @JvmField
        internal val OooO0o0: AtomicReferenceFieldUpdater<Oooo000_2, Any> = AtomicReferenceFieldUpdater.newUpdater(
            Oooo000_2::class.java, Any::class.java, "_next"
        )
        /** [_prev] 字段的原子更新器。 */
        @JvmField
        internal val OooO0o: AtomicReferenceFieldUpdater<Oooo000_2, Any> = AtomicReferenceFieldUpdater.newUpdater(
            Oooo000_2::class.java, Any::class.java, "_prev"
        )
        /** [_removedRef] 字段的原子更新器。 */
        private val OooO0oO: AtomicReferenceFieldUpdater<Oooo000_2, Any> = AtomicReferenceFieldUpdater.newUpdater(
            Oooo000_2::class.java, Any::class.java, "_removedRef"
        )
    }

    /**
     * 插入后修复 [next] 的 prev 指针：只要当前节点的 next 仍是 [next]，就把它的 prev 设为当前节点；
     * 若当前节点此时已被删除，再从 [next] 向前修正。
     */
    private fun OooO(next: Oooo000_2) {
        // Rereads next's prev on each pass and retries the CAS until it lands, stopping once this
        // node's next has moved on.
        do {
            val oldPrev = next._prev as Oooo000_2
            if (OooOO0() !== next) return // 当前节点的 next 已不是 next，无需处理
        } while (!OooO0o.compareAndSet(next, oldPrev, this)) // CAS 修复 next 的 prev 指针
        // If this node was removed meanwhile, next walks back from itself so that its prev skips
        // this node.
        if (OooOOOO()) next.OooO0oO(null)
    }

    /**
     * 查找当前节点真正的前驱并修正 [_prev]，途中帮助完成遇到的描述符、跳过已删除的节点。
     *
     * @return 当前节点已被删除，或 [op] 不先于遇到的描述符时返回 null；否则返回前驱节点。
     */
    private fun OooO0oO(op: oo000o_2?): Oooo000_2? {
        // The walk restarts from the latest _prev whenever a CAS fails or a descriptor is helped.
        // Example: with A->B->C and C._prev still A, A's next is B, so last=A and prev=B. B's next
        // is C, so C._prev is CASed from A to B and B is returned.
        retry@ while (true) {
            val oldPrev = _prev as Oooo000_2
            var prev = oldPrev
            var last: Oooo000_2? = null
            while (true) {
                val prevNext = prev._next
                if (prevNext === this) {
                    // prev 确实是最近前驱
                    if (oldPrev === prev) return prev
                    if (!OooO0o.compareAndSet(this, oldPrev, prev)) continue@retry
                    return prev
                }
                if (OooOOOO()) return null
                if (prevNext === op) return prev
                if (prevNext is oo000o_2) {
                    if (op != null && op.OooO0O0(prevNext)) return null
                    prevNext.OooO0OO(prev) // 帮助完成描述符的操作
                    continue@retry
                }
                if (prevNext is o00oO0o_2) {
                    if (last != null) {
                        // 把已删除的 prev 从 last 之后摘掉
                        if (!OooO0o0.compareAndSet(last, prev, prevNext.OooO00o)) continue@retry
                        prev = last
                        last = null
                        continue
                    }
                    prev = prev._prev as Oooo000_2
                    continue
                }
                last = prev
                prev = prevNext as Oooo000_2 // 正常前移，继续搜索
            }
        }
    }

    /** 沿 [_prev] 链向前，直到找到一个未删除的节点。 */
    private fun OooO0oo(node: Oooo000_2): Oooo000_2 {
        var current = node
        while (current.OooOOOO()) current = current._prev as Oooo000_2
        return current
    }

    /** 惰性获取当前节点的删除标记。 */
    private fun OooOOoo(): o00oO0o_2 {
        var removed = _removedRef as o00oO0o_2?
        if (removed == null) {
            removed = o00oO0o_2(this)
            OooO0oO.lazySet(this, removed)
        }
        return removed
    }

    /** 将 [node] 插入到当前节点之前，失败时重试。 */
    public fun OooO0Oo(node: Oooo000_2) {
        // OooO0o0 fails when the predecessor's next is no longer this node, so each retry
        // recomputes the predecessor.
        while (!OooOO0o().OooO0o0(node, this)) {
        }
    }

    /**
     * 仅当当前节点为空链表（next 指向自身）时，把 [node] 插在其后。
     *
     * @return 插入成功返回 true；当前节点不再为空时返回 false。
     */
    public fun OooO0o(node: Oooo000_2): Boolean {
        OooO0o.lazySet(node, this)
        OooO0o0.lazySet(node, this)
        do {
            if (OooOO0() !== this) return false
        } while (!OooO0o0.compareAndSet(this, this, node))
        // Example: an empty H given N becomes H->N->H, and OooO then sets H._prev to N.
        node.OooO(this)
        return true
    }

    /** CAS 将 [node] 插入到当前节点和 [next] 之间。 */
    public fun OooO0o0(node: Oooo000_2, next: Oooo000_2): Boolean {
        OooO0o.lazySet(node, this)
        val updater = OooO0o0
        updater.lazySet(node, next)
        if (!updater.compareAndSet(this, next, node)) return false
        node.OooO(next)
        return true
    }

    /** 读取 [_next]；遇到描述符时先帮助其完成再重新读取。 */
    public fun OooOO0(): Any {
        while (true) {
            val next = _next
            if (next !is oo000o_2) return next
            next.OooO0OO(this)
        }
    }

    public fun OooOO0O(): Oooo000_2 = OooOo_2.OooO0O0(OooOO0())

    /** 当前节点的前驱节点，不返回已删除节点。 */
    public fun OooOO0o(): Oooo000_2 = OooO0oO(null) ?: OooO0oo(_prev as Oooo000_2)

    /** 从当前节点开始越过删除标记，找到第一个未被删除的节点并修正其前驱。 */
    public fun OooOOO() {
        var node: Oooo000_2 = this
        while (true) {
            val next = node.OooOO0()
            if (next !is o00oO0o_2) {
                node.OooO0oO(null)
                return
            }
            node = next.OooO00o
        }
    }

    /** 当前节点已被删除时，帮助完成对被删节点的清理。 */
    public fun OooOOO0() {
        (OooOO0() as o00oO0o_2).OooO00o.OooOOO()
    }

    /** 节点是否已被标记为删除。 */
    public open fun OooOOOO(): Boolean = OooOO0() is o00oO0o_2

    /** 尝试删除当前节点，成功时返回 true。 */
    public open fun OooOOOo(): Boolean = OooOOo() == null

    /**
     * 把当前节点标记为删除。
     *
     * @return 删除成功返回 null；节点已被删除时返回被删节点；节点为空链表时返回自身。
     */
    public fun OooOOo(): Oooo000_2? {
        while (true) {
            val next = OooOO0()
            if (next is o00oO0o_2) return next.OooO00o
            if (next === this) return this
            val nextNode = next as Oooo000_2
            // The marker wraps the successor, not this node. Example: removing B from A->B->C sets
            // B._next to a marker around C. C's OooO0oO then CASes A._next from B to C and C._prev
            // from B to A.
            val removed = nextNode.OooOOoo()
            if (OooO0o0.compareAndSet(this, next, removed)) {
                nextNode.OooO0oO(null)
                return null
            }
        }
    }

    /** 删除并返回链表中的第一个节点；链表为空时返回 null。 */
    public fun OooOOo0(): Oooo000_2? {
        while (true) {
            val next = OooOO0() as Oooo000_2
            if (next === this) return null
            if (next.OooOOOo()) return next
            next.OooOOO0()
        }
    }

    /**
     * 借助 [condAdd] 两阶段地把 [node] 插入到当前节点和 [next] 之间。
     *
     * @return 0 表示 CAS 失败需重试，1 表示插入成功，2 表示条件不满足。
     */
    public fun OooOo00(node: Oooo000_2, next: Oooo000_2, condAdd: OooO00o_2): Int {
        OooO0o.lazySet(node, this)
        val updater = OooO0o0
        updater.lazySet(node, next)
        // Stored before the CAS so that the descriptor can restore next if the condition fails.
        condAdd.OooO0OO = next
        if (!updater.compareAndSet(this, next, condAdd)) return 0
        return if (condAdd.OooO0OO(this) == null) 1 else 2
    }

    // 输出的是属性引用本身的文本，而不是类名的值
    public override fun toString(): String = "${this::classSimpleName}@${o0000O0_2.OooO0O0(this)}"

    /** 条件插入操作：成功时把 [OooO0O0] 链入，失败时恢复原来的 next。 */
    public abstract class OooO00o_2(@JvmField public val OooO0O0: Oooo000_2) : OooO0OO_2<Oooo000_2>() {
        @JvmField
        public var OooO0OO: Oooo000_2? = null

        override fun OooO0Oo(affected: Oooo000_2, failure: Any?) {
            val success = failure == null
            val update = if (success) OooO0O0 else OooO0OO
            // Swaps affected's _next from this descriptor to the new node, or back to the old
            // next. Only on success is the old next's prev repaired to point at the new node.
            // OooO0OO is set by OooOo00 before the descriptor is published.
            if (update != null && OooO0o0.compareAndSet(affected, this, update) && success) {
                OooO0O0.OooO(OooO0OO!!)
            }
        }
    }
}
