package camera;

public abstract class Preconditions {
  /**
   * Always throws; obj is not included in the exception.
   */
  public static void failIllegalArgument(Object obj) {
    throw new IllegalArgumentException();
  }
}
