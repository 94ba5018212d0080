/*
 * Maps the serialized two-language text to the domain LocalizedText, copying the English and Dutch
 * fields unchanged.
 */
@file:JvmName("LocalizedTextDtoKt")

package nl.ns.lib.pushmessaging.data.pushapi.network.dto

import nl.ns.lib.pushmessaging.domain.model.LocalizedText

internal fun LocalizedTextDto.toLocalizedText(): LocalizedText {
    return LocalizedText(
        contentEn = this.contentEn,
        contentNl = this.contentNl,
    )
}
