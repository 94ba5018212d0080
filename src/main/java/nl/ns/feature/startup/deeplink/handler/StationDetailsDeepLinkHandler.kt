/*
 * Recognises links whose action parameter contains the avt marker and turns them into a
 * station-details destination. The station parameter is tried first as a station code and then as
 * a station name. Both methods read the same parameter map, extended by addCtxReconParams.
 */
package nl.ns.feature.startup.deeplink.handler

import nl.ns.component.common.util.UrlParamHelper
import nl.ns.lib.locations.StationCode.Companion.toStationCode
import nl.ns.lib.locations.stations.GetStationByCode
import nl.ns.lib.locations.stations.GetStationByName

class StationDetailsDeepLinkHandler(
    private val getStationByCode: GetStationByCode, private val getStationByName: GetStationByName
) : DeepLinkHandler {

    private companion object {
        const val ACTION = "action"
        const val ACTION_AVT = "avt"
        const val PARAM_STATION = "station"
    }

    override fun canHandle(url: String): Boolean {
        val urlParams = UrlParamHelper.resolveParameterMap(url).toMutableMap().apply { addCtxReconParams() }
        val action = urlParams[ACTION]
        // A substring match, not equality, so any action value containing avt is accepted; a
        // missing action gives false.
        return action?.contains(ACTION_AVT) == true
    }

    override suspend fun createDestination(url: String): DeepLinkDestination {
        val urlParams = UrlParamHelper.resolveParameterMap(url).toMutableMap().apply { addCtxReconParams() }
        // A missing station parameter still opens station details, just with no station selected.
        val stationNameOrCode = urlParams[PARAM_STATION] ?: return DeepLinkDestination.StationDetails(null)

        // The name lookup runs only when the code lookup returns null.
        val station = getStationByCode(stationNameOrCode.toStationCode())
            ?: getStationByName(stationNameOrCode)

        return DeepLinkDestination.StationDetails(station)
    }

}
