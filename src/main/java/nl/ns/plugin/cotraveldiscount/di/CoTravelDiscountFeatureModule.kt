/*
 * Builds the Koin dependency module for the co-travel discount feature and exposes it through one
 * public property. The private module pulls in the data module, then registers every view model,
 * the analytics and navigation managers and a shared navigator. Each definition hands its
 * ParametersHolder to a private Scope extension factory, which reads caller-supplied values by
 * index and type and resolves every other constructor argument with get(). Callers must pass
 * parameters in exactly the order and types each factory reads, or resolution fails when the
 * object is requested.
 */
package nl.ns.plugin.cotraveldiscount.di

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import nl.ns.component.navigation.manager.CoTravelDiscountNavigationManager
import nl.ns.component.widgets.mijnns.compose.cotraveldiscount.ActiveCoTravelDiscountWidgetViewModel as ComposeActiveCoTravelDiscountWidgetViewModel
import nl.ns.feature.cotraveldiscount.activewidget.ActiveCoTravelDiscountWidgetViewModel
import nl.ns.lib.cotraveldiscount.domain.model.CoTravelCodeException
import nl.ns.lib.cotraveldiscount.domain.model.OVChipCardNumber
import nl.ns.plugin.cotraveldiscount.analytics.CoTravelDiscountAnalytics
import nl.ns.plugin.cotraveldiscount.analytics.CoTravelDiscountAnalyticsImpl
import nl.ns.plugin.cotraveldiscount.data.di.coTravelDiscountDataModule
import nl.ns.plugin.cotraveldiscount.discountactivated.CoTravelDiscountActivatedViewModel
import nl.ns.plugin.cotraveldiscount.error.CoTravelDiscountErrorViewModel
import nl.ns.plugin.cotraveldiscount.error.model.ErrorModel
import nl.ns.plugin.cotraveldiscount.giveorreceivediscount.GiveOrReceiveDiscountViewModel
import nl.ns.plugin.cotraveldiscount.managers.GiveOrReceiveDiscountNavigationManager
import nl.ns.plugin.cotraveldiscount.navigation.CoTravelDiscountNavigationManagerImpl
import nl.ns.plugin.cotraveldiscount.navigation.CoTravelNavigator
import nl.ns.plugin.cotraveldiscount.navigation.GiveOrReceiveDiscountNavigationManagerImpl
import nl.ns.plugin.cotraveldiscount.qrcode.CoTravelDiscountQrCodeViewModel
import nl.ns.plugin.cotraveldiscount.sharecode.CoTravelDiscountShareCodeViewModel
import nl.ns.plugin.cotraveldiscount.usecode.CoTravelDiscountUseCodeViewModel
import nl.ns.plugin.cotraveldiscount.usecode.UseCodeFlowOrigin
import nl.ns.plugin.cotraveldiscount.usecode.cardselector.CoTravelDiscountCardSelectorViewModel
import nl.ns.plugin.cotraveldiscount.usecode.cardselector.model.SelectableCards
import nl.ns.plugin.cotraveldiscount.usecode.travelmethod.CoTravelDiscountTravelMethodViewModel
import nl.ns.plugin.cotraveldiscount.widget.CoTravelDiscountWidgetViewModel
import nl.ns.plugin.cotraveldiscount.widget.LegacyCoTravelDiscountWidgetViewModel
import nl.ns.plugin.cotraveldiscount.widget.bottomsheet.ActivateCoTravelDiscountErrorBottomSheetViewModel
import nl.ns.plugin.cotraveldiscount.widget.bottomsheet.DeactivateCoTravelDiscountBottomSheetViewModel
import nl.ns.plugin.cotraveldiscount.widget.bottomsheet.ShareCoTravelDiscountErrorBottomSheetViewModel
import nl.ns.plugin.cotraveldiscount.widget.business.LegacyCoTravelDiscountBusinessWidgetViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * Including the data module means that loading this feature module also registers the data
 * definitions, which the get() calls in the factories below may resolve against.
 */
