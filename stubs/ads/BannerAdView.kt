// Stand-in for the ad service's banner view (ads are not rebuilt): a loaded banner is a plain
// solid placeholder of the ad size.
package ads

import adformat.AdDimensions
import adrequest.AdRequestData
import android.content.Context
import android.graphics.Color
import android.view.View

class BannerAdView(context: Context) : View(context) {
    var adSize: AdDimensions? = null
    var adUnitId: String? = null

    /** Loads ads into this view. */
    @JvmField val j = Loader()

    inner class Loader {
        fun d(request: AdRequestData) {
            // Ignores the request and just paints a colour, where a real banner fetches an ad over
            // the network.
            setBackgroundColor(Color.rgb(255, 193, 7))
            requestLayout()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val density = resources.displayMetrics.density
        val size = adSize ?: return setMeasuredDimension(0, 0)
        setMeasuredDimension(
            resolveSize((size.width * density).toInt(), widthMeasureSpec),
            resolveSize((size.height * density).toInt(), heightMeasureSpec)
        )
    }
}
