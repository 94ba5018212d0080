/*
 * Fixed sample node lists, reachable from Java as static members of NodeKt.
 */
@file:JvmName("NodeKt")

package nl.ns.lib.buytickets.domain.model

val TEST_NODES_WITH_CARRIERS = listOf(
    Node("Valkenburg", "Arriva"),
    Node("Eindhoven Centraal", "NS"),
    Node("Utrecht Centraal", null),
)

/**
 * Every carrier in this list is null.
 */
val TEST_NODES_WITHOUT_CARRIER = listOf(
    Node("Valkenburg", null),
    Node("Eindhoven Centraal", null),
)
