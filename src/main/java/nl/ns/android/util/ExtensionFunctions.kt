/*
 * Exposes StationExtensions on any Station through rpx, building a new wrapper on each read.
 */
package nl.ns.android.util

import nl.ns.android.commonandroid.models.Station

val Station.rpx: StationExtensions
    get() = StationExtensions(this)
