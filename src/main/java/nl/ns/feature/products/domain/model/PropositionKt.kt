/*
 * Sample product data for the products feature: one standalone Details block and several lists of
 * Proposition values, combined into two PropositionCategory values. Each proposition picks one of
 * two footers. Footer.Order carries a cart icon plus order and read-more texts.
 * Footer.OrderExternal carries a button type, a button text and a url. Prices are whole cents, and
 * price is null on both OrderExternal entries. Every proposition here has null details, note and
 * configurePropositionOrderMetaData, so TEST_PROPOSITION_DETAILS is not attached to any of them.
 */
package nl.ns.feature.products.domain.model

/**
 * A summary section plus a list of further sections, each with a title, an optional text and
 * bullets; both sections here leave text null and put all content in bullets.
 */
val TEST_PROPOSITION_DETAILS = Details(
    intro = "Low-cost train travel for groups of 2 or more. This ticket is valid during off-peak hours.",
    summary = Details.Section(
        title = "Benefits",
        text = null,
        bullets = listOf(
            "Available for groups of 2 or more",
            "The bigger the group, the better the deal you get",
            "You choose the route; the price is fixed",
        )
    ),
    sections = listOf(
        Details.Section(
            title = "Useful information",
            text = null,
            bullets = listOf(
                "Available for 2 to 7 people.",
                "The ticket is a group ticket for a one-way journey in second class.",
                "Valid during off-peak hours, i.e. weekdays before 06:30, between 09:00 and 16:00, and after 18:30. All day on Saturday, Sunday and public holidays. Off-Peak Group Ticket is not valid on 26 April 2025 (King's Day celebrations).",
                "The main ticket holder must be present for the entire train journey. Fellow passengers can board at the same time or at a later station on the chosen route.",
                "You can buy the return journey ticket at the same time as when you buy the outward journey ticket. The return journey can be on a different date.",
                "The main ticket holder receives the e-tickets for all members of the group at the stated e-mail address. The main ticket holder then sends or hands over the e-tickets to the other members of the group.",
                "The e-tickets for the group members are issued to the named individuals and cannot be changed after purchase."
            )
        )
    )
)

/**
 * One externally ordered proposition using the BRAND button type with the generic order text; it
 * has the same PropositionId as the entry in TEST_SEASON_PROPOSITIONS.
 */
val TEST_BUY_ON_WEB_PROPOSITIONS = listOf(
    Proposition(
        id = PropositionId("flex-dal-voordeel-jongeren"),
        title = "My web proposition",
        description = "This proposition you can't buy in the app :(",
        icon = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_calendar,
        price = null,
        footer = Footer.OrderExternal(
            icon = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_external,
            buttonType = Footer.ButtonType.BRAND,
            buttonText = nl.ns.feature.products.R.string.products_item_order,
            url = "www.ns.nl"
        ),
        note = null,
        details = null,
        configurePropositionOrderMetaData = null
    )
)

/**
 * A single add-on priced per unit: 350 cents is 3.50, paired with the trailing text "per dog" and
 * no leading text.
 */
val TEST_SUPPLEMENTS_PROPOSITIONS = listOf(
    Proposition(
        id = PropositionId("dagkaart-hond"),
        title = "Day Ticket Dog",
        description = "Bring your dog for an entire day",
        icon = nl.ns.nessie.icons.R.drawable.ic_nes_cropped_detail_dog,
        price = Price(
            leadingText = null,
            trailingText = "per dog",
            priceInCents = 350
        ),
        footer = Footer.Order(
            icon = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_cart,
            orderButtonText = nl.ns.feature.products.R.string.products_item_order,
            readMoreButtonText = nl.ns.feature.products.R.string.products_item_read_more
        ),
        note = null,
        details = null,
        configurePropositionOrderMetaData = null
    )
)

/**
 * Like the web proposition it shares an id with, but it uses the PRIMARY button type and the
 * season-ticket button string instead of the generic order text.
 */
val TEST_SEASON_PROPOSITIONS = listOf(
    Proposition(
        id = PropositionId("flex-dal-voordeel-jongeren"),
        title = "NS Flex Dal Voordeel: discount for youth",
        description = "Are you between 12 and 17 years old?You will receive your NS Flex Dal Voordeel season ticket from us as a gieft.",
        icon = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_calendar,
        price = null,
        footer = Footer.OrderExternal(
            icon = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_external,
            buttonType = Footer.ButtonType.PRIMARY,
            buttonText = nl.ns.feature.products.R.string.products_item_season_ticket_button,
            url = "www.ns.nl"
        ),
        note = null,
        details = null,
        configurePropositionOrderMetaData = null
    )
)

/**
 * Three in-app propositions with Footer.Order. Prices are 6240 cents (62.40), 250 cents (2.50) and
 * 1800 cents (18.00); only the group ticket sets leadingText, giving "From" before 18.00 and "per
 * person" after it.
 */
val TEST_INDIVIDUAL_PROPOSITIONS = listOf(
    Proposition(
        id = PropositionId("dagkaart"),
        title = "Day ticket",
        description = "Unlimited travel for a whole day.",
        icon = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_calendar,
        price = Price(
            leadingText = null,
            trailingText = "per person",
            priceInCents = 6240
        ),
        footer = Footer.Order(
            icon = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_cart,
            orderButtonText = nl.ns.feature.products.R.string.products_item_order,
            readMoreButtonText = nl.ns.feature.products.R.string.products_item_read_more
        ),
        note = null,
        details = null,
        configurePropositionOrderMetaData = null
    ),
    Proposition(
        id = PropositionId("railrunner"),
        title = "Railrunner",
        description = "Unlimited travel for children aged 4 to 11 years, for one entire day.",
        icon = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_children,
        price = Price(
            leadingText = null,
            trailingText = "per child",
            priceInCents = 250
        ),
        footer = Footer.Order(
            icon = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_cart,
            orderButtonText = nl.ns.feature.products.R.string.products_item_order,
            readMoreButtonText = nl.ns.feature.products.R.string.products_item_read_more
        ),
        note = null,
        details = null,
        configurePropositionOrderMetaData = null
    ),
    Proposition(
        id = PropositionId("groepsticket-daluren"),
        title = "Off-peak Group Ticket",
        description = "Get a discount on your journey during off-peak hours with a group of 2 to 7 people",
        icon = nl.ns.nessie.icons.R.drawable.ic_nes_detail_group,
        price = Price(
            leadingText = "From",
            trailingText = "per person",
            priceInCents = 1800
        ),
        footer = Footer.Order(
            icon = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_cart,
            orderButtonText = nl.ns.feature.products.R.string.products_item_order,
            readMoreButtonText = nl.ns.feature.products.R.string.products_item_read_more
        ),
        note = null,
        details = null,
        configurePropositionOrderMetaData = null
    )
)

/**
 * List plus keeps operand order, so this category holds 3 + 1 + 1 = 5 entries: the three
 * individual tickets, then the web entry, then the season entry, with the last two sharing one id.
 */
val TEST_PROPOSITION_CATEGORY_INDIVIDUAL_TICKETS = PropositionCategory(
    title = "Individual tickets",
    propositions = TEST_INDIVIDUAL_PROPOSITIONS + TEST_BUY_ON_WEB_PROPOSITIONS + TEST_SEASON_PROPOSITIONS
)

/**
 * Category built from the one-item supplements list, so it holds only the dog day ticket.
 */
val TEST_PROPOSITION_CATEGORY_SUPPLEMENTS_TICKETS = PropositionCategory(
    title = "Supplements",
    propositions = TEST_SUPPLEMENTS_PROPOSITIONS,
)
