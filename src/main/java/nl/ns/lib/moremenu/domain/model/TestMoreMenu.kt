/*
 * Builds a fixed MoreMenu from five sections of menu items: the MijnNS entry, tickets, services,
 * settings, and news. Only TICKETS_SECTION and TEST_MENU are visible outside this file. The other
 * sections can be reached only through TEST_MENU's list.
 */
package nl.ns.lib.moremenu.domain.model

private val MIJN_NS_SECTION = MenuSection(listOf(MenuItem.MijnNS("user", "My NS")))

/**
 * This section is public, unlike the others, so other code can use the three ticket items on their
 * own without going through the whole menu.
 */
val TICKETS_SECTION = MenuSection(
    listOf(
        MenuItem.MyTickets("ticket", "My tickets", 7),
        MenuItem.TicketShop("cart", "Ticket shop"),
        MenuItem.Subscriptions("subscription", "Subscriptions"),
    ),
)

private val SERVICES_SECTION = MenuSection(
    listOf(
        MenuItem.Taxi("taxi", "Book a taxi"),
        MenuItem.Url("bike-share", "Shared Mobility", "", ""),
        MenuItem.Url("info", "Help", "", ""),
        MenuItem.ReportDisturbance("whatsapp", "Report nuisance or aggression"),
    ),
)

private val SETTINGS_SECTION = MenuSection(listOf(MenuItem.Settings("settings", "Settings")))

private val NEWS_SECTION = MenuSection(
    listOf(
        MenuItem.News("lamp", "News and offers"),
        MenuItem.TrainRadar("radar", "Train radar"),
        MenuItem.Ehijr("suitcase-questionmark", "How is your journey?"),
    ),
)

// Declared after the sections, since top-level properties are initialized in order
val TEST_MENU = MoreMenu(
    listOf(
        MIJN_NS_SECTION,
        TICKETS_SECTION,
        SERVICES_SECTION,
        SETTINGS_SECTION,
        NEWS_SECTION,
    ),
)
