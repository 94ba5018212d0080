/*
 * Routes disruption links to the disruption screen, using url parameters that may be nested inside
 * ctx, or the path of the track works page.
 */
package nl.ns.feature.startup.deeplink.handler

import nl.ns.component.common.util.UrlParamHelper

class DisruptionsDeepLinkHandler : DeepLinkHandler {

	override fun canHandle(url: String): Boolean {
		val paramMap = UrlParamHelper.resolveParameterMap(url).toMutableMap()
		// Merging ctx entries lets an action that is nested only inside ctx be found.
		addCtxReconParams(paramMap)

		// The check uses contains, not equality, and a missing action becomes "", which never
		// matches.
		val isStoringenAction = paramMap[PARAM_ACTION].orEmpty().contains(ACTION_DISRUPTIONS)
		val isStandaloneDisruptionPage = url.contains("/reisinformatie/werk-aan-het-spoor")
		return isStoringenAction || isStandaloneDisruptionPage
	}

	override suspend fun createDestination(url: String): DeepLinkDestination.Disruption {
		return DeepLinkDestination.Disruption
	}

	companion object {
		const val PARAM_ACTION = "action"
		const val ACTION_DISRUPTIONS = "storingen"
	}
}
