package nl.ns.feature.usetickets.legacy.termsandconditions.model

/**
 * Title and link of one terms-and-conditions document.
 */
internal data class Terms(
    val title: String,
    val url: String,
)
