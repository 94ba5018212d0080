package nl.ns.nessie.components.scaffold

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable

/**
 * Each slot lambda is created once here, so every use shares the same instance instead of building
 * a new one.
 */
internal object NesScaffoldComposableSingletons {
    val lambda1: @Composable () -> Unit = ScaffoldLambda1()

    val lambda2: @Composable () -> Unit = ScaffoldLambda2()

    val lambda3: @Composable (SnackbarHostState) -> Unit = SnackbarLambda3()

    val lambda4: @Composable () -> Unit = ScaffoldLambda4()

    val lambda5: @Composable () -> Unit = ScaffoldLambda5()

    val lambda6: @Composable () -> Unit = ScaffoldLambda6()

    val lambda7: @Composable (SnackbarHostState) -> Unit = SnackbarLambda7()

    val lambda8: @Composable () -> Unit = ScaffoldLambda8()
}
