/*
 * Provides CardMessage fixtures that cover every Message and Highlight Type except UNSUPPORTED,
 * with and without actions, highlighted texts and links. The JvmName annotation names the Java
 * facade class CardMessageKt instead of the default CardMessageKtKt.
 */
@file:JvmName("CardMessageKt")

package nl.ns.lib.tripdetails.domain.model.modality.card

import nl.ns.lib.tripdetails.domain.model.Action
import nl.ns.lib.tripdetails.domain.model.TEST_ROUTE_ACTION

/**
 * Shares externalId "1" with the school-days fixture; only the Disruptions type differs.
 */
val TEST_CARD_MESSAGE_ATTENTION_SHORTER_TRAIN =
    CardMessage.Message(
        text = "Kortere trein, extra druk en mogelijk vol.",
        type = CardMessage.Message.Type.ATTENTION,
        action = Action.Disruptions(externalId = "1", type = Action.Disruptions.Type.MAINTENANCE),
    )

val TEST_CARD_MESSAGE_INFO_ONLY_DRIVING_DURING_SCHOOL_DAYS =
    CardMessage.Message(
        text = "Rijdt alleen op schooldagen",
        type = CardMessage.Message.Type.INFO,
        action = Action.Disruptions(externalId = "1", type = Action.Disruptions.Type.DISRUPTION),
    )

/**
 * This is the only Message fixture whose action is null.
 */
val TEST_CARD_MESSAGE_CRITICAL_DISRUPTION =
    CardMessage.Message(
        text = "Tussen Schiphol Airport en Amsterdam Bijlmer ArenA rijden er geen treinen door een wisselstoring.",
        type = CardMessage.Message.Type.CRITICAL,
        action = null,
    )

/**
 * This is the only Message fixture that uses the shared route action instead of a Disruptions
 * action.
 */
val TEST_CARD_MESSAGE_NEUTRAL_CYCLING_DISTANCE =
    CardMessage.Message(
        text = "Fiets 3 km",
        type = CardMessage.Message.Type.NEUTRAL,
        action = TEST_ROUTE_ACTION,
    )

/**
 * Omits highlightedTexts, so it gets the default empty list.
 */
val TEST_CARD_HIGHLIGHT_INFO_RESERVATION_REQUIRED =
    CardMessage.Highlight(
        type = CardMessage.Highlight.Type.INFO,
        text = "Reserveren verplicht",
        link = "Koop kaartje bij Voorbeeld Reizen",
    )

/**
 * The single highlighted text "€5" also appears in text.
 */
val TEST_CARD_HIGHLIGHT_OFFER_COTRAVEL_DISCOUNT =
    CardMessage.Highlight(
        type = CardMessage.Highlight.Type.OFFER,
        text = "Krijg nu €5 korting op je reis met samenreiskorting",
        highlightedTexts = listOf("€5"),
        link = "Koop samenreiskorting",
    )

/**
 * This is the only Highlight fixture with a null link.
 */
val TEST_CARD_HIGHLIGHT_DEFAULT_UPGRADE_TO_FIRST_CLASS =
    CardMessage.Highlight(
        type = CardMessage.Highlight.Type.DEFAULT,
        text = "Voor €11,80 extra comfortabel in de eerste klas",
        highlightedTexts = listOf("€11,80"),
        link = null,
    )
