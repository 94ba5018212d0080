package nl.ns.android.activity.storingen.overview.ui.map

/**
 * The overview map UI state
 */
data class DisruptionOverviewMapData(
    val disruptionData: List<DisruptionOverviewMapDataItem>,
)
