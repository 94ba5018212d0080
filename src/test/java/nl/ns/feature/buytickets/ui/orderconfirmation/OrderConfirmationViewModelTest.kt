/*
 * Builds OrderConfirmationViewModel and checks what its constructor alone sets off. It must clear
 * the stored open order, ask for a feedback type with the order id and number as parameters, and
 * start the Qualtrics intercept with that type's survey id and embedded properties. The unconfined
 * Main dispatcher lets the asynchronous part finish before the verifications run.
 */
package nl.ns.feature.buytickets.ui.orderconfirmation

import io.mockk.coEvery
import io.mockk.coVerify
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import nl.ns.framework.feedback.EmbeddedProperty
import nl.ns.framework.feedback.GetFeedbackType
import nl.ns.framework.feedback.QualtricsFeedbackManager
import nl.ns.framework.feedback.model.QualtricsFeedbackType
import nl.ns.lib.buytickets.domain.usecase.ProcessOpenOrder
import org.junit.After
import org.junit.Before
import org.junit.Test

@OptIn(ExperimentalCoroutinesApi::class)
class OrderConfirmationViewModelTest {

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun `a confirmed order clears the open order and starts the Qualtrics survey with its properties`() {
        val property = mockk<EmbeddedProperty<String>>()
        val getFeedbackType = mockk<GetFeedbackType>()
        // The feedback type carries the id later passed to triggerIntercept and a list holding one
        // mocked property, which must be passed on unchanged.
        coEvery { getFeedbackType(any()) } returns Result.success(QualtricsFeedbackType("SI_1", 0, listOf(property)))
        // Relaxed, so triggerIntercept can be called without a stub and then verified.
        val qualtricsFeedbackManager = mockk<QualtricsFeedbackManager>(relaxed = true)
        val processOpenOrder = mockk<ProcessOpenOrder>(relaxed = true)

        OrderConfirmationViewModel("1", "E1", getFeedbackType, qualtricsFeedbackManager, mockk(relaxed = true), processOpenOrder)

        verify { processOpenOrder.removeOpenOrder() }
        coVerify { getFeedbackType(match { it.parameters == mapOf("orderId" to "1", "orderNumber" to "E1") }) }
        // toList() lets the match accept whatever collection type the view model passes, as long
        // as it holds exactly that property.
        coVerify { qualtricsFeedbackManager.triggerIntercept("SI_1", match { it.toList() == listOf(property) }, any()) }
    }
}
