/*
 * Models every map location as an immutable sealed hierarchy. Each variant carries the same base
 * fields: id, type, name, coordinates, an optional distance, category and description. Navigatable
 * locations add a stop code, and shared-vehicle locations add an address and provider. Pick-up
 * points add opening hours and a street address, and MixedOther and Unknown act as catch-alls.
 * Every concrete variant is a data class that overrides each inherited property and passes it on
 * to its parent constructor. Callers can therefore read base fields polymorphically, match
 * exhaustively with `when`, and replace the distance through copyWithDistance without knowing the
 * concrete type.
 */
package nl.ns.welnetia.domain.model

import nl.ns.lib.domain_common.model.OpeningHours

/**
 * Properties are declared `open` so each subclass can redeclare them as data-class constructor
 * properties. Reads through a `WelneTiaLocation` reference return the subclass's values. Because
 * the class is sealed, a `when` over it must cover NavigatableLocation, PickUpPointLocation,
 * MixedOther and Unknown, or their concrete subclasses.
 */
sealed class WelneTiaLocation(
    open val id: String,
    open val idType: String,
    open val name: String?,
    open val lat: Double,
    open val lng: Double,
    open val distance: Double?,
    open val category: WelneTiaLocationCategory,
    open val description: WelneTiaDescription,
) {
    /**
     * Recomputed on every access from the runtime class, so it always names the concrete data
     * class, not an intermediate sealed parent. For example, a SharedBike yields "SharedBike", not
     * "SharedModality". Renaming a subclass changes this string, so anything that matches on these
     * values has to change with it.
     */
    val markerType: String
        get() = this::class.java.simpleName

    /**
     * Each concrete subclass implements this with its data-class `copy`, changing only `distance`
     * and keeping every other field, including subclass-only ones. The receiver is left unchanged.
     * The override narrows the return type, so `busStop.copyWithDistance(45.5)` is still typed as
     * BusStop. Passing null produces a copy with no distance.
     */
    abstract fun copyWithDistance(distance: Double?): WelneTiaLocation

    /**
     * Groups the variants that have a non-null `stopCode`. Transit stops, stations and the
     * shared-vehicle types below all inherit it, while pick-up points, MixedOther and Unknown do
     * not have one.
     */
    sealed class NavigatableLocation(
        override val id: String,
        override val idType: String,
        override val name: String?,
        override val lat: Double,
        override val lng: Double,
        override val distance: Double?,
        override val category: WelneTiaLocationCategory,
        override val description: WelneTiaDescription,
        open val stopCode: String,
    ) : WelneTiaLocation(id, idType, name, lat, lng, distance, category, description) {

        /**
         * Implements HasLinesAndPlatform through the overridden `routeShortNames` and nullable
         * `platform`. As with every data class here, `equals` compares all constructor properties,
         * including `distance`. Two copies of the same stop with different distances are therefore
         * not equal.
         */
        data class BusStop(
            override val id: String,
            override val idType: String,
            override val name: String?,
            override val lat: Double,
            override val lng: Double,
            override val distance: Double?,
            override val category: WelneTiaLocationCategory,
            override val description: WelneTiaDescription,
            override val stopCode: String,
            override val routeShortNames: List<String>,
            override val platform: WelneTiaPlatform?
        ) : NavigatableLocation(id, idType, name, lat, lng, distance, category, description, stopCode), HasLinesAndPlatform {
            /**
             * Same-type copy with only `distance` replaced; the route list is shared with the
             * original, not rebuilt.
             */
            override fun copyWithDistance(distance: Double?): BusStop = copy(
                distance = distance
            )
        }

        /**
         * Same shape as BusStop; the type alone marks it as a ferry stop, which also sets its
         * markerType to "Ferry".
         */
        data class Ferry(
            override val id: String,
            override val idType: String,
            override val name: String?,
            override val lat: Double,
            override val lng: Double,
            override val distance: Double?,
            override val category: WelneTiaLocationCategory,
            override val description: WelneTiaDescription,
            override val stopCode: String,
            override val routeShortNames: List<String>,
            override val platform: WelneTiaPlatform?
        ) : NavigatableLocation(id, idType, name, lat, lng, distance, category, description, stopCode), HasLinesAndPlatform {
            override fun copyWithDistance(distance: Double?): Ferry = copy(
                distance = distance
            )
        }

        /**
         * Same fields as the other line-serving stops; only the class, and so markerType,
         * distinguishes a metro stop.
         */
        data class Metro(
            override val id: String,
            override val idType: String,
            override val name: String?,
            override val lat: Double,
            override val lng: Double,
            override val distance: Double?,
            override val category: WelneTiaLocationCategory,
            override val description: WelneTiaDescription,
            override val stopCode: String,
            override val routeShortNames: List<String>,
            override val platform: WelneTiaPlatform?
        ) : NavigatableLocation(id, idType, name, lat, lng, distance, category, description, stopCode), HasLinesAndPlatform {
            override fun copyWithDistance(distance: Double?): Metro = copy(
                distance = distance
            )
        }

        /**
         * A stop served by both buses and trams, kept as its own type rather than as a BusStop or
         * TramStop, so a `when` needs a separate branch for it.
         */
        data class MixedBusTramStop(
            override val id: String,
            override val idType: String,
            override val name: String?,
            override val lat: Double,
            override val lng: Double,
            override val distance: Double?,
            override val category: WelneTiaLocationCategory,
            override val description: WelneTiaDescription,
            override val stopCode: String,
            override val routeShortNames: List<String>,
            override val platform: WelneTiaPlatform?
        ) : NavigatableLocation(id, idType, name, lat, lng, distance, category, description, stopCode), HasLinesAndPlatform {
            override fun copyWithDistance(distance: Double?): MixedBusTramStop = copy(
                distance = distance
            )
        }

        /**
         * Unlike the other stop types, it has no `routeShortNames` or `platform` and does not
         * implement HasLinesAndPlatform. A check with `is HasLinesAndPlatform` is false for
         * stations.
         */
        data class Station(
            override val id: String,
            override val idType: String,
            override val name: String?,
            override val lat: Double,
            override val lng: Double,
            override val distance: Double?,
            override val category: WelneTiaLocationCategory,
            override val description: WelneTiaDescription,
            override val stopCode: String,
        ) : NavigatableLocation(id, idType, name, lat, lng, distance, category, description, stopCode) {
            override fun copyWithDistance(distance: Double?): Station = copy(
                distance = distance
            )
        }

        /**
         * Same shape as BusStop and Metro; its own type keeps tram stops distinct in `when`
         * branches and markerType.
         */
        data class TramStop(
            override val id: String,
            override val idType: String,
            override val name: String?,
            override val lat: Double,
            override val lng: Double,
            override val distance: Double?,
            override val category: WelneTiaLocationCategory,
            override val description: WelneTiaDescription,
            override val stopCode: String,
            override val routeShortNames: List<String>,
            override val platform: WelneTiaPlatform?
        ) : NavigatableLocation(id, idType, name, lat, lng, distance, category, description, stopCode), HasLinesAndPlatform {
            override fun copyWithDistance(distance: Double?): TramStop = copy(
                distance = distance
            )
        }

        /**
         * Adds a nullable `address` and a non-null `provider`, which satisfies ZoneProvider for
         * all four shared-vehicle subclasses. Each subclass forwards both values to this
         * constructor together with the base fields.
         */
        sealed class SharedModality(
            override val id: String,
            override val idType: String,
            override val name: String?,
            override val lat: Double,
            override val lng: Double,
            override val distance: Double?,
            override val category: WelneTiaLocationCategory,
            override val description: WelneTiaDescription,
            override val stopCode: String,
            open val address: String?,
            override val provider: String
        ) : NavigatableLocation(id, idType, name, lat, lng, distance, category, description, stopCode), ZoneProvider {

            /**
             * The four shared-vehicle classes have identical fields. Only the concrete type tells
             * bike, car, electric bike and scooter apart.
             */
            data class SharedBike(
                override val id: String,
                override val idType: String,
                override val name: String?,
                override val lat: Double,
                override val lng: Double,
                override val distance: Double?,
                override val category: WelneTiaLocationCategory,
                override val description: WelneTiaDescription,
                override val stopCode: String,
                override val address: String?,
                override val provider: String,
            ) : SharedModality(id, idType, name, lat, lng, distance, category, description, stopCode, address, provider) {
                /**
                 * Keeps `address` and `provider` unchanged and replaces only `distance`.
                 */
                override fun copyWithDistance(distance: Double?): SharedBike = copy(
                    distance = distance
                )
            }

            /**
             * Same fields as SharedBike; distinguished only by type and the resulting markerType.
             */
            data class SharedCar(
                override val id: String,
                override val idType: String,
                override val name: String?,
                override val lat: Double,
                override val lng: Double,
                override val distance: Double?,
                override val category: WelneTiaLocationCategory,
                override val description: WelneTiaDescription,
                override val stopCode: String,
                override val address: String?,
                override val provider: String,
            ) : SharedModality(id, idType, name, lat, lng, distance, category, description, stopCode, address, provider) {
                override fun copyWithDistance(distance: Double?): SharedCar = copy(
                    distance = distance
                )
            }

            /**
             * Same fields as SharedBike; markerType for this type is "SharedElectricalBike".
             */
            data class SharedElectricalBike(
                override val id: String,
                override val idType: String,
                override val name: String?,
                override val lat: Double,
                override val lng: Double,
                override val distance: Double?,
                override val category: WelneTiaLocationCategory,
                override val description: WelneTiaDescription,
                override val stopCode: String,
                override val address: String?,
                override val provider: String,
            ) : SharedModality(id, idType, name, lat, lng, distance, category, description, stopCode, address, provider) {
                override fun copyWithDistance(distance: Double?): SharedElectricalBike = copy(
                    distance = distance
                )
            }

            /**
             * Same fields as the other shared vehicles; its copy keeps `provider` and `address`.
             */
            data class SharedScooter(
                override val id: String,
                override val idType: String,
                override val name: String?,
                override val lat: Double,
                override val lng: Double,
                override val distance: Double?,
                override val category: WelneTiaLocationCategory,
                override val description: WelneTiaDescription,
                override val stopCode: String,
                override val address: String?,
                override val provider: String,
            ) : SharedModality(id, idType, name, lat, lng, distance, category, description, stopCode, address, provider) {
                override fun copyWithDistance(distance: Double?): SharedScooter = copy(
                    distance = distance
                )
            }
        }
    }

    /**
     * Locations without a stop code. Subclasses add their own address and opening-hours fields as
     * plain properties, not as members of this parent.
     */
    sealed class PickUpPointLocation(
        override val id: String,
        override val idType: String,
        override val name: String?,
        override val lat: Double,
        override val lng: Double,
        override val distance: Double?,
        override val category: WelneTiaLocationCategory,
        override val description: WelneTiaDescription,
    ) : WelneTiaLocation(id, idType, name, lat, lng, distance, category, description) {

        /**
         * `numOfBikes` is nullable, so an unknown count can be told apart from zero. The street,
         * house number and city are separate non-null strings, and opening hours and info links
         * are lists that may be empty.
         */
        data class OVFiets(
            override val id: String,
            override val idType: String,
            override val name: String?,
            override val lat: Double,
            override val lng: Double,
            override val distance: Double?,
            override val category: WelneTiaLocationCategory,
            override val description: WelneTiaDescription,
            val numOfBikes: Int?,
            val openingHours: List<OpeningHours>,
            val infoLinks: List<InfoLink>,
            val street: String,
            val houseNumber: String,
            val city: String,

            ) : PickUpPointLocation(id, idType, name, lat, lng, distance, category, description) {
            /**
             * Carries `numOfBikes`, `openingHours` and `infoLinks` over unchanged, so only the
             * distance differs from the original.
             */
            override fun copyWithDistance(distance: Double?): OVFiets = copy(
                distance = distance
            )
        }

        /**
         * Like OVFiets it has opening hours and a split street address, but it carries a non-null
         * `qParkInfo` in place of a bike count and links.
         */
        data class QPark(
            override val id: String,
            override val idType: String,
            override val name: String?,
            override val lat: Double,
            override val lng: Double,
            override val distance: Double?,
            override val category: WelneTiaLocationCategory,
            override val description: WelneTiaDescription,
            val openingHours: List<OpeningHours>,
            val street: String,
            val houseNumber: String,
            val city: String,
            val qParkInfo: QParkInfo,
        ) : PickUpPointLocation(id, idType, name, lat, lng, distance, category, description) {
            /**
             * The copy keeps `qParkInfo` and the address fields and replaces only `distance`.
             */
            override fun copyWithDistance(distance: Double?): QPark = copy(
                distance = distance
            )
        }
    }

    /**
     * Holds only the base fields and adds nothing of its own.
     */
    data class MixedOther(
        override val id: String,
        override val idType: String,
        override val name: String?,
        override val lat: Double,
        override val lng: Double,
        override val distance: Double?,
        override val category: WelneTiaLocationCategory,
        override val description: WelneTiaDescription,
    ) : WelneTiaLocation(id, idType, name, lat, lng, distance, category, description) {
        override fun copyWithDistance(distance: Double?): MixedOther = copy(
            distance = distance
        )
    }

    /**
     * `locationType` keeps the type string that did not map to any other variant. Its markerType
     * is still "Unknown" whatever `locationType` contains.
     */
    data class Unknown(
        override val id: String,
        override val idType: String,
        override val name: String?,
        override val lat: Double,
        override val lng: Double,
        override val distance: Double?,
        override val category: WelneTiaLocationCategory,
        override val description: WelneTiaDescription,
        val locationType: String,
    ) : WelneTiaLocation(id, idType, name, lat, lng, distance, category, description) {
        /**
         * Keeps `locationType` and replaces only `distance`, like every other variant's copy.
         */
        override fun copyWithDistance(distance: Double?): Unknown = copy(
            distance = distance
        )
    }
}
