/*
 * Shows a single free-text message as a row in the journey advice list. The caller sets message
 * first, and update then copies that text into the inflated label; the leg and trip passed to
 * update do not change the text.
 */
package nl.ns.android.activity.reisplanner.commonv5.reisadvies.genericmessage

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import nl.ns.android.activity.R
import nl.ns.android.activity.databinding.ReisdeelGenericMessageRowBinding
import nl.ns.android.activity.reisplanner.commonv5.reisadvies.ReisDeelRowView
import nl.ns.android.service.backendapis.reisinfo.domain.Leg
import nl.ns.android.service.backendapis.reisinfo.domain.TravelRequest
import nl.ns.android.service.backendapis.reisinfo.domain.Trip
import nl.ns.commonandroid.util.Optional

class ReisDeelGenericMessageRowView(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs), ReisDeelRowView {
    /**
     * Only read inside update, so changing it afterwards leaves the label as it is until update
     * runs again.
     */
    var message: String? = null

    /**
     * Inflating with this as the parent attaches the row layout directly under this
     * RelativeLayout.
     */
    private val binding: ReisdeelGenericMessageRowBinding = ReisdeelGenericMessageRowBinding.inflate(LayoutInflater.from(context), this)

    private var reisDeel: Leg? = null

    init {
        ViewCompat.setBackground(this, ContextCompat.getDrawable(context, R.drawable.default_list_item_background))
    }

    /**
     * All parameters are nullable here; only the leg is kept, and the trip and travel request are
     * ignored.
     */
    override fun update(leg: Leg?, trip: Trip?, travelRequestOptional: Optional<TravelRequest>?) {
        this.reisDeel = leg
        binding.genericMessageLabel.text = message
    }

    override fun getView(): View = this
}
