/*
 * Shows the train-part notes of one leg as a row in the journey advice list. update stores the leg
 * and trip and writes the text that LegHelper builds from the leg into the trainPartMessage view.
 * That view is reached through a SuperAndroidQuery wrapper around the inflated layout.
 */
package nl.ns.android.activity.reisplanner.commonv5.reisadvies.reisdeelinfo

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import nl.ns.android.activity.R
import nl.ns.android.activity.reisplanner.commonv5.reisadvies.ReisDeelRowView
import nl.ns.android.service.backendapis.reisinfo.domain.Leg
import nl.ns.android.service.backendapis.reisinfo.domain.LegHelper
import nl.ns.android.service.backendapis.reisinfo.domain.TravelRequest
import nl.ns.android.service.backendapis.reisinfo.domain.Trip
import nl.ns.commonandroid.util.Optional
import nl.ns.commonandroid.util.SuperAndroidQuery

class ReisDeelTrainPartMessageRowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        RelativeLayout(context, attrs), ReisDeelRowView {
    /**
     * View.inflate with this as root attaches the layout under this view and returns that root,
     * which the wrapper uses for id lookups.
     */
    private val saq: SuperAndroidQuery = SuperAndroidQuery(View.inflate(context, R.layout.reisdeel_trainpart_message_row, this))
    private var reisMogelijkheid: Trip? = null
    private var reisDeel: Leg? = null

    init {
        ViewCompat.setBackground(this, ContextCompat.getDrawable(context, R.drawable.default_list_item_background))
    }

    /**
     * Unlike the generic message row, this override takes non-null leg, trip and travel request.
     */
    override fun update(leg: Leg, trip: Trip, travelRequestOptional: Optional<TravelRequest>) {
        reisDeel = leg
        reisMogelijkheid = trip
        // The localized prefix string is passed to LegHelper, which combines it with the leg's
        // train-part notes into the displayed text.
        saq.id(R.id.trainPartMessage).text(LegHelper.getTrainPartMessageNotesAsString(leg, context.getString(R.string.melding_let_op_prefix)))
    }

    override fun getView(): View = this
}
