// Stand-ins for the ad service's interstitial request and loader (ads are not rebuilt): the
// loader hands its callback a loaded stand-in interstitial at once.
package d5

import android.content.Context

/** Request options: the test device ids. */
class vm {
    @JvmField val d: MutableList<String> = mutableListOf()
}

/** An interstitial request. */
class wm(@JvmField val options: vm)

/** Loads an interstitial ad for an ad unit. */
class xu<T>(context: Context, private val adUnitId: String) {
    fun d(request: wm, callback: y3.c_2) {
        // Answers at once and never fails, where real loads are asynchronous.
        callback.b(y3.b_2(adUnitId))
    }
}
