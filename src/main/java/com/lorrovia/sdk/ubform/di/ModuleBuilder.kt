/*
 * A builder fills a map from class to provider; module() runs the builder block and wraps the
 * resulting map in a Module.
 */
package com.lorrovia.sdk.ubform.di

class ModuleBuilder {
    val providers: MutableMap<Class<*>, Provider<*>> = HashMap()
}

class Module(val providers: Map<Class<*>, Provider<*>>)

fun module(init: ModuleBuilder.() -> Unit): Module = Module(ModuleBuilder().apply(init).providers)
