/*
 * Holds two color resource ids, which subclasses such as ShapeFactory inherit as properties.
 */
package nl.ns.android.commonandroid.drawables

import androidx.compose.runtime.internal.StabilityInferred
import nl.ns.component.common.legacy.ui.R

@StabilityInferred(parameters = 1)
open class ColorPalet {

    val ns_wit = R.color.ns_white

    val grey_light = R.color.ns_grey_8

}
