/*
 * Lists the outcomes of validating a name; every value other than Valid counts as an error.
 */
package nl.ns.lib.mijnns

enum class NameValidationResult {
    Valid,
    ErrorNameIsNotPresent,
    ErrorNameIsTooLong,
    ErrorNameContainsEmoticons;

    val isError
        get() = this != Valid
}
