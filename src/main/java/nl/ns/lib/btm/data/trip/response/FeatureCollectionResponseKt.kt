/*
 * Defines a sample feature collection holding only the sample feature response.
 */
@file:JvmName("FeatureCollectionResponseKt")

package nl.ns.lib.btm.data.trip.response

val TEST_FEATURE_COLLECTION_RESPONSE = FeatureCollectionResponse(
    features = listOf(TEST_FEATURE_RESPONSE)
)
