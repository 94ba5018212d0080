/*
 * Maps localization and theme enum values to display data: a language label with a flag emoji, and
 * a theme's string resource id.
 */
@file:JvmName("SettingsViewModelKt")

package nl.ns.feature.settings

import androidx.annotation.StringRes
import nl.ns.framework.localization.Language
import nl.ns.framework.localization.content.R
import nl.ns.framework.theme.Theme

/**
 * The result is the description, then a space, then the flag.
 */
fun Language.fancyName(): String = "$description ${
    when (this) {
        Language.NL -> "🇳🇱"
        Language.EN -> "🇬🇧"
    }
}"

@StringRes
fun Theme.getNameId(): Int = when (this) {
    Theme.SYSTEM -> R.string.settings_theming_option_system
    Theme.LIGHT -> R.string.settings_theming_option_light
    Theme.DARK -> R.string.settings_theming_option_dark
}
