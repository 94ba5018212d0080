/*
 * Maps a case-sensitive name to a type: "informative" gives Info rather than the deprecated
 * Informative, and any other text, such as "Info", returns invalidResult.
 */
package nl.ns.nessie.components.message.inline

fun NesMessageInlineType(
    type: String,
    invalidResult: NesMessageInlineType = NesMessageInlineType.Success,
): NesMessageInlineType = when (type) {
    "success" -> NesMessageInlineType.Success
    "info" -> NesMessageInlineType.Info
    "error" -> NesMessageInlineType.Error
    "warning" -> NesMessageInlineType.Warning
    "informative" -> NesMessageInlineType.Info
    else -> invalidResult
}
