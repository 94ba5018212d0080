/*
 * Throttles camera frames so that at most one QR scan is started per second. Each accepted frame
 * goes to an ML Kit scanner limited to QR codes. The result arrives asynchronously, and the first
 * decoded raw value goes to the callback given at construction. Skipped frames and null images are
 * closed at once, while processed frames are closed in the complete listener, which lets the
 * camera deliver the next frame.
 */
package nl.ns.feature.sharedmodality.qrcodesharedmodality

import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import java.util.concurrent.TimeUnit
import timber.log.Timber

class BarcodeAnalyzer(
    private val onBarcodeDetected: (String) -> Unit,
) : ImageAnalysis.Analyzer {
    /**
     * Time in milliseconds of the last frame sent to the scanner; starting at zero lets the very
     * first frame through.
     */
    private var lastAnalysisTime = 0L
    private val scanner =
        BarcodeScanning.getClient(
            BarcodeScannerOptions
                .Builder()
                .setBarcodeFormats(Barcode.FORMAT_QR_CODE)
                .build(),
        )

    @ExperimentalGetImage
    override fun analyze(image: ImageProxy) {
        val currentTime = System.currentTimeMillis()

        // Check if enough time has passed since the last analysis
        if (currentTime - lastAnalysisTime >= TimeUnit.SECONDS.toMillis(1)) {
            val mediaImage = image.image
            if (mediaImage == null) {
                Timber.d("Image is null")
                image.close()
                return
            }

            val inputImage = InputImage.fromMediaImage(mediaImage, image.imageInfo.rotationDegrees)

            scanner
                .process(inputImage)
                .addOnSuccessListener(::handleBarcodes)
                .addOnFailureListener {
                    Timber.d(it, "QR code scanning failed")
                }.addOnCompleteListener {
                    image.close()
                }
            // Set when processing starts, not when it finishes, so the window counts from
            // submission: frames at 1000 ms and 2000 ms are scanned, and one at 1500 ms is
            // skipped.
            lastAnalysisTime = currentTime
        } else {
            // Close the image without processing if not enough time has passed
            image.close()
        }
    }

    /**
     * Only the first barcode in a frame counts, and one with a null rawValue is dropped, so some
     * successful scans never reach the callback.
     */
    private fun handleBarcodes(barcodes: List<Barcode>) {
        barcodes
            .firstOrNull()
            ?.rawValue
            ?.let(onBarcodeDetected)
    }
}
