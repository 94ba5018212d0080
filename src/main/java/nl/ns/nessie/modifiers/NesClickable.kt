package nl.ns.nessie.modifiers

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

/**
 * Makes the element clickable and describes it to accessibility services with
 * [nesContentDescription]. With [forceFoldedInAccessibility] its children are read together with
 * it as one element.
 */
fun Modifier.nesClickable(
    nesContentDescription: String,
    forceFoldedInAccessibility: Boolean = false,
    onClick: () -> Unit,
): Modifier = this
    .semantics(mergeDescendants = forceFoldedInAccessibility) { contentDescription = nesContentDescription }
    .clickable(onClick = onClick)
