/*
 * Uses reflection to copy a target's BundleState fields into a Bundle and back, and to pass its
 * IntentExtra fields to IntentProcessor. Every entry point first collects fields through
 * annotatedFields, and keys always come from key, so save and restore agree on names. Saving and
 * restoring must involve the same declaring classes, since each key includes the declaring class's
 * name.
 */
package nl.zenmeren.bundlestatelib.state.annotations;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import nl.zenmeren.bundlestatelib.state.intent.IntentProcessor;
import nl.zenmeren.bundlestatelib.state.intent.provider.IntentProvider;
import nl.zenmeren.bundlestatelib.state.intent.provider.IntentProviderFactory;

/**
 * Saves and restores the {@link BundleState} fields of an activity or fragment, and fills its
 * {@link IntentExtra} fields. Fields are kept under their class and field name, so a subclass
 * field does not overwrite one of its superclass.
 */
public class BundleStateAnnotationProcessor {

	/**
	 * Restores from the saved state when there is one, else from the fragment arguments; a field
	 * missing from the bundle keeps its value.
	 */
	public static void restoreStateIfPresent(Object target, Bundle savedInstanceState, Bundle arguments) {
		// Saved state wins outright: when it exists, the arguments are not read at all, even for
		// keys the saved state lacks.
		Bundle source = savedInstanceState != null ? savedInstanceState : arguments;
		if (source == null) {
			return;
		}
		for (Field field : annotatedFields(target.getClass(), BundleState.class)) {
			String key = key(field);
			// Checking containsKey leaves a field untouched when its key was never saved, while a
			// key explicitly holding null still reaches set.
			if (source.containsKey(key)) {
				set(target, field, source.get(key));
			}
		}
	}

	public static void saveState(Object target, Bundle outState, Bundle arguments) {
		for (Field field : annotatedFields(target.getClass(), BundleState.class)) {
			// Each field's current value is written under its key. A value that is neither
			// Parcelable nor Serializable makes put throw.
			put(outState, key(field), get(target, field));
		}
	}

	public static void processIntentExtras(Object target) {
		List<Field> fields = annotatedFields(target.getClass(), IntentExtra.class);
		if (fields.isEmpty()) {
			return;
		}
		IntentProvider provider = IntentProviderFactory.create(target);
		for (Field field : fields) {
			IntentProcessor.processIntentAnnotation(provider, field);
		}
	}

	private static List<Field> annotatedFields(Class<?> type, Class<? extends java.lang.annotation.Annotation> annotation) {
		List<Field> fields = new ArrayList<>();
		// Walks from the target's own class up to, but not including, Object, so superclass fields
		// are found too, with subclass fields listed first.
		for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (field.isAnnotationPresent(annotation)) {
					field.setAccessible(true);
					fields.add(field);
				}
			}
		}
		return fields;
	}

	private static String key(Field field) {
		return field.getDeclaringClass().getName() + "." + field.getName();
	}

	private static Object get(Object target, Field field) {
		try {
			return field.get(target);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException("Unable to read state field " + field.getName(), e);
		}
	}

	private static void set(Object target, Field field, Object value) {
		// A null cannot be assigned to a primitive field, so such a field keeps its current value
		// instead.
		if (value == null && field.getType().isPrimitive()) {
			return;
		}
		try {
			field.set(target, value);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException("Unable to restore state field " + field.getName(), e);
		}
	}

	private static void put(Bundle bundle, String key, Object value) {
		// Removing the key rather than storing null means a later restore finds no key and leaves
		// the field as it is.
		if (value == null) {
			bundle.remove(key);
		} else if (value instanceof Parcelable) {
			bundle.putParcelable(key, (Parcelable) value);
		} else if (value instanceof Serializable) {
			bundle.putSerializable(key, (Serializable) value);
		} else {
			throw new IllegalArgumentException("State field " + key + " is neither Parcelable nor Serializable");
		}
	}
}
