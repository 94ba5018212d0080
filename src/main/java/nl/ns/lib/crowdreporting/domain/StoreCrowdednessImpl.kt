/*
 * Stores crowdedness info through the repository and returns its Boolean outcome unchanged.
 */
package nl.ns.lib.crowdreporting.domain

internal class StoreCrowdednessImpl(private val repo: StoreCrowdednessRepository) : StoreCrowdedness {
    override suspend fun execute(info: Info): Boolean {
        return repo.storeCrowdedness(info)
    }
}
