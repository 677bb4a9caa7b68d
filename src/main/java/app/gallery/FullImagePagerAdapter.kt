/*
 * Supplies the pages of a ViewPager that shows one image per page, either from a list of MediaItem
 * paths or from a list of saved files. The constructor that is called fixes mode and data, and
 * each override switches on mode to cast data back to the matching list type. instantiateItem
 * inflates the layout for the mode and loads the image into it with Picasso. It then hands
 * listener objects this adapter, adds the root view to the pager and returns that view as the page
 * key, which isViewFromObject compares and destroyItem removes.
 */
package app.gallery

import adformat.AdDimensions
import adrequest.AdRequestData
import adrequest.AdRequestOptions
import ads.BannerAdView
import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.squareup.picasso.Picasso
import model.MediaItem
import java.io.File
import java.util.ArrayList
import memes.afrisoftventures.kenyamemeslatest.BuildConfig
import memes.afrisoftventures.kenyamemeslatest.R

class FullImagePagerAdapter : PagerAdapter {
    /**
     * Set once by the constructor: MODE_IMAGES selects the MediaItem path branch, and any other
     * value selects the saved-file branch.
     */
    val mode: Int
    /**
     * Holds either a List<MediaItem> or an ArrayList<File>? depending on mode, and the type is
     * recovered only by casts keyed on mode, so a value assigned here must match the current mode.
     */
    var data: Any?
    var activity: Activity

    /**
     * images loaded by path
     */
    constructor(imageFiles: List<MediaItem>, activity: Activity) {
        mode = MODE_IMAGES
        data = imageFiles
        this.activity = activity
    }

    /**
     * images from storage
     */
    constructor(savedFiles: ArrayList<File>?, activity: Activity) {
        mode = MODE_DOWNLOADS
        data = savedFiles
        this.activity = activity
    }

    override fun getCount(): Int {
        when (mode) {
            // The page count is the length of whichever list mode says data holds.
            MODE_IMAGES -> return (data as List<MediaItem>).size
            else -> return (data as ArrayList<File>?)!!.size
        }
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        when (mode) {
            // The key returned by instantiateItem is the inflated root view itself, so an identity
            // check matches a page to its view. The cast expects that root to be a RelativeLayout.
            MODE_IMAGES -> return view === `object` as RelativeLayout
            else -> return view === `object` as RelativeLayout
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        var view: View? = null
        var image: ImageView? = null
        var save: Button? = null
        var share: Button? = null
        var delete: Button? = null
        var url: String? = null
        var uri: Uri? = null
        when (mode) {
            MODE_IMAGES -> {
                val inflater = this.activity.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE
                ) as LayoutInflater

                view = inflater.inflate(R.layout.full_image, container, false)
                image = view.findViewById<ImageView>(R.id.image)
                save = view.findViewById<Button>(R.id.save)

                // The same path string feeds both Picasso and the save listener created below.
                url = (data as List<MediaItem>)[position].path

                // The launcher background drawable shows until the image loads, and no completion
                // callback is passed.
                Picasso.get().load(url)
                        .placeholder(R.drawable.ic_launcher_background)
                        .into(image, null)

                save.setOnClickListener(SaveClickListener(this, url))

                //ads
                if (position % 3 == 0) {
                    // Only positions 0, 3, 6 and so on get a banner; for example position 4 gives
                    // 4 % 3 = 1 and is skipped. The banner goes into the page's own
                    // banner_container, so it leaves the pager with that page.
                    val bannerContainer: LinearLayout = view.findViewById(R.id.banner_container)

                    // Create a new ad view.
                    val adView = BannerAdView(this.activity)
                    adView.adSize = AdDimensions.BANNER
                    // Debug builds take the test ad unit string, and every other build type takes
                    // the regular banner unit.
                    val isDebugMode = BuildConfig.BUILD_TYPE == "debug"
                    adView.adUnitId =
                        if (isDebugMode) activity.getString(R.string.admob_banner_test) else activity.getString(
                            R.string.admob_banner
                        )

                    // Request test ads on the registered test device.
                    val requestOptions = AdRequestOptions()
                    // Adds one device id to the request options before they are wrapped into the
                    // request data.
                    requestOptions.testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB")
                    val adRequest = AdRequestData(requestOptions)

                    // Start loading the ad.
                    adView.j.d(adRequest)
                    // The banner is attached to the inflated page before the page itself is added
                    // to the pager.
                    bannerContainer.addView(adView)
                }

                (container as ViewPager).addView(view)
                return view
            }
            else -> {
                val inflaterSaved = this.activity.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE
                ) as LayoutInflater

                // Saved-file pages use a separate layout that has share and delete buttons in
                // place of save.
                view = inflaterSaved.inflate(R.layout.full_image_saved, container, false)

                image = view.findViewById<ImageView>(R.id.image)
                share = view.findViewById<Button>(R.id.share)!!
                delete = view.findViewById<Button>(R.id.delete)!!

                // The file at this position becomes a file Uri, which is used both for loading the
                // image and by the delete listener.
                uri = Uri.fromFile((data as ArrayList<File>?)?.get(position))

                Picasso.get()
                        .load(uri)
                        .placeholder(R.drawable.ic_launcher_background)
                        .into(image, null)

                // The share listener receives the page position, while the delete listener
                // receives the Uri; both get this adapter.
                share.setOnClickListener(ShareClickListener(this, position))
                delete.setOnClickListener(DeleteClickListener(uri, this))
                (container as ViewPager).addView(view)
                return view
            }
        }
    }

    // Pages are rebuilt when the data changes, so a deleted file's page does not stay on screen.
    override fun getItemPosition(`object`: Any) = POSITION_NONE

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        when (mode) {
            // Removes the same root view that instantiateItem added and returned as the page key.
            MODE_IMAGES -> (container as ViewPager).removeView(`object` as RelativeLayout)
            else -> (container as ViewPager).removeView(`object` as RelativeLayout)
        }
    }

    companion object {
        /**
         * Only these two mode values are assigned by the constructors.
         */
        private const val MODE_IMAGES = 0
        private const val MODE_DOWNLOADS = 1
    }
}
