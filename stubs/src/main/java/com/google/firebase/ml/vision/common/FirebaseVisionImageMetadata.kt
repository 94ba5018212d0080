// Stand-in for Firebase ML Vision (com.google.firebase:firebase-ml-vision), not that library's code.
package com.google.firebase.ml.vision.common

/** Describes a raw frame: its size, pixel format and rotation in quarter turns (0 to 3). */
class FirebaseVisionImageMetadata private constructor(
    val width: Int,
    val height: Int,
    val format: Int,
    val rotation: Int,
) {
    class Builder {
        private var width = 0
        private var height = 0
        private var format = 0
        private var rotation = 0

        fun setWidth(width: Int) = apply { this.width = width }

        fun setHeight(height: Int) = apply { this.height = height }

        fun setFormat(format: Int) = apply { this.format = format }

        fun setRotation(rotation: Int) = apply {
            require(rotation in 0..3) { "Invalid rotation: $rotation" }
            this.rotation = rotation
        }

        fun build() = FirebaseVisionImageMetadata(width, height, format, rotation)
    }
}
