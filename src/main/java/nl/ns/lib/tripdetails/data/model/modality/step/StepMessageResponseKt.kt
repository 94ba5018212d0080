/*
 * A sample step message with an ATTENTION highlight. Its action is TEST_ROUTE_ACTION_RESPONSE, so
 * it also carries TEST_LEG_RESPONSE.
 */
package nl.ns.lib.tripdetails.data.model.modality.step

import nl.ns.lib.tripdetails.data.model.modality.navigation.TEST_ROUTE_ACTION_RESPONSE

val TEST_STEP_MESSAGE_RESPONSE = StepMessageResponse(
    message = "The elevator on track 8 is out of order",
    type = StepMessageResponse.HighlightType.ATTENTION,
    action = TEST_ROUTE_ACTION_RESPONSE,
)
