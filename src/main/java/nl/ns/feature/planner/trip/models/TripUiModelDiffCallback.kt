/*
 * Tells the list adapter how to diff trip rows. The trip's ctxRecon identifies a row, and its
 * contents combine a field-by-field trip comparison with every display flag on the UI model.
 */
package nl.ns.feature.planner.trip.models

import androidx.recyclerview.widget.DiffUtil

class TripUiModelDiffCallback : DiffUtil.ItemCallback<TripUiModel>() {
    override fun areItemsTheSame(
        oldItem: TripUiModel,
        newItem: TripUiModel
    ): Boolean {
        // Rows with the same ctxRecon are treated as the same item, so a change in any other field
        // rebinds the row instead of removing and inserting it.
        return oldItem.trip.ctxRecon == newItem.trip.ctxRecon
    }

    override fun areContentsTheSame(
        oldItem: TripUiModel,
        newItem: TripUiModel
    ): Boolean {
        // tripsEqual is used instead of trip equality, so changes of seconds or nanoseconds in
        // stop times cause no rebind. Any differing flag below does cause one.
        return tripsEqual(oldItem.trip, newItem.trip) &&
            oldItem.showEhijr == newItem.showEhijr &&
            oldItem.shouldPresentTime == newItem.shouldPresentTime &&
            oldItem.notificationPreferences == newItem.notificationPreferences &&
            oldItem.buttonType == newItem.buttonType &&
            oldItem.showJourneyNotificationsCard == newItem.showJourneyNotificationsCard &&
            oldItem.floatingTicketButton == newItem.floatingTicketButton &&
            oldItem.isTravelAssistanceEnabled == newItem.isTravelAssistanceEnabled &&
            oldItem.travelAssistanceHelpBanner == newItem.travelAssistanceHelpBanner &&
            oldItem.lastTrainStation == newItem.lastTrainStation &&
            oldItem.bffState == newItem.bffState
    }
}
