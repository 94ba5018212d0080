/*
 * Holds a single init method whose body is empty, so calling it has no effect.
 */
package camera;

public abstract class CameraNoOps {
  public static void init() {
  }
}
