/*
 * Lists the screens the service view can show, each with an analytics code and a header string
 * resource.
 */
package nl.ns.android.activity.service

import androidx.annotation.StringRes
import nl.ns.framework.localization.content.legacy.R

enum class ServiceType(val code: String, @StringRes val header: Int) {
    ABOUT_APP("ABOUT_APP", R.string.service_overdezeapp_kop),
    CUSTOMER_SERVICE("CUSTOMER_SERVICE", R.string.service_klantenservice_kop),
    /**
     * The code is not the constant's name, and for news it is prefixed to the URL when tracked.
     */
    NEWS("NEWS_ITEM", R.string.nieuws_item_kop),
}
