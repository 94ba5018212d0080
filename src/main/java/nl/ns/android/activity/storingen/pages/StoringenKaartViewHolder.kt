/*
 * Binds the map page by forwarding the adapter's pause and resume to the nested map view and
 * handing disruption containers to the map for display.
 */
package nl.ns.android.activity.storingen.pages

import nl.ns.android.activity.storingen.kaart.StoringenKaartView
import nl.ns.android.service.backendapis.reisinfo.domain.disruptions.VerstoringContainer

class StoringenKaartViewHolder(val storingenKaartView: StoringenKaartView) :
    StoringenViewHolder(storingenKaartView) {

    override fun onPause() {
        storingenKaartView.mapView.mapView.onPause()
    }

    override fun onResume() {
        storingenKaartView.mapView.mapView.onResume()
    }

    override fun update(data: List<VerstoringContainer>) {
        storingenKaartView.setWerkzaamheden(data)
    }
}
