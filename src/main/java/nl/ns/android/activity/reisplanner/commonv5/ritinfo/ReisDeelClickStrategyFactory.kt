/*
 * Chooses the click strategy for a leg by testing four cases in a fixed order and returning a new
 * instance each call.
 */
package nl.ns.android.activity.reisplanner.commonv5.ritinfo

import java.util.EnumSet
import kotlin.jvm.JvmStatic
import nl.ns.core.travelplanner.domain.model.Leg
import nl.ns.core.travelplanner.domain.model.ProductType

object ReisDeelClickStrategyFactory {

    private val GOOGLE_MAPS = EnumSet.of(ProductType.WALK, ProductType.TAXI, ProductType.BIKE, ProductType.CAR)

    @JvmStatic
    fun create(leg: Leg): ReisDeelClickStrategy {
        return when {
            // This check comes first, so a walk, taxi, bike or car leg opens maps even if it has a
            // shared modality. A null product type is not in the set and falls through.
            GOOGLE_MAPS.contains(leg.product?.type) -> RigLopenFietsAutoClickStrategy()
            leg.sharedModality != null -> SharedModalityClickStrategy()
            !leg.isTrain -> ReisDeelRigInfoClickStrategy()
            else -> TreinReisDeelClickStrategy()
        }
    }
}
