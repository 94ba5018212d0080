package nl.ns.component.map.model

import com.google.maps.android.clustering.ClusterItem
import nl.ns.framework.coordinates.LatLng

public abstract class MarkerItem(
    val id: String,
    open val subSelection: MarkerItem? = null,
) : ClusterItem {

    public abstract val type: MarkerType

    public abstract val zoneProvider: ZoneProviderInfo?

    public val latLng: LatLng by lazy { LatLng(position.latitude, position.longitude) }

    // Identity of a marker: the type's name together with the id
    private val key: String by lazy { "$type|$id" }

    /**
     * Every marker reports the same z-index of 5.
     */
    override fun getZIndex(): Float = 5f

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Equality requires the same runtime class and the same key, so two subclasses sharing a
        // type and id are still unequal.
        if (other == null || this::class != other::class) return false

        other as MarkerItem

        // Key combines the type's name with the id; hashCode uses the same key,
        // keeping it consistent with equals.
        return this.key == other.key
    }

    override fun hashCode(): Int {
        return this.key.hashCode()
    }
}
