/*
 * Checks ChainedContext, a two-part coroutine context, on three elements under distinct keys. It
 * covers lookup, which of two same-key elements wins, printing, size, removal by key, and equality
 * that ignores nesting order.
 */
package coroutines

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class ChainedContextTest {
    /**
     * Prints as its name, so a chain prints as a bracketed list of names.
     */
    class Name(override val key: CoroutineContext.Key<*>, val name: String) : CoroutineContext.Element {
        override fun toString() = name
    }

    object A : CoroutineContext.Key<Name>
    object B : CoroutineContext.Key<Name>
    object C : CoroutineContext.Key<Name>

    private val a = Name(A, "a")
    private val b = Name(B, "b")
    private val c = Name(C, "c")
    private val abc = ChainedContext(ChainedContext(a, b), c)

    @Test
    fun chainFindsFoldsAndRemoves() {
        assertSame(b, abc[B])
        val newerA = Name(A, "a2")
        /**
         * With two elements under A, lookup gives the right-hand one.
         */
        assertSame(newerA, ChainedContext(a, newerA)[A])
        assertEquals("[a, b, c]", abc.toString())
        assertEquals(3, abc.size())

        assertEquals(ChainedContext(a, c), abc.minusKey(B))
        /**
         * Removing one side of a pair yields the other element itself, not a one-element chain.
         */
        assertSame(a, ChainedContext(a, b).minusKey(B))
        assertSame(b, ChainedContext(a, b).minusKey(A))
        /**
         * An absent key gives back the same chain object.
         */
        assertSame(abc, abc.minusKey(object : CoroutineContext.Key<Name> {}))
        assertSame(EmptyCoroutineContext, a.minusKey(A))
        assertNull(ChainedContext(a, b)[C])
    }

    @Test
    fun equalityIgnoresOrder() {
        val cba = ChainedContext(ChainedContext(c, b), a)
        assertEquals(abc, cba)
        assertEquals(abc.hashCode(), cba.hashCode())
        assertNotEquals(abc, ChainedContext(a, b))
        assertNotEquals(abc, ChainedContext(ChainedContext(a, b), Name(C, "other")))
    }
}
