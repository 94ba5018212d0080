/*
 * Lists the situations that can flag a review prompt.
 */
package nl.ns.lib.inappreview.domain.model

public enum class InAppReviewScenario {
    SUCCESSFUL_TICKET_SALE,
}
