/*
 * Maps three face ratings to layout view ids, pairing each face view with its pointer view.
 */
package nl.ns.android.activity.ovfiets

import nl.ns.spaghetti.R

enum class FacesEnum(var resourceId: Int, var pointerId: Int) {
    GOOD(R.id.happyFace, R.id.happyPointer),
    AVERAGE(R.id.normalFace, R.id.normalPointer),
    BAD(R.id.sadFace, R.id.sadPointer),
}
