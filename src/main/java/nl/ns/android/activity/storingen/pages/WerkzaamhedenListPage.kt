/*
 * Page data for the planned-works list, carrying containers and the WERKZAAMHEDEN view type.
 */
package nl.ns.android.activity.storingen.pages

import nl.ns.android.service.backendapis.reisinfo.domain.disruptions.VerstoringContainer

class WerkzaamhedenListPage(override val items: List<VerstoringContainer>) : StoringenPageData {
    override val viewType = StoringenViewType.WERKZAAMHEDEN
}
