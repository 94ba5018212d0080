package nl.ns.component.widgets.mijnns.legacy.flex.flexcosts

import io.reactivex.Observable

/**
 * Emits the flex costs, served from cache or loaded from network.
 */
interface FlexCostsDataProvider {

    /*
    Returns the cached flex costs if refresh is false and a valid cached value exists. Otherwise loads the flex costs from network.
    If no flex cost was saved before it also loads the flex costs from network.
    */
    fun getFlexCosts(refresh: Boolean): Observable<FlexCosts>

}
