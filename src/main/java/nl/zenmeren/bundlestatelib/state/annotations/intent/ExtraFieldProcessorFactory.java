/*
 * Provides the two ExtraFieldProcessor strategies and picks one per field by its type. Both read
 * the extra named by the annotation only after the provider confirms the key, then assign it by
 * reflection.
 */
package nl.zenmeren.bundlestatelib.state.annotations.intent;

import java.lang.reflect.Field;

/**
 * A field is set only when the intent holds its extra; a primitive field keeps its value when the
 * extra is null.
 */
public class ExtraFieldProcessorFactory {

	private static final ExtraFieldProcessor PRIMITIVE = (provider, annotation, field) -> {
		if (provider.containsKey(annotation.name())) {
			Object value = provider.getIntent().getExtras().get(annotation.name());
			if (value != null) {
				setField(provider.getTarget(), field, value);
			}
		}
	};

	private static final ExtraFieldProcessor OBJECT = (provider, annotation, field) -> {
		if (provider.containsKey(annotation.name())) {
			// An object field does accept a null extra, which replaces any value it held.
			setField(provider.getTarget(), field, provider.getIntent().getExtras().get(annotation.name()));
		}
	};

	public static ExtraFieldProcessor getFieldProcesor(Field field) {
		return field.getType().isPrimitive() ? PRIMITIVE : OBJECT;
	}

	private static void setField(Object target, Field field, Object value) {
		try {
			// setAccessible lets private fields be written as well.
			field.setAccessible(true);
			field.set(target, value);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException("Unable to set intent extra field " + field.getName(), e);
		}
	}
}
