/*
 * Holds fixed composable lambdas that draw the process-order content inside BuyTicketsScaffold for
 * three states: loading, error, and processing with set texts. Each scaffold lambda wraps its
 * matching content lambda. Every content lambda passes a null composition and empty retry and
 * close callbacks, so nothing reacts to user input.
 */
package nl.ns.feature.buytickets.ui.processorder

import androidx.compose.runtime.Composable
import nl.ns.feature.buytickets.ui.common.BuyTicketsScaffold
import nl.ns.lib.buytickets.domain.usecase.ProcessOrderScreenTexts

@Suppress(names = ["FunctionName", "UnusedPrivateMember", "TooManyFunctions"])
internal object ComposableSingletonsBuyTicketsProcessOrderScreen {
    @Suppress(names = ["ktlint:standard:function-naming"])
    val loadingScaffoldLambda: @Composable () -> Unit = @Composable {
        BuyTicketsScaffold(
            content = loadingContentLambda,
        )
    }

    @Suppress(names = ["ktlint:standard:function-naming"])
    val loadingContentLambda: @Composable () -> Unit = @Composable {
        BuyTicketsProcessOrderContent(
            state = BuyTicketsProcessOrderViewModel.State.Loading,
            composition = null,
            onRetry = {},
            onClose = {},
        )
    }

    @Suppress(names = ["ktlint:standard:function-naming"])
    val errorScaffoldLambda: @Composable () -> Unit = @Composable {
        BuyTicketsScaffold(
            content = errorContentLambda,
        )
    }

    @Suppress(names = ["ktlint:standard:function-naming"])
    val errorContentLambda: @Composable () -> Unit = @Composable {
        // The wiring matches the loading content and only the state differs, so both calls must
        // change together if BuyTicketsProcessOrderContent's parameters change.
        BuyTicketsProcessOrderContent(
            state = BuyTicketsProcessOrderViewModel.State.Error,
            composition = null,
            onRetry = {},
            onClose = {},
        )
    }

    @Suppress(names = ["ktlint:standard:function-naming"])
    val processingScaffoldLambda: @Composable () -> Unit = @Composable {
        BuyTicketsScaffold(
            content = processingContentLambda,
        )
    }

    @Suppress(names = ["ktlint:standard:function-naming"])
    val processingContentLambda: @Composable () -> Unit = @Composable {
        // Here the title and text come from State.Content, unlike the loading and error lambdas
        // which carry no texts at all.
        BuyTicketsProcessOrderContent(
            onRetry = {},
            state = BuyTicketsProcessOrderViewModel.State.Content(
                screenTexts = ProcessOrderScreenTexts(
                    title = "Processing your order",
                    text = "We are processing your order. Please wait.",
                ),
            ),
            composition = null,
            onClose = {},
        )
    }
}
