/*
 * Registers Koin factories for the widget's two view models, so each lookup builds a new instance.
 */
package nl.ns.component.widgets.mijnns.compose.classchange

import nl.ns.component.widgets.mijnns.compose.classchange.bottomsheet.ClassChangeConfirmationBottomSheetViewModel
import nl.ns.lib.classchange.domain.model.ConfirmationScreen
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import org.koin.dsl.module

val classChangeWidgetModule = module {
    // The card must be passed as a parameter when resolving, while the use case and tracker come
    // from the graph.
    factory { (myOvChipcard: MyOvChipcard) ->
        ClassChangeViewModel(
            currentCard = myOvChipcard,
            getClassStatus = get(),
            analyticsTracker = get(),
        )
    }
    factory { (confirmationScreen: ConfirmationScreen) ->
        ClassChangeConfirmationBottomSheetViewModel(
            confirmationScreen = confirmationScreen,
            retrieveAuthenticatedUrl = get(),
            executeClassChange = get(),
            analyticsTracker = get(),
        )
    }
}
