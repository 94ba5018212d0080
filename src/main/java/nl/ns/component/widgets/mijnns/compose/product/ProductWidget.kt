/*
 * Shows a user's products as a card widget. The card has four forms: a loading card, an error
 * card, an empty card, or one card per product, with a horizontal pager when there is more than
 * one. The ProductWidget view links a Compose tree to ProductWidgetViewModel. It asks for a
 * refresh on each resume, follows navigation events, and maps each state value to one of the
 * composables below. Those composables all build on BaseProductWidget, which lays out a title, a
 * content slot, a divider and an optional link row.
 */
package nl.ns.component.widgets.mijnns.compose.product

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import nl.ns.component.browser.openBrowser
import nl.ns.component.common.compose.OnLifecycleEvent
import nl.ns.component.widgets.mijnns.compose.WidgetCard
import nl.ns.component.widgets.mijnns.koin.widgetViewModel
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.framework.localization.content.resolve
import nl.ns.framework.nessiex.preview.PreviewAccessibility
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.lib.mijnns.product.model.Route
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.route.NesBoneType
import nl.ns.nessie.components.route.NesRoute
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography
import org.koin.core.component.KoinComponent

/**
 * A View implementation for the product widget.
 */
@SuppressLint("ViewConstructor")
class ProductWidget @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    private val couplingId: String?,
) : AbstractComposeView(context, attributeSet), KoinComponent {

    /**
     * The context must be an AppCompatActivity, because the cast throws otherwise. The activity is
     * also the lifecycle owner for the navigation observer below.
     */
    private val activity = context as AppCompatActivity

    // Resolved from the widget host's view model store when the context is an activity
    private val viewModel: ProductWidgetViewModel by widgetViewModel(context)

    /**
     * Builds the forwarding interaction, hooks up lifecycle and navigation, reads the state
     * LiveData as Compose state, and renders the result inside NesTheme. The order of these calls
     * does not matter, since each one only registers or reads.
     */
    @Composable
    override fun Content() {
        // A new object is created on each recomposition. Each callback only forwards to the view
        // model, and the details link maps to onOpenDetailsWebClicked.
        val interaction = object : ProductWidgetInteraction {
            override fun onEmptyStateLinkClicked() {
                viewModel.onEmptyStateLinkClicked()
            }

            override fun onProductDetailsLinkClicked() {
                viewModel.onOpenDetailsWebClicked()
            }

            override fun onErrorStateLinkClicked() {
                viewModel.onErrorStateLinkClicked()
            }
        }
        // Every lifecycle event goes to onLifecycleEvent, which acts only on ON_RESUME.
        OnLifecycleEvent { _, event -> onLifecycleEvent(event) }
        // The observer is added once per composition and removed when the composition leaves, so
        // recomposition does not add further observers.
        DisposableEffect(Unit) {
            // The function reference lets each Navigation value emitted by the view model go to
            // onNavigation. Because the activity is the owner, LiveData delivers events only while
            // the activity is at least started.
            val observer = Observer(::onNavigation)
            viewModel.navigation.observe(activity, observer)
            onDispose { viewModel.navigation.removeObserver(observer) }
        }
        // With no initial value the state is null until the LiveData first emits. renderContent
        // draws nothing in that case.
        val stateLiveData = viewModel.state.observeAsState()
        NesTheme {
            renderContent(interaction, stateLiveData)
        }
    }

    /**
     * Refreshes on every resume, including the first one, so returning to the screen reloads the
     * products. couplingId may be null and is passed through unchanged.
     */
    private fun onLifecycleEvent(event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> viewModel.refresh(couplingId)
            else -> Unit
        }
    }

    /**
     * The when is used as a value with no else branch. Adding a new Navigation subtype will
     * therefore not compile until a branch is added here.
     */
    private fun onNavigation(navigation: ProductWidgetViewModel.Navigation) {
        return when (navigation) {
            is ProductWidgetViewModel.Navigation.Browser -> openBrowser(navigation.url)
        }
    }

    /**
     * These helpers take the interaction and state as parameters rather than reading members of
     * the view.
     */
    companion object {
        @Composable
        private fun renderContent(
            interaction: ProductWidgetInteraction,
            state: State<ProductWidgetViewModel.State?>,
        ) {
            // Chooses one composable per state. A null value, which means nothing has been emitted
            // yet, falls to else and renders nothing.
            when (val value = state.value) {
                is ProductWidgetViewModel.State.Loading -> ProductWidgetLoadingState()
                is ProductWidgetViewModel.State.Success -> renderProductsContent(value.products, interaction)
                is ProductWidgetViewModel.State.Error -> ProductWidgetErrorState(interaction::onErrorStateLinkClicked)
                else -> Unit
            }
        }

        @Composable
        private fun renderProductsContent(
            products: List<ProductItem>,
            interaction: ProductWidgetInteraction,
        ) {
            // An empty list shows the empty-state card with its link. For example, a Success with
            // zero products renders ProductWidgetEmptyState, not a blank area.
            if (products.isNotEmpty()) {
                // This resolves to the top-level ProductWidget composable, not the view's
                // constructor, because only the composable has products and onLinkClicked
                // parameters.
                ProductWidget(
                    products = products,
                    onLinkClicked = interaction::onProductDetailsLinkClicked,
                )
            } else {
                ProductWidgetEmptyState(interaction::onEmptyStateLinkClicked)
            }
        }
    }
}


