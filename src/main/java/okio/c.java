package okio;

import java.util.concurrent.TimeUnit;

/**
 * A {@link Timeout} that temporarily applies the more restrictive of its own and a delegate's
 * timeout and deadline to that delegate.
 */
final class c extends Timeout {
	/** The timeout that is restored by {@link #a()}. */
	private Timeout a;

	/** The deadline on {@code a} before {@link #b(Timeout)} was called. */
	private boolean b;
	private long c;

	/** The timeout on {@code a} before {@link #b(Timeout)} was called. */
	private long d;

	/**
	 * Restore the delegate timeout to its saved state.
	 */
	void a() {
		a.timeout(d, TimeUnit.NANOSECONDS);
		if (b) {
			a.deadlineNanoTime(c);
		} else {
			a.clearDeadline();
		}
	}

	/**
	 * Save the state of {@code delegate} and apply the more restrictive timeout and deadline to it.
	 * Call {@link #a()} afterwards to restore it.
	 */
	void b(Timeout delegate) {
		this.a = delegate;
		b = delegate.hasDeadline();
		// -1 is stored when the delegate had no deadline.
		c = b ? delegate.deadlineNanoTime() : -1;
		d = delegate.timeoutNanos();
		// The timeout must be the shorter of this and the delegate.
		long timeout = Timeout.minTimeout(d, timeoutNanos());
		// The shorter timeout is applied before the deadlines are merged.
		delegate.timeout(timeout, TimeUnit.NANOSECONDS);
		if (b && hasDeadline()) {
			// This and the delegate have both deadlines, so use the earlier.
			delegate.deadlineNanoTime(Math.min(deadlineNanoTime(), c));
		} else if (hasDeadline()) {
			// Only this has a deadline, so use that.
			delegate.deadlineNanoTime(deadlineNanoTime());
		}
		// else the delegate keeps its own deadline, if any.
	}
}
