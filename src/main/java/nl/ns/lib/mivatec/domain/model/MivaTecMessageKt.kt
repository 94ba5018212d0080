package nl.ns.lib.mivatec.domain.model

import nl.ns.framework.nessiex.api.NesProperties

/**
 * Fixed sample message with one disruption id, visible only inside this module.
 */
internal val TEST_TRAVEL_ADVICE_MESSAGE = MivaTecMessage(
    "Due to maintenance works the travel schedule might be different than you are used to from us.",
    listOf("90210"),
    NesProperties(
        "warning",
        "text-warning-contrast",
        "maintenance",
    ),
)
