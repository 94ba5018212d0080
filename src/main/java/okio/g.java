package okio;

import javax.annotation.Nullable;

/**
 * A collection of unused segments.
 * This pool is a thread-safe static singleton.
 */
final class g {

	/** Singly-linked list of segments. */
	@Nullable
	static f a;

	/** Total bytes in this pool. */
	static long b;

	private g() {
	}

	/** Returns a segment to the pool, unless it cannot be recycled or the pool is full. */
	static void a(f segment) {
		// Only segments unlinked on both sides may be pooled.
		if (segment.f != null || segment.g_2 != null) throw new IllegalArgumentException();
		if (segment.d) return; // This segment cannot be recycled.
		synchronized (g.class) {
			// Each segment counts as 8192 bytes, so the pool holds at most 8 segments.
			if (b + 8192L > 65536L) return; // Pool is full.
			b += 8192L;
			segment.f = a;
			// Positions are reset so the segment reads as empty when taken again.
			segment.b = segment.c = 0;
			a = segment;
		}
	}

	/** Returns a pooled segment, or a new one if the pool is empty. */
	static f b() {
		synchronized (g.class) {
			if (a != null) {
				f result = a;
				// Unlinks the head so the returned segment carries no pool link.
				a = result.f;
				result.f = null;
				b -= 8192L;
				return result;
			}
		}
		return new f(); // Pool is empty. Don't zero-fill while holding a lock.
	}
}
