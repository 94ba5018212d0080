/*
 * Sample travel-type configuration with one-way preselected, exposed to Java through the
 * ConfigureOrderTravelTypeKt facade class.
 */
@file:JvmName("ConfigureOrderTravelTypeKt")

package nl.ns.lib.buytickets.domain.model.configureorder

/**
 * Each option's type matches its slot, so selectedType equals oneWay.type.
 */
val TEST_CONFIGURE_ORDER_TRAVEL_TYPE = ConfigureOrderTravelType(
    title = "Travel type",
    selectedType = TravelType.ONE_WAY,
    oneWay = ConfigureOrderTravelTypeOption(
        label = "Single",
        type = TravelType.ONE_WAY,
    ),
    returnWay = ConfigureOrderTravelTypeOption(
        label = "Return",
        type = TravelType.RETURN,
    ),
)
