// Stand-in for the ad service's ad sizes (ads are not rebuilt): width and height in dp.
package adformat

class AdDimensions(val width: Int, val height: Int) {
    companion object {
        @JvmField val BANNER = AdDimensions(320, 50)
    }
}
