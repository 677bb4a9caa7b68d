/*
 * On click, sends the saved file at this page's position to another app through the system
 * chooser, with read access granted.
 */
package app.gallery

import android.content.Intent
import android.view.View
import androidx.core.content.FileProvider
import java.io.File

/** Shares the saved file at the page's position with other apps. */
class ShareClickListener(val adapter: FullImagePagerAdapter, val position: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val activity = adapter.activity
        val file = (adapter.data as List<File>)[position]
        // getUriForFile throws if no provider is declared under this authority, or if the file
        // lies outside that provider's configured paths.
        val uri = FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", file)
        val send = Intent(Intent.ACTION_SEND)
            .setType("image/*")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(Intent.createChooser(send, "Share image"))
    }
}
