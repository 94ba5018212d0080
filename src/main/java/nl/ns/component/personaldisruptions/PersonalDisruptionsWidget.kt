/*
 * Shows a home-page inline message about personal disruptions, using fixed test data in previews
 * and a Koin-provided view model at runtime. The public entry point picks the data source. In
 * inspection mode it uses a warning sample with a no-op interaction. Otherwise it wires up
 * navigation, forwards ON_RESUME to the model, and draws only when the collected state holds
 * disruptions. The internal overload maps the message type to the design-system type, and model
 * navigation events open either a MivaTec screen or a Qualtrics survey intercept.
 */
package nl.ns.component.personaldisruptions

import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.launch
import nl.ns.component.common.compose.ObserveNavigationEvents
import nl.ns.component.common.compose.OnLifecycleEvent
import nl.ns.component.navigation.destinations.MivaTecDestination
import nl.ns.component.navigation.manager.MivaTecNavigationManager
import nl.ns.framework.feedback.QualtricsFeedbackManager
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.homepage.domain.model.InlineMessage
import nl.ns.lib.homepage.domain.model.PersonalDisruptions
import nl.ns.lib.homepage.domain.model.TEST_PERSONAL_DISRUPTIONS_ERROR
import nl.ns.lib.homepage.domain.model.TEST_PERSONAL_DISRUPTIONS_INFO
import nl.ns.lib.homepage.domain.model.TEST_PERSONAL_DISRUPTIONS_SUCCESS
import nl.ns.lib.homepage.domain.model.TEST_PERSONAL_DISRUPTIONS_WARNING
import nl.ns.nessie.components.message.inline.NesMessageInline
import nl.ns.nessie.components.message.inline.NesMessageInlineType
import nl.ns.nessie.theme.NesTheme
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * No-op interaction shared by previews and inspection mode, so clicks and resumes have no effect
 * there.
 */
private val previewInteraction =
    object : PersonalDisruptionsWidgetInteraction {
        override fun onPersonalDisruptionsClick(personalDisruptions: PersonalDisruptions) {}

        override fun onResume() {}
    }

@Composable
fun PersonalDisruptionsWidget(modifier: Modifier = Modifier) {
    when {
        // In inspection mode there is no Koin graph or activity, so the view model branch is
        // skipped entirely.
        LocalInspectionMode.current ->
            PersonalDisruptionsWidget(
                disruptions = TEST_PERSONAL_DISRUPTIONS_WARNING,
                modifier = modifier,
                interaction = previewInteraction,
            )

        else -> {
            val model = koinViewModel<PersonalDisruptionsViewModel>()

            // Runs on every composition of this branch so the model's navigation events stay
            // observed while the widget is shown.
            model.SetupNavigation()

            // Each resume of the host lifecycle asks the model to refresh, including returns from
            // the screens opened by navigation.
            OnLifecycleEvent { _, event ->
                if (event == Lifecycle.Event.ON_RESUME) {
                    model.onResume()
                }
            }

            // When personalDisruptions is null nothing is emitted, so the widget takes no space
            // until data arrives.
            model.state
                .collectAsStateWithLifecycle()
                .value
                .personalDisruptions
                ?.let { PersonalDisruptionsWidget(it, modifier, model) }
        }
    }
}

@Composable
@PreviewDayNight
fun PersonalDisruptionsWidgetSuccess() {
    NesTheme {
        PersonalDisruptionsWidget(disruptions = TEST_PERSONAL_DISRUPTIONS_SUCCESS, interaction = previewInteraction)
    }
}

@Composable
@PreviewDayNight
fun PersonalDisruptionsWidgetInfo() {
    NesTheme {
        PersonalDisruptionsWidget(disruptions = TEST_PERSONAL_DISRUPTIONS_INFO, interaction = previewInteraction)
    }
}

@Composable
@PreviewDayNight
fun PersonalDisruptionsWidgetWarning() {
    NesTheme {
        PersonalDisruptionsWidget(disruptions = TEST_PERSONAL_DISRUPTIONS_WARNING, interaction = previewInteraction)
    }
}

@Composable
@PreviewDayNight
fun PersonalDisruptionsWidgetError() {
    NesTheme {
        PersonalDisruptionsWidget(disruptions = TEST_PERSONAL_DISRUPTIONS_ERROR, interaction = previewInteraction)
    }
}

/**
 * Renders one disruptions value; callers pass the interaction that receives button clicks.
 */
@Composable
internal fun PersonalDisruptionsWidget(
    disruptions: PersonalDisruptions,
    modifier: Modifier = Modifier,
    interaction: PersonalDisruptionsWidgetInteraction,
) {
    with(disruptions.information) {
        // Title and text come from disruptions.information, and the button label is null when
        // information has no button. A click passes the whole disruptions object, not only its
        // button.
        NesMessageInline(
            type = type.mapToNesMessageInlineType(),
            label = title,
            subtext = text,
            buttonLabel = button?.title,
            onButtonClick = { interaction.onPersonalDisruptionsClick(disruptions) },
            modifier = modifier,
        )
    }
}

/**
 * The when has no else branch, so adding an InlineMessage.Type constant breaks compilation until
 * it is mapped here.
 */
fun InlineMessage.Type.mapToNesMessageInlineType(): NesMessageInlineType {
    return when (this) {
        InlineMessage.Type.SUCCESS -> NesMessageInlineType.Success
        InlineMessage.Type.INFORMATIVE -> NesMessageInlineType.Informative
        InlineMessage.Type.WARNING -> NesMessageInlineType.Warning
        InlineMessage.Type.ERROR -> NesMessageInlineType.Error
    }
}

@Composable
private fun PersonalDisruptionsViewModel.SetupNavigation() {
    // The current activity is passed as a Koin parameter so both managers are created for this
    // activity.
    val activity = LocalActivity.current
    val mivaTecNavigationManager =
        koinInject<MivaTecNavigationManager> {
            parametersOf(activity)
        }
    val qualtricsFeedbackManager = koinInject<QualtricsFeedbackManager> { parametersOf(activity) }
    // A MivaTec destination opens MivaTec home; a survey destination starts the intercept in the
    // activity's lifecycleScope, so it is cancelled with the activity rather than with this
    // composition.
    nl.ns.component.common.compose.ObserveNavigationEvents(navigationDestination) { destination ->
        when (destination) {
            is PersonalDisruptionsViewModel.NavigationDestination.MivaTec ->
                mivaTecNavigationManager.navigateTo(MivaTecDestination.Home(false))
            is PersonalDisruptionsViewModel.NavigationDestination.QualtricsFeedbackSurvey ->
                (activity as ComponentActivity).lifecycleScope.launch {
                    // Only the intercept id is passed, with an empty array as the extra argument.
                    qualtricsFeedbackManager.triggerIntercept(destination.intercept.id, emptyArray())
                }
        }
    }
}
