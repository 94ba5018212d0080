package nl.ns.nessie.components.sheet

import kotlinx.parcelize.Parcelize

/**
 * Getting the Sheet in an "HALF Expanded" state will show roughly the the half part of the sheet.
 * It is used when a partially expanded state of the sheet is preferred.
 * */
@Parcelize
object HalfExpanded : NesSnapPosition
