/*
 * Starts the back camera for an activity, shows a live preview and sends each analysis frame to a
 * text recognizer, whose recognised lines reach the caller's callback. run only requests the
 * camera provider. Binding happens later, on the main thread, once the provider is ready, so the
 * callback can start firing after run has returned. Frames are analysed on the executor the caller
 * supplies, and the preview and analysis follow the activity's lifecycle.
 */
package nl.ns.cardscanner.scanner

import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.ExecutorService

internal class CameraEngine(val context: AppCompatActivity) {

    fun run(cameraExecutor: ExecutorService, previewView: PreviewView, callback: (List<String>) -> Unit) {
        val cameraProviderFuture: ListenableFuture<ProcessCameraProvider> = ProcessCameraProvider.getInstance(context)

        // The listener uses the main executor because use cases must be bound to a lifecycle on
        // the main thread.
        cameraProviderFuture.addListener({
            bindCamera(
                cameraProviderFuture = cameraProviderFuture,
                cameraEngine = this,
                previewView = previewView,
                cameraExecutor = cameraExecutor,
                callback = callback
            )
        }, ContextCompat.getMainExecutor(context))
    }

    private fun bindCamera(cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
                           cameraEngine: CameraEngine,
                           previewView: PreviewView,
                           cameraExecutor: ExecutorService,
                           callback: (List<String>) -> Unit
    ) {
        // get() does not wait here, since this only runs after the future has completed; a failed
        // provider load shows up as an exception from this call.
        val cameraProvider = cameraProviderFuture.get()

        val preview = Preview.Builder()
            .build()
            .also {
                it.setSurfaceProvider(previewView.surfaceProvider)
            }

        val imageAnalysis = ImageAnalysis.Builder().build()

        // Frames go to TextAnalyzer on cameraExecutor, and each frame's recognised lines are
        // forwarded unchanged to callback.
        imageAnalysis.setAnalyzer(
            cameraExecutor,
            TextAnalyzer { texts -> callback(texts) }
        )

        try {
            // Unbinding first clears use cases from any earlier run before the new pair is bound.
            // A binding failure is only printed, which leaves no preview or analysis running.
            cameraProvider.unbindAll()
            cameraProvider.bindToLifecycle(
                cameraEngine.context, cameraEngine.cameraSelector, preview, imageAnalysis
            )
        } catch (exc: Exception) {
            exc.printStackTrace()
        }
    }

    /**
     * Declared after the methods but set at construction, so it is ready before bindCamera reads
     * it.
     */
    private val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
}
