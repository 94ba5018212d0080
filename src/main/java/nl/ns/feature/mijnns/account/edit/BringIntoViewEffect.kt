/*
 * Asks the given requester to bring its item into view once, when the effect first enters
 * composition.
 */
package nl.ns.feature.mijnns.account.edit

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.ExperimentalComposeUiApi

@Composable
@OptIn(ExperimentalComposeUiApi::class)
fun BringIntoViewEffect(requester: ItemRequester) = LaunchedEffect(Unit) { requester.bringIntoView() }
