/*
 * Builds the URL of a shared-modality icon by joining a base URL with the kebab-cased provider,
 * location type and optional sub type, then a light or dark suffix; returns null for an unknown
 * provider.
 */
package nl.ns.feature.welnetia.sharedmodality.find.util

import nl.ns.lib.sharedmodality.domain.find.LocationType
import nl.ns.lib.sharedmodality.domain.find.ProviderEnum
import nl.ns.lib.sharedmodality.domain.find.SubType

/**
 * Lowercases and swaps underscores for hyphens, so "FOO_BAR" becomes "foo-bar".
 */
private fun toKebabCase(text: String): String {
    return text.lowercase().replace("_", "-")
}

fun getSharedModalityImageUrl(
    baseUrl: String,
    provider: ProviderEnum,
    locationType: LocationType,
    subType: SubType?,
    darkMode: Boolean
): String? {
    // An unknown provider has no icon, so no URL is built.
    if (provider == ProviderEnum.UNKNOWN) {
        return null
    }

    // The sub type carries its own trailing hyphen, so a null sub type leaves no double hyphen.
    val subTypeString = if (subType == null) {
        ""
    } else {
        "${toKebabCase(subType.name)}-"
    }

    val colorModeString = if (darkMode) {
        "dark"
    } else {
        "light"
    }

    // No separator is added after baseUrl, so it must already end with one.
    return "$baseUrl${toKebabCase(provider.name)}-${toKebabCase(locationType.name)}-$subTypeString$colorModeString.svg"
}
