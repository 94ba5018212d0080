/*
 * Holds a fixed sample travel-type response, and JvmName makes Java see this file's class as
 * ConfigureOrderTravelTypeResponseKt rather than the default name built from the file name.
 */
@file:JvmName("ConfigureOrderTravelTypeResponseKt")

package nl.ns.lib.buytickets.data.api.response.configureorder

/**
 * selectedType equals oneWay.type, so this sample has the one-way option selected.
 */
val TEST_CONFIGURE_ORDER_TRAVEL_TYPE_RESPONSE = ConfigureOrderTravelTypeResponse(
    title = "My travel type response",
    selectedType = "ONE_WAY",
    oneWay = ConfigureOrderTravelTypeOptionResponse(
        label = "Single",
        type = "ONE_WAY"
    ),
    returnWay = ConfigureOrderTravelTypeOptionResponse(
        label = "Return",
        type = "RETURN"
    )
)
