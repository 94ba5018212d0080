/*
 * The factory runs with the component as its receiver, so it can fetch its own dependencies.
 */
package com.lorrovia.sdk.ubform.di

/**
 * Builds its instance on the first request and hands the same one out afterwards.
 */
class Provider<T>(private val factory: Component.() -> T) {

    /**
     * The UNSET marker, not null, means the instance is not built yet, so a factory that returns
     * null is cached too.
     */
    private var instance: Any? = UNSET

    @Synchronized
    fun get(component: Component): T {
        if (instance === UNSET) {
            instance = component.factory()
        }
        @Suppress("UNCHECKED_CAST")
        return instance as T
    }

    private object UNSET
}
