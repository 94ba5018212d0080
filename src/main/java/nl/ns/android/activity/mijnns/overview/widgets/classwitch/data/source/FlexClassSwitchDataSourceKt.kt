/*
 * Holds the shared formatter that the flex data source uses to parse a card's validUntil text.
 */
@file:JvmName("FlexClassSwitchDataSourceKt")

package nl.ns.android.activity.mijnns.overview.widgets.classwitch.data.source

import java.time.format.DateTimeFormatter

/**
 * The single Z accepts offsets like +0100, but text with +01:00 fails to parse.
 */
internal val VALID_UNTIL_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")
