package okio;

import java.io.IOException;

/**
 * Source that reads ahead in the buffer of an upstream source without consuming it.
 * It becomes invalid once the upstream source itself is read from.
 */
final class b implements Source {
	private final BufferedSource a;
	private final Buffer b;

	/**
	 * The expected head segment of the upstream buffer and the expected position in that segment.
	 */
	private f c;
	private int d;

	/** True if this source is closed. */
	private boolean e;

	/** The number of bytes already read from the upstream buffer. */
	private long f;

	/**
	 * Starts at the upstream head segment and its position; -1 marks that no head existed yet.
	 */
	b(BufferedSource upstream) {
		this.a = upstream;
		this.b = upstream.buffer();
		this.c = b.a;
		this.d = b.a != null ? b.a.b : -1;
	}

	@Override
	public void close() throws IOException {
		e = true;
	}

	@Override
	public long read(Buffer sink, long byteCount) throws IOException {
		if (byteCount < 0) throw new IllegalArgumentException("byteCount < 0: " + byteCount);
		if (e) throw new IllegalStateException("closed");

		// Source becomes invalid if there is an expected segment and it and the expected position
		// do not match the current head and head's position
		if (c != null && (c != b.a || d != b.a.b)) {
			throw new IllegalStateException("Peek source is invalid because upstream source was used");
		}

		if (byteCount == 0) return 0;
		// Asks upstream to buffer one byte beyond those already peeked; -1 means upstream is
		// exhausted.
		if (!a.request(f + 1)) return -1;

		// Start tracking the head segment once the upstream buffer has one
		if (c == null && b.a != null) {
			c = b.a;
			d = b.a.b;
		}

		// Copies no more than upstream has buffered past the bytes already peeked, without
		// consuming them.
		long bytesToCopy = Math.min(byteCount, b.b - f);
		b.copyTo(sink, f, bytesToCopy);
		f += bytesToCopy;
		return bytesToCopy;
	}

	@Override
	public Timeout timeout() {
		return a.timeout();
	}
}
