/*
 * Shows a formule's images in a RecyclerView, one row per image. The constructor merges the given
 * images with the formule's advert and info images into one list. The item count and each bind
 * read that list, and every row passes the shared formule plus its own image to the row's
 * infoImage view.
 */
package nl.ns.android.activity.stations

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import nl.ns.android.activity.R
import nl.ns.android.activity.databinding.StationsFormuleItemDoubleBinding
import nl.ns.android.activity.stations.domein.Formule
import nl.ns.android.activity.stations.domein.InfoImage

class FormuleItemsAdapter(private val formule: Formule, extraInfoImages: List<InfoImage>?) :
        RecyclerView.Adapter<FormuleItemsAdapter.ViewHolder>() {

    private val extraInfoImages = getAllInfoImages(formule, extraInfoImages)

    /**
     * The order is the caller's images, then advert images, then info images, and null lists are
     * skipped. For example, 2 given images, null adverts and 3 info images make 5 rows.
     */
    private fun getAllInfoImages(formule: Formule, infoImages: List<InfoImage>?) = mutableListOf<InfoImage>().apply {
        infoImages?.let { addAll(it) }
        formule.advertImages?.let { addAll(it) }
        formule.infoImages?.let { addAll(it) }
    }

    override fun getItemCount() = extraInfoImages.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(formule, extraInfoImages[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.stations_formule_item_double, parent, false)

        return ViewHolder(view)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = StationsFormuleItemDoubleBinding.bind(itemView)

        fun bind(formule: Formule, infoImage: InfoImage) {
            binding.infoImage.update(formule, infoImage)
        }
    }
}
