/*
 * Lists weather classifications, each tied to an optional drawable for display. Most conditions
 * come as day and night pairs with separate icons, while some have a single entry used at any time
 * of day. UNKNOWN is the only entry without an icon.
 */
package nl.ns.android.service.common.domain

import androidx.annotation.DrawableRes
import nl.ns.android.activity.R

/**
 * Icon defaults to null, so callers must handle a missing drawable, which among the entries shown
 * happens only for UNKNOWN.
 */
enum class Classification(
        @DrawableRes val icon: Int? = null
) {
    CLEAR_DAY(icon = R.drawable.ic_weather_clear),
    CLEAR_NIGHT(icon = R.drawable.ic_weather_clear_night),
    MEDIUM_CLOUDS_DAY(icon = R.drawable.ic_weather_medium_clouds),
    MEDIUM_CLOUDS_NIGHT(icon = R.drawable.ic_weather_medium_clouds_night),
    OVERCAST(icon = R.drawable.ic_weather_overcast),
    MIST_LIGHT_CLOUDS_DAY(icon = R.drawable.ic_weather_mist_light_clouds),
    MIST_LIGHT_CLOUDS_NIGHT(icon = R.drawable.ic_weather_mist_light_clouds_night),
    LIGHT_RAIN_SHOWER_DAY(icon = R.drawable.ic_weather_light_rain_shower),
    LIGHT_RAIN_SHOWER_NIGHT(icon = R.drawable.ic_weather_light_rain_shower_night),
    THUNDERSTORM_SHOWER_DAY(icon = R.drawable.ic_weather_thunderstorm_shower),
    THUNDERSTORM_SHOWER_NIGHT(icon = R.drawable.ic_weather_thunderstorm_shower_night),
    HEAVY_RAIN_SHOWER_DAY(icon = R.drawable.ic_weather_heavy_rain_shower),
    HEAVY_RAIN_SHOWER_NIGHT(icon = R.drawable.ic_weather_heavy_rain_shower_night),
    HEAVY_SNOW_SHOWER_DAY(icon = R.drawable.ic_weather_heavy_snow_shower),
    HEAVY_SNOW_SHOWER_NIGHT(icon = R.drawable.ic_weather_heavy_snow_shower_night),
    LIGHT_CLOUDS_DAY(icon = R.drawable.ic_weather_light_clouds),
    LIGHT_CLOUDS_NIGHT(icon = R.drawable.ic_weather_light_clouds_night),
    /**
     * LIGHT_RAIN, HEAVY_RAIN, THUNDERSTORM, HEAVY_SNOW, LIGHT_SNOW, WET_SNOW and OVERCAST have no
     * day or night variant and use one icon.
     */
    LIGHT_RAIN(icon = R.drawable.ic_weather_light_rain),
    MIST_DAY(icon = R.drawable.ic_weather_mist),
    MIST_NIGHT(icon = R.drawable.ic_weather_mist_night),
    HEAVY_RAIN(icon = R.drawable.ic_weather_heavy_rain),
    HEAVY_CLOUDS_DAY(icon = R.drawable.ic_weather_heavy_clouds),
    HEAVY_CLOUDS_NIGHT(icon = R.drawable.ic_weather_heavy_clouds_night),
    THUNDERSTORM(icon = R.drawable.ic_weather_thunderstorm),
    HEAVY_SNOW(icon = R.drawable.ic_weather_heavy_snow),
    LIGHT_SNOW_SHOWER_DAY(icon = R.drawable.ic_weather_light_snow_shower),
    LIGHT_SNOW_SHOWER_NIGHT(icon = R.drawable.ic_weather_light_snow_shower_night),
    LIGHT_SNOW(icon = R.drawable.ic_weather_light_snow),
    WET_SNOW(icon = R.drawable.ic_weather_wet_snow),
    /**
     * Takes the null default icon, so code that draws a classification must be ready to show
     * nothing for it.
     */
    UNKNOWN;

}
