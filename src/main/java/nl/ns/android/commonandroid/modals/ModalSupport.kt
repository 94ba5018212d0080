package nl.ns.android.commonandroid.modals

import android.view.View
import android.view.ViewGroup

/**
 * Implement this interface if you want to enable modal view support in your class
 */
interface ModalSupport {
    /**
     * Contains the view that will be stacked on the top of the screen. Make sure its z-index is above that of your content
     */
    val modalViewHolder: ViewGroup

    /**
     * Contains the transparency layer that can be used to 'block' the background from being interacted with
     */
    val modalTransparancyLayer: View
}
