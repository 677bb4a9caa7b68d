/*
 * Shows the image files of Pictures/254memes on external storage twice, as a vertical list and as
 * a full-screen pager, and wires a button that asks for storage permission. The list's adapter
 * lives in the companion, shared by every instance, so a finished download or a delete can refresh
 * it without a reference to this activity. Each onCreate refills it from disk.
 */
package app.saved

import android.app.Activity
import android.os.Bundle
import android.os.Environment
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.gallery.FullImagePagerAdapter
import app.lornenor.SavedImageAdapter
import app.memes.FilesKt
import app.memes.StoragePermissionClickListener
import java.io.File
import memes.afrisoftventures.kenyamemeslatest.R

/** The saved images of Pictures/254memes, full screen and as a list. */
class SavedImages : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.saved_images)
        val files = FilesKt.listImageFiles(File(Environment.getExternalStorageDirectory(), "Pictures/254memes"))
        // A copy, so removing a page from the pager's list leaves this list untouched.
        adapter.files = ArrayList(files)
        adapter.notifyDataSetChanged()
        val list = findViewById<RecyclerView>(R.id.saved_list)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        findViewById<ViewPager>(R.id.saved_pager).adapter = FullImagePagerAdapter(files, this)
        findViewById<Button>(R.id.permission).setOnClickListener(StoragePermissionClickListener(this))
    }

    companion object {
        /** Shared, so that a download that ends before this screen opens can refresh it. */
        @JvmStatic val adapter = SavedImageAdapter(ArrayList())
    }
}
