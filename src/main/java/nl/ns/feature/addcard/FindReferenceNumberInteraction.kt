/*
 * Declares the single acknowledge callback fired by FindReferenceNumberScreen's button.
 */
package nl.ns.feature.addcard

interface FindReferenceNumberInteraction {
    fun onIUnderstandSelected()
}
