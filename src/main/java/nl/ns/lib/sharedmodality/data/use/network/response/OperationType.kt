/*
 * Lists the two kinds of operation: ending a usage or resuming one.
 */
package nl.ns.lib.sharedmodality.data.use.network.response

enum class OperationType {
    END_USAGE,
    RESUME_USAGE
}
