/*
 * Lets callers close a stream in a finally block without a try of their own. Only IOException is
 * swallowed, so runtime exceptions thrown by close still propagate.
 */
package nl.ns.commonandroid.util;

import java.io.Closeable;
import java.io.IOException;

import javax.annotation.Nullable;

public final class StreamUtil {

    private StreamUtil() {
    }

    /**
     * Closes quietly: a null stream is skipped and a failure to close is ignored.
     */
    public static void close(@Nullable Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
            // nothing left to do with a stream that cannot be closed
        }
    }
}
