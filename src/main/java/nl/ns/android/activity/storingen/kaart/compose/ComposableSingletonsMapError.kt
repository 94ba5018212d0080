/*
 * Holds two shared composable lambdas: the first shows MapError, the second puts that error view
 * on a Surface colored with the theme's default background.
 */
package nl.ns.android.activity.storingen.kaart.compose

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import nl.ns.nessie.theme.NesTheme

@Suppress("ClassName")
internal object ComposableSingletonsMapError {
    @JvmField
    val lambda1: @Composable () -> Unit =
        @Composable {
            MapError()
        }

    @JvmField
    val lambda2: @Composable () -> Unit =
        @Composable {
            Surface(color = NesTheme.colors.bgDefault, content = lambda1)
        }
}
