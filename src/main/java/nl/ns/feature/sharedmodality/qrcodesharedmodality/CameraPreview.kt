/*
 * Shows a back-camera preview in Compose and feeds its frames to a BarcodeAnalyzer, which reports
 * scanned QR text through onQrCodeScanned. The AndroidView factory builds the PreviewView and a
 * single-thread executor for analysis, then waits on the camera provider future. When that future
 * completes on the main thread, bindCamera attaches the preview and analysis use cases to the
 * activity lifecycle. The view is returned before binding happens, so the preview stays empty
 * until the provider is ready.
 */
package nl.ns.feature.sharedmodality.qrcodesharedmodality

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import timber.log.Timber

@Composable
fun CameraPreview(
    onQrCodeScanned: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    AndroidView(
        factory = { context -> createPreviewView(onQrCodeScanned, context) },
        modifier = modifier,
    )
}

private fun createPreviewView(
    onQrCodeScanned: (String) -> Unit,
    context: Context,
): PreviewView {
    // Analysis runs on this one dedicated thread, so analyze calls happen one after another and
    // off the main thread.
    val cameraExecutor = Executors.newSingleThreadExecutor()
    val previewView =
        PreviewView(context).apply {
            scaleType = PreviewView.ScaleType.FILL_CENTER
        }

    val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
    cameraProviderFuture.addListener(
        {
            bindCamera(cameraProviderFuture, context, previewView, cameraExecutor, onQrCodeScanned)
        },
        ContextCompat.getMainExecutor(context),
    )

    return previewView
}

private fun bindCamera(
    cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
    context: Context,
    previewView: PreviewView,
    cameraExecutor: ExecutorService,
    onQrCodeScanned: (String) -> Unit,
) {
    // get() does not wait here, because this runs only from the listener that fires once the
    // future has completed.
    val cameraProvider = cameraProviderFuture.get()

    val preview =
        Preview.Builder().build().apply {
            setSurfaceProvider(previewView.surfaceProvider)
        }

    val imageAnalysis =
        ImageAnalysis
            .Builder()
            .build()
            .apply {
                setAnalyzer(
                    cameraExecutor,
                    BarcodeAnalyzer(onBarcodeDetected = { barcode ->
                        onQrCodeScanned(barcode)
                    }),
                )
            }

    val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

    try {
        // Clears any earlier bindings on this provider before the new preview and analysis use
        // cases are bound.
        cameraProvider.unbindAll()
        // The context must be a ComponentActivity, which serves as the lifecycle owner, so the
        // camera starts and stops with that activity.
        cameraProvider.bindToLifecycle(
            context as ComponentActivity,
            cameraSelector,
            preview,
            imageAnalysis,
        )
    } catch (e: IllegalArgumentException) {
        // Only an IllegalArgumentException is caught; it is logged and the camera stays unbound.
        Timber.e(e, "Failed to bind camera: invalid arguments provided")
    }
}
