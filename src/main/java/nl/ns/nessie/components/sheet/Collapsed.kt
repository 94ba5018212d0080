/*
 * Parcelable singleton NesSnapPosition, so it can be stored in a Bundle.
 */
package nl.ns.nessie.components.sheet

import kotlinx.parcelize.Parcelize

@Parcelize
object Collapsed : NesSnapPosition
