/*
 * Two singleton scroll requests the configure-order screen can emit.
 */
package nl.ns.feature.buytickets.ui.configureorder

interface ConfigureOrderScrollEvent {
    data object DateScrollEvent : ConfigureOrderScrollEvent
    data object InlineMessageScrollEvent : ConfigureOrderScrollEvent
}
