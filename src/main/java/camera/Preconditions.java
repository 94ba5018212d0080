package camera;

public abstract class Preconditions {
  /**
   * Always throws; argument is not included in the exception.
   */
  public static void failIllegalArgument(Object argument) {
    throw new IllegalArgumentException();
  }
}
