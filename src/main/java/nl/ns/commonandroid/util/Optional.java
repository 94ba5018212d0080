/*
 * Holds one value that may be missing. A present instance never holds null, and absent() always
 * returns the shared ABSENT. of rejects null, while fromNullable turns null into absent. transform
 * applies a function and treats a null result as absent.
 */
package nl.ns.commonandroid.util;

import java.io.Serializable;

import javax.annotation.Nullable;

/**
 * Same as guava's Optional: an immutable holder of a reference that may be absent.
 */
public final class Optional<T> implements Serializable {

	/**
	 * One instance serves every T, since an empty holder never hands out a typed value.
	 */
	private static final Optional<Object> ABSENT = new Optional<>(null);

	@Nullable
	private final T reference;

	private Optional(@Nullable T reference) {
		this.reference = reference;
	}

	@SuppressWarnings("unchecked")
	public static <T> Optional<T> absent() {
		// The cast cannot fail when used, because ABSENT's reference is null.
		return (Optional<T>) ABSENT;
	}

	public static <T> Optional<T> of(T reference) {
		if (reference == null) {
			throw new NullPointerException("Optional.of called with null");
		}
		return new Optional<>(reference);
	}

	public static <T> Optional<T> fromNullable(@Nullable T reference) {
		return reference == null ? Optional.<T>absent() : new Optional<>(reference);
	}

	public boolean isPresent() {
		// Checks the reference, not identity with ABSENT, so an absent copy made by
		// deserialization still counts as absent.
		return reference != null;
	}

	/**
	 * Call isPresent first, or use or or orNull, whenever the value may be absent.
	 */
	public T get() {
		if (reference == null) {
			throw new IllegalStateException("Optional.get() cannot be called on an absent value");
		}
		return reference;
	}

	public T or(T defaultValue) {
		// defaultValue is returned as given, even when it is null.
		return reference != null ? reference : defaultValue;
	}

	@Nullable
	public T orNull() {
		return reference;
	}

	public <V> Optional<V> transform(Function<? super T, V> function) {
		// For example, Optional.of("a").transform(s -> null) gives absent rather than throwing.
		return reference == null ? Optional.<V>absent() : Optional.fromNullable(function.apply(reference));
	}

	public void ifPresent(Consumer<? super T> consumer) {
		if (reference != null) {
			consumer.accept(reference);
		}
	}

	@Override
	public boolean equals(@Nullable Object object) {
		if (!(object instanceof Optional)) {
			return false;
		}
		Object other = ((Optional<?>) object).reference;
		// Compares the held values, so any two absent Optionals are equal whatever their type
		// parameter.
		return reference == null ? other == null : reference.equals(other);
	}

	@Override
	public int hashCode() {
		// Absent always hashes to one fixed constant; a present value adds a fixed offset to its
		// own hash.
		return reference == null ? 0x79a31aac : 0x598df91c + reference.hashCode();
	}

	@Override
	public String toString() {
		return reference == null ? "Optional.absent()" : "Optional.of(" + reference + ")";
	}
}