/**
 * The card body grows only as tall as its children unless the caller's modifier, which is applied
 * first, imposes a height. Examples are the loading state's 300 dp or a pager page's minimum
 * height. Any extra space goes to the weighted spacer, so the divider and link stay at the bottom
 * of the card.
 */
@Suppress("LongParameterList")
@Composable
fun BaseProductWidget(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String?,
    onClick: (() -> Unit)?,
    content: @Composable ColumnScope.() -> Unit,
) = WidgetCard {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .padding(horizontal = 16.dp)
            .padding(top = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        NesHeadingFullyOpaque(
            text = title,
            style = NesTypography.headingBold2xl,
        )

        // Fixed gap between the title and the caller's content.
        Spacer(modifier = Modifier.height(16.dp))

        content()

        // Keeps at least 16 dp between the content and the divider, even when the weighted spacer
        // below gets no space.
        Spacer(modifier = Modifier.height(16.dp))

        // Takes any height left over from the caller's imposed height, pushing the divider and
        // link row down.
        Spacer(modifier = Modifier.weight(1f))

        // The divider is drawn even when there is no link row, as in the loading state.
        NesDivider(type = NesDividerType.default)

        // The link row appears only when both a subtitle and a click handler are given. The
        // loading state passes null for both and so has no link.
        if (subtitle != null && onClick != null) {
            // The whole row, text and chevron together, is the click target.
            Column(modifier = Modifier.clickable { onClick() }) {
                Row(
                    modifier = Modifier
                        .padding(vertical = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // The weight lets the subtitle take the remaining width, which keeps the
                    // chevron at the end of the row and lets long text wrap.
                    NesText(
                        text = subtitle,
                        modifier = Modifier
                            .weight(1f)
                            .align(Alignment.CenterVertically),
                        color = NesTheme.colors.textCtaDefault,
                        style = NesTypography.textBase,
                    )

                    // A null contentDescription marks the chevron as decorative, so accessibility
                    // services read only the subtitle.
                    Icon(
                        painter = painterResource(id = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_chevron_right),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.CenterVertically),
                        tint = NesTheme.colors.textDefault,
                    )
                }
            }
        }
    }
}

/**
 * More than one product gives a pager, and exactly one gives a single card. An empty list matches
 * no branch and draws nothing, so callers must handle the empty case themselves, as
 * renderProductsContent does.
 */
