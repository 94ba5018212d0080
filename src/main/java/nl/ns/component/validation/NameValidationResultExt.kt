/*
 * Maps a name validation result to the string resource for its input error, or null for a valid
 * name so no error is shown.
 */
package nl.ns.component.validation

import nl.ns.framework.localization.content.R
import nl.ns.lib.mijnns.NameValidationResult

fun NameValidationResult.resolveErrorMessageResId(): Int? {
    // The when has no else branch, so adding a result case stops compiling until it is mapped
    // here.
    return when (this) {
        NameValidationResult.ErrorNameContainsEmoticons -> {
            R.string.mijn_ns_edit_card_alias_input_emoticons_error
        }
        NameValidationResult.ErrorNameIsTooLong -> {
            R.string.mijn_ns_edit_card_alias_input_length_error
        }
        NameValidationResult.ErrorNameIsNotPresent -> {
            R.string.global_form_required_field
        }
        NameValidationResult.Valid -> {
            null
        }
    }
}
