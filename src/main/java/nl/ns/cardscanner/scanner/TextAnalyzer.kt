/*
 * Runs on-device Latin text recognition on each camera frame and passes the recognised lines, with
 * spaces removed, to the listener. Recognition is asynchronous: analyze starts it and returns at
 * once. The frame is closed only when the task completes, and under CameraX's default
 * keep-only-latest strategy no new frame arrives until then.
 */
package nl.ns.cardscanner.scanner

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import nl.ns.cardscanner.generic.removeSpaces

internal class TextAnalyzer(private val listener: (List<String>) -> Unit) : ImageAnalysis.Analyzer {

    private val recognizer: TextRecognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)

    override fun analyze(imageProxy: ImageProxy) {
        val inputImage = imageProxy.image
        inputImage?.let { input ->
            recognizer.process(InputImage.fromMediaImage(input, imageProxy.imageInfo.rotationDegrees))
                .addOnSuccessListener { visionText ->
                    val lines = extractLines(visionText)
                    // No executor is given, so this success listener runs on the main thread.
                    listener(lines)
                }
                .addOnFailureListener { e ->
                    e.printStackTrace()
                }
                .addOnCompleteListener {
                    // Closing happens in the complete listener so it runs after both success and
                    // failure; a failure only prints and delivers no lines.
                    input.close()
                    imageProxy.close()
                }
        }
    }

    private fun extractLines(visionText: Text): List<String> {
        // Lines are flattened in recognizer block order; e.g. "3528 0000 1111 2222" becomes
        // "3528000011112222", which PatternMatcher's 16-digit pattern can then find.
        return visionText.textBlocks.flatMap {
            it.lines.map { line ->
                line.text.removeSpaces()
            }
        }
    }
}
