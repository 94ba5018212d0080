package camera;

import android.content.ContentProviderClient;
import android.content.res.TypedArray;
import android.drm.DrmManagerClient;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;

import java.util.concurrent.ExecutorService;

public abstract class ResourceClosers {
  /**
   * Accepts AutoCloseable, executors and the listed platform types that have release or recycle
   * methods. Any other type throws IllegalArgumentException. Every throwable, checked ones
   * included, is rethrown without wrapping.
   */
  public static void closeQuietly(Object obj) {
    try {
      if (obj instanceof AutoCloseable) {
        ((AutoCloseable) obj).close();
      } else if (obj instanceof ExecutorService) {
        ExecutorShutdowns.shutdownAndAwait((ExecutorService) obj);
      } else if (obj instanceof TypedArray) {
        ((TypedArray) obj).recycle();
      } else if (obj instanceof MediaMetadataRetriever) {
        ((MediaMetadataRetriever) obj).release();
      } else if (obj instanceof MediaDrm) {
        ((MediaDrm) obj).release();
      } else if (obj instanceof DrmManagerClient) {
        ((DrmManagerClient) obj).release();
      } else if (obj instanceof ContentProviderClient) {
        ((ContentProviderClient) obj).release();
      } else {
        Preconditions.failIllegalArgument(obj);
      }
    } catch (Throwable throwable) {
      throw rethrowUnchecked(throwable);
    }
  }

  // Rethrows any throwable, checked ones too, without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
    // The unchecked cast lets a checked throwable escape without a throws clause. The declared
    // return value is never produced.
    throw (T) throwable;
  }
}
