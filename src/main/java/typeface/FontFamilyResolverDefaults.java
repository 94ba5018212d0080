/*
 * Calls a font family resolver after filling in defaults chosen by a bit mask, and refuses any
 * call that arrives with a non-null receiver stub.
 */
package typeface;

import androidx.compose.runtime.State;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontSynthesis;
import androidx.compose.ui.text.font.FontWeight;

public abstract class FontFamilyResolverDefaults {
    // Each set bit of defaultsBits replaces the matching argument with its default value.
    public static State resolveWithDefaults(
            androidx.compose.ui.text.font.FontFamily.Resolver resolver, androidx.compose.ui.text.font.FontFamily fontFamily,
            androidx.compose.ui.text.font.FontWeight fontWeight, int fontStyle, int fontSynthesis,
            int defaultsBits, Object thisStub) {
        // A non-null thisStub aborts before the resolver is touched, so callers must pass null
        // here.
        if (thisStub != null) {
            throw new UnsupportedOperationException(
                    "Super calls with default arguments not supported in this target, function: resolve-DPcqOEQ");
        }
        // With defaultsBits 6 (bits 2 and 4), the given family and synthesis pass through while
        // weight and style both become normal. Bit 1 sends a null family, and bits above 8 are
        // never tested.
        return resolver.resolve_DPcqOEQ(
                ((defaultsBits & 1) != 0) ? null : fontFamily,
                ((defaultsBits & 2) != 0) ? FontWeight.Companion.getNormal() : fontWeight,
                ((defaultsBits & 4) != 0) ? FontStyle.Companion.getNormal___LCdwA() : fontStyle,
                ((defaultsBits & 8) != 0) ? FontSynthesis.Companion.getAll_GVVA2EU() : fontSynthesis
        );
    }
}
