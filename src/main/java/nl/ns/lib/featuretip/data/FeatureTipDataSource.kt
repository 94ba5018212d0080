/*
 * Key-based contract for switching feature tips off and checking whether they are still active.
 */
package nl.ns.lib.featuretip.data

interface FeatureTipDataSource {

    fun disableFeatureTip(key: String)

    fun isFeatureTipActive(key: String): Boolean
}
