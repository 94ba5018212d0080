/*
 * Names the analytics events for adding or editing a favorite, and their parameter key.
 */
@file:JvmName("FavoriteLocationViewModelKt")

package nl.ns.feature.favorite.location

internal const val ANALYTICS_PARAM_KEY_DESTINATION_TYPE = "destination_type"

internal const val ANALYTICS_EVENT_FAVORITE_ADD = "favorite_add"

internal const val ANALYTICS_EVENT_FAVORITE_EDIT = "favorite_edit"
