/*
 * One strategy for filling a field from an intent. ExtraFieldProcessorFactory chooses the
 * implementation by whether the field's type is primitive.
 */
package nl.zenmeren.bundlestatelib.state.annotations.intent;

import java.lang.reflect.Field;

import nl.zenmeren.bundlestatelib.state.annotations.IntentExtra;
import nl.zenmeren.bundlestatelib.state.intent.provider.IntentProvider;

/**
 * Sets one annotated field of the provider's target from the provider's intent.
 */
public interface ExtraFieldProcessor {
	void process(IntentProvider provider, IntentExtra annotation, Field field);
}
