/*
 * Defines two fixed ProductInfo samples, both with an action that opens train details for
 * TEST_LEG. The action is passed by position as the fourth argument, after the named ones.
 */
@file:JvmName("ProductInfoKt")

package nl.ns.lib.tripdetails.domain.model.modality.card.product

import nl.ns.core.travelplanner.domain.model.TEST_LEG
import nl.ns.lib.tripdetails.domain.model.Action

/**
 * Intercity sample with a yellow route tag numbered 3641. Its second line has a highlight whose
 * text, Calm, is the start of that line's text, shown in success color.
 */
val TEST_PRODUCT_INFO = ProductInfo(
    title = "NS Intercity",
    routeTag = RouteTag(RouteTag.Type.YELLOW, "3641"),
    lines = listOf(
        ProductLine("Richting Utrecht", LineStyle.REGULAR, TextColor.STRONG, emptyList()),
        ProductLine(
            "Calm  2 intermediate stops",
            LineStyle.DEMI,
            TextColor.SUBDUED,
            listOf(Highlight("Calm", LineStyle.DEMI, TextColor.SUCCESS)),
        ),
    ),
    Action.TrainDetails(TEST_LEG),
)

/**
 * Bus sample with no route tag, and no highlights on either line.
 */
val TEST_PRODUCT_INFO_ALTERNATIVE_BUS = ProductInfo(
    title = "NS Snelbus instead of train",
    routeTag = null,
    lines = listOf(
        ProductLine("Richting Utrecht", LineStyle.REGULAR, TextColor.STRONG, emptyList()),
        ProductLine("2 intermediate stops", LineStyle.DEMI, TextColor.SUBDUED, emptyList()),
    ),
    Action.TrainDetails(TEST_LEG),
)
