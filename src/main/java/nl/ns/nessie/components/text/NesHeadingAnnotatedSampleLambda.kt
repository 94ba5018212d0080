/*
 * Exposes the annotated-string heading sample as an object whose invoke lets it be called like a
 * composable lambda.
 */
package nl.ns.nessie.components.text

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import nl.ns.nessie.components.text.samples.NesHeading_AnnotatedStringSample
import nl.ns.nessie.theme.NesTokens

public object NesHeadingAnnotatedSampleLambda {

    @Composable
    public operator fun invoke() {
        // Paints the default content background behind the sample, pinned to the top-start corner.
        Box(
            modifier = Modifier.background(color = NesTokens.colors.contentBackgroundDefault),
            contentAlignment = Alignment.TopStart,
        ) { NesHeading_AnnotatedStringSample() }
    }
}
