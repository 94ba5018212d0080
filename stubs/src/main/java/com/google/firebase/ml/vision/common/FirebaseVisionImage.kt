// Stand-in for Firebase ML Vision (com.google.firebase:firebase-ml-vision), not that library's code.
package com.google.firebase.ml.vision.common

import com.google.mlkit.vision.common.InputImage

/** A frame for recognition, handed on to ML Kit's [InputImage]. */
class FirebaseVisionImage private constructor(val inputImage: InputImage) {

    companion object {
        @JvmStatic
        fun fromByteArray(bytes: ByteArray, metadata: FirebaseVisionImageMetadata) = FirebaseVisionImage(
            InputImage.fromByteArray(bytes, metadata.width, metadata.height, metadata.rotation * 90, metadata.format),
        )
    }
}
