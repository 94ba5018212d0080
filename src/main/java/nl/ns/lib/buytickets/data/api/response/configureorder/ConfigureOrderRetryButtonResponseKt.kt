/*
 * Builds one fixed retry button response and exposes it within the module through a getter.
 */
package nl.ns.lib.buytickets.data.api.response.configureorder

private val testResponse =
	ConfigureOrderRetryButtonResponse(
		nesIconId = "My nes icon id",
		text = "My retry button text",
		loadingContentScreenReaderText = "My button loading text",
	)

/**
 * Every access returns that same instance.
 */
internal val TEST_CONFIGURE_ORDER_RETRY_BUTTON_RESPONSE: ConfigureOrderRetryButtonResponse
	get() = testResponse
