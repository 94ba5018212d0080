// Stand-in for Firebase ML Vision (com.google.firebase:firebase-ml-vision), not that library's code.
package com.google.firebase.ml.vision.text

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.ml.vision.common.FirebaseVisionImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.latin.TextRecognizerOptions

/** On-device text recognition, handed on to ML Kit's Latin text recognizer. */
class FirebaseVisionTextRecognizer(
    private val recognizer: TextRecognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS),
) {
    /**
     * Each ML Kit block is cut down to its text, so its lines, elements and boxes are dropped.
     */
    fun processImage(image: FirebaseVisionImage): Task<FirebaseVisionText> =
        recognizer.process(image.inputImage).onSuccessTask { text ->
            Tasks.forResult(FirebaseVisionText(text.textBlocks.map { FirebaseVisionText.TextBlock(it.text) }))
        }
}
