/*
 * Data-class implementation of RideIntentDataBase that holds each ride field as an immutable
 * constructor value, which gives it value-based equality and copy().
 */
package nl.ns.lib.sharedmodality.domain.use.model

import nl.ns.lib.domain_common.model.LatLng

data class RideModalityInfo(override val bookingContext: String,
                            override val provider: String,
                            override val modalityType: String,
                            override val initialVehicleLocation: LatLng) : RideIntentDataBase
