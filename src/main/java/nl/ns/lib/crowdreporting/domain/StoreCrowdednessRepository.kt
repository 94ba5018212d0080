/*
 * Same shape as StoreCrowdedness: one Info report in, a Boolean out.
 */
package nl.ns.lib.crowdreporting.domain

interface StoreCrowdednessRepository {
    suspend fun storeCrowdedness(info: Info): Boolean
}
