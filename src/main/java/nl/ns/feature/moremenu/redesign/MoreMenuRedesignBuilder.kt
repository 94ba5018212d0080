/*
 * Builds the model for the redesigned "more" menu as an ordered list of sections. The suspend
 * build collects the card count, ticket count, unread message count and two URLs on a background
 * dispatcher. It then hands them to the companion build, a pure function that arranges the values
 * into fixed sections. That companion build needs none of the injected dependencies.
 */
package nl.ns.feature.moremenu.redesign

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import nl.ns.feature.moremenu.header.CardHeaderState
import nl.ns.feature.moremenu.header.Header
import nl.ns.lib.usetickets.legacy.domain.usecase.CalculateTicketCount
import nl.ns.lib.ehijr.domain.KtoPreferences
import nl.ns.lib.mijnns.legacy.usecase.GetMyOvChipCards

/**
 * Holds the sources for the menu's counts and URLs. backgroundDispatcher defaults to
 * Dispatchers.IO and can be swapped for another dispatcher.
 */
internal class MoreMenuRedesignBuilder(
    private val getMyOvChipCards: GetMyOvChipCards,
    private val calculateTicketCount: CalculateTicketCount,
    private val ktoPreferences: KtoPreferences,
    private val getMoreMenuUrl: GetMoreMenuUrl,
    private val backgroundDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    companion object {
        @Suppress("kotlin:S107")
        fun build(
            cardHeaderState: CardHeaderState? = null,
            cardCount: Int,
            ticketCount: Int,
            ehijrMessageCount: Int,
            sharedModalityUrl: String,
            supportUrl: String
        ): MoreMenuRedesign {
            // Section order is fixed: the card slot, then tickets, door-to-door, account, help and
            // other, so every call yields exactly six sections.
            val sections = buildList<MoreMenuRedesignSection> {
                // A given card header state replaces the default cards section, and cardCount is
                // then unused. For example, a null state with cardCount = 2 gives a Default
                // section holding MijnNS(2).
                if (cardHeaderState != null) {
                    add(MoreMenuRedesignSection.CardHeader(cardHeaderState))
                } else {
                    add(
                        MoreMenuRedesignSection.Default(
                            header = Header.CardsHeader(),
                            items = listOf(MoreMenuRedesignItem.MijnNS(cardCount))
                        )
                    )
                }
                addAll(
                    listOf(
                        MoreMenuRedesignSection.Default(
                            Header.TicketsHeader,
                            listOf(
                                MoreMenuRedesignItem.MyTickets(ticketCount),
                                MoreMenuRedesignItem.TicketShop,
                                MoreMenuRedesignItem.Subscriptions
                            )
                        ),
                        MoreMenuRedesignSection.Default(
                            Header.DoorToDoorHeader,
                            listOf(
                                MoreMenuRedesignItem.Taxi,
                                MoreMenuRedesignItem.SharedModality(sharedModalityUrl)
                            )
                        ),
                        MoreMenuRedesignSection.Default(
                            Header.AccountHeader,
                            listOf(
                                MoreMenuRedesignItem.PersonalDetails,
                                MoreMenuRedesignItem.Settings
                            )
                        ),
                        MoreMenuRedesignSection.Default(
                            Header.HelpHeader,
                            listOf(
                                MoreMenuRedesignItem.Support(supportUrl),
                                MoreMenuRedesignItem.ReportDisturbance,
                                MoreMenuRedesignItem.EHIJR(ehijrMessageCount)
                            )
                        ),
                        MoreMenuRedesignSection.Default(
                            Header.OtherHeader,
                            listOf(
                                MoreMenuRedesignItem.News,
                                MoreMenuRedesignItem.TrainRadar
                            )
                        )
                    )
                )
            }
            return MoreMenuRedesign(sections = sections)
        }
    }

    /**
     * Everything runs on backgroundDispatcher. The async is a child of this withContext scope, so
     * an exception thrown by calculateTicketCount, rather than returned as a failed result,
     * cancels the whole build.
     */
    suspend fun build(cardHeaderState: CardHeaderState? = null): MoreMenuRedesign = withContext(backgroundDispatcher) {
        // Starting the ticket count first lets it run while the cards, the message count and the
        // two URLs are fetched one after another below.
        val ticketCountDeferred = async { calculateTicketCount() }
        val cardCount = getMyOvChipCards().size
        val messageCount = ktoPreferences.unreadMessages.toInt()
        val sharedMobilityUrl = getMoreMenuUrl(GetMoreMenuUrl.Type.SharedMobility)
        val supportUrl = getMoreMenuUrl(GetMoreMenuUrl.Type.Support)
        // A failed ticket count is shown as zero tickets
        val ticketCount = ticketCountDeferred.await().getOrDefault(0)
        // Arguments are passed by position, so their order must match the companion build's
        // parameters: messageCount lands in ehijrMessageCount and sharedMobilityUrl in
        // sharedModalityUrl.
        build(
            cardHeaderState,
            cardCount,
            ticketCount,
            messageCount,
            sharedMobilityUrl,
            supportUrl
        )
    }
}
