/*
 * Holds two preview lambdas that render OvFietsDetailScreen with the same hand-built
 * OvFietsTripDetailUiModel. That model holds departure and arrival LocationDetails, TripDetails
 * whose text fields are wrapped as ResString.String, and DamageReportingDetails with every flag
 * set. The previews differ only in the State they pass and in whether the bottom sheet starts
 * Expanded. The first preview omits initialSheetValue and so falls back to the screen's default.
 * The lambdas share nothing, so each builds its own model.
 */
package nl.ns.component.widgets.mijnns.compose.ovfiets

import androidx.compose.runtime.Composable
import nl.ns.component.widgets.mijnns.compose.ovfiets.detail.OvFietsTripDetailUiModel
import nl.ns.component.widgets.mijnns.compose.ovfiets.detail.OvFietsTripDetailViewModel
import nl.ns.framework.localization.ResString
import nl.ns.nessie.components.sheet.Expanded

/**
 * Both models are built positionally with identical arguments, so any change to the UiModel
 * constructors or to the sample data must be made in both lambdas. The only State field that
 * differs is the last flag, which is false here and true in the second preview.
 */
internal object `ComposableSingletons$OvFietsDetailScreenKt` {

    // Preview of the trip detail screen
    internal val `lambda$_2024260819`: @Composable () -> Unit = {
        OvFietsDetailScreen(
            OvFietsTripDetailUiModel(
                OvFietsTripDetailUiModel.LocationDetails("12:01", "Utrecht Centraal"),
                OvFietsTripDetailUiModel.LocationDetails("14:51", "Utrecht Decentraal"),
                OvFietsTripDetailUiModel.TripDetails(
                    "Dinsdag 01 januari '22",
                    ResString.String("1 uur, 2 minuten"),
                    ResString.String("Header text"),
                    ResString.String("Lock text"),
                    ResString.String("AB12345"),
                ),
                OvFietsTripDetailUiModel.DamageReportingDetails(
                    true,
                    true,
                    true,
                    ResString.String("https://google.com"),
                    true,
                    ResString.String("https://google.com"),
                ),
            ),
            state = OvFietsTripDetailViewModel.State(null, false, false, false),
        )
    }

    // Preview of the trip detail screen with the bottom sheet expanded
    internal val `lambda$_285441017`: @Composable () -> Unit = {
        OvFietsDetailScreen(
            OvFietsTripDetailUiModel(
                OvFietsTripDetailUiModel.LocationDetails("12:01", "Utrecht Centraal"),
                OvFietsTripDetailUiModel.LocationDetails("14:51", "Utrecht Decentraal"),
                OvFietsTripDetailUiModel.TripDetails(
                    "Dinsdag 01 januari '22",
                    ResString.String("1 uur, 2 minuten"),
                    ResString.String("Header text"),
                    ResString.String("Lock text"),
                    ResString.String("AB12345"),
                ),
                OvFietsTripDetailUiModel.DamageReportingDetails(
                    true,
                    true,
                    true,
                    ResString.String("https://google.com"),
                    true,
                    ResString.String("https://google.com"),
                ),
            ),
            state = OvFietsTripDetailViewModel.State(null, false, false, true),
            initialSheetValue = Expanded,
        )
    }
}
