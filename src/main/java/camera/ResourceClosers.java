/*
 * Releases a resource of unknown type by choosing the matching call: close for AutoCloseable, a
 * blocking shutdown for executors, and recycle or release for the listed Android types. Any other
 * type is rejected with IllegalArgumentException. Every throwable, checked or not, goes out
 * through rethrowUnchecked, so callers need no throws clause.
 */
package camera;

import android.content.ContentProviderClient;
import android.content.res.TypedArray;
import android.drm.DrmManagerClient;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;

import java.util.concurrent.ExecutorService;

public abstract class ResourceClosers {
  public static void closeQuietly(Object resource) {
    try {
      // Tested first, so any AutoCloseable takes the close branch even if it also matches a later
      // type.
      if (resource instanceof AutoCloseable) {
        ((AutoCloseable) resource).close();
      } else if (resource instanceof ExecutorService) {
        // Blocks until the executor terminates; see ExecutorShutdowns for the interrupt handling.
        ExecutorShutdowns.shutdownAndAwait((ExecutorService) resource);
      } else if (resource instanceof TypedArray) {
        ((TypedArray) resource).recycle();
      } else if (resource instanceof MediaMetadataRetriever) {
        ((MediaMetadataRetriever) resource).release();
      } else if (resource instanceof MediaDrm) {
        ((MediaDrm) resource).release();
      } else if (resource instanceof DrmManagerClient) {
        ((DrmManagerClient) resource).release();
      } else if (resource instanceof ContentProviderClient) {
        ((ContentProviderClient) resource).release();
      } else {
        // The exception thrown here is caught below and rethrown as is.
        Preconditions.failIllegalArgument(resource);
      }
    } catch (Throwable throwable) {
      // The helper throws itself; writing throw here only satisfies the compiler, as no value is
      // ever returned.
      throw rethrowUnchecked(throwable);
    }
  }

  // Rethrows any throwable, checked ones too, without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
    throw (T) throwable;
  }
}
