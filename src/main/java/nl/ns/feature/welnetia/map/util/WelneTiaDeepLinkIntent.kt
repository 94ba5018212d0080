package nl.ns.feature.welnetia.map.util

import android.content.Intent
import android.os.Build
import nl.ns.component.navigation.deeplink.WelneTiaDeepLinkType

const val INTENT_TYPE = "intent:type"

/**
 * Returns null when the intent has no extras or the stored value is not a WelneTiaDeepLinkType.
 */
fun Intent.getDeepLinkType(): WelneTiaDeepLinkType? {
    val extras = extras ?: return null
    // The typed getSerializable overload is used only above TIRAMISU; TIRAMISU itself and older
    // take the deprecated cast path.
    return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
        extras.getSerializable(INTENT_TYPE, WelneTiaDeepLinkType::class.java)
    } else {
        @Suppress("DEPRECATION")
        extras.getSerializable(INTENT_TYPE) as? WelneTiaDeepLinkType
    }
}
