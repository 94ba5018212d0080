/*
 * Extension that maps a MyLocationType to its resources enum through fromType.
 */
package nl.ns.android.domein.autocomplete

import nl.ns.lib.places.model.MyLocationType

fun MyLocationType.resources(): MyLocationTypeResources? = MyLocationTypeResources.fromType(this)
