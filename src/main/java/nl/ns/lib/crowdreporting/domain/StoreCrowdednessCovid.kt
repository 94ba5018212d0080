/*
 * Hands the report unchanged to the repository and returns its Boolean result.
 */
package nl.ns.lib.crowdreporting.domain

class StoreCrowdednessCovid(private val repo: StoreCrowdednessRepository) {
    suspend fun execute(
        info: CovidInfo
    ): Boolean {
        return repo.storeCrowdednessCovid(
            info
        )
    }
}
