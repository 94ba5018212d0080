/*
 * Turns a stored widget configuration into the matching card view and wraps it in an Optional, so
 * callers can skip entries that have no card. The widget type picks the card class, and each card
 * gets the configuration's correlation id as its identifier.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.dynamic

import android.content.Context
import java.util.Optional
import nl.ns.android.activity.reisplanner.commonv5.cards.balance.CurrentBalanceCard
import nl.ns.android.activity.reisplanner.commonv5.cards.classswitch.ClassSwitchCard
import nl.ns.android.activity.reisplanner.commonv5.cards.kto.KtoCard
import nl.ns.android.activity.reisplanner.commonv5.cards.pas.PasBookingCard
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.TicketCard
import nl.ns.android.activity.reisplanner.commonv5.cards.stops.FavoriteStopsCard
import nl.ns.android.activity.reisplanner.commonv5.cards.transactions.TransactionsCard
import nl.ns.android.ui.home.widget.highlightedfeatures.HighlightedFeaturesCard
import nl.ns.android.ui.home.widget.history.HistoryCard
import nl.ns.android.ui.home.widget.traindetection.TrainDetectionCard
import nl.ns.component.navigation.NavigationManager
import nl.ns.component.widgets.mijnns.compose.nsgo.NSGoCard
import nl.ns.component.widgets.mijnns.configuration.WidgetConfiguration
import nl.ns.component.widgets.mijnns.configuration.WidgetType
import nl.ns.component.widgets.mijnns.legacy.common.AbstractCard
import org.koin.core.component.KoinComponent

object DynamicWidgetFactory : KoinComponent {

    fun create(context: Context, widgetConfiguration: WidgetConfiguration?, navigationManager: NavigationManager): Optional<AbstractCard> {
        // Both a null configuration and a configuration without a widget type stop here with an
        // empty result, before the when is reached.
        val widgetType = widgetConfiguration?.widgetType ?: return Optional.empty()
        // The else branch makes any widget type not matched below return an empty Optional rather
        // than throw.
        return when (widgetType) {
            WidgetType.GIVE_FEEDBACK -> Optional.of(KtoCard(context, widgetConfiguration.correlationId))
            WidgetType.FAVORITE_STOPS -> Optional.of(FavoriteStopsCard(context, widgetConfiguration.correlationId))
            WidgetType.TICKET -> Optional.of(TicketCard(context, widgetConfiguration.correlationId))
            // Only the balance card gets the navigation manager. The other cards are built from
            // the context and the id alone.
            WidgetType.CURRENT_MIJNNS_BALANCE -> Optional.of(CurrentBalanceCard(context, widgetConfiguration.correlationId, navigationManager))
            WidgetType.TRANSACTIONS -> Optional.of(TransactionsCard(context, widgetConfiguration.correlationId))
            WidgetType.CLASS_SWITCH -> Optional.of(ClassSwitchCard(context, widgetConfiguration.correlationId))
            WidgetType.PAS -> Optional.of(PasBookingCard(context, widgetConfiguration.correlationId))
            WidgetType.TRAIN_DETECTION -> Optional.of(TrainDetectionCard(context, widgetConfiguration.correlationId))
            WidgetType.HISTORY -> Optional.of(HistoryCard(context, widgetConfiguration.correlationId))
            WidgetType.HIGHLIGHTED_FEATURES -> Optional.of(HighlightedFeaturesCard(context, widgetConfiguration.correlationId))
            // The NS Go card also takes a location argument, which is fixed to Plannen for every
            // card this factory builds.
            WidgetType.NS_GO_ACTIONS -> Optional.of(NSGoCard(context, widgetConfiguration.correlationId, NSGoCard.WidgetLocation.Plannen))
            else -> Optional.empty()
        }
    }
}
