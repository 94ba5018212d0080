/*
 * An internal interface with a single call that returns a build version number as an Int.
 */
package com.lorrovia.sdk.ubform

internal interface BuildVersionAccessor {
    fun getSdkBuildVersion(): Int
}
