/*
 * Registers Koin factories for the business token, the international URL and the OV pass card use
 * cases, so each get() builds a new instance.
 */
package nl.ns.lib.mijnns

import nl.ns.framework.account.usecase.RefreshConsumerCards
import nl.ns.lib.mijnns.ovpas.usecase.AddOvPasCard
import org.koin.dsl.module

val mijnNSDomainModule = module {
    factory {
        GetBusinessToken(
            businessAuthRepository = get(),
            getFavoriteBusinessOvCardNumber = get(),
        )
    }
    // Bound to the interface type, so a request for GetNSInternationalUrl receives
    // GetNSInternationalUrlImpl.
    factory<GetNSInternationalUrl> { GetNSInternationalUrlImpl(getBusinessToken = get()) }
    factory {
        AddOvPasCard(
            repository = get<AddOvPasCardRepository>(),
            refreshConsumerCards = get<RefreshConsumerCards>(),
        )
    }
}
