package nl.ns.lib.buytickets.legacy.domain.model

/**
 * The screen that configures an order of a proposition.
 */
data class ConfigureScreen(
    val propositionId: String,
    val title: String,
    val skeletonLoadingSize: String,
)
