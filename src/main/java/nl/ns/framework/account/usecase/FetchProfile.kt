/*
 * Common contract for use cases that fetch one Profile asynchronously.
 */
package nl.ns.framework.account.usecase

import nl.ns.framework.account.model.Profile
import nl.ns.framework.result.Result

public interface FetchProfile {
    public suspend operator fun invoke(): Result<Profile>
}
