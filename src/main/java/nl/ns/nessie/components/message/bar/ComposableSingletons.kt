package nl.ns.nessie.components.message.bar

import androidx.compose.runtime.Composable

/**
 * A success message bar with only a title.
 * See [NesMessageBar].
 */
internal val successMessageBarSample: @Composable () -> Unit =
    @Composable {
        // Uses a predefined type and a title only, so no link or actions are shown.
        NesMessageBar(type = NesMessageBarType.Success, label = "Great success!")
    }

/**
 * An informative message bar with a "Learn more" link.
 * See [NesMessageBar].
 */
internal val informativeMessageBarSample: @Composable () -> Unit =
    @Composable {
        // The type is built from a plain string rather than a predefined constant; the link label
        // goes with the details callback.
        NesMessageBar(
            type = NesMessageBarType("informative"),
            label = "Good to know: a message can span more than one line.",
            linkLabel = "Learn more",
            onClick = {
                // Implement the details action
            }
        )
    }

/**
 * A dismissible message bar with warning style, created using [NesMessageBarDismissible].
 */
internal val warningDismissibleMessageBarSample: @Composable () -> Unit =
    @Composable {
        // The dismiss callback is the only action; the title alone fills the bar.
        NesMessageBarDismissible(
            type = NesMessageBarType.Warning,
            label = "Something went wrong",
            onDismiss = {
                // Implement the dismiss action
            }
        )
    }

/**
 * An expandable message bar with error style, a long title and a link.
 */
internal val errorExpandableMessageBarSample: @Composable () -> Unit =
    @Composable {
        // No isExpanded is given, so this one relies on the default to show the long
        // title collapsed.
        NesMessageBarExpandable(
            type = NesMessageBarType.Error,
            label = "Long message that can be revealed by clicking the expand toggle icon button.",
            linkLabel = "More information"
        )
    }

/**
 * An expandable message bar with error heavy style, a long title and a link, expanded by default.
 */
internal val errorHeavyExpandableMessageBarSample: @Composable () -> Unit =
    @Composable {
        // isExpanded true shows the full long title on first display.
        NesMessageBarExpandable(
            type = NesMessageBarType.ErrorHeavy,
            label = "Long message that can be revealed by clicking the expand toggle icon button.",
            linkLabel = "More information",
            isExpanded = true,
        )
    }

/**
 * An expandable message bar with error style and a short title.
 */
internal val errorShortExpandableMessageBarSample: @Composable () -> Unit =
    @Composable {
        // A title short enough to fit shows that expanding is not needed for short text.
        NesMessageBarExpandable(
            type = NesMessageBarType.Error,
            label = "Short message needs no expanding UI."
        )
    }
