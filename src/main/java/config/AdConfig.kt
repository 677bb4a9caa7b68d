/*
 * Holds the spacing of the banner ads in the meme list that MainActivity builds.
 */
package config

object AdConfig {
    /** Every fifth slot of the text memes holds an ad. */
    const val nativeAdInterval = 5
}
