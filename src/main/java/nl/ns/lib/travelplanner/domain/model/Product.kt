/*
 * Defines a serializable travel-leg product and a chain of sample products built from it. Type
 * flags derive from `type` when each instance is built, and `isNs` matches on operator fields.
 * Every sample starts from the all-null `TEST_PRODUCT` and overrides fields through `copy`. The
 * `_BFF` variants add display texts to their plain counterparts. Top-level values in this file are
 * initialized in textual order, so each sample must stay below the value it copies.
 */
package nl.ns.lib.travelplanner.domain.model

import java.io.Serializable

import nl.ns.framework.json.JsonClass
import nl.ns.framework.nessiex.api.NesProperties

/**
 * Optional fields stay null when absent. `notes` groups notes into inner lists: in
 * `TEST_PRODUCT_OV_FIETS` the third group pairs "78+" with "available (prediction)".
 */
@JsonClass
data class Product(
    val number: String?,
    val categoryCode: String?,
    val shortCategoryName: String?,
    val longCategoryName: String?,
    val operatorCode: String?,
    val operatorName: String?,
    val displayName: String?,
    val operatorAdministrativeCode: Int?,
    val type: ProductType,
    val text: ProductNesText?,
    val code: ProductNesText?,
    val direction: ProductNesText?,
    val passing: ProductNesText?,
    val link: String?,
    val duration: ProductNesText?,
    val crowd: ProductNesText?,
    val icon: ProductNesIcon?,
    val line: ProductNesLine?,
    val notes: List<List<Note>>,
    val iconNesProperties: NesProperties?,
) : Serializable {

    /**
     * These flags are body properties, not constructor parameters, so they are left out of the
     * generated equals, hashCode, toString and copy. A `copy` that changes `type` recomputes them
     * from the new value.
     */
    val isTrain: Boolean = type == ProductType.TRAIN
    /**
     * `publicTransportTypes` is read while `TEST_PRODUCT` is built during this file's
     * initialization. It must stay declared above the first sample, or it would still be null at
     * that point and the call would fail.
     */
    val isPublicTransit: Boolean = publicTransportTypes.contains(type)
    val isWalking: Boolean = type == ProductType.WALK

    /**
     * Either field matching in any letter case is enough, and a null field simply fails its half.
     * For example, "rc"/"RailCo" gives false, and an operatorCode of "NS" gives true.
     */
    fun isNs() = NS_OPERATOR_CODE.equals(operatorCode, ignoreCase = true) ||
        NS_OPERATOR_CODE.equals(operatorName, ignoreCase = true)

    /**
     * Private, so the constant is only reachable from `Product` itself.
     */
    private companion object {
        /**
         * The operator code of NS
         */
        @Deprecated("No longer user, use product.isNs() instead", ReplaceWith("product.isNs()"))
        const val NS_OPERATOR_CODE = "ns"
    }
}

/**
 * Train, bus, tram, metro and ferry count as public transit. Taxi, bike, car, walk, shared
 * modality and unknown types do not.
 */
private val publicTransportTypes = setOf(
    ProductType.TRAIN,
    ProductType.BUS,
    ProductType.TRAM,
    ProductType.METRO,
    ProductType.FERRY
)

/**
 * Every optional field is null except `duration`, and the type is UNKNOWN, so all flags and `isNs`
 * are false. The two unnamed nulls fill `icon` and `line` by position.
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
    duration = TEST_PRODUCT_NES_TEXT
        .copy(text = "24 min.", accessibilityText = "24 min.", color = "text-body"),
    crowd = null,
    null,
    null,
    notes = emptyList(),
    iconNesProperties = null
)

/**
 * TRAIN makes `isTrain` and `isPublicTransit` true, while the "rc" operator keeps `isNs` false.
 * The display texts stay null until the `_BFF` copy sets them.
 */
val TEST_PRODUCT_SPRINTER = TEST_PRODUCT.copy(
    number = "1337",
    categoryCode = "SPR",
    shortCategoryName = "SPR",
    longCategoryName = "Sprinter",
    operatorCode = "rc",
    operatorName = "RailCo",
    displayName = "RailCo Sprinter",
    operatorAdministrativeCode = 100,
    type = ProductType.TRAIN,
    notes = TestSimpleProductNotes("RailCo Sprinter", "Utrecht Centraal"),
    iconNesProperties = NesProperties(color = "text-body", icon = "train")
)

/**
 * Only display fields change here. Number, notes and icon properties are carried over unchanged
 * from the sprinter.
 */
