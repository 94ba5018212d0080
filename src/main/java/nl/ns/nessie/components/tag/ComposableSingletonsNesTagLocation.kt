/*
 * Six stateless composable lambdas each render one fixed NesTagLocation, covering every pairing of
 * the neutral and blue variants with the Default, Changed and Cancelled states, all described as
 * "Platform".
 */
package nl.ns.nessie.components.tag

import androidx.compose.runtime.Composable

@Suppress("MagicNumber")
internal val `neutralDefaultTagLambda`: @Composable () -> Unit = {
    NesTagLocation(NesTagLocationVariant.neutral, "8", "Platform", state = NesTagLocationState.Default)
}

@Suppress("MagicNumber")
internal val `blueDefaultTagLambda`: @Composable () -> Unit = {
    NesTagLocation(variant = NesTagLocationVariant.blue, location = "8", contentDescription = "Platform", state = NesTagLocationState.Default)
}

/**
 * Only this lambda uses location "18a"; the others use "8".
 */
@Suppress("MagicNumber")
internal val `neutralChangedTagLambda`: @Composable () -> Unit = {
    NesTagLocation(NesTagLocationVariant.neutral, location = "18a", contentDescription = "Platform", state = NesTagLocationState.Changed("7a"))
}

/**
 * Named arguments let state precede location without changing which parameter gets each value.
 */
@Suppress("MagicNumber")
internal val `blueChangedTagLambda`: @Composable () -> Unit = {
    NesTagLocation(NesTagLocationVariant.blue, state = NesTagLocationState.Changed("7a"), location = "8", contentDescription = "Platform")
}

/**
 * Cancelled takes no argument, unlike Changed.
 */
internal val `neutralCancelledTagLambda`: @Composable () -> Unit = {
    NesTagLocation(variant = NesTagLocationVariant.neutral, location = "8", state = NesTagLocationState.Cancelled, contentDescription = "Platform")
}

internal val `blueCancelledTagLambda`: @Composable () -> Unit = {
    NesTagLocation(variant = NesTagLocationVariant.blue, location = "8", state = NesTagLocationState.Cancelled, contentDescription = "Platform")
}
