/*
 * Supplies the default toggle colors from the theme's color tokens: the track is the success-alt
 * color when enabled and the strong background-alpha color when disabled, while the thumb is
 * always the alternate content background. Both methods read the current color set through
 * NesTokens during composition, so they must run inside composable code with an active Composer.
 */
package nl.ns.nessie.components.form;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import nl.ns.nessie.theme.NesTokens;

import org.jetbrains.annotations.Nullable;

final class DefaultToggleColors implements NesToggleColors {
    public DefaultToggleColors() {
    }

    @Override
    @Composable
    public long trackColor_XeAY9LY(boolean enabled, @Nullable Composer $composer, int $changed) {
        // Holds the track color for either branch.
        long trackColor;
        // Opens the outer replaceable group that is closed just before returning; each branch
        // opens its own inner group, closed right after the if, so the groups stay nested and
        // balanced whichever branch runs.
        $composer.startReplaceGroup(2034581926);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2034581926, $changed, -1, "nl.ns.nessie.components.form.NesDefaultToggleColors.trackColor (NesToggle.kt:245)");
        }
        if (enabled) {
            // Each branch uses a distinct group key, so flipping enabled swaps the group instead
            // of reusing the other branch's slots.
            $composer.startReplaceGroup(-1453284391);
            trackColor = NesTokens.INSTANCE.getColors($composer, 6).getSystemSuccessAlt_0d7_KjU();
        } else {
            $composer.startReplaceGroup(-1453283131);
            trackColor = NesTokens.INSTANCE.getColors($composer, 6).getContentBackgroundAlphaStrong_0d7_KjU();
        }
        $composer.endReplaceGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceGroup();
        return trackColor;
    }

    @Override
    @Composable
    public long thumbColor_WaAFU9c(@Nullable Composer $composer, int $changed) {
        $composer.startReplaceGroup(1673651949);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1673651949, $changed, -1, "nl.ns.nessie.components.form.NesDefaultToggleColors.thumbColor (NesToggle.kt:242)");
        }
        // Unlike the track, the thumb color does not depend on whether the toggle is enabled.
        long contentBackgroundAlt = NesTokens.INSTANCE.getColors($composer, 6).getContentBackgroundAlt_0d7_KjU();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceGroup();
        return contentBackgroundAlt;
    }
}
