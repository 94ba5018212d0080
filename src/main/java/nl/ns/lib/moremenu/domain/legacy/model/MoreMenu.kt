/*
 * Builds a fixed menu from five sections of items and assembles them into TEST_MENU in a set
 * order. Only TICKETS_SECTION and TEST_MENU are public; the other sections are private to this
 * file.
 */
package nl.ns.lib.moremenu.domain.legacy.model

private val MY_NS_SECTION = MenuSection(listOf(
    MenuItem.MijnNS(
        nesIcon = "user",
        label = "My NS"
    )
))

/**
 * ticketCount is 7 here, not the default 0. The MyTickets item is a single shared instance held by
 * this top-level val, so any change to its count is seen by every holder of TICKETS_SECTION.
 */
val TICKETS_SECTION = MenuSection(listOf(
    MenuItem.MyTickets(
        nesIcon = "ticket",
        label = "My tickets",
        ticketCount = 7
    ),
    MenuItem.TicketShop(
        nesIcon = "cart",
        label = "Ticket shop"),
    MenuItem.Subscriptions(
        nesIcon = "subscription",
        label = "Subscriptions"),
))

private val SERVICES_SECTION = MenuSection(listOf(
    MenuItem.Taxi(
        nesIcon = "taxi",
        label = "Book a taxi"
    ),
    MenuItem.Url(
        nesIcon = "bike-share",
        label = "Shared Mobility",
        analyticsTag = "",
        url = ""
    ),
    MenuItem.Url(
        nesIcon = "info",
        label = "Help",
        analyticsTag = "",
        url = ""
    ),
    MenuItem.ReportDisturbance(
        nesIcon = "whatsapp",
        label = "Report nuisance or aggression"
    ),
))

private val SETTINGS_SECTION = MenuSection(listOf(
    MenuItem.Settings(
        nesIcon = "settings",
        label = "Settings"
    )
))

private val NEWS_SECTION = MenuSection(listOf(
    MenuItem.News(
        nesIcon = "lamp",
        label = "News and offers"
    ),
    MenuItem.TrainRadar(
        nesIcon = "radar",
        label = "Train radar"
    ),
    MenuItem.Ehijr(
        nesIcon = "suitcase-questionmark",
        label = "How is your journey?"
    )
))

/**
 * Sections appear in MoreMenu.sections in the order of this list.
 */
val TEST_MENU = MoreMenu(
    listOf(
        MY_NS_SECTION,
        TICKETS_SECTION,
        SERVICES_SECTION,
        SETTINGS_SECTION,
        NEWS_SECTION,
    )
)

/**
 * As a data class, two menus are equal when their section lists are equal. That depends on item
 * equality, and only Url items compare by content; the other kinds compare by identity.
 */
data class MoreMenu(
    val sections: List<MenuSection>
)
