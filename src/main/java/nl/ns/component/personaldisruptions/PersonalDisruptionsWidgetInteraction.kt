/*
 * Callbacks that the personal disruptions widget calls when it is clicked and when the screen
 * resumes.
 */
package nl.ns.component.personaldisruptions

import nl.ns.lib.homepage.domain.model.PersonalDisruptions

interface PersonalDisruptionsWidgetInteraction {
    fun onPersonalDisruptionsClick(personalDisruptions: PersonalDisruptions)
    fun onResume()
}
