/*
 * Provides a composable lambda that emits nothing when invoked, exposed as lambda1.
 */
package nl.ns.feature.tickets.tab

import androidx.compose.runtime.Composable

internal val EmptyContentLambda: @Composable () -> Unit = {}
