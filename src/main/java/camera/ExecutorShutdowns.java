/*
 * Shuts down an executor and blocks until it terminates, escalating to shutdownNow on the first
 * interrupt and restoring the thread's interrupt flag afterwards.
 */
package camera;

import android.os.Build;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public abstract class ExecutorShutdowns {
  public static void shutdownAndAwait(ExecutorService executorService) {
    // Above API level M the common ForkJoinPool is skipped; at M or below, or for any other
    // executor, the shutdown runs.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M || executorService != ForkJoinPool.commonPool()) {
      boolean isTerminated = executorService.isTerminated();
      if (!isTerminated) {
        executorService.shutdown();
        int interrupted = 0;
        while (!isTerminated) {
          try {
            // Waits in day-long slices; the loop exits only once awaitTermination reports true.
            isTerminated = executorService.awaitTermination(1, TimeUnit.DAYS);
          } catch (InterruptedException unused) {
            // Only the first interrupt triggers shutdownNow; later ones just keep waiting.
            if (interrupted == 0) {
              executorService.shutdownNow();
              interrupted = 1;
            }
          }
        }
        if (interrupted != 0) {
          // Re-asserts the swallowed interrupt so callers still observe it.
          Thread.currentThread().interrupt();
        }
      }
    }
  }
}
