/*
 * Defines a sample feature response built on the sample geometry response.
 */
@file:JvmName("FeatureResponseKt")

package nl.ns.lib.btm.data.trip.response

val TEST_FEATURE_RESPONSE = FeatureResponse(
    geometry = TEST_GEOMETRY_RESPONSE,
    properties = mapOf("" to "")
)
