/*
 * Renders a pill-shaped blue Material button with a fixed Dutch label, passing the caller's
 * modifier and click handler straight through, plus a themed preview of it.
 */
package nl.ns.component.map.ui.mapbuttons

import android.annotation.SuppressLint
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.ns.nessie.fundamentals.NesColor
import nl.ns.nessie.theme.NesTheme

/**
 * Silences the DesignSystem lint rule for this function, which builds on the Material Button
 * directly.
 */
@SuppressLint("DesignSystem")
@Composable
fun LocationDisabledButton(
    modifier: Modifier = Modifier,
    onclick: () -> Unit
) {
    Button(
        modifier = modifier,
        onClick = onclick,
        shape = RoundedCornerShape(20.dp),
        colors = ButtonDefaults.buttonColors(backgroundColor = NesColor.blue),
        content = { Text("Locatievoorzieningen uitgeschakeld") }
    )
}

@Composable
@Preview
fun LocationDisabledButtonPreview() {
    // The preview runs inside NesTheme, and its click handler does nothing.
    NesTheme {
        LocationDisabledButton(
            onclick = {}
        )
    }
}
