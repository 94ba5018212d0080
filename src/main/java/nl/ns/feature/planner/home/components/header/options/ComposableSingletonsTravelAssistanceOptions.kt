/*
 * Builds three fixed sample states of the travel assistance options and renders each through
 * TravelAssistanceOptions with 8 dp padding and dummyInteraction. The private functions build the
 * data. The internal wrappers put each one on a Surface coloured brandPrimaryAlt, and only these
 * wrappers can be called from elsewhere in the module.
 */
package nl.ns.feature.planner.home.components.header.options

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.ns.framework.account.model.feature.TEST_TRAVEL_ASSISTANCE_SUPPORT_TOOL_1
import nl.ns.framework.account.model.feature.TEST_TRAVEL_ASSISTANCE_SUPPORT_TOOL_2
import nl.ns.lib.travelassistance.settings.TransferTime
import nl.ns.nessie.theme.NesTokens

/**
 * Baseline state: assistance off, standard transfer time, no tool chosen and an empty tool list.
 */
@Composable private fun previewDefaultOptions() {
    val data = TravelAssistanceOptionsData(
        enabled = false,
        transferTime = TransferTime.STANDARD,
        supportTool1 = null,
        supportTool2 = null,
        supportTools = listOf()
    )
    TravelAssistanceOptions(data, Modifier.padding(8.dp), dummyInteraction)
}

/**
 * Assistance is on and both test tools are offered, but neither slot has a tool chosen yet.
 */
@Composable private fun previewToolsOptions() {
    val data = TravelAssistanceOptionsData(
        enabled = true,
        transferTime = TransferTime.STANDARD,
        supportTool1 = null,
        supportTool2 = null,
        supportTools = listOf(TEST_TRAVEL_ASSISTANCE_SUPPORT_TOOL_1, TEST_TRAVEL_ASSISTANCE_SUPPORT_TOOL_2)
    )
    TravelAssistanceOptions(data, Modifier.padding(8.dp), dummyInteraction)
}

@Composable internal fun previewDefaultSurface() {
    // The Surface gives the options a brand background; the three wrappers differ only in which
    // options function they call.
    Surface(color = NesTokens.colors.brandPrimaryAlt) {
        previewDefaultOptions()
    }
}

@Composable internal fun previewToolsSurface() {
    Surface(color = NesTokens.colors.brandPrimaryAlt) {
        previewToolsOptions()
    }
}

/**
 * Fully filled state: transfer time PLUS_15, and each slot holds the test tool that is also in the
 * offered list.
 */
@Composable private fun previewPlus15Options() {
    val data = TravelAssistanceOptionsData(
        enabled = true,
        transferTime = TransferTime.PLUS_15,
        supportTool1 = TEST_TRAVEL_ASSISTANCE_SUPPORT_TOOL_1,
        supportTool2 = TEST_TRAVEL_ASSISTANCE_SUPPORT_TOOL_2,
        supportTools = listOf(TEST_TRAVEL_ASSISTANCE_SUPPORT_TOOL_1, TEST_TRAVEL_ASSISTANCE_SUPPORT_TOOL_2)
    )
    TravelAssistanceOptions(data, Modifier.padding(8.dp), dummyInteraction)
}

@Composable internal fun previewPlus15Surface() {
    Surface(color = NesTokens.colors.brandPrimaryAlt) {
        previewPlus15Options()
    }
}
