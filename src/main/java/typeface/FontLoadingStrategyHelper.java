package typeface;

import androidx.compose.ui.text.font.Font;
import androidx.compose.ui.text.font.FontLoadingStrategy;

// Always reports the blocking loading strategy, whatever the font.
public abstract class FontLoadingStrategyHelper {
    /**
     * Ignores the font argument; the same blocking strategy value comes back for every input,
     * including null.
     */
    public static int getLoadingStrategy(Font font) {
        return FontLoadingStrategy.Companion.getBlocking_PKNRLFQ();
    }
}
