/*
 * Describes each editable account field as a shared object holding its input settings (a text
 * field or a drop-down with title, placeholder, length and keyboard), whether it is optional, an
 * optional validator and an error reference path. Each object fixes its value type: String for
 * text fields and Sex for the salutation. The objects hold no user input; withValue pairs a type
 * with a value in an EditableData, so the type and its value always match.
 */
package nl.ns.feature.mijnns.account.edit

import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import nl.ns.feature.mijnns.account.R
import nl.ns.framework.account.model.info.Sex
import nl.ns.framework.account.usecase.AccountInfoErrorRef
import nl.ns.framework.localization.ResString

/**
 * Optional and validator are set independently: the phone numbers are optional yet validated,
 * while Salutation is neither optional nor validated.
 */
sealed class EditableDataType<T>(
    val inputType: EditableDataInputType<T>,
    val optional: Boolean = false,
    val validator: Validator<T>? = null,
    val errorRef: AccountInfoErrorRef,
) {
    /**
     * The type object is shared, so every EditableData of one field points to the same settings;
     * the value may be null.
     */
    fun withValue(value: T?): EditableData<T> = EditableData(this, value)

    data object Street : EditableDataType<String>(
        inputType = EditableDataInputType.TextField(
            title = ResString.ResId(R.string.mijn_ns_customer_info_edit_address_street),
        ),
        validator = Validator.TextFieldRequired,
        errorRef = AccountInfoErrorRef("/address/street"),
    )

    /**
     * maxLength 7 fits a spaced postal code such as 1234 AB, and Characters asks the keyboard to
     * capitalize every character typed.
     */
    data object PostalCode : EditableDataType<String>(
        inputType = EditableDataInputType.TextField(
            title = ResString.ResId(R.string.mijn_ns_customer_info_edit_address_postal_code),
            placeholder = ResString.ResId(R.string.mijn_ns_customer_info_edit_address_postal_code_placeholder),
            maxLength = 7,
            capitalization = KeyboardCapitalization.Characters,
        ),
        validator = Validator.DutchPostalCode,
        errorRef = AccountInfoErrorRef("/address/postalCode"),
    )

    /**
     * The value stays a String despite the number keyboard, so nothing is parsed to an integer
     * here; Validator.Number handles the check.
     */
    data object HouseNumber : EditableDataType<String>(
        inputType = EditableDataInputType.TextField(
            title = ResString.ResId(R.string.mijn_ns_customer_info_edit_address_house_number),
            placeholder = ResString.ResId(R.string.mijn_ns_customer_info_edit_address_house_number_placeholder),
            keyboardType = KeyboardType.Number,
        ),
        validator = Validator.Number,
        errorRef = AccountInfoErrorRef("/address/houseNumber"),
    )

    data object HouseNumberAddition : EditableDataType<String>(
        inputType = EditableDataInputType.TextField(
            title = ResString.ResId(R.string.mijn_ns_customer_info_edit_address_house_number_suffix),
        ),
        optional = true,
        errorRef = AccountInfoErrorRef("/address/addition"),
    )

    data object City : EditableDataType<String>(
        inputType = EditableDataInputType.TextField(
            title = ResString.ResId(R.string.mijn_ns_customer_info_edit_address_city),
        ),
        validator = Validator.TextFieldRequired,
        errorRef = AccountInfoErrorRef("/address/city"),
    )

    /**
     * This is the only drop-down and the only type that is not String; entries are listed in
     * display order with Unknown first.
     */
    data object Salutation : EditableDataType<Sex>(
        inputType = EditableDataInputType.DropDown(
            title = ResString.ResId(R.string.mijn_ns_customer_info_edit_salutation),
            helpText = ResString.ResId(R.string.mijn_ns_customer_info_edit_salutation_help),
            entries = listOf(
                DataMapping.SalutationMapping.Unknown,
                DataMapping.SalutationMapping.Male,
                DataMapping.SalutationMapping.Female,
            ),
        ),
        errorRef = AccountInfoErrorRef("/sex"),
    )

    /**
     * The placeholder is a literal ResString.String, not a resource, so it reads the same in every
     * language.
     */
    data object Initials : EditableDataType<String>(
        inputType = EditableDataInputType.TextField(
            title = ResString.ResId(R.string.mijn_ns_customer_info_edit_initials),
            placeholder = ResString.String("A.B."),
        ),
        validator = Validator.TextFieldRequired,
        errorRef = AccountInfoErrorRef("/initials"),
    )

    data object FirstName : EditableDataType<String>(
        inputType = EditableDataInputType.TextField(
            title = ResString.ResId(R.string.mijn_ns_customer_info_edit_firstname),
        ),
        optional = true,
        errorRef = AccountInfoErrorRef("/firstName"),
    )

    /**
     * The error paths do not follow the object names: Surname uses /lastName, SurnamePrefix uses
     * /insertion and HouseNumberAddition uses /address/addition, so keep these strings when
     * renaming objects.
     */
    data object Surname : EditableDataType<String>(
        inputType = EditableDataInputType.TextField(
            title = ResString.ResId(R.string.mijn_ns_customer_info_edit_surname),
        ),
        validator = Validator.TextFieldRequired,
        errorRef = AccountInfoErrorRef("/lastName"),
    )

    /**
     * Capitalization None stops the keyboard from capitalizing the first letter, which suits
     * lower-case prefixes such as van or de.
     */
    data object SurnamePrefix : EditableDataType<String>(
        inputType = EditableDataInputType.TextField(
            title = ResString.ResId(R.string.mijn_ns_customer_info_edit_surname_prefix),
            capitalization = KeyboardCapitalization.None,
        ),
        optional = true,
        errorRef = AccountInfoErrorRef("/insertion"),
    )

    /**
     * maxLength 10 fits a ten-digit number such as 0201234567; the field is optional but still has
     * DutchPhoneNumber as its validator.
     */
    data object PhoneNumberAlternative : EditableDataType<String>(
        inputType = EditableDataInputType.TextField(
            title = ResString.ResId(R.string.mijn_ns_customer_info_edit_phone_number_alternative),
            placeholder = ResString.ResId(R.string.mijn_ns_customer_info_edit_phone_number_alternative_placeholder),
            maxLength = 10,
            keyboardType = KeyboardType.Number,
        ),
        optional = true,
        validator = Validator.DutchPhoneNumber,
        errorRef = AccountInfoErrorRef("/phoneNumbers/private"),
    )

    /**
     * Matches PhoneNumberAlternative apart from its title, placeholder and error path
     * /phoneNumbers/mobile.
     */
    data object PhoneNumberMobile : EditableDataType<String>(
        inputType = EditableDataInputType.TextField(
            title = ResString.ResId(R.string.mijn_ns_customer_info_edit_phone_number_mobile),
            placeholder = ResString.ResId(R.string.mijn_ns_customer_info_edit_phone_number_mobile_placeholder),
            maxLength = 10,
            keyboardType = KeyboardType.Number,
        ),
        optional = true,
        validator = Validator.DutchPhoneNumber,
        errorRef = AccountInfoErrorRef("/phoneNumbers/mobile"),
    )
}
