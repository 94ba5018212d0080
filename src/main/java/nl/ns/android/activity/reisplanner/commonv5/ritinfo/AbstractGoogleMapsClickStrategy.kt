/*
 * Base for leg click strategies that send a route to Google Maps. Subclasses call openGoogleMaps
 * with two stops and a product type. It builds a directions URL, starts an ACTION_VIEW intent and
 * logs an event tagged with the same one-letter travel mode.
 */
package nl.ns.android.activity.reisplanner.commonv5.ritinfo

import android.content.Context
import android.content.Intent
import android.net.Uri
import java.net.URLEncoder
import nl.ns.core.travelplanner.domain.model.ProductType
import nl.ns.core.travelplanner.domain.model.Stop
import nl.ns.framework.analytics.AnalyticsTracker
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class AbstractGoogleMapsClickStrategy : ReisDeelClickStrategy, KoinComponent {

    protected val analyticsTracker by inject<AnalyticsTracker>()

    /**
     * Each stop goes in as an encoded latitude,longitude pair, so the comma becomes %2C; for
     * example 52.1,5.2 gives saddr=52.1%2C5.2.
     */
    private fun createMapsUrl(from: Stop, to: Stop, transportTypeEnum: ProductType?): Uri {
        return "https://maps.google.com/maps?f=d&source=s_d".let { url ->
            StringBuffer(url).let { buffer ->
                buffer.append("&saddr=")
                buffer.append(URLEncoder.encode("${from.latitude},${from.longitude}"))
                buffer.append("&daddr=")
                buffer.append(URLEncoder.encode("${to.latitude},${to.longitude}"))
                buffer.append("&hl=nl")
                buffer.append("&mra=ltm")
                buffer.append("&dirflg=" + getGoogleMapTransportTypeEnum(transportTypeEnum))

                Uri.parse(buffer.toString())
            }
        }
    }

    /**
     * Only walk, bike and train get their own letter; every other type, and null, falls back to
     * "c".
     */
    private fun getGoogleMapTransportTypeEnum(transportTypeEnum: ProductType?): String {
        return when (transportTypeEnum) {
            ProductType.WALK -> "w"
            ProductType.BIKE -> "b"
            ProductType.TRAIN -> "t"
            else -> "c"
        }
    }

    protected fun openGoogleMaps(context: Context, van: Stop, naar: Stop, transportTypeEnum: ProductType) {
        Intent(Intent.ACTION_VIEW).let {
            it.data = createMapsUrl(van, naar, transportTypeEnum)
            // Tracking runs only after startActivity returns, so an exception while starting the
            // activity skips the event.
            context.startActivity(it)
            analyticsTracker.trackLegacyEvent(
                "reisadvies",
                "open_googlemaps",
                getGoogleMapTransportTypeEnum(transportTypeEnum),
                1,
            )
        }
    }
}
