/*
 * Callbacks of the name onboarding screen, with a no-op implementation for previews.
 */
package nl.ns.feature.onboarding.user

interface UserOnboardingInteraction {
    fun onNameChanged(name: String)
    fun onSaveSelected()
    fun onSkipSelected()
}

internal object PreviewUserOnboardingInteraction : UserOnboardingInteraction {
    override fun onNameChanged(name: String) {}
    override fun onSaveSelected() {}
    override fun onSkipSelected() {}
}
