@file:JvmName("NesMessageToastTypeKt")

package nl.ns.nessie.components.message.toast

/**
 * Converts the given [type] to an object of [NesMessageToastType].
 *
 * @param invalidResult value to be used if [NesMessageToastType] could not derive the correct object from
 * the given type.
 */
fun NesMessageToastType(
    type: String,
    invalidResult: NesMessageToastType = NesMessageToastType.Default,
): NesMessageToastType {
    // Matching is exact and case-sensitive, so "Error" or " error" returns invalidResult, which is
    // Default unless given.
    return when (type) {
        "default" -> NesMessageToastType.Default
        "error" -> NesMessageToastType.Error
        else -> invalidResult
    }
}
