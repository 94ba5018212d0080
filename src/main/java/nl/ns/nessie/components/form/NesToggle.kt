/*
 * Draws a switch as a rounded track with a circular thumb that sits at the start when off and at
 * the end when on. NesToggle makes the bare switch clickable, while NesToggleRow makes the whole
 * row clickable and embeds a switch that takes no clicks of its own. Both render through
 * NesToggleImpl, which nests thumbCircle inside trackBackground, with colors from NesToggleColors.
 * The caller holds the checked state and must pass each onCheckedChange value back to move the
 * thumb.
 */
package nl.ns.nessie.components.form

import androidx.compose.foundation.Indication
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import nl.ns.nessie.NesTestTag
import nl.ns.nessie.nesTestTag
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
public fun NesToggle(
  checked: Boolean,
  modifier: Modifier = Modifier,
  testTag: String? = null,
  colors: NesToggleColors = NesToggleDefaults.colors(),
  contentDescription: String? = null,
  interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
  indication: Indication? = null,
  onCheckedChange: (Boolean) -> Unit,
) {
  // Indication defaults to null here, so the standalone switch shows no press feedback unless the
  // caller supplies one.
  NesToggleImpl(checked, modifier, testTag, colors, contentDescription, interactionSource, indication, onCheckedChange)
}

@Composable
public fun NesToggleRow(
  label: String,
  checked: Boolean,
  modifier: Modifier = Modifier,
  testTag: String? = null,
  colors: NesToggleColors = NesToggleDefaults.colors(),
  contentPadding: PaddingValues = PaddingValues(horizontal = 0.dp, vertical = 0.dp),
  contentDescription: String? = null,
  interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
  indication: Indication? = LocalIndication.current,
  onCheckedChange: (Boolean) -> Unit,
) {
  Row(
    modifier = modifier
      .semantics(mergeDescendants = true) { contentDescription?.let { this.contentDescription = it } }
      .toggleable(checked, interactionSource, indication, role = Role.Switch, onValueChange = onCheckedChange)
      .padding(contentPadding),
    horizontalArrangement = Arrangement.spacedBy(rowSpacing),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    val color = if (checked) NesTokens.applied.formColorValueChecked else NesTokens.applied.formColorValueDefault
    NesText(label, Modifier.weight(1f), color = color, style = NesTypography.textBase)
    // No onCheckedChange is passed, so the inner switch gets no toggleable modifier and the row
    // stays the only click target.
    NesToggleImpl(checked, testTag = testTag, colors = colors)
  }
}

@Composable
private fun NesToggleImpl(
  checked: Boolean,
  modifier: Modifier = Modifier,
  testTag: String? = null,
  colors: NesToggleColors = NesToggleDefaults.colors(),
  contentDescription: String? = null,
  interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
  indication: Indication? = null,
  onCheckedChange: ((Boolean) -> Unit)? = null,
) {
  Box(
    modifier = modifier.then(
      Modifier
        .nesTestTag(NesTestTag.create(testTag, NesTestTag.Type.TOGGLE))
        .then(if (contentDescription != null) Modifier.semantics(mergeDescendants = false) { this.contentDescription = contentDescription } else Modifier)
        .then(if (onCheckedChange != null) Modifier.toggleable(checked, interactionSource, indication, role = Role.Switch, onValueChange = onCheckedChange) else Modifier)
        .padding(vertical = verticalPadding)
    ),
    contentAlignment = Alignment.TopStart,
  ) {
    trackBackground(checked, colors) { thumbCircle(checked, colors) }
  }
}

@Composable
private fun BoxScope.thumbCircle(checked: Boolean, colors: NesToggleColors) {
  Box(
    modifier = Modifier
      .align(if (checked) Alignment.CenterEnd else Alignment.CenterStart)
      .padding(thumbInset)
      .size(thumbSize)
      .clip(CircleShape)
      .background(colors.thumbColor()),
  )
}

@Composable
private fun trackBackground(checked: Boolean, colors: NesToggleColors, content: @Composable BoxScope.() -> Unit) {
  Box(
    modifier = Modifier
      .size(trackWidth, trackHeight)
      .clip(CircleShape)
      .background(colors.trackColor(checked)),
    contentAlignment = Alignment.TopStart,
    content = content,
  )
}

private val verticalPadding = 10.dp
private val trackWidth = 48.dp
private val trackHeight = 28.dp
private val thumbInset = 2.dp
/**
 * 28 − 2 × 2 = 24dp, so the thumb plus its inset on both sides fills the track height exactly.
 */
private val thumbSize = trackHeight - thumbInset * 2
private val rowSpacing = 16.dp
