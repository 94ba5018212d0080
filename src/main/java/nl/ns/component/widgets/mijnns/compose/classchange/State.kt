package nl.ns.component.widgets.mijnns.compose.classchange

import nl.ns.lib.classchange.domain.model.ClassChangeStatus
import nl.ns.lib.mijnns.legacy.MyOvChipcard

/**
 * Widget state: loading, loaded with a class status that may be null, or failed, carrying the chip
 * card.
 */
sealed class State {
    data object Loading : State()
    data class Success(val classInfo: ClassChangeStatus?) : State()
    data class Failure(val currentCard: MyOvChipcard) : State()
}
