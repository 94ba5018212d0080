package nl.ns.android.util

import nl.ns.android.commonandroid.models.Station
import nl.ns.android.util.reisinfo.StationsUtil

/**
 * A null station makes setCode a no-op.
 */
class StationExtensions(private val station: Station?) {

    /**
     * Sets the UIC code from the given code (0 if it is not numeric). If a station is found
     * with the given UIC code, the station's station-code will be set as well.
     */
    fun setCode(code: String) {
        // A non-numeric code stores 0 as the UIC code rather than failing.
        if (station != null) {
            station.uicCode = try {
                Integer.parseInt(code)
            } catch (e: Exception) {
                0
            }
        }
        // The lookup uses the raw string, so it still runs when parsing failed.
        val stationByUicCode = StationsUtil.getStationByUicCode(code)
        if (stationByUicCode.isPresent) {
            station?.code = stationByUicCode.get().code
        }
    }
}
