/*
 * Throwable whose message is the user action's title; it also carries the whole action.
 */
package nl.ns.lib.sharedmodality.domain.use.exception

class EligibilityErrorException(
    val eligibilityUserAction: EligibilityUserAction,
) : Throwable(eligibilityUserAction.title)
