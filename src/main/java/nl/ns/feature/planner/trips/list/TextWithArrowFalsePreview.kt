/*
 * Preview of TextWithArrow with the label "Text" and false as its second argument.
 */
package nl.ns.feature.planner.trips.list

import androidx.compose.runtime.Composable
import nl.ns.feature.planner.advice.TextWithArrow

internal object TextWithArrowFalsePreview {

	@Composable
	operator fun invoke() {
		TextWithArrow("Text", false)
	}
}
