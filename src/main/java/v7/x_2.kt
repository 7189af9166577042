/*
 * Keeps g0_2 nodes in an array-backed binary min-heap ordered by compareTo, with the smallest node
 * at index 0. Each node's b field is kept equal to its array slot, so b(index) can remove any node
 * in place. a appends a node and sifts it up through c. b moves the last node into the freed slot
 * and sifts it up or down. d swaps two slots and updates both stored indices.
 */
package v7

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

import q7.g0_2
import q7.h0_2

open class x_2 {
    @Volatile
    private var _size = 0
    @JvmField
    var a: Array<g0_2?>? = null
    fun a(node: g0_2) {
        node.b(this as h0_2)
        var tmpItems = a
        if (tmpItems == null) {
            // The array starts with 4 slots and grows only when full.
            tmpItems = Array(4) { null }
            a = tmpItems
        } else if (_size >= tmpItems.size) {
            // Capacity doubles when full, e.g. 4 slots become 8 while _size is 4.
            a = tmpItems.copyOf(_size * 2)
            tmpItems = a
        }
        tmpItems!![_size++] = node
        node.b = _size - 1
        c(_size - 1)
    }

    // Moves the last element into the freed slot, restores the heap order and returns the removed node.
    fun b(index: Int): g0_2 {
        var tmpIndex = index
        a!!.also { items -> --_size
            if (tmpIndex < _size) {
                d(tmpIndex, _size)
                // Parent of slot i is (i - 1) / 2, e.g. slot 5 has parent 2.
                val j = (tmpIndex - 1) / 2
                if (tmpIndex > 0 && items[tmpIndex]!!.compareTo(items[j]!!) < 0) {
                    d(tmpIndex, j)
                    c(j)
                    return@also
                }
                while (true) {
                    var left = 2 * tmpIndex + 1
                    if (left >= _size) break
                    var swapLeft = true
                    val right = 2 * tmpIndex + 2
                    if (right < _size && items[right]!!.compareTo(items[left]!!) < 0) swapLeft =
                        false
                    // Sift down toward the smaller child, taking right only when it compares
                    // strictly less than left.
                    if (!swapLeft) ++left
                    if (items[tmpIndex]!!.compareTo(items[left]!!) <= 0) break
                    d(tmpIndex, left)
                    tmpIndex = left
                }
            }
        }
        // After --_size, the node being removed sits in slot _size, either swapped there by d or
        // because it was already the last.
        val node = a!![_size]!!
        node.b(null)
        // An index of -1 marks the node as no longer in the heap.
        node.b = -1
        a!![_size] = null
        return node
    }

    fun c(index: Int) {
        var tmpIndex = index
        while (true) {
            if (tmpIndex <= 0) return
            val j = (tmpIndex - 1) / 2
            if (a!![j]!!.compareTo(a!![tmpIndex]!!) <= 0) return
            d(tmpIndex, j)
            tmpIndex = j
        }
    }

    fun d(i: Int, j: Int) {
        val firstItem = a!![j]!!
        val secondItem = a!![i]!!
        a!![i] = firstItem
        a!![j] = secondItem
        firstItem.b = i
        secondItem.b = j
    }

    companion object {
        @JvmField
        val b = AtomicIntegerFieldUpdater.newUpdater(
            x_2::class.java, "_size"
        )
    }
}
