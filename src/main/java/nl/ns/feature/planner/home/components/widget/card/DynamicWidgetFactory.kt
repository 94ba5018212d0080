/*
 * Turns one widget configuration into the card view the planner home screen shows for it, and
 * returns Optional.empty() when there is no configuration, no widget type, or a type with no
 * matching card. The widget type picks the card class, and the configuration's correlation id is
 * passed into every card that is built. Callers supply the shared collaborators up front. The
 * navigation manager goes to the NS Go and checked-in cards. The three interaction handlers are
 * attached to their cards before the Optional is returned, so the caller gets a card that is ready
 * to use.
 */
package nl.ns.feature.planner.home.components.widget.card

import android.content.Context

import java.util.Optional

import nl.ns.component.navigation.NavigationManager
import nl.ns.component.tickets.card.TicketsCard
import nl.ns.component.travelassistance.PasBookingCard
import nl.ns.component.widgets.configuration.WidgetConfiguration
import nl.ns.component.widgets.mijnns.compose.nsgo.NSGoCard
import nl.ns.component.widgets.mijnns.legacy.common.AbstractCard
import nl.ns.component.widgets.mijnns.transactions.TransactionsCard
import nl.ns.component.widgets.mijnns.transactions.TransactionsWidgetInteraction
import nl.ns.feature.planner.home.components.widget.card.checkedin.CheckedInCard
import nl.ns.feature.planner.home.components.widget.card.feedback.FeedbackWidget
import nl.ns.feature.planner.home.components.widget.card.feedback.FeedbackWidgetInteraction
import nl.ns.feature.planner.home.components.widget.card.history.HistoryCard
import nl.ns.feature.planner.home.components.widget.card.stops.FavoriteStopsCard
import nl.ns.feature.planner.home.components.widget.card.stops.FavoriteStopsCardInteraction
import nl.ns.feature.planner.home.components.widget.card.tipsandtricks.TipsAndTricksCard
import nl.ns.feature.planner.home.components.widget.card.train.TrainDetectionCard
import nl.ns.lib.widgets.domain.WidgetType

internal object DynamicWidgetFactory {
    /**
     * The single safe-call check covers both a null configuration and a configuration whose
     * widgetType is null, so the when below only runs with a real type.
     */
    fun create(
        context: Context,
        widgetConfiguration: WidgetConfiguration?,
        navigationManager: NavigationManager,
        favoriteStopsCardInteraction: FavoriteStopsCardInteraction,
        feedbackWidgetInteraction: FeedbackWidgetInteraction,
        transactionsWidgetInteraction: TransactionsWidgetInteraction,
    ): Optional<AbstractCard> = if (widgetConfiguration?.widgetType == null) Optional.empty()
    else when (widgetConfiguration.widgetType) {
        WidgetType.TICKET -> Optional.of(TicketsCard(context, widgetConfiguration.correlationId))

        // The NS Go card is told it sits on the Plannen location and gets the navigation manager,
        // unlike most cards, which only take the context and correlation id.
        WidgetType.NS_GO_ACTIONS -> Optional.of(
            NSGoCard(
                context = context,
                correlationId = widgetConfiguration.getCorrelationId(),
                widgetLocation = NSGoCard.WidgetLocation.Plannen,
                navigationManager = navigationManager,
            ),
        )

        // The interaction is assigned inside apply, straight after construction, so the Optional
        // never holds a favorite stops card without its handler.
        WidgetType.FAVORITE_STOPS -> Optional.of(
            FavoriteStopsCard(
                context,
                widgetConfiguration.correlationId,
            ).apply { interaction = favoriteStopsCardInteraction },
        )

        WidgetType.GIVE_FEEDBACK -> Optional.of(
            FeedbackWidget(
                context,
                widgetConfiguration.correlationId,
            ).apply { setInteraction(feedbackWidgetInteraction) },
        )

        WidgetType.TRANSACTIONS -> Optional.of(
            TransactionsCard(
                context,
                widgetConfiguration.correlationId,
            ).apply { setInteraction(transactionsWidgetInteraction) },
        )

        WidgetType.PAS -> Optional.of(
            PasBookingCard(context = context, widgetConfiguration.correlationId),
        )

        // A CURRENT_MIJNNS_BALANCE configuration yields a CheckedInCard, which also needs the
        // navigation manager.
        WidgetType.CURRENT_MIJNNS_BALANCE -> Optional.of(
            CheckedInCard(context, widgetConfiguration.correlationId, navigationManager),
        )

        WidgetType.TRAIN_DETECTION -> Optional.of(
            TrainDetectionCard(context, widgetConfiguration.correlationId),
        )

        WidgetType.HISTORY -> Optional.of(HistoryCard(context, widgetConfiguration.correlationId))

        WidgetType.TIPS_AND_TRICKS -> Optional.of(
            TipsAndTricksCard(
                context,
                widgetConfiguration.correlationId,
            ),
        )

        else -> Optional.empty()
    }
}
