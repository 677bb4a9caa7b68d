/*
 * Shows image files as a list, one row per file: a full-width ImageView, 96 dp high and
 * center-cropped, into which Picasso loads the file for that row, showing the launcher background
 * until it arrives. files is a public mutable field, so callers replace it and then call
 * notifyDataSetChanged themselves.
 */
package app.lornenor

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import java.io.File
import memes.afrisoftventures.kenyamemeslatest.R

/** One row a saved image file, loaded by Picasso. */
class SavedImageAdapter(@JvmField var files: ArrayList<File>) :
    RecyclerView.Adapter<SavedImageAdapter.ImageHolder>() {

    override fun getItemCount() = files.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val image = ImageView(parent.context)
        // dp to pixels: at density 2, 96 * 2 gives 192 px.
        val height = (96 * parent.resources.displayMetrics.density).toInt()
        image.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        return ImageHolder(image)
    }

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        Picasso.get().load(files[position])
            .placeholder(R.drawable.ic_launcher_background)
            .into(holder.image)
    }

    class ImageHolder(val image: ImageView) : RecyclerView.ViewHolder(image)
}
