/*
 * Binds the current-disruptions list page, showing either a fault message or the list depending on
 * the data.
 */
package nl.ns.android.activity.storingen.pages

import nl.ns.android.activity.R
import nl.ns.android.activity.storingen.actueel.StoringenListView
import nl.ns.android.service.backendapis.reisinfo.domain.disruptions.VerstoringContainer

class StoringenListViewHolder(val storingenListView: StoringenListView) :
    StoringenViewHolder(storingenListView) {

    override fun update(data: List<VerstoringContainer>) {
        // An error flag on the first container stands for the whole result, so an empty list still
        // goes to update.
        if (data.isNotEmpty() && data[0].isError) {
            storingenListView.errorStoringen(storingenListView.context.getString(R.string.storingen_fault))
        } else {
            storingenListView.update(data)
        }
    }

    override fun onPause() {

    }

    override fun onResume() {

    }

}
