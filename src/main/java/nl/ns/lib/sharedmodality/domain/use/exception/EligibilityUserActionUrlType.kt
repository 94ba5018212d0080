package nl.ns.lib.sharedmodality.domain.use.exception

/**
 * Possible values for the url type of an [EligibilityUserActionButton].
 */
enum class EligibilityUserActionUrlType {
    /**
     * This tells whether a button link is a web address or an in-app deep link.
     */
    HREF,
    DEEPLINK,
}
