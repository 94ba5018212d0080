package nl.ns.lib.sharedmodality.domain.use.exception

/**
 * Represents an object containing the information about the user action for eligibility errors
 */
data class EligibilityUserAction(
    /**
     * Optional button used for the eligibility user action.
     */
    val button: EligibilityUserActionButton? = null,
    /**
     * Text description for the eligibility user action.
     */
    val text: String,
    /**
     * Title for the eligibility user action
     */
    val title: String,
)
