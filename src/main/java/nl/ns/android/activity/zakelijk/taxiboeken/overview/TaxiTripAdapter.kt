/*
 * Renders each TaxiTrip as a TaxiTripView and reuses recycled rows. A row click calls the callback
 * passed to the constructor, while a tap on the cancel button posts a CancelTaxiTripEvent on the
 * default EventBus.
 */
package nl.ns.android.activity.zakelijk.taxiboeken.overview

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import de.greenrobot.event.EventBus

import nl.ns.android.zakelijk.event.CancelTaxiTripEvent
import nl.ns.lib.authentication.data.network.response.auth.TaxiTrip
import nl.ns.spaghetti.R

class TaxiTripAdapter(
    context: Context,
    items: List<TaxiTrip>,
    private val itemClickListener: (TaxiTrip) -> Unit
) : ArrayAdapter<TaxiTrip>(context, R.layout.business_taxi_trip_list_item, items) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The cast expects every recycled view to be a TaxiTripView created by this adapter.
        val recycledView = convertView as TaxiTripView?
        val viewHolder: TaxiTripView
        val item = getItem(position)
        if (recycledView == null) {
            viewHolder = TaxiTripView(context, null)
            // The view is stored as its own tag, so a recycled row resolves back to the same
            // TaxiTripView.
            viewHolder.tag = viewHolder
        } else {
            viewHolder = recycledView.tag as TaxiTripView
        }
        if (item != null) {
            viewHolder.setTrip(item)
            // Listeners and visibility are set again on every bind, so a reused row does not keep
            // the previous trip's actions.
            viewHolder.cancelButton.apply {
                this.setOnClickListener {
                    EventBus.getDefault().post(CancelTaxiTripEvent(item))
                }
                this.visibility = if (item.mayCancel) View.VISIBLE else View.GONE
            }
            viewHolder.setOnClickListener { itemClickListener(item) }
        }
        return viewHolder
    }
}
