/*
 * Recognises station-detail deep links and resolves the station they name, working only on the
 * URL's query parameters. Both entry points parse the URL into a mutable map and first merge in
 * the pairs packed into the ctx parameter, so action and station may arrive either directly or
 * inside ctx. canHandle checks only the action value. createDestination looks the station up by
 * code, then by name, and returns StationDetails even when neither lookup matches.
 */
package nl.ns.android.activity.remote.handler

import java.util.regex.Pattern
import nl.ns.android.util.text.splitAndGetValues
import nl.ns.android.util.url.UrlParamHelper
import nl.ns.lib.locations.Station
import nl.ns.lib.locations.StationCode.Companion.toStationCode
import nl.ns.lib.locations.stations.GetStationByCode
import nl.ns.lib.locations.stations.GetStationByName

class StationDetailsDeepLinkHandler(
    private val getStationByCode: GetStationByCode,
    private val getStationByName: GetStationByName
) : DeepLinkHandler {
    private val ctxSeparator: Pattern = Pattern.compile("\\|")

    /**
     * Splits the ctx value on '|' or '&' and writes each non-empty pair from splitAndGetValues
     * into the map, overwriting any top-level parameter with the same name; for example ctx
     * "a|b&c" yields the pieces a, b and c.
     */
    private fun addCtxReconParams(paramMap: MutableMap<String, String>) {
        val ctx = paramMap[PARAM_CTX_RECON]

        if (paramMap.containsKey(PARAM_CTX_RECON) && ctx != null) {
            // Turning '|' into '&' lets one split handle both separators.
            val ctxCorrected = ctxSeparator.matcher(ctx).replaceAll("&")
            val params = ctxCorrected.split("&")
            params.forEach {
                val splitKeyValue = splitAndGetValues(it)
                if (splitKeyValue.isNotEmpty()) {
                    paramMap[splitKeyValue.name] = splitKeyValue.value
                }
            }
        }
    }

    override fun canHandle(url: String): Boolean {
        val paramMap = UrlParamHelper.resolveParameterMap(url)!!

        addCtxReconParams(paramMap)

        // This is a substring test, so any action value containing the ACTION_AVT text matches; a
        // missing action gives false.
        return paramMap[ACTION]?.contains(ACTION_AVT) == true
    }

    override suspend fun createDestination(url: String): DeepLinkDestination {
        val paramMap = UrlParamHelper.resolveParameterMap(url)!!
        var station: Station? = null

        addCtxReconParams(paramMap)

        paramMap[PARAM_STATION]?.let {
            // The name lookup runs only when the code lookup returns null.
            station = getStationByCode(it.toStationCode())
            if (station == null) station = getStationByName(it)
        }

        return DeepLinkDestination.StationDetails(station)
    }

    private companion object {
        const val ACTION = "action"
        const val ACTION_AVT = "avt"

        const val PARAM_STATION = "station"

        const val PARAM_CTX_RECON = "ctx"
    }
}
