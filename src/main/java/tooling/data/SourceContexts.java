/*
 * Reports every source context as non-empty: isEmpty returns false whatever its argument.
 */
package tooling.data;

import androidx.compose.ui.tooling.data.SourceContext;

public abstract class SourceContexts {
  public static boolean isEmpty(SourceContext sourceContext) {
    return false;
  }
}
