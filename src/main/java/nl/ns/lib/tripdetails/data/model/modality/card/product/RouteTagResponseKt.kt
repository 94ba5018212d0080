/*
 * A fixed sample RouteTagResponse with the LIGHT_BLUE type and number "14".
 */
package nl.ns.lib.tripdetails.data.model.modality.card.product

val TEST_ROUTE_TAG_RESPONSE = RouteTagResponse(
    type = RouteTagResponse.Type.LIGHT_BLUE,
    number = "14",
)
