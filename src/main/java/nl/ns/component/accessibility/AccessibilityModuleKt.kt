/*
 * Registers a Koin module whose two beans are both factories, so each injection gets a new
 * resolution. One bean is the system AccessibilityManager taken from the Android context, and the
 * other is a TalkbackService built on that manager.
 */
package nl.ns.component.accessibility

import android.content.Context
import android.view.accessibility.AccessibilityManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

val accessibilityModule = module {
    defineBeans()
}

private fun Module.defineBeans() {
    factory { provideAccessibilityManager(it) }
    factory { provideTalkbackService(it) }
}

private fun Scope.provideAccessibilityManager(parametersHolder: ParametersHolder): AccessibilityManager =
    androidContext().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

/**
 * get() resolves the AccessibilityManager from the factory above by its type.
 */
private fun Scope.provideTalkbackService(parametersHolder: ParametersHolder): TalkbackService =
    TalkbackService(get())
