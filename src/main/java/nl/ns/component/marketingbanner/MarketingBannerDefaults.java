/*
 * Holds fixed size defaults for the marketing banner in one shared instance: height bounds, a
 * maximum image width, a corner size and content padding. The Dp values are kept as raw floats
 * made by Dp.constructor_impl, so their getters return float. All values are computed once at
 * class load and never change.
 */
package nl.ns.component.marketingbanner;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.shape.CornerSize;
import androidx.compose.foundation.shape.CornerSizeKt;
import androidx.compose.ui.unit.Dp;

import org.jetbrains.annotations.NotNull;

final class MarketingBannerDefaults {

    /**
     * The private constructor leaves this field as the only instance, reached through its getters.
     */
    public static final MarketingBannerDefaults INSTANCE = new MarketingBannerDefaults();

    private static final float minHeight = Dp.constructor_impl(112.0f);

    private static final float maxHeight = Dp.constructor_impl(135.0f);

    private static final float maxImageWidth = Dp.constructor_impl(112.0f);

    /**
     * A single 6 dp corner size, meant to be applied to whichever corners the caller chooses.
     */
    private static final CornerSize defaultCornerSize = CornerSizeKt.CornerSize_0680j_4(Dp.constructor_impl(6.0f));

    /**
     * The arguments are start 16, top 12, end 12 and bottom 6 dp, in the order PaddingValues takes
     * them.
     */
    private static final PaddingValues contentPaddingValues = PaddingKt.PaddingValues_a9UjIt4(Dp.constructor_impl(16.0f), Dp.constructor_impl(12.0f), Dp.constructor_impl(12.0f), Dp.constructor_impl(6.0f));

    private MarketingBannerDefaults() {
    }

    @NotNull
    public final PaddingValues getContentPaddingValues() {
        return contentPaddingValues;
    }

    public final float getMinHeight_D9Ej5fM() {
        return minHeight;
    }

    public final float getMaxHeight_D9Ej5fM() {
        return maxHeight;
    }

    public final float getMaxImageWidth_D9Ej5fM() {
        return maxImageWidth;
    }

    @NotNull
    public final CornerSize getDefaultCornerSize() {
        return defaultCornerSize;
    }
}
