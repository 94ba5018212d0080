/*
 * Builds the travel-data consent URL. A dynamic environment prefixes a path resource with its API
 * base URL, while every other environment reads a complete URL resource.
 */
package nl.ns.feature.onboarding.traveldata.usecase

import android.content.res.Resources
import nl.ns.framework.localization.content.R
import nl.ns.framework.network.environment.Environment

class GetShareTravelDataWebViewUrl(
    private val resources: Resources,
    private val environment: Environment,
) {
    /**
     * The page that asks for consent to share travel data; a dynamic environment serves it from its
     * own gateway.
     */
    operator fun invoke(): String = when (environment) {
        is Environment.Dynamic -> environment.apiBaseUrl(resources.getString(R.string.share_travel_data_path))
        else -> resources.getString(R.string.share_travel_data_url)
    }
}
