/*
 * Feeds a RecyclerView with a mixed list of MemeItem entries and ad views, choosing the row kind
 * purely from position. Every position divisible by AdConfig.nativeAdInterval is an ad row, and
 * the rest are meme text rows. items must therefore hold a BannerAdView at exactly those
 * positions, because onBindViewHolder casts each entry to the type its position implies. Ad rows
 * reuse an already built ad view by moving it into the row's container, while text rows fill two
 * TextViews.
 */
package app.lornenor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import config.AdConfig
import model.MemeItem
import ads.BannerAdView
import memes.afrisoftventures.kenyamemeslatest.R

class LorneNorAdapter(context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: MutableList<Any> = mutableListOf()

    override fun getItemViewType(position: Int): Int {
        // Type 1 is an ad row and 0 a meme row; with an interval of 5, positions 0, 5 and 10 are
        // ads and positions 1 to 4 are memes.
        return if (position % AdConfig.nativeAdInterval == 0) 1 else 0
    }

    /**
     * Ids are the positions themselves, so an item's id shifts whenever entries are inserted or
     * removed before it.
     */
    override fun getItemId(index: Int) = index.toLong()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.native_list, parent, false)
                NativeAdHolder(view)
            }
            0 -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.meme_text_lists, parent, false)
                MemeTextHolder(view)
            }
            else -> {
                // Any other type also gets the ad layout, but getItemViewType only ever returns 0
                // or 1.
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.native_list, parent, false)
                NativeAdHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        when (viewType) {
            1 -> {
                holder as NativeAdHolder

                val ad = items[position] as BannerAdView
                val adCardView = holder.itemView as ViewGroup

                // The row is cleared first so a recycled row never shows an earlier ad next to the
                // new one.
                if (adCardView.childCount > 0) {
                    adCardView.removeAllViews()
                }

                // A view can have only one parent, so the ad is detached from whichever row held
                // it before being added here.
                if (ad.parent != null) (ad.parent as ViewGroup).removeView(ad)

                adCardView.addView(ad)
            }
            0 -> {
                holder as MemeTextHolder

                val meme = items[position] as MemeItem

                // createdAt is shown in its toString form, with no formatting applied.
                holder.createdAtText.text = meme.createdAt.toString()

                holder.memeText.text = meme.text
            }

            else -> {

                holder as NativeAdHolder

                val ad = items[position] as BannerAdView
                val nativeAdView = holder.itemView as ViewGroup

                if (nativeAdView.childCount > 0) {
                    nativeAdView.removeAllViews()
                }

                if (ad.parent != null) (ad.parent as ViewGroup).removeView(ad)

                nativeAdView.addView(ad)
            }
        }
    }

    class NativeAdHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView)

    inner class MemeTextHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        /**
         * Looked up once per holder, so binding does not search the view tree again.
         */
        val memeText: TextView = itemView.findViewById(R.id.meme)
        val createdAtText: TextView = itemView.findViewById(R.id.created_at)
    }
}
