/*
 * Supplies sample push messages and picks the English or Dutch variant of a LocalizedText for a
 * given language.
 */
@file:JvmName("MessageKt")

package nl.ns.framework.pushmessaging.model

import java.time.LocalDateTime
import nl.ns.framework.localization.Language

/**
 * LocalDateTime.now() runs once, when this file's top-level values are initialized, so every
 * sample message shares that same timestamp.
 */
val TEST_PUSH_MESSAGE = LocalDateTime.now().let {
    Message(
        messageId = "1",
        sendDatetime = it,
        title = LocalizedText(
            contentEn = "Message title here ",
            contentNl = "Titel van bericht hier",
        ),
        body = LocalizedText(
            contentEn = "this is the message body, where the details of the message will be written",
            contentNl = "dit is de berichttekst, waar de details van het bericht worden geschreven",
        ),
        isFeedback = false,
        url = null
    )
}

/**
 * copy with one positional argument replaces only messageId, giving three messages with ids 1, 2
 * and 3 and otherwise equal content.
 */
val TEST_PUSH_MESSAGES_LIST =
    listOf(TEST_PUSH_MESSAGE, TEST_PUSH_MESSAGE.copy("2"), TEST_PUSH_MESSAGE.copy("3"))

/**
 * Obtain localized content. Defaults to english when the language is unknown.
 */
fun LocalizedText.forLanguage(language: Language?): String {
    return when (language) {
        null -> this.contentEn
        Language.NL -> this.contentNl
        Language.EN -> this.contentEn
    }
}
