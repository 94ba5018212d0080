/*
 * Builds a fixed more menu from five sections in a set order. TICKETS_SECTION and TEST_MENU are
 * public, and the other sections are private to this file. The JvmName annotation fixes the name
 * of the Java class that holds these top-level values.
 */
@file:JvmName("MoreMenuKt")

package nl.ns.lib.moremenu.domain.model

/**
 * This one-item section comes first in TEST_MENU.
 */
private val mijnNsSection = MenuSection(listOf(MenuItem.MijnNS("user", "My account")))

/**
 * Holds the three ticket item types that GetRelevantMenu.filterTicketSections matches, so that
 * filter drops this whole section.
 */
val TICKETS_SECTION =
    MenuSection(
        listOf(
            MenuItem.MyTickets("ticket", "My tickets", 7),
            MenuItem.TicketShop("cart", "Ticket shop"),
            MenuItem.Subscriptions("subscription", "Subscriptions"),
        ),
    )

private val travelSection =
    MenuSection(
        listOf(
            MenuItem.Taxi("taxi", "Book a taxi"),
            MenuItem.Url("bike-share", "Shared Mobility", "", ""),
            MenuItem.Url("info", "Help", "", ""),
            MenuItem.ReportDisturbance("whatsapp", "Report nuisance or aggression"),
        ),
    )

private val settingsSection = MenuSection(listOf(MenuItem.Settings("settings", "Settings")))

private val newsSection =
    MenuSection(
        listOf(
            MenuItem.News("lamp", "News and offers"),
            MenuItem.TrainRadar("radar", "Train radar"),
            MenuItem.Ehijr("suitcase-questionmark", "How is your journey?"),
        ),
    )

val TEST_MENU =
    MoreMenu(sections = listOf(mijnNsSection, TICKETS_SECTION, travelSection, settingsSection, newsSection))