private val coTravelDiscountModule = module {
    includes(coTravelDiscountDataModule)

    // Koin keys each definition by its return type, so the inferred return type of each factory
    // decides which class the definition serves.
    viewModel { params -> createLegacyWidgetViewModel(params) }
    viewModel { params -> createActiveWidgetViewModel(params) }
    // The alias keeps this class apart from the same-named view model on the previous line;
    // because the classes differ, the two definitions do not override each other.
    viewModel { params -> createComposeActiveWidgetViewModel(params) }
    viewModel { params -> createShareCodeViewModel(params) }
    viewModel { params -> createWidgetViewModel(params) }
    viewModel { params -> createCardSelectorViewModel(params) }
    viewModel { params -> createUseCodeViewModel(params) }
    viewModel { params -> createActivatedViewModel(params) }
    viewModel { params -> createShareCodeErrorBottomSheetViewModel(params) }
    viewModel { params -> createActivateErrorBottomSheetViewModel(params) }
    viewModel { params -> createTravelMethodViewModel(params) }
    viewModel { params -> createErrorViewModel(params) }
    viewModel { params -> createLegacyBusinessWidgetViewModel(params) }
    viewModel { params -> createQrCodeViewModel(params) }
    viewModel { params -> createDeactivateBottomSheetViewModel(params) }
    viewModel { params -> createGiveOrReceiveViewModel(params) }
    // The factory scope creates a new instance on every injection; createAnalytics takes the
    // parameters but does not read them.
    factory { params -> createAnalytics(params) }
    // The factory scope creates a new manager per request, so each one wraps the activity passed
    // in that request rather than one activity kept across screens.
    factory { params -> createGiveOrReceiveNavigationManager(params) }
    factory { params -> createNavigationManager(params) }
    // The single scope creates one CoTravelNavigator lazily and shares it with every consumer for
    // the lifetime of the Koin container.
    single { createCoTravelNavigator() }
}

/**
 * Takes the card number wrapper from index 0 and passes only its value, whereas the active widget
 * factories below pass the wrapper itself.
 */
private fun Scope.createLegacyWidgetViewModel(params: ParametersHolder) = LegacyCoTravelDiscountWidgetViewModel(
    params.elementAt<OVChipCardNumber>(0, OVChipCardNumber::class).value,
    get(),
    get(),
)

/**
 * Passes the whole OVChipCardNumber from index 0; no unwrapping happens here.
 */
private fun Scope.createActiveWidgetViewModel(params: ParametersHolder) = ActiveCoTravelDiscountWidgetViewModel(
    params.elementAt<OVChipCardNumber>(0, OVChipCardNumber::class),
    get(),
)

private fun Scope.createComposeActiveWidgetViewModel(params: ParametersHolder) = ComposeActiveCoTravelDiscountWidgetViewModel(
    params.elementAt<OVChipCardNumber>(0, OVChipCardNumber::class),
    get(),
)

/**
 * The caller must supply a String as the first parameter, for example parametersOf(someString);
 * other dependencies come from the container.
 */
private fun Scope.createShareCodeViewModel(params: ParametersHolder) = CoTravelDiscountShareCodeViewModel(
    params.elementAt<String>(0, String::class),
    get(),
    get(),
    get(),
)

/**
 * Like the legacy widget, this factory unwraps the card number to its value before construction.
 */
private fun Scope.createLegacyBusinessWidgetViewModel(params: ParametersHolder) = LegacyCoTravelDiscountBusinessWidgetViewModel(
    params.elementAt<OVChipCardNumber>(0, OVChipCardNumber::class).value,
    get(),
)

/**
 * Reads a single String at index 0; a call without parameters fails at resolution.
 */
private fun Scope.createQrCodeViewModel(params: ParametersHolder) = CoTravelDiscountQrCodeViewModel(
    params.elementAt<String>(0, String::class),
    get(),
)

/**
 * The card number at index 0 is unwrapped to its value.
 */
private fun Scope.createDeactivateBottomSheetViewModel(params: ParametersHolder) = DeactivateCoTravelDiscountBottomSheetViewModel(
    params.elementAt<OVChipCardNumber>(0, OVChipCardNumber::class).value,
    get(),
)

// Both String arguments are read from the parameters, at index 0 and index 1
private fun Scope.createGiveOrReceiveViewModel(params: ParametersHolder) = GiveOrReceiveDiscountViewModel(
    get(),
    get(),
    get(),
    get(),
    get(),
    params.elementAt<String>(0, String::class),
    params.elementAt<String>(1, String::class),
    get(),
)

