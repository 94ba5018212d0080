/*
 * Search options as plain values, where transfer time is a required Int, unlike TravelRequest's
 * nullable one.
 */
package nl.ns.lib.mivatec.domain.model

data class TravelRequestOptions(
        val isRegionalTrainsOnly: Boolean,
        val excludeHighSpeedTrains: Boolean,
        val isAccessibleTripsOnly: Boolean,
        val isTravelAssistance: Boolean,
        val addChangeTransferTime: Int,
        val accessibilityEquipment1: String?,
        val accessibilityEquipment2: String?)
