package nl.ns.feature.moremenu.activity

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import nl.ns.feature.moremenu.header.CardHeaderState
import nl.ns.feature.moremenu.header.Header
import nl.ns.feature.moremenu.usecase.GetMoreMenuItemDestinationUrl
import nl.ns.lib.ehijr.domain.KtoPreferences
import nl.ns.lib.mijnns.legacy.usecase.GetMyOvChipCards
import nl.ns.lib.usetickets.legacy.domain.usecase.CalculateTicketCount

/**
 * Gathers the counts and URLs the more menu needs and turns them into the fixed list of sections.
 */
internal class MoreMenuBuilder(
    private val getMyOvChipCards: GetMyOvChipCards,
    private val calculateTicketCount: CalculateTicketCount,
    private val ktoPreferences: KtoPreferences,
    private val getMoreMenuItemDestinationUrl: GetMoreMenuItemDestinationUrl,
    private val backgroundDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    /**
     * Runs entirely on backgroundDispatcher (IO by default) so the lookups stay off the caller's
     * thread; pass a test dispatcher to control it.
     */
    suspend fun build(cardHeaderState: CardHeaderState? = null): MoreMenu = withContext(backgroundDispatcher) {
        // The ticket count starts first so it runs alongside the card, message and URL lookups
        // below; it is awaited only when the menu is assembled.
        val numberOfTicketsAsync = async { calculateTicketCount() }
        val cardCount = getMyOvChipCards().size
        // Converted with toInt, so a count beyond Int range is truncated rather than clamped.
        val ehijrMessageCount = ktoPreferences.unreadMessages.toInt()
        val sharedModalityUrl = getMoreMenuItemDestinationUrl(GetMoreMenuItemDestinationUrl.Type.SharedMobility)
        val supportUrl = getMoreMenuItemDestinationUrl(GetMoreMenuItemDestinationUrl.Type.Support)

        build(
            cardHeaderState = cardHeaderState,
            cardCount = cardCount,
            // A failed ticket count is shown as zero tickets
            ticketCount = numberOfTicketsAsync.await().getOrDefault(0),
            ehijrMessageCount = ehijrMessageCount,
            sharedModalityUrl = sharedModalityUrl,
            supportUrl = supportUrl,
        )
    }

    companion object {
        /**
         * Pure assembly from already fetched values, so it can be called directly with fixed
         * numbers, for example cardCount 2 and ticketCount 0.
         */
        fun build(
            cardHeaderState: CardHeaderState? = null,
            cardCount: Int,
            ticketCount: Int,
            ehijrMessageCount: Int,
            sharedModalityUrl: String,
            supportUrl: String,
        ): MoreMenu {
            val sections = buildList {
                // A supplied card header replaces the default cards section, so the MijnNS item
                // and cardCount are not shown in that case.
                if (cardHeaderState != null) {
                    add(MoreMenuSection.CardHeader(cardHeaderState))
                } else {
                    add(
                        MoreMenuSection.Default(
                            header = Header.CardsHeader(),
                            items = listOf(
                                MoreMenuItem.MijnNS(cardCount = cardCount),
                            ),
                        ),
                    )
                }

                // Section order here is the display order: cards, address check, tickets, door to
                // door, account, help, other.
                add(MoreMenuSection.CheckAddress)
                add(
                    MoreMenuSection.Default(
                        header = Header.TicketsHeader,
                        items = listOf(
                            MoreMenuItem.MyTickets(ticketCount = ticketCount),
                            MoreMenuItem.TicketShop,
                            MoreMenuItem.Subscriptions,
                        ),
                    ),
                )

                add(
                    MoreMenuSection.Default(
                        header = Header.DoorToDoorHeader,
                        items = listOf(
                            MoreMenuItem.Taxi,
                            MoreMenuItem.SharedModality(url = sharedModalityUrl),
                        ),
                    ),
                )

                add(
                    MoreMenuSection.Default(
                        header = Header.AccountHeader,
                        items = listOf(
                            MoreMenuItem.PersonalDetails,
                            MoreMenuItem.Settings,
                        ),
                    ),
                )

                add(
                    MoreMenuSection.Default(
                        header = Header.HelpHeader,
                        items = listOf(
                            MoreMenuItem.Support(url = supportUrl),
                            MoreMenuItem.ReportDisturbance,
                            MoreMenuItem.EHIJR(messageCount = ehijrMessageCount),
                        ),
                    ),
                )

                add(
                    MoreMenuSection.Default(
                        header = Header.OtherHeader,
                        items = listOf(
                            MoreMenuItem.TrainRadar,
                        ),
                    ),
                )
            }

            return MoreMenu(sections = sections)
        }
    }
}
