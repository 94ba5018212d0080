/*
 * Makes TypeResources.fromType callable as an extension on Type; Java sees it in TypeResourcesKt.
 */
@file:JvmName("TypeResourcesKt")

package nl.ns.component.common.legacy.ui.location

import nl.ns.lib.places.data.model.Type

fun Type.resources(): TypeResources = TypeResources.fromType(this)