@Composable
fun ProductWidget(
    modifier: Modifier = Modifier,
    products: List<ProductItem>,
    onLinkClicked: () -> Unit,
) {
    when {
        products.size > 1 -> {
            // The page count lambda reads products.size, so the pager follows the list it was
            // given.
            val pagerState = rememberPagerState { products.size }
            // One MinimumHeightState is remembered for the whole pager and passed to the modifier
            // of every page, so all pages share it.
            val minHeightState = remember { MinimumHeightState() }

            // With PageSize.Fill and a 48 dp end padding, each page is the viewport width minus 48
            // dp. For a 360 dp viewport, pages are 312 dp wide, and with 16 dp spacing the last 32
            // dp of the next page shows at the edge.
            HorizontalPager(
                state = pagerState,
                contentPadding = PaddingValues(end = 48.dp),
                pageSize = PageSize.Fill,
                // All pages are composed so that the shared minimum height can be measured
                beyondViewportPageCount = pagerState.pageCount,
                pageSpacing = 16.dp,
                verticalAlignment = Alignment.Top,
            ) { page ->
                ProductWidgetItem(
                    modifier = modifier.minimumHeightModifier(minHeightState, LocalDensity.current),
                    product = products[page],
                    onLinkClicked = onLinkClicked,
                )
            }
        }
        // A single product gets the caller's modifier without the shared minimum height, since it
        // has no other page to match.
        products.size == 1 -> {
            ProductWidgetItem(
                modifier = modifier,
                product = products.first(),
                onLinkClicked = onLinkClicked,
            )
        }
    }
}

/**
 * The card is titled with the product name and its link is the edit link. The content is a header,
 * then the route if one exists, then one row per property, spaced 16 dp apart.
 */
@Composable
fun ProductWidgetItem(
    product: ProductItem,
    onLinkClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    BaseProductWidget(
        modifier = modifier,
        title = product.name,
        subtitle = stringResource(id = R.string.mijnns_widget_product_edit_link_title),
        onClick = onLinkClicked,
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            NesText(
                text = stringResource(R.string.mijnns_widget_product_header_title),
                color = NesTheme.colors.textDefault,
                style = NesTypography.textBoldBase,
            )

            // A product without a route skips the departure and arrival lines entirely, with no
            // empty gap left behind.
            product.route?.let { route ->
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The departure and arrival lines are stacked in this order, from route.from
                    // to route.to, and use an unspecified background color.
                    NesRoute(
                        modifier = Modifier.padding(end = 8.dp),
                        backgroundColor = Color.Unspecified,
                        boneType = NesBoneType.Departure,
                        location = route.from,
                    )
                    NesRoute(
                        modifier = Modifier.padding(end = 8.dp),
                        backgroundColor = Color.Unspecified,
                        boneType = NesBoneType.Arrival,
                        location = route.to,
                    )
                }
            }

            // Rows follow the order of the properties list. Names and values are ResString,
            // resolved to text when composed.
            product.properties.forEach { property ->
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // The weighted name takes the remaining width, so the value keeps its natural
                    // width at the row's end. Automatic hyphenation lets long words break instead
                    // of overflowing.
                    NesText(
                        modifier = Modifier
                            .weight(1f)
                            .padding(end = 8.dp),
                        text = property.name.resolve(),
                        style = NesTypography.textBase.copy(
                            hyphens = Hyphens.Auto,
                        ),
                        color = NesTheme.colors.textDefault,
                    )
                    NesText(
                        text = property.value.resolve(),
                        style = NesTypography.textBase.copy(
                            hyphens = Hyphens.Auto,
                        ),
                        color = NesTheme.colors.textBody,
                    )
                }
            }
        }
    }
}

/**
 * Has an empty content slot, so the card shows only its title, the divider and the link.
 */
@Composable
fun ProductWidgetEmptyState(
    onLinkClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    BaseProductWidget(
        modifier = modifier,
        title = stringResource(R.string.mijnns_widget_product_empty_state_title),
        subtitle = stringResource(R.string.mijnns_widget_product_empty_state_link_title),
        onClick = onLinkClicked,
    ) {
    }
}

/**
 * Reuses the normal header title and puts the error link below it, with no content.
 */
@Composable
fun ProductWidgetErrorState(
    onLinkClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    BaseProductWidget(
        modifier = modifier,
        title = stringResource(R.string.mijnns_widget_product_header_title),
        subtitle = stringResource(R.string.mijnns_widget_product_error_state_link_title),
        onClick = onLinkClicked,
    ) {
    }
}

/**
 * A fixed 300 dp height reserves space while loading. With no subtitle or handler, the card shows
 * only the title and the divider at the bottom.
 */
@Composable
fun ProductWidgetLoadingState(
    modifier: Modifier = Modifier,
) {
    BaseProductWidget(
        modifier = modifier
            .height(300.dp),
        title = stringResource(R.string.mijnns_widget_product_header_title),
        subtitle = null,
        onClick = null,
    ) {
    }
}

