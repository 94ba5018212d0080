/*
 * Runs the whole StartRunner start on a 360 by 740 dp xhdpi portrait screen, with its steps
 * written here instead of read from start.steps. Each line is one step of StartRunner's step
 * language, run in order after the launcher, so each selector must match what the step before it
 * left on screen.
 */
package start

import org.robolectric.annotation.Config

/**
 * The start on a small phone of 360 by 740 dp, followed by touch from the first screen: the tabs, a station's departures
 * and their message, a card's menu in the planner's list, tickets and their help, the questionnaire, a settings sheet and
 * the sign-in. Each click fails on a control of 0 px, one off the screen or one under another control.
 */
@Config(qualifiers = "w360dp-h740dp-port-xhdpi")
class SmallPhoneWalkTest : StartRunner() {

    /**
     * trimIndent strips the shared indentation and lines() splits the text, so the first line is
     * step 1; a quoted value such as text="My trips" keeps its space.
     */
    override fun steps() = """
        permissions deny
        settle
        click text=Departures
        type tag=search-bar Utrecht
        click text="Utrecht Centraal"
        click text="Amsterdam Centraal - Utrecht Centraal"
        back
        back
        click text="On the go"
        back
        click text="My trips"
        click text=Notifications
        back
        click id=context_menu
        back
        click text=More
        click desc="My tickets"
        click text="Ticket not received?"
        back
        back
        click desc="How is your journey?"
        click desc="Navigate up"
        click desc=Settings
        click text="Theme Same as system"
        back
        back
        click desc="My account"
        click desc="Log in"
        click desc=Continue
        click desc=Skip
    """.trimIndent().lines()
}
