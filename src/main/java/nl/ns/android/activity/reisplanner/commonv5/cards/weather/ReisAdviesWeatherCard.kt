/*
 * A card that shows a weather summary for a journey: temperature and wind force in localized
 * formats, a condition icon, a wind arrow turned to the wind bearing, and a link that opens the
 * weather URI in a browser. Passing null to update leaves whatever the card showed before.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.weather

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView

import java.util.Locale

import kotlin.math.roundToInt

import nl.ns.android.activity.R
import nl.ns.android.service.common.domain.Weather
import nl.ns.component.browser.BrowserIntentUtil
import nl.ns.commonandroid.util.SuperAndroidQuery

class ReisAdviesWeatherCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val saq =
        SuperAndroidQuery(inflate(context, R.layout.view_reisadvies_weather_card, this))

    private fun updateWeatherSummary(weather: Weather) {
        // The temperature is rounded to the nearest whole number first, so 12.5 shows as 13 in the
        // weather_temp format.
        saq.id(R.id.degrees).text(
            String.format(
                Locale.getDefault(),
                context.getString(R.string.weather_temp),
                weather.temperature.roundToInt()
            )
        )
        saq.id(R.id.windSpeed).text(
            String.format(
                Locale.getDefault(),
                context.getString(R.string.weather_wind_speed),
                weather.windForce
            )
        )
        // When the classification has no icon, the previous image is left in place.
        weather.classification.icon?.let { icon ->
            saq.id(R.id.weatherIcon).image(icon.toInt())
        }
        saq.id(R.id.windHeading).getView(ImageView::class.java).rotation =
            weather.windDirection.bearing
        saq.id(R.id.buienradarLink).clicked {
            BrowserIntentUtil.openBrowser(context, weather.uri)
        }
    }

    fun update(weather: Weather?) {
        if (weather != null) {
            updateWeatherSummary(weather)
        }
    }
}
