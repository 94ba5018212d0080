package nl.ns.android.mobiletickets.util;

import java.util.List;
import java.util.UUID;

import nl.ns.android.mobiletickets.domain.Ticket;
import nl.ns.component.widgets.configuration.MaximumWidgetsReachedException;
import nl.ns.component.widgets.configuration.WidgetConfiguration;
import nl.ns.component.widgets.configuration.WidgetConfigurationRepository;
import nl.ns.lib.widgets.domain.WidgetType;

import org.koin.java.KoinJavaComponent;

/**
 * Helper object for adding or removing the ticket card from the dynamic cards list.
 */
public class TicketCardHelper {

    /**
     * Adds the ticket card if there are tickets, otherwise it removes it.
     *
     * @param tickets All tickets
     */
    public static void insertOrRemoveTicketCard(List<Ticket> tickets) {
        WidgetConfigurationRepository configurationRepository = KoinJavaComponent.get(WidgetConfigurationRepository.class);
        final WidgetType widgetType = WidgetType.TICKET;
        // Each call makes a new random id, so the card is identified by its widget type, not by
        // this id.
        WidgetConfiguration conf = new WidgetConfiguration(widgetType, UUID.randomUUID()
                .toString(), widgetType.itemId);

        // An empty list removes every ticket card from "dynamicCards".
        if (!tickets.isEmpty()) {
            try {
                if (configurationRepository.isNotMaximumReached(conf, "dynamicCards")) {
                    configurationRepository.persistWidget(conf, "dynamicCards");
                }
            } catch (MaximumWidgetsReachedException mwre) {
                // Swallow exception as it is expected that the card isn't added in this case.
            }
        } else {
            // Remove the ticket card when there are no tickets.
            configurationRepository.removeWidgetType(widgetType, "dynamicCards");
        }
    }

    /**
     * Adds the ticket card to the dynamic card list if the maximum is not reached.
     */
    public static void insertTicketCard() {
        WidgetConfigurationRepository configurationRepository = KoinJavaComponent.get(WidgetConfigurationRepository.class);
        final WidgetType widgetType = WidgetType.TICKET;
        WidgetConfiguration conf = new WidgetConfiguration(widgetType, UUID.randomUUID().toString(), widgetType.itemId);

        // The limit is checked first. The exception is still caught in case the maximum is reached
        // by the time of persisting.
        boolean isWidgetConfigurationRepositoryAvailable = configurationRepository.isNotMaximumReached(conf, "dynamicCards");
        if (isWidgetConfigurationRepositoryAvailable) {
            try {
                configurationRepository.persistWidget(conf, "dynamicCards");
            } catch (MaximumWidgetsReachedException mwre) {
                // Swallow exception as it is expected that the card isn't added in this case.
            }
        }
    }
}
