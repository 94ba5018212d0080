package nl.ns.component.planner.alert

import nl.ns.nessie.components.message.bar.NesMessageBarType

/**
 * onClick is optional and defaults to null; MivaTecAlerts never reads it.
 */
class Alert(val type: NesMessageBarType, val message: String, val onClick: (() -> Unit)? = null)
