package nl.ns.framework.nessiex.message.bar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/**
 * Preview content for ExpandableMessageBar, each a fixed lambda so the same instance is reused on
 * every composition.
 */
internal object ComposableSingletonsExpandableMessageBarKt {
    val shortMessage: @Composable () -> Unit = {
        ExpandableMessageBar(
            message = "Mand! Mand! Mand!",
        )
    }

    val shortMessageWithAction: @Composable () -> Unit = {
        ExpandableMessageBar(
            message = "Mand! Mand! Mand!",
            link = "Meer informatie",
            onMoreInfoClick = { },
        )
    }

    val longMessage: @Composable () -> Unit = {
        ExpandableMessageBar(
            message = "We need a more contemporary reimagining of our interactive incremental projections.",
        )
    }

    /**
     * The remembered state starts at true and is passed as expanded, so this case renders
     * with that flag already set.
     */
    val longMessageExpanded: @Composable () -> Unit = {
        val isActive = remember {
            mutableStateOf(true)
        }

        ExpandableMessageBar(
            message = "We need a more contemporary reimagining of our interactive incremental projections.",
            expanded = isActive,
        )
    }

    /**
     * Combines the preset expanded state with an action, covering both options in one case.
     */
    val messageExpandedWithAction: @Composable () -> Unit = {
        ExpandableMessageBar(
            message = "Our upgraded model now offers total monitored contingencies.",
            expanded = remember {
                mutableStateOf(true)
            },
            link = "More information",
            onMoreInfoClick = { },
        )
    }
}
