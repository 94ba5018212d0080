/*
 * Defines four fixed composable lambdas that draw radio buttons in set states: two pass a type and
 * a selected flag, and two pass a title, serial number, check flag and error text.
 */
package nl.ns.plugin.cotraveldiscount.usecode.travelmethod

import androidx.compose.runtime.Composable

internal val eTicketLambda: @Composable () -> Unit = {
    RadioButton(
        type = RadioButtonType.E_TICKET,
        selected = false,
    )
}

internal val flexSeasonTicketLambda: @Composable () -> Unit = {
    RadioButton(
        type = RadioButtonType.FLEX_SEASON_TICKET,
        selected = true,
    )
}

internal val flexBasisLambda: @Composable () -> Unit = {
    RadioButton(
        title = "Flex Basis",
        serialNumber = "1234 2345 3456 4567",
        isChecked = false,
        ovChipCardError = null,
    )
}

/**
 * This differs from the lambda above only in being checked and having an error text.
 */
internal val flexBasisWithErrorLambda: @Composable () -> Unit = {
    RadioButton(
        title = "Flex Basis",
        serialNumber = "1234 2345 3456 4567",
        isChecked = true,
        ovChipCardError = "Samenreiskorting is al actief",
    )
}
