/*
 * Adapts AppUser.getBackendId to java.util.function.Function, so it can be passed wherever such a
 * mapper is expected.
 */
package functions;

import java.util.Optional;
import java.util.function.Function;

import nl.ns.android.activity.mytrips.domein.trajectbewaking.app.AppUser;

/**
 * Maps a stored user to its backend id, empty while the user has none.
 */
public final class UserIdExtractor implements Function<AppUser, Optional<String>> {
    @Override
    public Optional<String> apply(AppUser appUser) {
        return appUser.getBackendId();
    }
}
