/*
 * Names the three editable sections of account details and lists the form fields that belong to
 * each.
 */
package nl.ns.feature.mijnns.account.edit

enum class DataType {
    Name,
    Address,
    Phone;

    /**
     * Each list holds exactly the fields that the mappers read and write for that section.
     */
    internal fun items(): List<EditableDataType<*>> = when (this) {
        Name -> listOf(
            EditableDataType.Salutation,
            EditableDataType.Initials,
            EditableDataType.FirstName,
            EditableDataType.SurnamePrefix,
            EditableDataType.Surname,
        )

        Address -> listOf(
            EditableDataType.PostalCode,
            EditableDataType.HouseNumber,
            EditableDataType.HouseNumberAddition,
            EditableDataType.Street,
            EditableDataType.City,
        )

        Phone -> listOf(
            EditableDataType.PhoneNumberMobile,
            EditableDataType.PhoneNumberAlternative,
        )
    }
}
