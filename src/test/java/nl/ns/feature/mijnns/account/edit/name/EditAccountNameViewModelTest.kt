package nl.ns.feature.mijnns.account.edit.name

import android.app.Application
import android.os.Looper
import backend.Backend
import io.mockk.mockk
import java.time.Duration
import kotlinx.coroutines.runBlocking
import nl.ns.android.service.backendapis.CustomerApiConfig
import nl.ns.feature.mijnns.account.edit.ConsumerAccountInfoCacheImpl
import nl.ns.feature.mijnns.account.edit.EditAccountViewModel
import nl.ns.feature.mijnns.account.edit.EditableDataType
import nl.ns.feature.mijnns.account.edit.GenerateAccountInfoJsonPatch
import nl.ns.feature.mijnns.account.edit.State
import nl.ns.feature.mijnns.account.edit.ValidationError
import nl.ns.framework.account.ConsumerAccountRepositoryImpl
import nl.ns.framework.account.mapper.AddressResponseMapper
import nl.ns.framework.account.network.ConsumerAccountRemoteDataSourceImpl
import nl.ns.framework.account.usecase.UpdateConsumerAccountInfo
import nl.ns.framework.authentication.signedInClient
import nl.ns.framework.network.environment.Environment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Editing the signed-in consumer's name against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditAccountNameViewModelTest {

    private val backend = Backend().start()
    private val environment = Environment.Dynamic(backend.url)

    @After
    fun stop() = backend.stop()

    private fun settle(until: () -> Boolean) {
        repeat(100) {
            if (until()) return
            Thread.sleep(30)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }
    }

    private fun EditAccountNameViewModel.surname() = (state.value as State.Success).items.single { it.type == EditableDataType.Surname }

    @Test
    fun `an empty surname is refused, a changed one is saved and read back`() {
        val repository = ConsumerAccountRepositoryImpl(
            AddressResponseMapper(), ConsumerAccountRemoteDataSourceImpl(CustomerApiConfig.createAccountApi(environment, signedInClient(backend.url))),
        )
        val viewModel = EditAccountNameViewModel(
            ConsumerAccountInfoCacheImpl(repository), UpdateConsumerAccountInfo(repository), GenerateAccountInfoJsonPatch(), mockk(relaxed = true),
        )
        viewModel.initialize()
        settle { viewModel.state.value is State.Success }
        assertEquals("Jansen", viewModel.surname().value)

        viewModel.onValueChange(EditableDataType.Surname, "")
        viewModel.onSave()
        settle { !viewModel.state.value.isInProgress }
        assertEquals(listOf(ValidationError.FieldRequired), viewModel.surname().errors)

        viewModel.onValueChange(EditableDataType.Surname, "de Boer")
        viewModel.onSave()
        settle { viewModel.navigate.value != null }
        assertEquals(EditAccountViewModel.Navigate.Finish(true), viewModel.navigate.value)
        assertEquals("de Boer", runBlocking { ConsumerAccountInfoCacheImpl(repository).refresh() }.getOrThrow().lastName)
    }
}
