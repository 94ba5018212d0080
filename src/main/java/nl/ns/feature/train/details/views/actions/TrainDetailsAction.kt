/*
 * Lists the taps that ActionsView reports through its onClick callback.
 */
package nl.ns.feature.train.details.views.actions

enum class TrainDetailsAction {
    SHOW_ON_MAP,
    REPORT_CROWDING
}
