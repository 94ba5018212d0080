package nl.ns.android.commonandroid.models

/**
 * A named point of interest with an optional address.
 */
class Poi : Location() {
    var name: String? = null
    var description: String? = null
    var address: Address? = null
}
