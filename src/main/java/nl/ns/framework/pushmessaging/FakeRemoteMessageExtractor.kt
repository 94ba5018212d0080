/*
 * RemoteMessageExtractor whose values are all fixed at construction. The defaults are nulls, an
 * empty map and not silent.
 */
package nl.ns.framework.pushmessaging

class FakeRemoteMessageExtractor(
    override val title: String? = null,
    override val body: String? = null,
    override val data: Map<String, String> = emptyMap(),
    override val from: String? = null,
    override val isSilent: Boolean = false
) : RemoteMessageExtractor
