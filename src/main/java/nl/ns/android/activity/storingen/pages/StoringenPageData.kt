/*
 * Common shape of a page: which view type renders it, and its containers.
 */
package nl.ns.android.activity.storingen.pages

import nl.ns.android.service.backendapis.reisinfo.domain.disruptions.VerstoringContainer

interface StoringenPageData {
    val viewType: StoringenViewType
    val items: List<VerstoringContainer>
}
