package nl.ns.feature.mijnns.account.accountdetails

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import java.time.LocalDate
import nl.ns.feature.mijnns.account.R
import nl.ns.feature.mijnns.account.accountdetails.usecase.MapAccountDetailSections
import nl.ns.framework.account.model.info.AccountInfo
import nl.ns.framework.account.model.info.Address
import nl.ns.framework.account.model.info.PhoneNumbers
import nl.ns.framework.account.model.info.Sex
import nl.ns.nessie.theme.NesTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w360dp-h2000dp")
class AccountDetailsScreenTest {

    private class RecordingInteraction : AccountDetailsScreenInteraction {
        val events = mutableListOf<String>()
        override fun onDetailItemClick(detailType: DetailType) { events += "detail:$detailType" }
        override fun onContactCustomerServiceClick() { events += "customerService" }
        override fun onDismissDialog() { events += "dismiss" }
        override fun onRefresh() { events += "refresh" }
        override fun onFinish() { events += "finish" }
        override fun onToastShown() { events += "toast" }
    }

    private val sections = MapAccountDetailSections().invoke(
        AccountInfo(
            "1234567", "J.", "Jan", null, "Jansen", "jan@mail.example", Sex.MALE,
            LocalDate.of(1985, 12, 1),
            Address("NL", "Utrecht", "1234 AB", "Voorbeeldlaan", 100, null),
            PhoneNumbers("0612345678"),
        )
    )

    @Test
    fun loadedDetailsShowEachRowAndAnEditableRowReportsItsType() {
        val interaction = RecordingInteraction()
        val activity = render(AccountDetailsViewModel.State.Success(sections), interaction)
        val texts = texts(activity)

        assertTrue(texts.containsKey(activity.getString(R.string.mijn_ns_customer_info_name)))
        assertTrue(texts.keys.any { it.contains("Voorbeeldlaan") })
        clickableAncestor(texts.getValue(activity.getString(R.string.mijn_ns_customer_info_address)))
            .config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(listOf("detail:${DetailType.Address}"), interaction.events)
    }

    @Test
    fun dateOfBirthDialogSendsCustomerServiceAndErrorStateRetries() {
        val interaction = RecordingInteraction()
        val dialog = render(AccountDetailsViewModel.State.Success(sections, DialogType.DateOfBirth), interaction)
        val dialogWindow = ShadowDialog.getLatestDialog().window!!.decorView
        texts(dialogWindow).getValue(dialog.getString(R.string.mijn_ns_customer_info_dialog_birthday_positive))
            .let(::clickableAncestor).config[SemanticsActions.OnClick].action!!.invoke()

        val error = render(AccountDetailsViewModel.State.Error(AccountDetailsViewModel.ErrorType.DataRetrievalFailure), interaction)
        texts(error).getValue(error.getString(R.string.mijn_ns_customer_info_error_loading_retry))
            .let(::clickableAncestor).config[SemanticsActions.OnClick].action!!.invoke()

        assertEquals(listOf("customerService", "refresh"), interaction.events)
    }

    private fun render(state: AccountDetailsViewModel.State, interaction: AccountDetailsScreenInteraction): ComponentActivity {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            NesTheme {
                AccountDetailsScreen(state, null, null, interaction)
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun texts(activity: ComponentActivity): Map<String, SemanticsNode> = texts(activity.window.decorView)

    private fun texts(root: View): Map<String, SemanticsNode> =
        root.composeRoots()
            .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
            .associateBy { node -> node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.joinToString { it.text } }

    private fun clickableAncestor(node: SemanticsNode): SemanticsNode {
        var current: SemanticsNode? = node
        while (current != null && SemanticsActions.OnClick !in current.config) current = current.parent
        return current ?: error("no clickable node above ${node.id}")
    }

    private fun View.composeRoots(): List<ViewRootForTest> =
        if (this is ViewRootForTest) listOf(this)
        else (this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).composeRoots() } }.orEmpty()
}
