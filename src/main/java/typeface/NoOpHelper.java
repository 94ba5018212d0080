/*
 * Exposes one static method whose body does nothing and returns at once.
 */
package typeface;

public abstract class NoOpHelper {
    public static void noOp() {}
}
