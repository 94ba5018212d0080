/*
 * Base for map markers whose equals and hashCode depend only on the concrete class and a "type|id"
 * key. Two markers of one class with the same type name and id are therefore equal even when their
 * position or title differ.
 */
package nl.ns.lib.map.domain

import nl.ns.lib.domain_common.model.LatLng

abstract class MarkerItem(
    id: String,
    open val subSelection: MarkerItem? = null,
) {
    val id: String = id

    abstract val latLng: LatLng
    abstract val title: String
    abstract val type: MarkerType
    abstract val zoneProvider: ZoneProviderInfo?
    open val zIndex: Float = 5f

    /**
     * Built on the first equals or hashCode call and then cached, so the abstract type is not read
     * while the base constructor runs.
     */
    private val lazyIdentityKey: Lazy<String> = lazy { buildIdentityKey(this) }

    private fun identityKey(): String = lazyIdentityKey.value

    private fun buildIdentityKey(item: MarkerItem): String =
        "${item.type}|${item.id}"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class.java != other::class.java) return false
        return this.identityKey() == (other as MarkerItem).identityKey()
    }

    override fun hashCode(): Int = identityKey().hashCode()
}
