/*
 * Pairs each public transport modality with a fixed short string code.
 */
package nl.ns.lib.mivatec.data.model

enum class StorablePublicTransportationModality(
    val code: String,
) {
    TRAIN("TN"),
    BUS("BS"),
    TRAM("TRM"),
    METRO("MTR"),
    FERRY("FRR"),
}
