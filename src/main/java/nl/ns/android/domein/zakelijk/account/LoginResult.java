package nl.ns.android.domein.zakelijk.account;

/**
 * POJO representing the result of a login(attempt).
 *
 */
public class LoginResult {

    /**
     * Immutable once built; instances come only from the two factories below, since the
     * constructor is private.
     */
    private final boolean success;

    private LoginResult(final boolean success) {
        this.success = success;
    }

    /**
     * Create a new {@link LoginResult} instance representing a failed login.
     *
     * @return the {@link LoginResult} representing a failed login.
     */
    public static LoginResult failure() {
        return new LoginResult(false);
    }

    /**
     * Create a new {@link LoginResult} instance representing a successful login.
     *
     * @return the {@link LoginResult} representing a successful login.
     */
    public static LoginResult success() {
        return new LoginResult(true);
    }

    public boolean isSuccess() {
        return this.success;
    }

}
