/*
 * Binds the planned-works list page, showing a fault message when the result is flagged as an
 * error and the works otherwise; pause and resume do nothing.
 */
package nl.ns.android.activity.storingen.pages

import nl.ns.android.activity.R
import nl.ns.android.activity.storingen.gepland.WerkzaamhedenListView
import nl.ns.android.service.backendapis.reisinfo.domain.disruptions.VerstoringContainer

class WerkzaamhedenListViewHolder(val werkzaamhedenListView: WerkzaamhedenListView) :
    StoringenViewHolder(werkzaamhedenListView) {

    override fun update(data: List<VerstoringContainer>) {
        // Only the first container's error flag is checked; an empty list is passed to
        // setWerkzaamheden.
        if (data.isNotEmpty() && data[0].isError) {
            werkzaamhedenListView.errorWerkzaamheden(
                werkzaamhedenListView.context.getString(
                    R.string.werkzaamheden_fault
                )
            )
        } else {
            werkzaamhedenListView.setWerkzaamheden(data)
        }
    }

    override fun onPause() {

    }

    override fun onResume() {

    }

}
