package nl.ns.android.activity.storingen.kaart

/**
 * Item to contain a station label.
 */
internal data class ComposeTestLabel(
    /**
     * Currently displayed text.
     */
    val text: String,

    val horizontal: DisruptionMapMajorStationsSource.LabelDirectionHorizontal,

    val vertical: DisruptionMapMajorStationsSource.LabelDirectionVertical,

    val highlighted: Boolean,
)
