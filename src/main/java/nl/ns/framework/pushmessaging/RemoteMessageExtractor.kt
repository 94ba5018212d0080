package nl.ns.framework.pushmessaging

/**
 * Read-only view of an incoming push message, so handlers can be tested without Firebase.
 */
interface RemoteMessageExtractor {

    /**
     * Databody of remoteMessage
     */
    val data: Map<String, String>

    /**
     * Title of remote message
     */
    val title: String?

    /**
     * Body of remote message
     */
    val body: String?

    /**
     * From Id of remote message
     */
    val from: String?

    /**
     * Silent flag of remote message
     */
    val isSilent: Boolean
}
