/*
 * Preview drawing one divider in the default border colour, called as an extension inside a lazy
 * list item scope.
 */
package nl.ns.feature.planner.trips.list

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import nl.ns.nessie.theme.NesTheme

internal object DividerItemPreview {

	@Composable
	operator fun LazyItemScope.invoke() {
		Divider(color = NesTheme.colors.borderDefault)
	}
}
