/*
 * Models each backend as an object carrying its code and subscription key, while Dynamic builds
 * its URLs from a gateway root at runtime. apiBaseUrl strips trailing slashes from the root before
 * joining: root "g/" with "/push/" gives "g/push/", and with "homepage-api" gives
 * "g/homepage-api/".
 */
package nl.ns.framework.network.environment

/**
 * The backend the app talks to. [Production] is the default; [Acceptance] and [Test] are chosen in
 * the developer options. A [Dynamic] environment serves every API under its own path on one
 * gateway, such as a server on this machine.
 *
 * @property code short name of the environment, used in URLs and reports.
 * @property subscriptionKey the API gateway subscription key sent with each request.
 */
sealed class Environment(val code: String, val subscriptionKey: String) {

    data object Production : Environment(code = "p", subscriptionKey = "")

    data object Acceptance : Environment(code = "a", subscriptionKey = "")

    /**
     * @property gatewayUrl the root that each API's path is appended to.
     */
    open class Dynamic(
        val gatewayUrl: String,
        code: String = "x",
        subscriptionKey: String = "",
    ) : Environment(code, subscriptionKey) {

        /**
         * [path] is a path from the gateway root, for example "/push/" (its leading "/" may be left
         * out), or an API's own path segment such as "homepage-api", which then ends in "/" as well.
         */
        fun apiBaseUrl(path: String): String =
            gatewayUrl.trimEnd('/') + "/" + path.removePrefix("/") + if ('/' in path) "" else "/"

        /**
         * Equal only for the same concrete class and gateway URL; code and subscription key are
         * not compared, so two Dynamic("g") with different keys are equal.
         */
        override fun equals(other: Any?): Boolean =
            other is Dynamic && other.javaClass == javaClass && other.gatewayUrl == gatewayUrl

        /**
         * Hashes only gatewayUrl, matching what equals compares.
         */
        override fun hashCode(): Int = gatewayUrl.hashCode()

        /**
         * Prints the gateway URL only, leaving out code and subscriptionKey.
         */
        override fun toString(): String = "Dynamic($gatewayUrl)"
    }

    /**
     * Test is a Dynamic, so its URLs come from apiBaseUrl on its own gateway.
     */
    data object Test : Dynamic(gatewayUrl = "https://gateway-test.example", code = "t")
}
