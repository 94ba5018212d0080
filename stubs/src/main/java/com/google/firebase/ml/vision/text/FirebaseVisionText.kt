// Stand-in for Firebase ML Vision (com.google.firebase:firebase-ml-vision), not that library's code.
package com.google.firebase.ml.vision.text

/** Recognized text as blocks, in the order the recognizer found them. */
class FirebaseVisionText(val textBlocks: List<TextBlock>) {

    /**
     * Holds only the block's text, whereas the library's block also gives its lines, bounding box
     * and corner points.
     */
    class TextBlock(val text: String)
}
