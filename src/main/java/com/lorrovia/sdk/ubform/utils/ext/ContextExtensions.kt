/*
 * Context helpers that read device state from system services and build an intent and a file path
 * for the app; each call reads fresh values.
 */
package com.lorrovia.sdk.ubform.utils.ext

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.Uri
import android.os.BatteryManager
import android.os.Environment
import java.io.File

internal fun Context.getPackageInfo(): PackageInfo = packageManager.getPackageInfo(packageName, 0)

/**
 * The battery charge as a fraction from 0 to 1, or -1 when the level is not reported.
 */
internal fun Context.getBatteryLevel(): Float {
    // Registering a null receiver for the sticky battery broadcast returns its last intent without
    // keeping a receiver.
    val status = applicationContext.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED)) ?: return -1f
    val level = status.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
    val scale = status.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
    // A level of 45 on a scale of 100 gives 0.45, and a missing extra or a zero scale gives -1.
    return if (level < 0 || scale <= 0) -1f else level.toFloat() / scale
}

@Suppress("DEPRECATION")
internal fun Context.getConnectivityType(): String {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    // Gives "unknown" when there is no service or no active network.
    return connectivityManager?.activeNetworkInfo?.typeName ?: "unknown"
}

internal fun Context.getOrientation(): String {
    return if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) "landscape" else "portrait"
}

internal fun Context.getDisplaySize(): String {
    val metrics = resources.displayMetrics
    // Width comes before height, in pixels, for example 1080x2340.
    return "${metrics.widthPixels}x${metrics.heightPixels}"
}

internal fun Context.getFreeMemory(memoryInfo: ActivityManager.MemoryInfo): Long {
    (getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.getMemoryInfo(memoryInfo)
    // When the service is missing, the values already in memoryInfo are returned unchanged.
    return memoryInfo.availMem
}

internal fun Context.getTotalMemory(memoryInfo: ActivityManager.MemoryInfo): Long {
    (getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.getMemoryInfo(memoryInfo)
    return memoryInfo.totalMem
}

internal fun Context.getPlayStoreIntent(): Intent {
    // FLAG_ACTIVITY_NEW_TASK lets the intent start from a context that is not an activity.
    return Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
}

internal fun Context.isPlayStoreAvailable(): Boolean {
    return packageManager.queryIntentActivities(getPlayStoreIntent(), 0).isNotEmpty()
}

/**
 * The file in the app's own pictures folder, which needs no storage permission.
 */
internal fun Context.createFileInPictures(fileName: String): File {
    // Uses the internal files folder when external storage is not available.
    val directory = getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: filesDir
    return File(directory, fileName)
}
