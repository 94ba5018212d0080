/*
 * Carries an error text, possibly null, as this exception's message.
 */
package nl.ns.android.activity.mijnns.overview.widgets.classwitch.domain.model.exception

class ClassSwitchErrorException(errorMessage: String?) : ClassSwitchException() {
    override val message: String? = errorMessage
}
