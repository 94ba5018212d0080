package nl.ns.nessie.components.sheet

import kotlinx.parcelize.Parcelize

/**
 * Getting the Sheet in an "Expanded" state will show the entire content of the sheet.
 * */
@Parcelize
object Expanded : NesSnapPosition
