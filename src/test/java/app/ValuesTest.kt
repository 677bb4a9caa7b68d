/*
 * Robolectric checks of two small helpers. IntentResultContract turns a result code and intent
 * into an ActivityResult, and ResultContract.nextCapacity gives the capacity steps. InsetsCompat
 * shares one EMPTY for all-zero sides, converts both ways with the platform Insets and compares by
 * value.
 */
package app

import android.app.Activity
import android.content.Intent
import android.graphics.Insets
import androidx.activity.result.ActivityResult
import app.insets.InsetsCompat
import app.result.IntentResultContract
import app.result.ResultContract
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ValuesTest {
    @Test
    fun resultContractPassesResultThroughAndGrowsCapacity() {
        val intent = Intent("done")
        val result = IntentResultContract().parseResult(Activity.RESULT_OK, intent) as ActivityResult
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // assertSame: the very intent passed in must come back, not a copy.
        assertSame(intent, result.data)

        assertEquals(16, ResultContract.nextCapacity(10, 0))
        assertEquals(64, ResultContract.nextCapacity(10, 40))
        // 2^30 + 2 is past 2^30, the largest power of two an Int holds, and the expected answer
        // there is Int.MAX_VALUE.
        assertEquals(Int.MAX_VALUE, ResultContract.nextCapacity(10, (1 shl 30) + 2))
    }

    @Test
    fun insetsShareEmptyConvertAndCompare() {
        assertSame(InsetsCompat.EMPTY, InsetsCompat.of(0, 0, 0, 0))
        assertSame(InsetsCompat.EMPTY, InsetsCompat.fromPlatformInsets(Insets.NONE))
        val insets = InsetsCompat.of(1, 2, 3, 4)
        assertEquals(Insets.of(1, 2, 3, 4), insets.toPlatformInsets())
        assertEquals(insets, InsetsCompat.fromPlatformInsets(Insets.of(1, 2, 3, 4)))
        assertEquals(InsetsCompat(1, 2, 3, 4).hashCode(), insets.hashCode())
        assertNotEquals(InsetsCompat.of(1, 2, 3, 5), insets)
        assertEquals("Insets{left=1, top=2, right=3, bottom=4}", insets.toString())
    }
}
