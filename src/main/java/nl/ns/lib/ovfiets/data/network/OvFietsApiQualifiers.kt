/*
 * Three string constants, each equal to its own name, labelling API variants.
 */
package nl.ns.lib.ovfiets.data.network

internal object OvFietsApiQualifiers {
    const val OV_FIETS_API = "OV_FIETS_API"
    const val OV_FIETS_CONSUMER_API = "OV_FIETS_CONSUMER_API"
    const val OV_FIETS_BUSINESS_API = "OV_FIETS_BUSINESS_API"
}
