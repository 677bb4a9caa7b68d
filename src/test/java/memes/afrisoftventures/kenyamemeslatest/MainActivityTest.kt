/*
 * Robolectric tests of MainActivity. They cover the banners on the image pages, how the meme list
 * hands banner views between ad cards when rebinding, and how the shared interstitialAd field is
 * shown, reloaded and cleared.
 */
package memes.afrisoftventures.kenyamemeslatest

import ads.BannerAdView
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.memes.InterstitialLoadCallback
import app.saved.SavedImages
import kotlin.jvm.internal.Ref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun imagePagesCarryBannerOnEveryThirdPage() {
        val pager = start(MainActivity::class.java).findViewById<ViewPager>(R.id.pager)
        // ViewPager builds only the current page and its neighbour at start, so there are two
        // children: page 0 with a banner, page 1 without.
        val banners = (0 until pager.childCount).map {
            pager.getChildAt(it).findViewById<LinearLayout>(R.id.banner_container).childCount
        }
        assertEquals(listOf(1, 0), banners)
        assertTrue(pager.getChildAt(0).findViewById<LinearLayout>(R.id.banner_container).getChildAt(0) is BannerAdView)
        assertNotNull(pager.getChildAt(0).findViewById<ImageView>(R.id.image).drawable)
    }

    @Test
    fun textMemesBindWithAdCards() {
        val list = start(MainActivity::class.java).findViewById<RecyclerView>(R.id.memes)
        val adapter = list.adapter!!
        val firstAdCard = list.findViewHolderForAdapterPosition(0)!!.itemView as ViewGroup
        val firstAd = firstAdCard.getChildAt(0)
        assertEquals(1, firstAdCard.childCount)
        assertTrue(firstAd is BannerAdView)

        val meme = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("When the matatu driver says there is space at the back", meme.findViewById<TextView>(R.id.meme).text)
        assertEquals("2024-03-01 08:15", meme.findViewById<TextView>(R.id.created_at).text)

        // Position 5 holds the second banner, so this makes a fresh card of the ad type.
        val card = adapter.createViewHolder(list, adapter.getItemViewType(5))
        // Binding position 0 here moves the first banner out of the visible card, since a view has
        // only one parent.
        adapter.bindViewHolder(card, 0)
        assertSame(card.itemView, firstAd.parent)
        assertEquals(0, firstAdCard.childCount)
        // Rebinding the card to position 5 swaps in the second banner and detaches the first.
        adapter.bindViewHolder(card, 5)
        val cardView = card.itemView as ViewGroup
        assertEquals(1, cardView.childCount)
        assertNotSame(firstAd, cardView.getChildAt(0))
        assertTrue(cardView.getChildAt(0) is BannerAdView)
        assertNull(firstAd.parent)
    }

    @Test
    fun interstitialIsShownReloadedAndCleared() {
        val activity = start(MainActivity::class.java)
        // The loader answers at once in tests, so an ad is ready right after start.
        val first = MainActivity.interstitialAd
        assertNotNull(first)

        activity.findViewById<Button>(R.id.saved_images).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        assertEquals(SavedImages::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The field keeps the shown ad until its dialog is dismissed.
        assertSame(first, MainActivity.interstitialAd)

        // Dismissing the dialog starts a new load, which replaces the field.
        dialog.dismiss()
        idleMain()
        val next = MainActivity.interstitialAd
        assertNotNull(next)
        assertNotSame(first, next)

        // This ad was already shown, so showing it again fails, and the failure clears the field.
        MainActivity.interstitialAd = first
        activity.findViewById<Button>(R.id.saved_images).performClick()
        assertNull(MainActivity.interstitialAd)

        val holder = Ref.ObjectRef<y3.b_2>()
        InterstitialLoadCallback(holder).b(next!!)
        // A load failure after a success empties the holder but leaves the field at the last
        // loaded ad.
        InterstitialLoadCallback(holder).a(x3.k_2("No fill"))
        assertNull(holder.element)
        assertSame(next, MainActivity.interstitialAd)
    }
}
