/*
 * Completes the Single with the text of each recognized block, in the order Firebase lists them.
 * An image with no blocks yields an empty list.
 */
package nl.ns.cardscanner.firebase.data

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.ml.vision.text.FirebaseVisionText

import io.reactivex.SingleEmitter

internal class TextBlocksSuccessListener(
    private val emitter: SingleEmitter<List<String>>
) : OnSuccessListener<FirebaseVisionText> {

    override fun onSuccess(result: FirebaseVisionText) {
        emitter.onSuccess(result.textBlocks.map { it.text })
    }
}
