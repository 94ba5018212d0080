package nl.ns.feature.planner.trips.list

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Preview of the error item built from a MivaTecErrorMessage with default arguments.
 */
internal object MivaTecErrorItemPreview {

	@Composable
	operator fun LazyItemScope.invoke() {
		showErrorMessage(
			MivaTecErrorMessage(),
		)
	}
}
