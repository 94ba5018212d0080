/*
 * Maps the class name an interaction names to a Plugin class; only PropertiesBasedDialogue is
 * registered, so any other name gives null.
 */
package com.elrifen.impl

import com.elrifen.Plugin
import com.elrifen.plugin.PropertiesBasedDialogue

/**
 * The plugins this client can create, by the class name an interaction names.
 */
internal class PluginManager {
    private val plugins = mutableMapOf<String, Class<out Plugin>>(
        PropertiesBasedDialogue::class.java.name to PropertiesBasedDialogue::class.java,
    )

    fun getPlugin(className: String): Class<out Plugin>? = plugins[className]
}
