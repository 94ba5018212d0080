/*
 * Runtime retention lets processIntentExtras find this annotation on fields by reflection.
 */
package nl.zenmeren.bundlestatelib.state.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field that is filled from the intent extra with the given name.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface IntentExtra {
	/**
	 * The key that ExtraFieldProcessorFactory checks with containsKey and then reads from the
	 * extras.
	 */
	String name();
}
