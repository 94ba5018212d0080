/*
 * Converts card message responses into domain card messages. The public mapper checks the response
 * subtype and hands it to a private mapper for that subtype, which in turn uses the public Type
 * mappers below. Actions are mapped by an imported mapper. An Unknown response becomes
 * CardMessage.Unknown without reading any fields.
 */
package nl.ns.lib.tripdetails.data.mapper

import nl.ns.lib.tripdetails.data.mapper.navigation.toDomainModel
import nl.ns.lib.tripdetails.data.model.modality.card.CardMessageResponse
import nl.ns.lib.tripdetails.domain.model.modality.card.CardMessage

fun CardMessageResponse.toDomainModel(): CardMessage =
    when (this) {
        is CardMessageResponse.Message -> toDomainModel()
        is CardMessageResponse.Highlight -> toDomainModel()
        is CardMessageResponse.Unknown -> CardMessage.Unknown
    }

/**
 * A null action stays null instead of being mapped.
 */
private fun CardMessageResponse.Message.toDomainModel() =
    CardMessage.Message(
        text = this.text,
        type = this.type.toDomainModel(),
        action = this.action?.toDomainModel(),
    )

/**
 * A missing highlightedTexts list becomes an empty list, so the domain highlight never holds null
 * there; text and link are copied unchanged.
 */
private fun CardMessageResponse.Highlight.toDomainModel() =
    CardMessage.Highlight(
        type = this.type.toDomainModel(),
        text = this.text,
        highlightedTexts = this.highlightedTexts ?: emptyList(),
        link = this.link,
    )

/**
 * Constants map one-to-one by name; since the when is used as an expression, a new response
 * constant stops compilation until it is mapped here.
 */
fun CardMessageResponse.Message.Type.toDomainModel(): CardMessage.Message.Type =
    when (this) {
        CardMessageResponse.Message.Type.ATTENTION -> CardMessage.Message.Type.ATTENTION
        CardMessageResponse.Message.Type.CRITICAL -> CardMessage.Message.Type.CRITICAL
        CardMessageResponse.Message.Type.INFO -> CardMessage.Message.Type.INFO
        CardMessageResponse.Message.Type.NEUTRAL -> CardMessage.Message.Type.NEUTRAL
        CardMessageResponse.Message.Type.UNSUPPORTED -> CardMessage.Message.Type.UNSUPPORTED
    }

/**
 * Same name-for-name mapping as the message type, kept exhaustive by the when expression.
 */
fun CardMessageResponse.Highlight.Type.toDomainModel(): CardMessage.Highlight.Type =
    when (this) {
        CardMessageResponse.Highlight.Type.INFO -> CardMessage.Highlight.Type.INFO
        CardMessageResponse.Highlight.Type.OFFER -> CardMessage.Highlight.Type.OFFER
        CardMessageResponse.Highlight.Type.DEFAULT -> CardMessage.Highlight.Type.DEFAULT
        CardMessageResponse.Highlight.Type.UNSUPPORTED -> CardMessage.Highlight.Type.UNSUPPORTED
    }
