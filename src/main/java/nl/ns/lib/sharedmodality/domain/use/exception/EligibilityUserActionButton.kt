package nl.ns.lib.sharedmodality.domain.use.exception

/**
 * Represents a button used in an [EligibilityUserAction]
 */
data class EligibilityUserActionButton(
    val link: String,
    val title: String,
    val type: EligibilityUserActionUrlType,
)
