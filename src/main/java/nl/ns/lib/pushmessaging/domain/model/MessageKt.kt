/*
 * Provides sample messages and a language lookup for LocalizedText; the samples share one
 * timestamp, taken when these top-level values first initialize.
 */
@file:JvmName("MessageKt")

package nl.ns.lib.pushmessaging.domain.model

import java.time.LocalDateTime

import nl.ns.framework.localization.Language

val TEST_PUSH_MESSAGE = Message(
    messageId = "1",
    sendDatetime = LocalDateTime.now(),
    title = LocalizedText("Message title here ", "Titel van bericht hier"),
    body = LocalizedText(
        "this is the message body, where the details of the message will be written",
        "dit is de berichttekst, waar de details van het bericht worden geschreven"
    ),
    url = null
)

/**
 * Three copies differing only in messageId, so the items stay distinct as data class values.
 */
val TEST_PUSH_MESSAGES_LIST = listOf(
    TEST_PUSH_MESSAGE,
    TEST_PUSH_MESSAGE.copy(messageId = "2"),
    TEST_PUSH_MESSAGE.copy(messageId = "3")
)

fun LocalizedText.forLanguage(language: Language?): String = when (language) {
    Language.EN -> contentEn
    Language.NL -> contentNl
    // A missing language falls back to English.
    null -> contentEn
}
