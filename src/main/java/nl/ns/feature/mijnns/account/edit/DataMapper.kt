/*
 * Converts between stored account info and the in-memory edit form for one section: name, address
 * or phone. toInMemoryState fills the form fields from the current account before editing.
 * toAccountInfoCopy reads the edited fields back and returns a copy of the current account in
 * which only that section is replaced, so the other sections stay as they were.
 */
package nl.ns.feature.mijnns.account.edit

import nl.ns.framework.account.model.info.AccountInfo
import nl.ns.framework.account.model.info.Address
import nl.ns.framework.account.model.info.PhoneNumbers

/**
 * Map from [InMemoryState] to new [AccountInfo] state.
 */
internal fun InMemoryState.toAccountInfoCopy(dataType: DataType, current: AccountInfo): AccountInfo =
    when (dataType) {
        DataType.Name -> {
            val sex = EditableDataType.Salutation.require().requireValue

            current.copy(
                initials = EditableDataType.Initials.require().requireValue,
                firstName = EditableDataType.FirstName.require().optionalValue,
                insertion = EditableDataType.SurnamePrefix.require().optionalValue,
                lastName = EditableDataType.Surname.require().requireValue,
                sex = sex,
            )
        }

        DataType.Address -> {
            val street = EditableDataType.Street.require().requireValue
            // String.toInt throws on text that is not a number. For example, "12" becomes 12, but
            // "12a" fails.
            val houseNumber = EditableDataType.HouseNumber.require().requireValue.toInt()
            // A missing or blank addition is stored as an empty string, not null.
            val houseNumberAddition = EditableDataType.HouseNumberAddition.require().nonBlankValue
                .orEmpty()
            val postalCode = EditableDataType.PostalCode.require().requireValue
            val city = EditableDataType.City.require().requireValue

            // The country code is always set to "NL", whatever the previous address had.
            current.copy(
                address = Address(
                    countryCode = "NL",
                    city = city,
                    postalCode = postalCode,
                    street = street,
                    houseNumber = houseNumber,
                    houseNumberAddition = houseNumberAddition,
                ),
            )
        }

        DataType.Phone -> {
            val mobile = EditableDataType.PhoneNumberMobile.require().optionalValue
            val alternative = EditableDataType.PhoneNumberAlternative.require().optionalValue

            // The alternative number goes into the private field; toInMemoryState reads it back
            // from the same field.
            current.copy(
                phoneNumbers = PhoneNumbers(
                    mobile = mobile,
                    `private` = alternative,
                ),
            )
        }
    }

/**
 * Maps from [AccountInfo] to a [InMemoryState] for a [DataType].
 */
internal fun AccountInfo.toInMemoryState(
    dataType: DataType,
    inMemoryState: InMemoryState,
) = when (dataType) {
    DataType.Name -> {
        inMemoryState.update(EditableDataType.Salutation.withValue(value = sex))
        inMemoryState.update(EditableDataType.Initials.withValue(value = initials))
        inMemoryState.update(EditableDataType.FirstName.withValue(value = firstName))
        // A blank insertion such as "  " becomes null, so the prefix field starts empty.
        inMemoryState.update(EditableDataType.SurnamePrefix.withValue(value = insertion?.takeIf { it.isNotBlank() }))
        inMemoryState.update(EditableDataType.Surname.withValue(value = lastName))
    }

    // If the account has no address, all five fields are set to null.
    DataType.Address -> {
        inMemoryState.update(EditableDataType.PostalCode.withValue(value = address?.postalCode))
        // The Int house number becomes text, for example 12 becomes "12". toAccountInfoCopy turns
        // it back with toInt.
        inMemoryState.update(EditableDataType.HouseNumber.withValue(value = address?.houseNumber?.toString()))
        inMemoryState.update(EditableDataType.HouseNumberAddition.withValue(value = address?.houseNumberAddition))
        inMemoryState.update(EditableDataType.Street.withValue(value = address?.street))
        inMemoryState.update(EditableDataType.City.withValue(value = address?.city))
    }

    DataType.Phone -> {
        val mobile = phoneNumbers?.mobile
        val privateNumber = phoneNumbers?.`private`

        inMemoryState.update(EditableDataType.PhoneNumberMobile.withValue(value = mobile))
        inMemoryState.update(EditableDataType.PhoneNumberAlternative.withValue(value = privateNumber))
    }
}
