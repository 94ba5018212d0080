/*
 * Login screen that passes taps and typed credentials to LoginViewModel and draws what the view
 * model publishes back. onViewCreated starts the loader, applies the launch arguments (a
 * consumer-only filter or a business preselection), then attaches the click listeners and the
 * observers. The observed state controls the loader and which account type options and check marks
 * are visible. Separate streams set field errors, show error snackbars, open the forgot-password
 * page in a browser, and close the activity with RESULT_OK.
 */
package nl.ns.android.activity.login

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import nl.ns.android.activity.R
import nl.ns.android.activity.databinding.FragmentLoginBinding
import nl.ns.android.commonandroid.extentions.observe
import nl.ns.android.generic.view.nssnackbar.NsSnackBar
import nl.ns.android.generic.view.nssnackbar.NsSnackBarType
import nl.ns.android.util.extensions.fragmentViewBinding
import nl.ns.component.browser.BrowserIntentUtil
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginFragment : Fragment(R.layout.fragment_login) {

    companion object {
        /**
         * Read in onViewCreated; when true it takes precedence, and ARG_PRESELECT_BUSINESS is then
         * not checked.
         */
        const val ARG_ONLY_SHOW_CONSUMER = "ARG_ONLY_SHOW_CONSUMER"
        const val ARG_PRESELECT_BUSINESS = "ARG_PRESELECT_BUSINESS"
    }

    /**
     * Views are reached only from onViewCreated onward, because the listeners and observers that
     * use them are set up there.
     */
    private val binding by fragmentViewBinding(FragmentLoginBinding::bind)

    internal val viewModel by viewModel<LoginViewModel>()

    private fun bindOnClickListeners() {
        binding.forgotPassword.setOnClickListener {
            viewModel.onForgotPasswordSelected()
        }
        binding.consumerTextView.setOnClickListener {
            viewModel.onConsumerSelected()
        }
        binding.businessTextView.setOnClickListener {
            viewModel.onBusinessSelected()
        }
        binding.buttonOk.setOnClickListener {
            // Both fields are passed as raw text; the outcome of checking them comes back through
            // usernameError, passwordError and loginError.
            viewModel.onLoginSelected(binding.username.text.toString(), binding.password.text.toString())
        }
    }

    private fun bindViewModel() {
        with(viewModel) {
            observe(this.usernameError, ::showUsernameError)
            observe(this.passwordError, ::showPasswordError)
            // The event carries a URL, which is opened in an external browser rather than inside
            // this screen.
            observe(this.forgotPasswordEvent) { url ->
                BrowserIntentUtil.openBrowser(context, url)
            }
            observe(this.loginError, ::showError)
            observe(this.navigation, ::navigate)
            observe(this.state, ::updateUI)
        }
    }

    /**
     * Builds the accessibility label for one type's text view. For example, CONSUMER while
     * CONSUMER is selected gives selected_accounttype formatted with the consumer label; with
     * BUSINESS or nothing selected it gives only the plain consumer label.
     */
    private fun contentDescriptionForCheckMark(type: LoginViewModel.Type, selectedType: LoginViewModel.Type?): String {
        return when (type) {
            LoginViewModel.Type.CONSUMER -> {
                if (selectedType == LoginViewModel.Type.CONSUMER) getString(
                    R.string.selected_accounttype,
                    getString(R.string.mijn_ns_login_type_consumer)
                )
                else getString(R.string.mijn_ns_login_type_consumer)
            }
            LoginViewModel.Type.BUSINESS -> {
                if (selectedType == LoginViewModel.Type.BUSINESS) getString(
                    R.string.selected_accounttype,
                    getString(R.string.mijn_ns_login_type_business)
                )
                else getString(R.string.mijn_ns_login_type_business)
            }
        }
    }

    private fun navigate(navigation: LoginViewModel.Navigation) {
        // Only Close is acted on; any other navigation value is ignored here.
        if (navigation == LoginViewModel.Navigation.Close) {
            // The result is set before finish so that the calling activity receives RESULT_OK.
            requireActivity().setResult(Activity.RESULT_OK)
            requireActivity().finish()
        }
    }

    private fun showError(error: LoginViewModel.LoginError) {
        val message = when (error) {
            LoginViewModel.LoginError.CREDENTIALS_INVALID -> R.string.credentials_error_login_failed
            LoginViewModel.LoginError.ACCOUNT_DEACTIVATED -> R.string.mijn_ns_type_pas_not_activated
            LoginViewModel.LoginError.UNKNOWN -> R.string.global_error_retry
        }
        // The snackbar is anchored to the username field.
        NsSnackBar.make(binding.username, NsSnackBarType.ERROR, message).show()
    }

    private fun showPasswordError(error: LoginViewModel.PasswordError) {
        // EMPTY shows the error text and turns the text red, while NONE clears the error and
        // restores blue. Any other value leaves the field unchanged.
        when (error) {
            LoginViewModel.PasswordError.EMPTY -> {
                binding.passwordInputLayout.error = getString(R.string.credentials_error_no_password)
                binding.password.setTextColor(ContextCompat.getColor(requireContext(), R.color.ns_rood))
            }
            LoginViewModel.PasswordError.NONE -> {
                binding.passwordInputLayout.error = null
                binding.password.setTextColor(ContextCompat.getColor(requireContext(), R.color.ns_blauw))
            }
            else -> Unit
        }
    }

    private fun showUsernameError(error: LoginViewModel.UsernameError) {
        when (error) {
            LoginViewModel.UsernameError.INVALID_EMAIL_SYNTAX -> {
                binding.usernameInputLayout.error = getString(R.string.credentials_error_no_email)
                binding.username.setTextColor(ContextCompat.getColor(requireContext(), R.color.ns_rood))
            }
            LoginViewModel.UsernameError.NONE -> {
                binding.usernameInputLayout.error = null
                binding.username.setTextColor(ContextCompat.getColor(requireContext(), R.color.ns_blauw))
            }
            else -> Unit
        }
    }

    private fun updateUI(state: LoginViewModel.State) {
        with(binding) {
            loader.isVisible = state.isLoading
            // The separator is needed only between two options. With CONSUMER and BUSINESS both
            // offered, the size is 2 and it shows; with a single type it is hidden.
            consumerBusinessSeparator.isVisible = state.possibleTypes.size > 1
            consumerTextView.isVisible = state.possibleTypes.contains(LoginViewModel.Type.CONSUMER)
            consumerCheckMark.isVisible = state.selectedType == LoginViewModel.Type.CONSUMER
            businessTextView.isVisible = state.possibleTypes.contains(LoginViewModel.Type.BUSINESS)
            businessCheckMark.isVisible = state.selectedType == LoginViewModel.Type.BUSINESS
            // Labels are recomputed on every state so that screen readers announce the current
            // selection.
            consumerTextView.contentDescription = contentDescriptionForCheckMark(LoginViewModel.Type.CONSUMER, state.selectedType)
            businessTextView.contentDescription = contentDescriptionForCheckMark(LoginViewModel.Type.BUSINESS, state.selectedType)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The loader runs from the start, and updateUI later sets its visibility from
        // state.isLoading.
        binding.loader.startLoading()

        // The arguments are applied before the observers are bound, so the first state rendered
        // can already reflect the filter or the preselection.
        if (arguments?.getBoolean(ARG_ONLY_SHOW_CONSUMER) == true) {
            viewModel.onConsumerFilter()
        } else if (arguments?.getBoolean(ARG_PRESELECT_BUSINESS) == true) {
            viewModel.onBusinessSelected()
        }

        bindOnClickListeners()
        bindViewModel()
    }
}
