/*
 * Composable content for the proposition details route. It reads the typed PropositionDetails
 * route from the back stack entry, wraps the raw id string in PropositionId, decodes the embedded
 * JSON into Details, and passes all four values to PropositionDetailsScreen.
 */
package nl.ns.feature.products.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute

import kotlinx.serialization.json.Json

import nl.ns.feature.products.domain.model.Details
import nl.ns.feature.products.domain.model.PropositionId
import nl.ns.feature.products.ui.propositiondetails.PropositionDetailsScreen

internal val propositionDetailsDestinationContent: @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) =
    { navBackStackEntry ->
        val propositionDetails =
            navBackStackEntry.toRoute<PropositionDetails>()
        val propositionId = PropositionId(propositionDetails.propositionId)
        val propositionTitle = propositionDetails.propositionTitle
        val propositionSkeletonLoadingSize = propositionDetails.propositionSkeletonLoadingSize
        val propositionDetailsEncodedString = propositionDetails.propositionDetailsEncodedString
        val decodedPropositionDetails = Json.decodeFromString<Details>(propositionDetailsEncodedString)
        PropositionDetailsScreen(
            propositionId,
            propositionTitle,
            propositionSkeletonLoadingSize,
            decodedPropositionDetails
        )
    }
