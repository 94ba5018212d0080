/*
 * Page data for the map view, carrying disruption containers and the KAART view type.
 */
package nl.ns.android.activity.storingen.pages

import nl.ns.android.service.backendapis.reisinfo.domain.disruptions.VerstoringContainer

class StoringenKaartPage(override val items: List<VerstoringContainer>) : StoringenPageData {
    override val viewType = StoringenViewType.KAART
}
