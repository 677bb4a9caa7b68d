// Stand-ins for the ad service's interstitial ad and its load callback (ads are not rebuilt):
// the ad shows as a plain dialog and tells its full-screen callback when it is shown and
// dismissed; an ad shows only once.
package y3

import android.app.Activity
import android.app.AlertDialog

class b_2(val adUnitId: String) {
    var fullScreenContentCallback: x3.j_2? = null
    private var shown = false

    fun show(activity: Activity) {
        if (shown) {
            fullScreenContentCallback?.b(x3.a_2("The ad has already been shown."))
            return
        }
        shown = true
        // Shows a plain dialog, where a real interstitial opens a full-screen ad.
        AlertDialog.Builder(activity)
            .setMessage("Ad")
            .setOnDismissListener { fullScreenContentCallback?.a() }
            .show()
        fullScreenContentCallback?.c()
    }
}

/** Interstitial load callback: a(error) failed, b(ad) loaded. */
abstract class c_2 {
    open fun a(error: x3.k_2) {}
    open fun b(loaded: Any) {}
}
