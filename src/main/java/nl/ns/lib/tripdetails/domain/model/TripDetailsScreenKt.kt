/*
 * Supplies a sample screen whose only item is the address-to-address modality card.
 */
@file:JvmName("TripDetailsScreenKt")

package nl.ns.lib.tripdetails.domain.model

val TEST_TRIP_DETAILS_SCREEN = TripDetailsScreen(
    templates = listOf(
        TEST_MODALITY_CARD_ADDRESS_TO_ADDRESS
    )
)
