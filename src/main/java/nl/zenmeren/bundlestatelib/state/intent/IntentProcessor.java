/*
 * Reads the field's IntentExtra annotation and passes it, with the provider and the field, to the
 * processor the factory selects for that field.
 */
package nl.zenmeren.bundlestatelib.state.intent;

import java.lang.reflect.Field;

import nl.zenmeren.bundlestatelib.state.annotations.IntentExtra;
import nl.zenmeren.bundlestatelib.state.annotations.intent.ExtraFieldProcessorFactory;
import nl.zenmeren.bundlestatelib.state.intent.provider.IntentProvider;

public class IntentProcessor {
    public static void processIntentAnnotation(IntentProvider provider, Field field){
            IntentExtra intentAnnotation = field.getAnnotation(IntentExtra.class);
            ExtraFieldProcessorFactory.getFieldProcesor(field).process(provider, intentAnnotation, field);
    }
}
