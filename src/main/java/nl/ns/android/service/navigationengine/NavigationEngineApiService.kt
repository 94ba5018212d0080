package nl.ns.android.service.navigationengine

/**
 * Retrofit interface of the navigation engine, on the planner API.
 */
interface NavigationEngineApiService
