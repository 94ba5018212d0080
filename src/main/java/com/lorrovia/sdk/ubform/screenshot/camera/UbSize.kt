package com.lorrovia.sdk.ubform.screenshot.camera

/**
 * A width and height in pixels.
 */
data class UbSize(val width: Int, val height: Int)
