/*
 * Returns a new platform CloseGuard instance on every call to create.
 */
package talvivik;

import android.util.CloseGuard;

public abstract class CloseGuardFactory {

    public static CloseGuard create() {
        return new CloseGuard();
    }
}
