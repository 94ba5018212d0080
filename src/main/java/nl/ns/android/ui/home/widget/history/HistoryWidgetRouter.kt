/*
 * Reopens a history widget item's journey request: it saves the request to the history repository,
 * then broadcasts it.
 */
package nl.ns.android.ui.home.widget.history

import de.greenrobot.event.EventBus
import nl.ns.android.activity.reisplanner.ReisvraagSelectedEvent
import nl.ns.android.database.ReisHistorieRepository

class HistoryWidgetRouter(
	private val historyRepository: ReisHistorieRepository
) {

	fun openTravelOptions(historyWidgetItem: HistoryWidgetViewModel.HistoryWidgetItem) {
		historyRepository.insertReisVraag(historyWidgetItem.request)
		// Subscribers on the default EventBus receive the same request object that was just
		// inserted.
		EventBus.getDefault().post(ReisvraagSelectedEvent(historyWidgetItem.request))
	}

}
