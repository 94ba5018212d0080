/*
 * Reports whether a location fetch status is currently Loading.
 */
@file:JvmName("FetchLocationStatusKt")

package nl.ns.feature.search

internal fun FetchLocationStatus.isLoading(): Boolean = this is FetchLocationStatus.Loading
