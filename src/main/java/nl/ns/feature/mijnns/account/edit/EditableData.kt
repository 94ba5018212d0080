package nl.ns.feature.mijnns.account.edit

data class EditableData<T>(
    val type: EditableDataType<T>,
    val value: T?,
    val errors: List<ValidationError> = emptyList()
) {
    /**
     * Fixed at construction; copy() builds a new instance, so this follows the new error list.
     */
    val hasErrors: Boolean = errors.isNotEmpty()

    /**
     * Stored once when the object is built, so blank text is already turned into null here.
     */
    val optionalValue: T? = nonBlankValue
    val nonBlankValue: T? get() = if (value is String && value.isBlank()) null else value
    /**
     * Throws a NullPointerException when the value is null or blank text, so call it only after
     * the value is known to be filled.
     */
    val requireValue: T get() = nonBlankValue!!

    fun validated(): EditableData<T> {
        // Validate when the field is required or holds a non-blank text value
        val newErrors = if (!type.optional || (value is String && value.isNotBlank())) {
            // Validate the current value, if the validator is set
            type.validator?.validate(value)?.let(::listOf).orEmpty()
        } else emptyList()

        // Replaces any earlier errors, and an empty list clears them.
        return copy(errors = newErrors)
    }
}
