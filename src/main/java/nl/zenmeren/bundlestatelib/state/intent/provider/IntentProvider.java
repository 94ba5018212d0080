/*
 * Abstracts where intent extras come from: key lookup, the intent itself, and the target object.
 */
package nl.zenmeren.bundlestatelib.state.intent.provider;

import android.content.Intent;

public interface IntentProvider {
    boolean containsKey(String fieldName);
    Intent getIntent();
    Object getTarget();
}
