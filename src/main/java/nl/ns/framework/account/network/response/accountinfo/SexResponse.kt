/*
 * Three-value enum that kotlinx serialization reads and writes by constant name.
 */
package nl.ns.framework.account.network.response.accountinfo

import kotlinx.serialization.Serializable

@Serializable
enum class SexResponse { UNKNOWN, MALE, FEMALE }
