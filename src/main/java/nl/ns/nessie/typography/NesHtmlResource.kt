package nl.ns.nessie.typography

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString

/**
 * Loads an HTML resource into the application and renders it to [AnnotatedString].
 * @param id The string resource identifier to load.
 */
@Composable
@ReadOnlyComposable
fun htmlResource(@StringRes id: Int): AnnotatedString = LocalContext.current.resources.getText(id).asHtml()
