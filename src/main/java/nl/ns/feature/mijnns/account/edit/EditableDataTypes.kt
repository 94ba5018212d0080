/*
 * Collects all twelve field types into one list in a fixed order: personal data, then address,
 * then phone numbers. This order differs from the order in which they are declared.
 */
package nl.ns.feature.mijnns.account.edit

object EditableDataTypes {
    /**
     * The out Any projection lets String and Sex field types share one list.
     */
    val items: List<EditableDataType<out Any>> = listOf(
        EditableDataType.Salutation,
        EditableDataType.Initials,
        EditableDataType.FirstName,
        EditableDataType.Surname,
        EditableDataType.SurnamePrefix,
        EditableDataType.PostalCode,
        EditableDataType.HouseNumber,
        EditableDataType.HouseNumberAddition,
        EditableDataType.Street,
        EditableDataType.City,
        EditableDataType.PhoneNumberMobile,
        EditableDataType.PhoneNumberAlternative,
    )
}
