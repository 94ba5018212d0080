/*
 * Holds composable lambdas as object fields that build two sample DraggableItem setups: one with
 * swipe actions at the start and one with actions at the end. Each action lambda draws a
 * TestSwipeAction with a token color and icon. The action lambdas are gathered in list order and
 * passed to DraggableItem along with an anchor and a content lambda.
 */
package nl.ns.component.common.compose.list.swipe

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.ns.nessie.icons.R
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens

/**
 * Sample content showing a [DraggableItem] with start actions and one with end actions.
 */
@Suppress("ktlint")
object ComposableSingletonsDraggableItem {
	/**
	 * The crown action is listed first in startActions, ahead of the train action.
	 */
	internal val startCrownActionLambda: @Composable () -> Unit = {
		TestSwipeAction(backgroundColor = NesTokens.applied.formColorError, iconRes = R.drawable.ic_nes_32x32_crown)
	}
	internal val startTrainActionLambda: @Composable () -> Unit = {
		TestSwipeAction(backgroundColor = NesTokens.colors.brandPrimaryAlt, iconRes = R.drawable.ic_nes_32x32_train)
	}
	/**
	 * Matches the content parameter type of DraggableItem, which takes a Modifier.
	 */
	internal val startItemContentLambda: @Composable (Modifier) -> Unit = { modifier: Modifier ->
		TestDraggableListItemContent()
	}
	/**
	 * Only startActions are passed, with DragAnchor.Start as the anchor.
	 */
	internal val startActionsItemLambda: @Composable () -> Unit = {
		DraggableItem(
			actionWidth = NesTheme.dimens.spacing_20,
			startActions = listOf(
				startCrownActionLambda,
				startTrainActionLambda
			),
			anchor = DragAnchor.Start,
			content = startItemContentLambda
		)
	}
	internal val endCrownActionLambda: @Composable () -> Unit = {
		TestSwipeAction(backgroundColor = NesTokens.applied.formColorError, iconRes = R.drawable.ic_nes_32x32_crown)
	}
	internal val endTrainActionLambda: @Composable () -> Unit = {
		TestSwipeAction(backgroundColor = NesTokens.colors.brandPrimaryAlt, iconRes = R.drawable.ic_nes_32x32_train)
	}
	internal val endItemContentLambda: @Composable (Modifier) -> Unit = { modifier: Modifier ->
		TestDraggableListItemContent()
	}
	/**
	 * Mirrors startActionsItemLambda, but passes only endActions, with DragAnchor.End as the
	 * anchor.
	 */
	internal val endActionsItemLambda: @Composable () -> Unit = {
		DraggableItem(
			actionWidth = NesTheme.dimens.spacing_20,
			endActions = listOf(
				endCrownActionLambda,
				endTrainActionLambda
			),
			anchor = DragAnchor.End,
			content = endItemContentLambda
		)
	}
}
