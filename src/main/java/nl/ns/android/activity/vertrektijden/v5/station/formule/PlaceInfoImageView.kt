/*
 * Shows one info image of a place as a tappable tile. update loads the image link into the image
 * view when a link is present, sets the title, and installs a click listener that opens the place
 * detail screen for that place name and image.
 */
package nl.ns.android.activity.vertrektijden.v5.station.formule

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.squareup.picasso.Picasso
import nl.ns.android.activity.stations.PlaceDetailActivity
import nl.ns.component.common.extensions.ActivityUtils
import nl.ns.component.common.legacy.ui.R
import nl.ns.lib.places.model.details.InfoImage
import nl.ns.lib.places.model.details.PlaceDetails
import nl.ns.spaghetti.databinding.ViewPlaceInfoImageBinding

class PlaceInfoImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    private val binding = ViewPlaceInfoImageBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The view's context must be an Activity, because the transition override casts it to one.
     * SINGLE_TOP reuses the detail screen if it is already on top of the task rather than stacking
     * a second copy.
     */
    private fun onItemClicked(place: PlaceDetails, infoImage: InfoImage) {
        context.startActivity(PlaceDetailActivity.createIntent(context, place.name, infoImage).apply {
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        })
        ActivityUtils.overrideActivityTransitionCompat(
            (context as Activity),
            R.anim.slide_in_right,
            R.anim.slide_out_left,
        )
    }

    fun update(place: PlaceDetails, infoImage: InfoImage) {
        infoImage.link?.let { Picasso.get().load(it.uri).into(binding.image) }

        binding.title.text = infoImage.title
        this.setOnClickListener { onItemClicked(place, infoImage) }
    }
}
