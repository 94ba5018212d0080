/*
 * Backs the transactions widget. The add-to-planner click stores one more transactions widget
 * under the "dynamicCards" key through the repository, but only while the widget type accepts the
 * current count. The other two clicks become navigation destinations emitted on a shared flow that
 * the UI collects.
 */
package nl.ns.component.widgets.mijnns.transactions

import androidx.lifecycle.ViewModel
import java.util.UUID
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import nl.ns.component.navigation.destinations.Destination
import nl.ns.component.navigation.destinations.MijnNSDestination
import nl.ns.component.widgets.configuration.WidgetConfiguration
import nl.ns.component.widgets.configuration.WidgetConfigurationRepository
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.lib.mijnns.legacy.transactions.OvchipCardTransaction
import nl.ns.lib.widgets.domain.WidgetType

class TransactionsWidgetViewModel(
    private val repository: WidgetConfigurationRepository,
) : ViewModel(), TransactionsWidgetInteraction {
    /**
     * One extra buffer slot lets tryEmit from the non-suspending click handlers succeed while a
     * collector is busy. With no collector, or a full buffer, the destination is dropped.
     */
    private val navEvents = MutableSharedFlow<Destination>(extraBufferCapacity = 1)

    val navDestination: SharedFlow<Destination> = navEvents.asSharedFlow()

    override fun onAddToPlannerClick() {
        if (WidgetType.TRANSACTIONS.isNotMaximumReached(
                repository.getCount(WidgetType.TRANSACTIONS, "dynamicCards")
            )
        ) {
            // The new widget gets a random UUID and the current widget count under the same key,
            // e.g. 3 when three are stored.
            repository.persistWidget(
                WidgetConfiguration(
                    WidgetType.TRANSACTIONS,
                    UUID.randomUUID().toString(),
                    repository.getCurrentWidgets("dynamicCards").size
                ),
                "dynamicCards",
            )
        }
    }

    override fun onAllTransactionsButtonClick(cardNumber: String) {
        navEvents.tryEmit(MijnNSDestination.Transactions(cardNumber))
    }

    override fun onTransactionClick(
        card: MyOvChipcard,
        transaction: OvchipCardTransaction
    ) {
        navEvents.tryEmit(MijnNSDestination.TransactionDetails(card, transaction))
    }
}
