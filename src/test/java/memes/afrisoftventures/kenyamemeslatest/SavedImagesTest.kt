/*
 * Robolectric tests of saving, sharing, deleting and listing images in Pictures/254memes.
 * Downloads copy a local file into that folder and report through toasts, a notification and the
 * shared saved-images adapter. Share and delete act on the page shown. The list skips other files
 * and upper-case extensions and puts the newest first.
 */
package memes.afrisoftventures.kenyamemeslatest

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.widget.Button
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.gallery.FullImagePagerAdapter
import app.memes.FilesKt
import app.saved.SavedImages
import java.io.File
import model.MediaItem
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SavedImagesTest {
    /**
     * Written into every test file so that copies can be checked byte for byte.
     */
    private val bytes = byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10, 1, 2, 3)
    /**
     * A getter, so each use reads the external storage directory afresh.
     */
    private val folder get() = File(Environment.getExternalStorageDirectory(), "Pictures/254memes")

    /**
     * Creates the folder if needed and sets the modified time, which decides the list order.
     */
    private fun saved(name: String, modified: Long) =
        File(folder.apply { mkdirs() }, name).apply { writeBytes(bytes); setLastModified(modified) }

    @Test
    fun saveDownloadsThePageImage() {
        val source = File(RuntimeEnvironment.getApplication().cacheDir, "cat.png").apply { writeBytes(bytes) }
        val activity = start(MainActivity::class.java)
        val pager = activity.findViewById<ViewPager>(R.id.pager)
        // A file: URI lets the download run without the network.
        pager.adapter = FullImagePagerAdapter(listOf(MediaItem(Uri.fromFile(source).toString())), activity)
        // Lets the pager build the new page before its button is looked up.
        idleMain()

        pager.getChildAt(0).findViewById<Button>(R.id.save).performClick()
        val copy = File(folder, "cat.png")
        // Waits, up to about 4 s, for the completion toast posted back to the main thread.
        idleMain { ShadowToast.getTextOfLatestToast() == "Download complete" }

        assertArrayEquals(bytes, copy.readBytes())
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().duration)
        // The download refreshed the shared adapter although SavedImages was never opened.
        assertEquals(listOf(copy), SavedImages.adapter.files)
        val notification = shadowOf(activity.getSystemService(android.app.NotificationManager::class.java)).getNotification(123)
        assertEquals("123", notification.channelId)
        // No content resolver inserts: the copy goes straight into the folder.
        assertEquals(listOf<Any>(), shadowOf(activity.contentResolver).insertStatements)
    }

    @Test
    fun saveReportsAFailedDownload() {
        val missing = File(RuntimeEnvironment.getApplication().cacheDir, "gone.png")
        val activity = start(MainActivity::class.java)
        val pager = activity.findViewById<ViewPager>(R.id.pager)
        pager.adapter = FullImagePagerAdapter(listOf(MediaItem(Uri.fromFile(missing).toString())), activity)
        idleMain()

        pager.getChildAt(0).findViewById<Button>(R.id.save).performClick()
        // Waits until the toast moves on from the start message, then checks that it reports
        // failure.
        idleMain { ShadowToast.getTextOfLatestToast() != "Download started" }

        assertEquals("Download failed", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun shareStreamsThePageFileAndDeleteDropsIt() {
        val older = saved("older.jpg", 1_000_000)
        val newer = saved("newer.png", 2_000_000)
        val activity = start(SavedImages::class.java)
        val pager = activity.findViewById<ViewPager>(R.id.saved_pager)

        // Page 0 is the newest file, newer.png, as the last assertion confirms.
        pager.getChildAt(0).findViewById<Button>(R.id.share).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        val stream = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // Reading through the content resolver proves the shared URI resolves to the file.
        assertArrayEquals(bytes, activity.contentResolver.openInputStream(stream)!!.readBytes())
        assertTrue(stream.path!!.endsWith("newer.png"))

        val page = pager.getChildAt(0)
        page.findViewById<Button>(R.id.delete).performClick()
        idleMain()
        assertFalse(newer.exists())
        assertEquals(1, pager.adapter!!.count)
        // The deleted page's view is gone from the pager.
        assertTrue((0 until pager.childCount).none { pager.getChildAt(it) === page })
        assertEquals(listOf(older), SavedImages.adapter.files)
    }

    @Test
    fun savedImagesListsImageFilesNewestFirst() {
        val older = saved("older.jpg", 1_000_000)
        val newer = saved("newer.gif", 3_000_000)
        saved("notes.txt", 4_000_000)
        // Newest of all, yet left out: the test expects a case-sensitive extension match.
        saved("upper.JPG", 5_000_000)
        val activity = start(SavedImages::class.java)

        assertEquals(listOf(newer, older), SavedImages.adapter.files)
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.saved_list).childCount)
        // A folder that does not exist gives an empty list, not an error.
        assertEquals(listOf<File>(), FilesKt.listImageFiles(File(folder, "missing")))
    }

    @Test
    fun permissionButtonAsksToWriteStorage() {
        val activity = start(SavedImages::class.java)
        activity.findViewById<Button>(R.id.permission).performClick()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(20, request.requestCode)
        assertArrayEquals(arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"), request.requestedPermissions)
    }
}
