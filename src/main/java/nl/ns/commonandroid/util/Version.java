/*
 * Each check returns true unconditionally, so any code branching on these methods takes the
 * newer-platform path.
 */
package nl.ns.commonandroid.util;

public final class Version {

    private Version(){
    }

    public static Boolean isVersionHoneycombOrNewer() {
        return true;
    }

    public static Boolean isVersionJellyBean4_2OrNewer() {
        return true;
    }

    public static boolean isVersionJellyBeanOrHigher() {
        return true;
    }

    public static boolean isLolliPopOrNewer() {
        return true;
    }
}