// region Previews
@Preview(locale = "nl")
@PreviewAccessibility
@PreviewDayNight
@Composable
fun ProductWidgetViewWithRoutePreview() {
    // A single product with a long name and a route, so the preview shows both route lines and
    // title wrapping.
    val item0 = ProductItem(
        couplingId = "couplingId",
        name = "Een Bijzonder Lange Product Naam",
        properties = listOf(
            ProductProperty(
                ResString.ResId(R.string.mijnns_widget_product_contractduration_title),
                ResString.ResId(R.string.mijnns_widget_product_contractduration_value_continuous),
            ),
            ProductProperty(
                ResString.ResId(R.string.mijnns_widget_product_paymentmethod_title),
                ResString.ResId(R.string.mijnns_widget_product_paymentmethod_value_month),
            ),
            ProductProperty(
                ResString.ResId(R.string.mijnns_widget_product_price_title),
                ResString.ResIdWithParams(R.string.mijnns_widget_product_price_value_monthly, "€ 5,60"),
            ),
        ),
        route = Route("Leeuwarden Camminghaburen", "Rotterdam Centraal"),
    )

    NesTheme {
        ProductWidgetItem(
            product = item0,
            onLinkClicked = {},
        )
    }
}

@Preview(locale = "nl")
@PreviewAccessibility
@PreviewDayNight
@Composable
fun ProductWidgetViewMultipleProductsPreview() {
    // This product has no route, so the preview shows only property rows.
    val item0 = ProductItem(
        couplingId = "couplingId",
        name = "Een Bijzonder Lange Product Naam",
        properties = listOf(
            ProductProperty(
                ResString.ResId(R.string.mijnns_widget_product_contractduration_title),
                ResString.ResId(R.string.mijnns_widget_product_contractduration_value_continuous),
            ),
            ProductProperty(
                ResString.ResId(R.string.mijnns_widget_product_paymentmethod_title),
                ResString.ResId(R.string.mijnns_widget_product_paymentmethod_value_month),
            ),
            ProductProperty(
                ResString.ResId(R.string.mijnns_widget_product_price_title),
                ResString.ResIdWithParams(R.string.mijnns_widget_product_price_value_monthly, "€ 5,60"),
            ),
        ),
    )
    // The second page differs only in its shorter name, so the two pages in the pager have titles
    // of different lengths.
    val item1 = item0.copy(name = "Korte Naam")

    NesTheme {
        ProductWidget(
            products = listOf(item0, item1),
            onLinkClicked = {},
        )
    }
}

@Preview(locale = "nl")
@PreviewDayNight
@Composable
fun ProductWidgetSuccessStatePreview() {
    // A short name and no route: the plain single-product card.
    val item = ProductItem(
        couplingId = "couplingId",
        name = "Naam",
        properties = listOf(
            ProductProperty(
                ResString.ResId(R.string.mijnns_widget_product_contractduration_title),
                ResString.ResId(R.string.mijnns_widget_product_contractduration_value_continuous),
            ),
            ProductProperty(
                ResString.ResId(R.string.mijnns_widget_product_paymentmethod_title),
                ResString.ResId(R.string.mijnns_widget_product_paymentmethod_value_month),
            ),
            ProductProperty(
                ResString.ResId(R.string.mijnns_widget_product_price_title),
                ResString.ResIdWithParams(R.string.mijnns_widget_product_price_value_monthly, "€ 5,60"),
            ),
        ),
    )

    NesTheme {
        ProductWidgetItem(
            product = item,
            onLinkClicked = {},
        )
    }
}

@PreviewDayNight
@Preview(locale = "nl")
@Composable
fun ProductWidgetEmptyStatePreview() {
    // Shows the empty-state card with its link.
    NesTheme {
        ProductWidgetEmptyState(
            onLinkClicked = {},
        )
    }
}

@PreviewDayNight
@Preview(locale = "nl")
@Composable
fun ProductWidgetErrorStatePreview() {
    // Shows the error card with its link.
    NesTheme {
        ProductWidgetErrorState(
            onLinkClicked = {},
        )
    }
}

@PreviewDayNight
@Preview(locale = "nl")
@Composable
fun ProductWidgetLoadingStatePreview() {
    // Shows the fixed-height loading card, which has no link row.
    NesTheme {
        ProductWidgetLoadingState()
    }
}
// endregion
