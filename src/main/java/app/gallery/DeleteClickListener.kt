/*
 * Deletes the file behind a full-screen page when its button is clicked. It removes the file from
 * the pager's own list, then rereads the file's folder into the shared saved-images list, so both
 * views drop it.
 */
package app.gallery

import android.net.Uri
import android.view.View
import app.memes.FilesKt
import app.saved.SavedImages
import java.io.File

/** Deletes the saved file and drops it from the pager and the saved-images list. */
class DeleteClickListener(val uri: Uri, val adapter: FullImagePagerAdapter) : View.OnClickListener {
    override fun onClick(view: View) {
        val file = File(uri.path!!)
        file.delete()
        (adapter.data as MutableList<File>).remove(file)
        adapter.notifyDataSetChanged()
        val saved = SavedImages.adapter
        saved.files = FilesKt.listImageFiles(file.parentFile)
        saved.notifyDataSetChanged()
    }
}
