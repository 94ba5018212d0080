/*
 * A small service locator: modules contribute providers keyed by class, and these are merged into
 * one lookup table.
 */
package com.lorrovia.sdk.ubform.di

/**
 * Resolves a type from the providers of the modules it was built from. A type registered in more
 * than one module is taken from the last of them.
 */
class Component(modules: List<Module>) {

    private val providers: Map<Class<*>, Provider<*>> = modules.fold(HashMap()) { all, module ->
        all.apply { putAll(module.providers) }
    }

    fun <T> get(type: Class<T>): T {
        // Lookup uses the exact class object, so asking for an interface finds only a provider
        // registered under that interface.
        val provider = providers[type] ?: throw IllegalStateException("No provider for ${type.name}")
        @Suppress("UNCHECKED_CAST")
        return (provider as Provider<T>).get(this)
    }
}
