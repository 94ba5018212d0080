/*
 * Supplies static default bodies for the four interception points of a platform resolve
 * interceptor. None of them reads the self argument.
 */
package typeface;

import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.PlatformResolveInterceptor;

// Pass-through defaults: every value is returned unchanged.
public abstract class PlatformResolveInterceptorDefaults {
  public static FontFamily interceptFontFamily(PlatformResolveInterceptor self,
          FontFamily fontFamily) {
    return fontFamily;
  }

  public static FontWeight interceptFontWeight(PlatformResolveInterceptor self,
      FontWeight fontWeight) {
    return fontWeight;
  }

  /**
   * Style and synthesis travel as plain ints, and the same int comes back with no check of its
   * range.
   */
  public static int interceptFontStyle(PlatformResolveInterceptor self,
      int fontStyle) {
    return fontStyle;
  }

  public static int interceptFontSynthesis(PlatformResolveInterceptor self,
      int fontSynthesis) {
    return fontSynthesis;
  }
}
