/*
 * Checks that ReisAdviesWeatherCard shows the temperature, wind speed, wind direction and weather
 * icon from a Weather value. An update with null must keep what is shown. A click on the forecast
 * link must open the forecast address in an ACTION_VIEW intent.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.weather

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.widget.ImageView
import android.widget.TextView
import nl.ns.android.activity.R
import nl.ns.android.service.common.domain.Classification
import nl.ns.android.service.common.domain.Weather
import nl.ns.android.service.common.domain.WindDirection
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReisAdviesWeatherCardTest {

    /**
     * A real activity, so the link's startActivity is recorded by its shadow and can be read back.
     */
    private val context = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun `shows the rounded temperature, wind, icon and bearing, keeps them on a missing forecast and opens the forecast page`() {
        val card = ReisAdviesWeatherCard(context)

        card.update(Weather(7.5, WindDirection.O, Classification.CLEAR_NIGHT, 4, "https://weather.test/forecast"))
        // Sent after real data, so the assertions below show that a null forecast leaves the
        // earlier values in place.
        card.update(null)

        // A temperature of 7.5 is shown as 8, through the same format string the card uses.
        assertEquals(context.getString(R.string.weather_temp, 8), card.findViewById<TextView>(R.id.degrees).text.toString())
        assertEquals(context.getString(R.string.weather_wind_speed, 4), card.findViewById<TextView>(R.id.windSpeed).text.toString())
        // Wind direction O must turn the bearing arrow to a rotation of 270.
        assertEquals(270f, card.findViewById<ImageView>(R.id.windHeading).rotation)
        val icon = card.findViewById<ImageView>(R.id.weatherIcon).drawable
        // The shadow records which drawable resource the icon was loaded from, here the
        // clear-night icon.
        assertEquals(R.drawable.ic_weather_clear_night, shadowOf(icon).createdFromResId)

        card.findViewById<TextView>(R.id.buienradarLink).performClick()

        val started = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(Uri.parse("https://weather.test/forecast"), started.data)
    }
}
