package nl.ns.lib.authentication.domain.model.features

/**
 * Additional details for the [TravelAssistanceFeature].
 * Here you will get a list of all the available support tools which customer will select when
 * requesting travel assistance.
 *
 * @property id Unique SupportTool id
 * @property selected indicates whether it is NOT_IN_USE to request travel assistance
 */
data class SupportTool(
    val id: String,
    val name: String,
    val selected: Boolean
) {
    /**
     * Sentinel for no support tool; as a data class, any SupportTool built with id "NONE", name
     * "NONE" and selected false compares equal to it.
     */
    companion object {
        /**
         * Indicator for None selected support tool
         */
        val none: SupportTool = SupportTool("NONE", "NONE", false)
    }
}
