package com.lorrovia.sdk.ubform

/**
 * The app and device details sent with every feedback payload.
 */
data class AppInfo(
    val appName: String,
    val appVersion: String,
    val appId: String,
    val batteryLevel: Float = -1f,
    val connectivityType: String = "",
    val orientation: String = "",
    val displaySize: String = "",
    val freeMemory: Long = 0,
    val totalMemory: Long = 0
)
