package nl.ns.component.places.format

import androidx.annotation.DrawableRes
import nl.ns.framework.localization.ResString

/**
 * The secondary constructor wraps plain text details in ResString.String, so callers can pass
 * either a resource or a raw string.
 */
data class FormattedLocation(@DrawableRes val icon: Int, val name: String, val details: ResString) {
    constructor(
        @DrawableRes icon: Int,
        name: String,
        details: String,
    ) : this(
        icon, name, ResString.String(details),
    )
}
