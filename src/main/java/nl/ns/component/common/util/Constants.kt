/*
 * App-wide defaults: the Europe/Amsterdam zone as both a legacy TimeZone and a ZoneId, a fixed map
 * coordinate and a space string.
 */
package nl.ns.component.common.util

import com.google.android.gms.maps.model.LatLng
import java.time.ZoneId
import java.util.TimeZone

object Constants {
    /**
     * Exposed as static fields, so Java callers skip the INSTANCE getter.
     */
    @JvmField
    val DEFAULT_TIMEZONE: TimeZone = TimeZone.getTimeZone("Europe/Amsterdam")

    @JvmField
    val DEFAULT_ZONE_ID: ZoneId = ZoneId.of("Europe/Amsterdam")

    @JvmField
    val UTRECHT = LatLng(52.0894, 5.10986)

    const val SPACE = " "
}
