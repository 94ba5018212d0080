package nl.ns.nessie.components.form.samples

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import nl.ns.nessie.components.form.NesStepper

/**
 * Stepper sample whose value starts at 1, the lower bound of range 1..10, and is only updated
 * through onStepperChanged.
 */
internal object NesStepperSampleLambda {
    val content: @Composable () -> Unit = {
        var value by remember { mutableIntStateOf(1) }
        NesStepper(
            range = 1..10, value = value, onStepperChanged = { value = it }
        )
    }
}
