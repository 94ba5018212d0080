/*
 * Keeps co-travel codes in an in-memory map keyed by string, lost with the instance; storing under
 * an existing key overwrites it.
 */
package nl.ns.lib.cotraveldiscount.data.source

import nl.ns.lib.cotraveldiscount.domain.model.CoTravelCode

internal class CoTravelDiscountLocalDataSource {

    private val data = mutableMapOf<String, CoTravelCode>()

    fun retrieveCoTravelDiscountData(key: String): CoTravelCode? = data[key] as? CoTravelCode

    fun storeCoTravelDiscountData(
        key: String,
        message: CoTravelCode,
    ) {
        data[key] = message
    }
}
