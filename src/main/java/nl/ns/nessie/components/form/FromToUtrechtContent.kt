package nl.ns.nessie.components.form

import androidx.compose.runtime.Composable

private object FromToUtrechtContent {
    val instance = @Composable {
        // The error is passed explicitly as null, so no error message is shown.
        NesFromTo(
            from = "Neude, Utrecht",
            to = "Barteljorisstraat, Haarlem",
            error = null,
        )
    }
}
