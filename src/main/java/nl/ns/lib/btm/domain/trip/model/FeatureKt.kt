/*
 * Sample feature built on the sample geometry, with a one-entry property map.
 */
@file:JvmName("FeatureKt")

package nl.ns.lib.btm.domain.trip.model

val TEST_FEATURE: Feature =
    Feature(
        TEST_GEOMETRY,
        mapOf("" to ""),
    )
