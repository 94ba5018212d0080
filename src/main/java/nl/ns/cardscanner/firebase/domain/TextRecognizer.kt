/*
 * Turns one image buffer, with its size and rotation, into recognized text strings that arrive
 * asynchronously.
 */
package nl.ns.cardscanner.firebase.domain

import io.reactivex.Single

interface TextRecognizer {
    enum class Rotation {
        ROTATION_0, ROTATION_90, ROTATION_180, ROTATION_270
    }

    fun recognizeText(byteArray: ByteArray, width: Int, height: Int, rotation: Rotation): Single<List<String>>
}
