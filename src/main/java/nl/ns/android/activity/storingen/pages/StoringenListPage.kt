/*
 * Page data for the current-disruptions list, carrying containers and the STORINGEN view type.
 */
package nl.ns.android.activity.storingen.pages

import nl.ns.android.service.backendapis.reisinfo.domain.disruptions.VerstoringContainer

class StoringenListPage(override val items: List<VerstoringContainer>) : StoringenPageData {
    override val viewType = StoringenViewType.STORINGEN
}
