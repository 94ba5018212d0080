/*
 * Shows a RecyclerView list of info images for one place, with each row bound to both the whole
 * place and one image.
 */
package nl.ns.android.activity.stations

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import nl.ns.lib.places.model.details.InfoImage
import nl.ns.lib.places.model.details.PlaceDetails
import nl.ns.spaghetti.R
import nl.ns.spaghetti.databinding.StationsPlaceItemDoubleBinding

class PlaceItemsAdapter(
    private val place: PlaceDetails,
    extraInfoImages: List<InfoImage>,
) : RecyclerView.Adapter<PlaceItemsAdapter.ViewHolder>() {

    /**
     * The combined list is built once at construction, so the item count and positions stay fixed
     * for this adapter's lifetime.
     */
    private val extraInfoImages: List<InfoImage> = getAllInfoImages(place, extraInfoImages)

    private fun getAllInfoImages(place: PlaceDetails, infoImages: List<InfoImage>): List<InfoImage> {
        // The order sets the positions: the passed images come first, then the adverts, then the
        // place's own images. With 1 passed image, 2 adverts and 3 info images, position 0 is the
        // passed image, positions 1–2 are adverts and positions 3–5 are info images.
        return infoImages + place.advertImages + place.infoImages
    }

    override fun getItemCount(): Int {
        return extraInfoImages.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val infoImage = extraInfoImages[position]
        holder.bind(place, infoImage)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ViewHolder(inflater.inflate(R.layout.stations_place_item_double, parent, false))
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The binding is resolved once per holder from itemView and reused on every rebind.
         */
        private val binding: StationsPlaceItemDoubleBinding = StationsPlaceItemDoubleBinding.bind(itemView)

        fun bind(place: PlaceDetails, infoImage: InfoImage) {
            binding.infoImage.update(place, infoImage)
        }
    }
}
