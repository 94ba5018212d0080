package nl.ns.component.webflow

import android.content.Context
import nl.ns.feature.webflow.WebFlowActivity

/**
 * Both methods differ only in the WebFlowType, MODAL or PUSH; the url and config are passed to
 * WebFlowActivity as given.
 */
class WebFlowHandlerImpl : WebFlowHandler {
    override fun handleModal(context: Context, url: String, webFlowConfig: WebFlowConfig) {
        val intent = WebFlowActivity.getIntent(
            context = context,
            url = url,
            webFlowType = WebFlowType.MODAL,
            webFlowConfig = webFlowConfig,
        )
        context.startActivity(intent)
    }

    override fun handlePush(context: Context, url: String, webFlowConfig: WebFlowConfig) {
        val intent = WebFlowActivity.getIntent(
            context = context,
            url = url,
            webFlowType = WebFlowType.PUSH,
            webFlowConfig = webFlowConfig,
        )
        context.startActivity(intent)
    }
}
