/*
 * Supplies the current TVSInfo snapshot through a suspending call.
 */
package nl.ns.android.travelplanner.domain

interface TVSInfoRepository {
    suspend fun getInfo() :TVSInfo
}
