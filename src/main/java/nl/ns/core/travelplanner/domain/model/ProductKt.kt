/*
 * Defines sample products as copy chains from TEST_PRODUCT, so each sample inherits every field it
 * does not override from its parent. Train samples chain from the sprinter, while road, shared and
 * personal modes each copy the base directly. Notes come from TestSimpleProductNotes, which gives
 * groups for name, direction and stop count.
 */
@file:JvmName("ProductKt")

package nl.ns.core.travelplanner.domain.model

import nl.ns.framework.nessiex.api.NesProperties

/**
 * Base sample product that every other one copies: all descriptive fields are null.
 */
val TEST_PRODUCT = Product(
    number = null,
    categoryCode = null,
    shortCategoryName = null,
    longCategoryName = null,
    operatorCode = null,
    operatorName = null,
    displayName = null,
    operatorAdministrativeCode = null,
    type = ProductType.UNKNOWN,
    text = null,
    code = null,
    direction = null,
    passing = null,
    link = null,
    duration = null,
    crowd = null,
    icon = null,
    line = null,
    notes = emptyList(),
    iconNesProperties = null,
)

/**
 * The fullest sample: it sets number, operator fields, TRAIN type and a train icon. Its notes use
 * the default of 4 intermediate stops.
 */
val TEST_PRODUCT_SPRINTER = TEST_PRODUCT.copy(
    number = "1337",
    categoryCode = "SPR",
    shortCategoryName = "SPR",
    longCategoryName = "Sprinter",
    operatorCode = "ns",
    operatorName = "Rail operator",
    displayName = "Sprinter",
    operatorAdministrativeCode = 100,
    type = ProductType.TRAIN,
    notes = TestSimpleProductNotes("Sprinter", "Utrecht Centraal"),
    iconNesProperties = NesProperties(color = "text-body", icon = "train"),
)

/**
 * Copies the sprinter, so it keeps number 1337, the operator fields, TRAIN type and the train
 * icon. It changes only the category names and notes.
 */
val TEST_PRODUCT_INTERCITY = TEST_PRODUCT_SPRINTER.copy(
    categoryCode = "IC",
    shortCategoryName = "IC",
    longCategoryName = "Intercity",
    displayName = "Intercity",
    notes = TestSimpleProductNotes("Intercity", "Utrecht Centraal"),
)

/**
 * Notes join four groups: the three simple ones with 1 intermediate stop, and a fourth holding a
 * note keyed KEY_SUPPLEMENT_TYPE.
 */
val TEST_PRODUCT_INTERCITY_DIRECT = TEST_PRODUCT_INTERCITY.copy(
    categoryCode = "ICD",
    shortCategoryName = "ICD",
    longCategoryName = "Intercity direct",
    displayName = "Intercity direct",
    notes = TestSimpleProductNotes("Intercity direct", "Rotterdam Centraal", stops = 1) +
        listOf(listOf(TEST_NOTE_PRESENTABLE.copy(value = "Supplement required", key = Note.KEY_SUPPLEMENT_TYPE))),
)

/**
 * Copies the intercity sample, so number, operatorCode and operatorAdministrativeCode stay those
 * of the sprinter while operatorName changes. Zero stops yields the "No intermediate stops" text.
 */
val TEST_PRODUCT_EUROSTAR = TEST_PRODUCT_INTERCITY.copy(
    categoryCode = "EST",
    shortCategoryName = "EST",
    longCategoryName = "Eurostar",
    operatorName = "Eurostar",
    displayName = "Eurostar",
    notes = TestSimpleProductNotes("Eurostar", "London St Pancras", stops = 0),
)

/**
 * Copies the base rather than a train, so operatorCode and operatorAdministrativeCode stay null.
 */
val TEST_PRODUCT_BUS = TEST_PRODUCT.copy(
    number = "148",
    categoryCode = "BUS",
    shortCategoryName = "Bus",
    longCategoryName = "Bus",
    operatorName = "Arriva",
    displayName = "Arriva Bus 148",
    type = ProductType.BUS,
    notes = TestSimpleProductNotes("Arriva Bus 148", "Rotterdam Blijdorp", stops = 12),
    iconNesProperties = NesProperties(color = "text-body", icon = "bus"),
)

val TEST_PRODUCT_METRO = TEST_PRODUCT.copy(
    number = "E",
    categoryCode = "M",
    shortCategoryName = "M",
    longCategoryName = "Metro",
    operatorName = "RET",
    displayName = "RET Metro E",
    type = ProductType.METRO,
    notes = TestSimpleProductNotes("RET Metro E", "Den Haag Centraal", stops = 8),
    iconNesProperties = NesProperties(color = "text-body", icon = "metro"),
)

/**
 * Has no number and no notes; notes stays the base's empty list.
 */
val TEST_PRODUCT_TAXI = TEST_PRODUCT.copy(
    categoryCode = "TAXI",
    longCategoryName = "Taxi",
    operatorName = "Cheap cab Utrecht",
    displayName = "Taxi",
    type = ProductType.TAXI,
    iconNesProperties = NesProperties(color = "text-body", icon = "taxi"),
)

val TEST_PRODUCT_OV_FIETS = TEST_PRODUCT.copy(
    longCategoryName = "OV-fiets",
    displayName = "OV-fiets",
    type = ProductType.SHARED_MODALITY,
    iconNesProperties = NesProperties(color = "text-body", icon = "ov-fiets"),
)

/**
 * Shares SHARED_MODALITY with the preceding sample; only the names and the icon tell them apart.
 */
val TEST_PRODUCT_SCOOTER = TEST_PRODUCT.copy(
    longCategoryName = "Scooter",
    displayName = "Scooter",
    type = ProductType.SHARED_MODALITY,
    iconNesProperties = NesProperties(color = "text-body", icon = "scooter"),
)

/**
 * The bike, walk and car samples set only display name, type and icon; all category and operator
 * fields stay null.
 */
val TEST_PRODUCT_BIKE = TEST_PRODUCT.copy(
    displayName = "Bike",
    type = ProductType.BIKE,
    iconNesProperties = NesProperties(color = "text-body", icon = "bicycle"),
)

val TEST_PRODUCT_WALK = TEST_PRODUCT.copy(
    displayName = "Walk",
    type = ProductType.WALK,
    iconNesProperties = NesProperties(color = "text-body", icon = "walking"),
)

val TEST_PRODUCT_CAR = TEST_PRODUCT.copy(
    displayName = "Car",
    type = ProductType.CAR,
    iconNesProperties = NesProperties(color = "text-body", icon = "car"),
)
