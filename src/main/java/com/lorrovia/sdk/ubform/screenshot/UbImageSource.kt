/*
 * The two values are capture by camera and picking from the gallery.
 */
package com.lorrovia.sdk.ubform.screenshot

/**
 * Where an image attached to feedback came from.
 */
enum class UbImageSource {
    CAMERA,
    GALLERY
}
