/*
 * Provides one fixed sample trip model built from shared test fixtures; the JvmName keeps the
 * facade class TripBffModelKt instead of the default TripBffModelKtKt.
 */
@file:JvmName("TripBffModelKt")

package nl.ns.feature.planner.trip.models

import nl.ns.lib.tripdetails.domain.model.TEST_DESTINATION
import nl.ns.lib.tripdetails.domain.model.TEST_MODALITY_CARD_ADDRESS_TO_ADDRESS
import nl.ns.lib.tripdetails.domain.model.TEST_MODALITY_CARD_TRAIN_STATION_TO_TRAIN_STATION
import nl.ns.lib.tripdetails.domain.model.TEST_ORIGIN

/**
 * Items run origin, address-to-address card, station-to-station card, destination, in that list
 * order.
 */
val TEST_TRIP_BFF_MODEL = TripBffModel(
    modalityItems = listOf(
        TEST_ORIGIN,
        TEST_MODALITY_CARD_ADDRESS_TO_ADDRESS,
        TEST_MODALITY_CARD_TRAIN_STATION_TO_TRAIN_STATION,
        TEST_DESTINATION,
    ),
)
