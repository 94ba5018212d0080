package nl.ns.nessie.components.sheet

import kotlinx.parcelize.Parcelize

/**
 * Getting the Sheet in a "Hidden" state will not show any part of the sheets content.
 * */
@Parcelize
object Hidden : NesSnapPosition
