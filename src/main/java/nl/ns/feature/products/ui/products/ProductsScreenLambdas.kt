/*
 * Renders the products screen with fixed test data in five cases: content under expanded, mixed or
 * collapsed settings, an error state and a loading state. Each case has an internal composable
 * that calls ProductsContent with a new default ProductsInteraction, a private lambda value around
 * that call, and a private composable that places the lambda inside ProductsScaffold on the base
 * content background.
 */
package nl.ns.feature.products.ui.products

import androidx.compose.runtime.Composable
import nl.ns.feature.products.domain.model.TEST_PRODUCTS_UI_SETTINGS_COLLAPSED
import nl.ns.feature.products.domain.model.TEST_PRODUCTS_UI_SETTINGS_EXPANDED
import nl.ns.feature.products.domain.model.TEST_PRODUCTS_UI_SETTINGS_MIXED
import nl.ns.feature.products.domain.model.TEST_PROPOSITION_CATEGORY_INDIVIDUAL_TICKETS
import nl.ns.feature.products.domain.model.TEST_PROPOSITION_CATEGORY_SUPPLEMENTS_TICKETS
import nl.ns.feature.products.ui.common.ProductsScaffold
import nl.ns.feature.products.ui.products.ProductsViewModel.State
import nl.ns.nessie.theme.NesTokens

/**
 * Held in a top-level val, so every use of it gets this one function instance rather than a new
 * lambda.
 */
private val contentExpandedLambda: @Composable () -> Unit = { composeContentExpanded() }

/**
 * The same two categories, in the same order, are passed in all three content cases, so only the
 * settings object sets them apart.
 */
@Composable
internal fun composeContentExpanded() = ProductsContent(
    state = State.Content(categories = listOf(TEST_PROPOSITION_CATEGORY_INDIVIDUAL_TICKETS, TEST_PROPOSITION_CATEGORY_SUPPLEMENTS_TICKETS)),
    settings = TEST_PRODUCTS_UI_SETTINGS_EXPANDED,
    interaction = ProductsInteraction()
)

private val scaffoldExpandedLambda: @Composable () -> Unit = { composeScaffoldExpanded() }

/**
 * The scaffold's content is the stored lambda, not a new inline block, and the error and loading
 * cases below follow the same pattern.
 */
@Composable
private fun composeScaffoldExpanded() = ProductsScaffold(
    backgroundColor = NesTokens.colors.contentBackgroundBase,
    content = contentExpandedLambda
)

private val contentMixedLambda: @Composable () -> Unit = { composeContentMixed() }

/**
 * Same categories as the expanded case, paired with the mixed settings.
 */
@Composable
internal fun composeContentMixed() = ProductsContent(
    state = State.Content(categories = listOf(TEST_PROPOSITION_CATEGORY_INDIVIDUAL_TICKETS, TEST_PROPOSITION_CATEGORY_SUPPLEMENTS_TICKETS)),
    settings = TEST_PRODUCTS_UI_SETTINGS_MIXED,
    interaction = ProductsInteraction()
)

private val scaffoldMixedLambda: @Composable () -> Unit = { composeScaffoldMixed() }

@Composable
private fun composeScaffoldMixed() = ProductsScaffold(
    backgroundColor = NesTokens.colors.contentBackgroundBase,
    content = contentMixedLambda
)

private val contentCollapsedLambda: @Composable () -> Unit = { composeContentCollapsed() }

/**
 * Same categories again, paired with the collapsed settings.
 */
@Composable
internal fun composeContentCollapsed() = ProductsContent(
    state = State.Content(categories = listOf(TEST_PROPOSITION_CATEGORY_INDIVIDUAL_TICKETS, TEST_PROPOSITION_CATEGORY_SUPPLEMENTS_TICKETS)),
    settings = TEST_PRODUCTS_UI_SETTINGS_COLLAPSED,
    interaction = ProductsInteraction()
)

private val scaffoldCollapsedLambda: @Composable () -> Unit = { composeScaffoldCollapsed() }

@Composable
private fun composeScaffoldCollapsed() = ProductsScaffold(
    backgroundColor = NesTokens.colors.contentBackgroundBase,
    content = contentCollapsedLambda
)

private val errorStateLambda: @Composable () -> Unit = { composeErrorState() }

/**
 * The error state carries no categories, but ProductsContent still needs a settings argument, so
 * the expanded settings are reused.
 */
@Composable
internal fun composeErrorState() = ProductsContent(
    state = State.Error,
    settings = TEST_PRODUCTS_UI_SETTINGS_EXPANDED,
    interaction = ProductsInteraction()
)

private val scaffoldErrorLambda: @Composable () -> Unit = { composeScaffoldError() }

@Composable
private fun composeScaffoldError() = ProductsScaffold(
    backgroundColor = NesTokens.colors.contentBackgroundBase,
    content = errorStateLambda
)

private val loadingStateLambda: @Composable () -> Unit = { composeLoadingState() }

/**
 * Loading likewise reuses the expanded settings, since its state has no categories.
 */
@Composable
internal fun composeLoadingState() = ProductsContent(
    state = State.Loading,
    settings = TEST_PRODUCTS_UI_SETTINGS_EXPANDED,
    interaction = ProductsInteraction()
)

/**
 * Wraps the scaffolded loading case in a lambda, like the other scaffold lambdas.
 */
private val scaffoldLoadingLambda: @Composable () -> Unit = { composeScaffoldLoading() }

@Composable
private fun composeScaffoldLoading() = ProductsScaffold(
    backgroundColor = NesTokens.colors.contentBackgroundBase,
    content = loadingStateLambda
)