/**
 * Exposes the implementation under the CoTravelDiscountAnalytics interface, so injection sites
 * must ask for the interface type.
 */
private fun Scope.createAnalytics(params: ParametersHolder): CoTravelDiscountAnalytics = CoTravelDiscountAnalyticsImpl(
    get(),
)

private fun Scope.createGiveOrReceiveNavigationManager(params: ParametersHolder): GiveOrReceiveDiscountNavigationManager = GiveOrReceiveDiscountNavigationManagerImpl(
    params.elementAt<AppCompatActivity>(0, AppCompatActivity::class),
)

/**
 * Expects a FragmentActivity at index 0, while the give-or-receive manager above expects an
 * AppCompatActivity.
 */
private fun Scope.createNavigationManager(params: ParametersHolder): CoTravelDiscountNavigationManager = CoTravelDiscountNavigationManagerImpl(
    params.elementAt<FragmentActivity>(0, FragmentActivity::class),
)

private fun Scope.createCoTravelNavigator(): CoTravelNavigator = CoTravelNavigator()

/**
 * The constructor takes no arguments, so the parameters are ignored.
 */
private fun Scope.createWidgetViewModel(params: ParametersHolder) = CoTravelDiscountWidgetViewModel()

/**
 * The SelectableCards at index 0 must be provided by the caller.
 */
private fun Scope.createCardSelectorViewModel(params: ParametersHolder) = CoTravelDiscountCardSelectorViewModel(
    params.elementAt<SelectableCards>(0, SelectableCards::class),
    get(),
)

/**
 * The UseCodeFlowOrigin at index 0 is the only caller-supplied argument; the four others are
 * resolved.
 */
private fun Scope.createUseCodeViewModel(params: ParametersHolder) = CoTravelDiscountUseCodeViewModel(
    params.elementAt<UseCodeFlowOrigin>(0, UseCodeFlowOrigin::class),
    get(),
    get(),
    get(),
    get(),
)

private fun Scope.createActivatedViewModel(params: ParametersHolder) = CoTravelDiscountActivatedViewModel(
    params.elementAt<OVChipCardNumber>(0, OVChipCardNumber::class),
    get(),
    get(),
)

/**
 * Parameter order matters here: the exception goes at index 0 and the card number at index 1, as
 * in parametersOf(exception, cardNumber); the card number is unwrapped to its value.
 */
private fun Scope.createShareCodeErrorBottomSheetViewModel(params: ParametersHolder) = ShareCoTravelDiscountErrorBottomSheetViewModel(
    params.elementAt<CoTravelCodeException>(0, CoTravelCodeException::class),
    params.elementAt<OVChipCardNumber>(1, OVChipCardNumber::class).value,
    get(),
    get(),
)

/**
 * Only the exception at index 0 comes from the caller.
 */
private fun Scope.createActivateErrorBottomSheetViewModel(params: ParametersHolder) = ActivateCoTravelDiscountErrorBottomSheetViewModel(
    params.elementAt<CoTravelCodeException>(0, CoTravelCodeException::class),
    get(),
)

/**
 * The two caller values sit at different constructor positions, first and fifth, yet are read from
 * indices 0 and 1. A caller passes parametersOf(text, number) with the String first and the Int
 * second.
 */
private fun Scope.createTravelMethodViewModel(params: ParametersHolder) = CoTravelDiscountTravelMethodViewModel(
    params.elementAt<String>(0, String::class),
    get(),
    get(),
    get(),
    params.elementAt<Int>(1, Int::class),
    get(),
)

/**
 * The ErrorModel at index 0 is supplied by whoever opens the error screen.
 */
private fun Scope.createErrorViewModel(params: ParametersHolder) = CoTravelDiscountErrorViewModel(
    params.elementAt<ErrorModel>(0, ErrorModel::class),
    get(),
)

/**
 * The getter returns the same private module instance on every access, so repeated reads do not
 * build new definitions.
 */
val coTravelDiscountFeatureModule: Module
    get() = coTravelDiscountModule
