/*
 * Holds four prebuilt composable lambdas, each drawing NesTabRow with a fixed type, selected index
 * and label list, and a click handler that does nothing. Together they pair each of Default and
 * Inline with an equal-label set and a mixed-length set.
 */
package nl.ns.nessie.components.tabs

import androidx.compose.runtime.Composable

object ComposableSingletons
{

	object NesTabRowKt
	{
		internal val tabRowLambda1: @Composable () -> Unit = {
			NesTabRow(
				type = NesTabsType.Default,
				selectedTab = 0,
				tabs = listOf("Label", "Label", "Label"),
				onTabClick = {}
			)
		}

		internal val tabRowLambda2: @Composable () -> Unit = {
			NesTabRow(
				type = NesTabsType.Inline,
				selectedTab = 0,
				tabs = listOf("Label", "Label", "Label"),
				onTabClick = {}
			)
		}

		// Index 1 selects "Long Long Label", the second entry of four.
		internal val tabRowLambda3: @Composable () -> Unit = {
			NesTabRow(
				type = NesTabsType.Default,
				selectedTab = 1,
				tabs = listOf("A", "Long Long Label", "Label" , "Label"),
				onTabClick = {}
			)
		}

		internal val tabRowLambda4: @Composable () -> Unit = {
			NesTabRow(
				type = NesTabsType.Inline,
				selectedTab = 1,
				tabs = listOf("A", "Long Long Label", "Label" , "Label"),
				onTabClick = {}
			)
		}
	}
}
