/*
 * Checks the counts that MainActivity builds from its resources, then saves the drawn window as a
 * PNG.
 */
package memes.afrisoftventures.kenyamemeslatest

import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Starts the app in its host, Robolectric, and writes a picture of the started screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppTest {
    @Test
    fun starts() {
        val activity = start(MainActivity::class.java)

        assertEquals(4, activity.findViewById<ViewPager>(R.id.pager).adapter!!.count)
        // 8 rows: with a banner at every multiple of 5, that is 6 memes plus banners at 0 and 5.
        assertEquals(8, activity.findViewById<RecyclerView>(R.id.memes).adapter!!.itemCount)
        assertNotNull(activity.findViewById<Button>(R.id.saved_images))

        val view = activity.window.decorView
        // createBitmap throws on a zero size, so this relies on setup having laid out the window.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        // The class's NATIVE graphics mode makes this draw real pixels.
        view.draw(Canvas(bitmap))
        // Overwrites screenshot.png in the working directory on each run.
        File("screenshot.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
