/*
 * Adapts the Firebase on-device text recognizer to the domain TextRecognizer interface. It wraps a
 * camera frame of NV21 bytes, with its size and rotation, into a Firebase image. It then turns the
 * asynchronous recognition task into an RxJava Single, and the two listener classes complete that
 * Single.
 */
package nl.ns.cardscanner.firebase.data

import android.graphics.ImageFormat

import com.google.firebase.ml.vision.common.FirebaseVisionImage
import com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata
import com.google.firebase.ml.vision.text.FirebaseVisionTextRecognizer

import io.reactivex.Single

import nl.ns.cardscanner.firebase.domain.TextRecognizer

class FirebaseTextRecognizer(private val textRecognizer: FirebaseVisionTextRecognizer) : TextRecognizer {

    /**
     * Firebase metadata takes rotation as a count of 90-degree turns, so ROTATION_270 becomes 3.
     */
    private fun toQuarterTurns(rotation: TextRecognizer.Rotation) = when (rotation) {
        TextRecognizer.Rotation.ROTATION_0 -> 0
        TextRecognizer.Rotation.ROTATION_90 -> 1
        TextRecognizer.Rotation.ROTATION_180 -> 2
        TextRecognizer.Rotation.ROTATION_270 -> 3
    }

    override fun recognizeText(byteArray: ByteArray, width: Int, height: Int, rotation: TextRecognizer.Rotation): Single<List<String>> {
        val metaData = FirebaseVisionImageMetadata.Builder()
            .setWidth(width)
            .setHeight(height)
            .setFormat(ImageFormat.NV21)
            .setRotation(toQuarterTurns(rotation))
            .build()
        val firebaseImage = FirebaseVisionImage.fromByteArray(byteArray, metaData)

        // Recognition starts only when the Single is subscribed, and each subscription runs a new
        // task on the same image.
        return Single.create<List<String>> { emitter ->
            textRecognizer.processImage(firebaseImage)
                .addOnSuccessListener(TextBlocksSuccessListener(emitter))
                .addOnFailureListener(TextRecognitionFailureListener(emitter))
        }
    }
}
