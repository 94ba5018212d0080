/*
 * Passes a failed recognition task's exception to the Single as its error, so it ends without a
 * value.
 */
package nl.ns.cardscanner.firebase.data

import com.google.android.gms.tasks.OnFailureListener

import io.reactivex.SingleEmitter

internal class TextRecognitionFailureListener(private val emitter: SingleEmitter<List<String>>) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        emitter.onError(exception)
    }
}
