/*
 * Lists the states an operation can be in: pending, approved or rejected.
 */
package nl.ns.lib.sharedmodality.data.use.network.response

enum class OperationStatus {
    PENDING,
    APPROVED,
    REJECTED
}
