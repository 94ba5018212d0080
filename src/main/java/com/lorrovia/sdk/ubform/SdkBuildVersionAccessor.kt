/*
 * Reports the device's Build.VERSION.SDK_INT through the BuildVersionAccessor interface.
 */
package com.lorrovia.sdk.ubform

import android.os.Build

internal class SdkBuildVersionAccessor : BuildVersionAccessor {
    override fun getSdkBuildVersion(): Int {
        return Build.VERSION.SDK_INT
    }
}
