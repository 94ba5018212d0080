/*
 * Holds one fixed sample ExplainerResponse with both bullet points filled, exposed only within the
 * module.
 */
@file:JvmName("ExplainerResponseKt")

package nl.ns.lib.buytickets.data.api.response

private val testExplainerResponse = ExplainerResponse(
    title = "Explainer title",
    text = "Some text",
    bulletPoints = listOf("bullet point 1", "bullet point 2"),
    altText = "More information",
    buttonText = "Close",
)

/**
 * The getter hands back the same shared instance on every call.
 */
internal val TEST_EXPLAINER_RESPONSE
    get() = testExplainerResponse
