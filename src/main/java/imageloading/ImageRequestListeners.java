/*
 * Provides empty handlers for the four stages of a Coil image request: start, cancel, error and
 * success. Each takes the listener and the request, plus the result where one exists, and does
 * nothing with them.
 */
package imageloading;

import coil3.request.ErrorResult;
import coil3.request.ImageRequest;
import coil3.request.SuccessResult;

public abstract class ImageRequestListeners {
  public static void onCancel(ImageRequest.Listener listener, ImageRequest imageRequest) {
  }

  public static void onError(ImageRequest.Listener listener, ImageRequest imageRequest, ErrorResult errorResult) {
  }

  public static void onStart(ImageRequest.Listener listener, ImageRequest imageRequest) {
  }

  public static void onSuccess(ImageRequest.Listener listener, ImageRequest imageRequest, SuccessResult successResult) {
  }
}