val TEST_PRODUCT_SPRINTER_BFF = TEST_PRODUCT_SPRINTER.copy(
    text = TEST_PRODUCT_NES_TEXT
        .copy(text = "RailCo Sprinter", accessibilityText = "RailCo Sprinter", color = "text-body", styles = ProductNesTextStyles(false, true)),
    code = TEST_PRODUCT_NES_TEXT.copy(text = "1337", accessibilityText = "1337", color = "text-body"),
    direction = TEST_PRODUCT_NES_TEXT
        .copy(text = "to Utrecht Centraal", accessibilityText = "to Utrecht Centraal", color = "text-body"),
    passing = TEST_PRODUCT_NES_TEXT
        .copy(text = "5 intermediate stops", accessibilityText = "5 intermediate stops", color = "text-body"),
    link = "www.railco.example",
    duration = TEST_PRODUCT_NES_TEXT.copy(text = "24 min.", accessibilityText = "24 min.", color = "text-body"),
    crowd = TEST_PRODUCT_NES_TEXT.copy(text = "Calm", accessibilityText = "Calm", color = "text-success")
)

/**
 * Inherits number "1337", the RailCo operator and the TRAIN type from the sprinter. Only the
 * category, name and notes differ.
 */
val TEST_PRODUCT_INTERCITY = TEST_PRODUCT_SPRINTER.copy(
    categoryCode = "IC",
    shortCategoryName = "IC",
    longCategoryName = "Intercity",
    displayName = "RailCo Intercity",
    notes = TestSimpleProductNotes("RailCo Intercity", "Rotterdam Centraal", stops = 5),
)

/**
 * `copy` does not derive display texts from other fields. The `code` text here is set
 * independently of the inherited `number`, and `direction` independently of the notes.
 */
val TEST_PRODUCT_INTERCITY_BFF = TEST_PRODUCT_INTERCITY.copy(
    text = TEST_PRODUCT_NES_TEXT
        .copy(text = "RailCo Intercity", accessibilityText = "RailCo Intercity", color = "text-body", styles = ProductNesTextStyles(false, true)),
    code = TEST_PRODUCT_NES_TEXT.copy(text = "256", accessibilityText = "256", color = "text-body"),
    direction = TEST_PRODUCT_NES_TEXT
        .copy(text = "to Amsterdam Centraal", accessibilityText = "to Amsterdam Centraal", color = "text-body"),
    passing = TEST_PRODUCT_NES_TEXT
        .copy(text = "7 intermediate stops", accessibilityText = "7 intermediate stops", color = "text-body"),
    link = "www.railco.example",
    duration = TEST_PRODUCT_NES_TEXT.copy(text = "50 min.", accessibilityText = "50 minutes", color = "text-body"),
    crowd = TEST_PRODUCT_NES_TEXT.copy(text = "Calm", accessibilityText = "Calm", color = "text-success")
)

/**
 * List `+` returns a new list: the simple note groups followed by one extra group holding a single
 * supplement note.
 */
val TEST_PRODUCT_INTERCITY_DIRECT = TEST_PRODUCT_INTERCITY.copy(
    displayName = "RailCo Intercity direct",
    notes = TestSimpleProductNotes("RailCo Intercity direct", "Breda", stops = 1)
            +
            listOf(
                listOf(
                    TEST_NOTE_SUPPLEMENT
                        .copy(
                            value = "Supplement Schiphol Airport - Rotterdam Centraal",
                            nesProperties = NesProperties(type = "error", color = "text-alert-contrast")
                        )
                )
            )
)

/**
 * Copies the intercity but swaps the operator and category. The type stays TRAIN, so it is still
 * public transit, and `isNs` stays false.
 */
val TEST_PRODUCT_EUROSTAR = TEST_PRODUCT_INTERCITY.copy(
    categoryCode = "EST",
    shortCategoryName = "EST",
    longCategoryName = "EUROSTAR",
    operatorCode = "RCI",
    operatorName = "RailCo International",
    displayName = "Eurostar",
    notes = TestSimpleProductNotes("Eurostar", "Paris Nord", stops = 2)
            +
            listOf(
                listOf(
                    TEST_NOTE_RESERVATION_REQUIRED
                        .copy(nesProperties = NesProperties(type = "warning", color = "text-warning-contrast"))
                )
            )
)

/**
 * Built from the base rather than a train sample, so `categoryCode` remains null.
 */
val TEST_PRODUCT_BUS = TEST_PRODUCT.copy(
    number = "148",
    shortCategoryName = "BUS",
    longCategoryName = "Bus",
    operatorCode = "arr",
    operatorName = "Arriva",
    displayName = "Arriva Bus",
    operatorAdministrativeCode = 197,
    type = ProductType.BUS,
    notes = TestSimpleProductNotes("Arriva Bus 148", "Harderwijk Station", stops = 11),
    iconNesProperties = NesProperties(color = "text-body", icon = "bus")
)

/**
 * Only texts, code, direction and passing are added. `link` and `crowd` stay null, and `duration`
 * is inherited from the base.
 */
