package nl.ns.nessie.components.form

import androidx.compose.runtime.Composable

private object FromToUtrechtContent {
    val instance = @Composable {
        // isError is passed explicitly as false and no error message is given.
        NesFromTo(
            departureValue = "Neude, Utrecht",
            arrivalValue = "Barteljorisstraat, Haarlem",
            isError = false,
        )
    }
}
