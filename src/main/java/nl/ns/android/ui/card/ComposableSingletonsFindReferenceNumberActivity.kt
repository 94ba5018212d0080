/*
 * Holds two fixed composable lambdas: a large-text add-card title and a back-arrow icon described
 * by the back string. As top-level values, each is created once and reused.
 */
package nl.ns.android.ui.card

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import nl.ns.framework.localization.content.R
import nl.ns.nessie.typography.NesTypography

internal val lambda1: @Composable () -> Unit = { Text(text = stringResource(R.string.mijn_ns_add_card_title), style = NesTypography.textLg) }

internal val lambda2: @Composable () -> Unit = { Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = stringResource(R.string.global_back)) }
