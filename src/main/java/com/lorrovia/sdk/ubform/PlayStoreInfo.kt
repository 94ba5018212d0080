package com.lorrovia.sdk.ubform

import android.content.Intent

/**
 * The intent that opens the app's store page, and whether a store can handle it on this device.
 */
data class PlayStoreInfo(val intent: Intent, val isAvailable: Boolean)
