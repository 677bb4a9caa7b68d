/*
 * Helpers that start an activity under Robolectric and let main-looper work posted by other
 * threads run.
 */
package memes.afrisoftventures.kenyamemeslatest

import android.app.Activity
import android.os.Looper
import com.squareup.picasso.PicassoProvider
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Starts an activity as a device would: the manifest's Picasso provider first. */
fun <T : Activity> start(activity: Class<T>): T {
    Robolectric.setupContentProvider(PicassoProvider::class.java, "memes.afrisoftventures.kenyamemeslatest.com.squareup.picasso")
    return Robolectric.buildActivity(activity).setup().get().also { idleMain() }
}

/** Runs the main looper until [done], while work on other threads posts back to it. */
fun idleMain(done: () -> Boolean = { true }) {
    // At most 200 rounds of 50 ms looper time plus a 20 ms sleep, about 4 s of waiting; after that
    // it returns even if done never held.
    for (i in 0 until 200) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        if (done()) return
        Thread.sleep(20)
    }
}
