/*
 * Defines sample modality list items for walking, intercity, sprinter, bus and bike, all using the
 * subtle text color for the name and the icon and differing in icon name. Each public value is a
 * getter over one private instance.
 */
@file:JvmName("ModalityListItemKt")

package nl.ns.lib.travelplanner.domain.model

import nl.ns.framework.nessiex.api.NesProperties

/**
 * For walking and biking the shown name is a duration, while the accessible name also states the
 * mode in words.
 */
private val walkItem = ModalityListItem(
    name = "6 min.",
    accessibilityName = "walk 6 minutes",
    nameNesProperties = NesProperties(color = "text-subtle"),
    iconNesProperties = NesProperties(color = "text-subtle", icon = "walk")
)

val TEST_MODALITY_LIST_ITEM_WALK
    get() = walkItem

private val intercityItem = ModalityListItem(
    name = "Intercity",
    accessibilityName = "Intercity",
    nameNesProperties = NesProperties(color = "text-subtle"),
    iconNesProperties = NesProperties(color = "text-subtle", icon = "train")
)

val TEST_MODALITY_LIST_ITEM_INTERCITY
    get() = intercityItem

/**
 * Copied from the intercity item, so it keeps the train icon and changes only both names.
 */
private val sprinterItem = intercityItem.copy(
    name = "Sprinter",
    accessibilityName = "Sprinter"
)

val TEST_MODALITY_LIST_ITEM_SPRINTER
    get() = sprinterItem

private val busItem = ModalityListItem(
    name = "33",
    accessibilityName = "bus line 33",
    nameNesProperties = NesProperties(color = "text-subtle"),
    iconNesProperties = NesProperties(color = "text-subtle", icon = "bus")
)

val TEST_MODALITY_LIST_ITEM_BUS
    get() = busItem

private val bikeItem = ModalityListItem(
    name = "15 min.",
    accessibilityName = "bike 15 minutes",
    nameNesProperties = NesProperties(color = "text-subtle"),
    iconNesProperties = NesProperties(color = "text-subtle", icon = "bike")
)

val TEST_MODALITY_LIST_ITEM_BIKE
    get() = bikeItem