val TEST_PRODUCT_BUS_BFF = TEST_PRODUCT_BUS.copy(
    text = TEST_PRODUCT_NES_TEXT.copy(text = "Arriva Bus", accessibilityText = "Arriva Bus", color = "text-body"),
    code = TEST_PRODUCT_NES_TEXT.copy(text = "148", accessibilityText = "148", color = "text-body"),
    direction = TEST_PRODUCT_NES_TEXT
        .copy(text = "to Harderwijk Station", accessibilityText = "to Harderwijk Station", color = "text-body"),
    passing = TEST_PRODUCT_NES_TEXT
        .copy(text = "11 intermediate stops", accessibilityText = "11 intermediate stops", color = "text-body")
)

/**
 * TAXI is outside `publicTransportTypes`, so `isPublicTransit` is false.
 */
val TEST_PRODUCT_TAXI = TEST_PRODUCT.copy(
    categoryCode = "TAXI",
    shortCategoryName = "TAXI",
    longCategoryName = "Taxi",
    operatorCode = "ccu",
    operatorName = "Cheap cab Utrecht",
    type = ProductType.TAXI,
    notes = TestProductNotes("Drive 4 km"),
    iconNesProperties = NesProperties(color = "text-body", icon = "taxi")
)

/**
 * The notes are written inline rather than through a helper: a name group, a duration group, and
 * an availability group of two notes.
 */
val TEST_PRODUCT_OV_FIETS = TEST_PRODUCT.copy(
    type = ProductType.SHARED_MODALITY,
    notes = listOf(
        listOf(TEST_NOTE_PRESENTABLE.copy(value = "OV-Fiets")),
        listOf(TEST_NOTE_PRESENTABLE.copy(value = "Cycle for 17 minutes")),
        listOf(
            TEST_NOTE_PRESENTABLE
                .copy(
                    value = "78+",
                    nesProperties = NesProperties(color = "text-alert-contrast", styles = NesProperties.Styles(bold = true))
                ),
            TEST_NOTE_PRESENTABLE
                .copy(
                    value = "available (prediction)",
                    key = "PRODUCT_BIKE_AVAILABILITY_AFTER_48H"
                )
        )
    ),
    iconNesProperties = NesProperties(color = "text-body", icon = "ov-fiets")
)

/**
 * Differs from the plain variant only in `duration`.
 */
val TEST_PRODUCT_OV_FIETS_BFF = TEST_PRODUCT_OV_FIETS.copy(
    duration = TEST_PRODUCT_NES_TEXT.copy(text = "8 min.", accessibilityText = "8 minutes", color = "text-body")
)

/**
 * Shares the SHARED_MODALITY type with the OV-fiets sample. The two are told apart only by notes
 * and icon.
 */
val TEST_PRODUCT_SCOOTER = TEST_PRODUCT.copy(
    type = ProductType.SHARED_MODALITY,
    notes = TestProductNotes("Shared scooter", "Drive 2.3 km"),
    iconNesProperties = NesProperties(color = "text-body", icon = "scooter-share")
)

/**
 * Its duration is built with the constructor directly instead of copying `TEST_PRODUCT_NES_TEXT`.
 */
val TEST_PRODUCT_BIKE = TEST_PRODUCT.copy(
    type = ProductType.BIKE,
    duration = ProductNesText("text-body", "5 min.", "5 minuten"),
    notes = TestProductNotes("Fiets 3.1 km"),
    iconNesProperties = NesProperties(color = "text-body", icon = "bike")
)

/**
 * The only sample with `isWalking` true. Its duration changes just the text, keeping every other
 * field of `TEST_PRODUCT_NES_TEXT`.
 */
val TEST_PRODUCT_WALK = TEST_PRODUCT.copy(
    type = ProductType.WALK,
    duration = TEST_PRODUCT_NES_TEXT.copy(text = "5 min."),
    notes = TestProductNotes("Walk 360 meters"),
    iconNesProperties = null
)

/**
 * Uses `stops = 0` for the notes. METRO counts as public transit.
 */
val TEST_PRODUCT_METRO = TEST_PRODUCT.copy(
    number = "E",
    categoryCode = "M",
    shortCategoryName = "METRO",
    longCategoryName = "Metro",
    operatorCode = "RET",
    operatorName = "RET",
    displayName = "RET Metro",
    operatorAdministrativeCode = 24,
    type = ProductType.METRO,
    notes = TestSimpleProductNotes("RET Metro E", "Slinge", stops = 0),
    iconNesProperties = NesProperties(color = "text-body", icon = "metro-m")
)

/**
 * CAR is not public transit, and with no operator fields `isNs` is false.
 */
val TEST_PRODUCT_CAR = TEST_PRODUCT.copy(
    type = ProductType.CAR,
    notes = TestProductNotes("Drive 29 km"),
    iconNesProperties = NesProperties(color = "text-body", icon = "car")
)
