package nl.ns.plugin.cotraveldiscount.domain

import nl.ns.plugin.cotraveldiscount.domain.model.Screen

/**
 * A Screen with a title and an update message section.
 */
data class GiveOrReceiveCoTravelDiscountUpdateScreen(
    val title: String,
    val message: UpdateStateMessageSection,
) : Screen
