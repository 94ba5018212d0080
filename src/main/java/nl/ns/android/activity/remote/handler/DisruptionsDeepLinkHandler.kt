/*
 * Recognises disruption deep links by their action parameter, after first expanding the
 * pipe-separated ctx parameter into extra parameters. The destination it returns carries no data.
 */
package nl.ns.android.activity.remote.handler

import java.util.regex.Pattern
import nl.ns.android.util.text.splitAndGetValues
import nl.ns.android.util.url.UrlParamHelper

class DisruptionsDeepLinkHandler : DeepLinkHandler {
    private val ctxSeperator = Pattern.compile("\\|")

    // The ctx parameter carries pipe-separated name=value pairs; they are merged into the map.
    @SuppressWarnings("NestedBlockDepth")
    private fun addCtxReconParams(paramMap: MutableMap<String, String>) {
        if (paramMap.containsKey(PARAM_CTX_RECON) && paramMap[PARAM_CTX_RECON] != null) {
            val paramString = paramMap[PARAM_CTX_RECON]
            // Example: ctx "a=1|action=storingen" becomes "a=1&action=storingen", which adds a=1
            // and action=storingen, so an action given inside ctx overwrites a top-level one.
            val ctxReconParamString =
                ctxSeperator.matcher(paramString)
                    .replaceAll("&")
            ctxReconParamString.split("&").toTypedArray().forEach { paramString ->
                val param = splitAndGetValues(paramString)
                // Pairs for which splitAndGetValues gives an empty result are skipped.
                if (param.isNotEmpty()) {
                    paramMap[param.name] = param.value
                }
            }
        }
    }

    override fun canHandle(url: String): Boolean {
        // Throws if resolveParameterMap returns null for this URL.
        val paramsList = UrlParamHelper.resolveParameterMap(url)!!
        addCtxReconParams(paramsList)
        // This is a substring match, so any action value containing storingen matches, while a
        // missing action gives false.
        return paramsList[ACTION]?.contains(ACTION_STORINGEN) == true
    }

    override suspend fun createDestination(url: String): DeepLinkDestination.Disruption {
        return DeepLinkDestination.Disruption
    }

    private companion object {
        @Deprecated("")
        const val PARAM_CTX_RECON = "ctx"

        @Deprecated("")
        const val ACTION = "action"

        @Deprecated("")
        const val ACTION_STORINGEN = "storingen"
    }
}
