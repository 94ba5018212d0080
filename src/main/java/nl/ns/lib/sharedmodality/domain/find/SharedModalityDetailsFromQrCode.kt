/*
 * Holds a module-internal sample ErrorMessage with an unavailable cause and a dismiss consequence.
 */
package nl.ns.lib.sharedmodality.domain.find

internal val TEST_ERROR_MESSAGE = ErrorMessage(
    text = "Some message",
    title = "Some title",
    cause = ErrorCause.UNAVAILABLE,
    consequence = ErrorConsequence.DISMISS
)
