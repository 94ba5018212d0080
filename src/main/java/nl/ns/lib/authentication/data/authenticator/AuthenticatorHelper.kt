package nl.ns.lib.authentication.data.authenticator

import okhttp3.Response

class AuthenticatorHelper {

	/**
	 * Counts the priorResponse links behind this response; true once that count exceeds
	 * maxRetryCount, so a limit of 2 allows two prior responses.
	 */
	fun didReachMaxRetries(response: Response, maxRetryCount: Int): Boolean {
		var result = false
		var response = response
		var count = 0
		// Walk the chain of prior responses, stopping as soon as the limit is exceeded
		while (response.priorResponse?.also { response = it } != null) {
			count++
			if (count > maxRetryCount) {
				result = true
				break
			}
		}
		if (count > maxRetryCount) {
			return true
		}

		return result
	}
}
