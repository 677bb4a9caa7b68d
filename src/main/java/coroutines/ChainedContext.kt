/*
 * Stores a coroutine context as a left-leaning chain in which each node keeps one element plus
 * everything added before it in left. The innermost left is a single element. get and size walk
 * this chain leftward in a loop, fold recurses so elements come out oldest first, and minusKey
 * rebuilds only the part of the chain in front of the removed element. equals, hashCode and
 * toString are derived from these walks.
 */
package coroutines

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key
import kotlin.coroutines.EmptyCoroutineContext

class ChainedContext(val left: CoroutineContext, val element: Element) : CoroutineContext, Serializable {
        /**
         * Returns `true` if this combined context is equal to the [other] context:
         * both consists of exactly the same number of elements and all the elements
         * of this context are _in_ the [other] context.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other is ChainedContext && other.size() == size()) {
                // Walks this chain from newest to oldest, looking up each element's key in the
                // other context.
                var cur = this
                while (true) {
                    if (other[cur.element.key] != cur.element) return false
                    val next = cur.left
                    if (next !is ChainedContext) {
                        val last = next as Element // Single element left
                        return other[last.key] == last
                    }
                    cur = next
                }
            }
            return false
        }

        /**
         * Expanding the recursion gives the sum of all element hashes, which does not depend on
         * order, matching equals.
         */
        public override fun hashCode(): Int = left.hashCode() + element.hashCode()

        override fun <E : Element> get(key: Key<E>): E? {
            var cur = this
            while (true) {
                // The newest element is checked first, so it wins if two elements share a key.
                cur.element[key]?.let { return it }
                val next = cur.left
                if (next is ChainedContext) cur = next else return next[key]
            }
        }

        override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
                operation(left.fold(initial, operation), element)

        override fun minusKey(key: Key<*>): CoroutineContext {
            // If the newest element matches the key, dropping it leaves exactly left.
            element[key]?.let { return left }
            val newLeft = left.minusKey(key)
            return when {
                // When the key is absent the same instance is returned, and when only element
                // remains it is returned on its own without a wrapper.
                newLeft === left -> this
                newLeft === EmptyCoroutineContext -> element
                else -> return ChainedContext(newLeft, element)
            }
        }

        fun size(): Int {
            var cur = this
            // Starts at 2 for this element plus the single innermost one. For
            // ChainedContext(ChainedContext(A, B), C), one step inward gives 3, then A ends the
            // walk and 3 is returned.
            var size = 2
            while (true) {
                cur = cur.left as? ChainedContext ?: return size
                size++
            }
        }

        override fun toString(): String =
            "[" + fold("") { acc, element -> if (acc.isEmpty()) element.toString() else "$acc, $element" } + "]"
    }
