package nl.ns.android.util.service

/**
 * Object with all the ids of the services in the app.
 * Using unique ids makes sure that we have no duplicates. As soon as a new service needs to be given an id, we can
 * add it here and get the id from here.
 */
object AndroidServicesIds {
    /**
     * Values must stay distinct across services.
     */
    const val FORGOT_CHECKOUT_SERVICE = 1
}
