@file:JvmName("QualtricsFeedBackTypeResponseKt")

package nl.ns.framework.feedback.model

/**
 * Used for testing
 */
public val TEST_QUALTRICS_FEEDBACK_TYPE_RESPONSE: QualtricsFeedBackTypeResponse = QualtricsFeedBackTypeResponse(
    interceptId = "_abc",
    delayInMilliSeconds = 2_000,
    embeddedProperties = null,
)
