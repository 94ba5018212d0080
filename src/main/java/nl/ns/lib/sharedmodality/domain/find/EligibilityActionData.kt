/*
 * Carries the eligibility URL as a plain string for an eligibility action.
 */
package nl.ns.lib.sharedmodality.domain.find

data class EligibilityActionData(val eligibilityUrl: String)
