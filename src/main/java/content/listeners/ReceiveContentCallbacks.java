/*
 * Holds four drag-and-drop callbacks for a receive-content listener, for drag start, end, exit and
 * drop; each body is empty, so calling any of them does nothing.
 */
package content.listeners;

import androidx.compose.foundation.content.ReceiveContentListener;

public abstract class ReceiveContentCallbacks {
  public static void onDragEnd(ReceiveContentListener receiveContentListener) {
  }

  public static void onDragExit(ReceiveContentListener receiveContentListener) {
  }

  public static void onDragStart(ReceiveContentListener receiveContentListener) {
  }

  public static void onDrop(ReceiveContentListener receiveContentListener) {
  }
}
