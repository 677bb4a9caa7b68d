/*
 * On click, starts an ImageDownloadTask with the pager's activity to fetch this page's image URL.
 */
package app.gallery

import android.view.View
import app.memes.ImageDownloadTask

/** Downloads the page's image into the saved images. */
class SaveClickListener(val adapter: FullImagePagerAdapter, val url: String?) : View.OnClickListener {
    override fun onClick(view: View) {
        ImageDownloadTask(adapter.activity).execute(url)
    }
}
