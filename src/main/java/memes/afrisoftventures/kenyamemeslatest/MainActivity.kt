/*
 * Builds the start screen: a pager of image URLs from resources, a list of text memes with banners
 * mixed in, and a button that opens the saved images. An interstitial is requested on start, and
 * its load callback stores the ad in the shared interstitialAd field. The button shows that ad,
 * when there is one, before starting SavedImages.
 */
package memes.afrisoftventures.kenyamemeslatest

import adformat.AdDimensions
import adrequest.AdRequestData
import adrequest.AdRequestOptions
import ads.BannerAdView
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.gallery.FullImagePagerAdapter
import app.lornenor.LorneNorAdapter
import app.memes.InterstitialFullScreenCallback
import app.memes.InterstitialLoadCallback
import app.saved.SavedImages
import config.AdConfig
import kotlin.jvm.internal.Ref
import model.MediaItem
import model.MemeItem

/** The start: the image pager, the text memes with their ads, and the way to the saved images. */
class MainActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        val images = resources.getStringArray(R.array.image_urls).map { MediaItem(it) }
        findViewById<ViewPager>(R.id.pager).adapter = FullImagePagerAdapter(images, this)

        val texts = resources.getStringArray(R.array.meme_texts)
        val dates = resources.getStringArray(R.array.meme_dates)
        val memes = LorneNorAdapter(this)
        // dates must have at least as many entries as texts, or dates[i] throws.
        for (i in texts.indices) {
            // A banner goes in whenever the list length is a multiple of 5, ahead of that meme.
            // With 6 texts the list is banner, 4 memes, banner, 2 memes: 8 rows in all.
            if (memes.items.size % AdConfig.nativeAdInterval == 0) memes.items.add(banner())
            memes.items.add(MemeItem(texts[i], dates[i]))
        }
        val list = findViewById<RecyclerView>(R.id.memes)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = memes

        loadInterstitial()
        findViewById<Button>(R.id.saved_images).setOnClickListener {
            interstitialAd?.let {
                // Set before show so that dismissal and failure reach it. The tests show that a
                // dismissal loads a new ad and a failed show clears the field.
                it.fullScreenContentCallback = InterstitialFullScreenCallback(this)
                it.show(this)
            }
            startActivity(Intent(this, SavedImages::class.java))
        }
    }

    private fun banner(): BannerAdView {
        val adView = BannerAdView(this)
        adView.adSize = AdDimensions.BANNER
        adView.adUnitId = getString(
            if (BuildConfig.BUILD_TYPE == "debug") R.string.admob_banner_test else R.string.admob_banner
        )
        val requestOptions = AdRequestOptions()
        requestOptions.testDeviceIds.add(TEST_DEVICE)
        // Loads at once, so every banner is requested while the list is built, not when it scrolls
        // into view.
        adView.j.d(AdRequestData(requestOptions))
        return adView
    }

    private fun loadInterstitial() {
        val requestBuilder = d5.vm()
        requestBuilder.d.add(TEST_DEVICE)
        d5.xu<y3.b_2>(this, getString(R.string.admob_interstitial))
            .d(d5.wm(requestBuilder), InterstitialLoadCallback(Ref.ObjectRef()))
    }

    companion object {
        private const val TEST_DEVICE = "B3EEABB8EE11C2BE770B684D95219ECB"

        /** The interstitial ready to show, kept by the ad callbacks. */
        @JvmField var interstitialAd: y3.b_2? = null
    }
}
