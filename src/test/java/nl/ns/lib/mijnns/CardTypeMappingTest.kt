/*
 * Checks how cards map to a CardType, and how a CardType maps to an XNSCardType. The card type
 * depends on the Card subtype and, for OVChipCard and OVPas, on the account type as well. The
 * XNSCardType depends only on whether the type is one of the OV_PAS kinds.
 */
package nl.ns.lib.mijnns

import nl.ns.lib.mijnns.cico.XNSCardType
import nl.ns.lib.mijnns.cico.toXNSCardType
import org.junit.Assert.assertEquals
import org.junit.Test

class CardTypeMappingTest {

    @Test
    fun `card shape and account type decide the card type`() {
        // An EMV card has no account type, so it always maps to CardType.EMV.
        val emv = Card.EMV(couplingId = "c1", xTat = "tat", isFavorite = false)
        val businessChip = Card.OVChipCard(
            cardNumber = "3528000000000001",
            couplingId = null,
            isFavorite = true,
            accountType = CardAccountType.BUSINESS,
        )
        val consumerPas = Card.OVPas(
            couplingId = "c2",
            cardNumber = "123",
            mToken = "token",
            isFavorite = false,
            accountType = CardAccountType.CONSUMER,
        )

        assertEquals(CardType.EMV, emv.cardType())
        // A BUSINESS account on an OVChipCard gives the business chip-card type.
        assertEquals(CardType.OV_CHIPCARD_BUSINESS, businessChip.cardType())
        assertEquals(CardType.OV_PAS_CONSUMER, consumerPas.cardType())
        // For an OVChipCard the identifier is its card number.
        assertEquals("3528000000000001", businessChip.identifier)
    }

    @Test
    fun `cards addressed by mToken use the MTOKEN push type and the others OVCP`() {
        // Both OV_PAS types, business and consumer, map to MTOKEN.
        assertEquals(XNSCardType.MTOKEN, CardType.OV_PAS_BUSINESS.toXNSCardType())
        assertEquals(XNSCardType.MTOKEN, CardType.OV_PAS_CONSUMER.toXNSCardType())
        // EMV and OV_CHIPCARD_CONSUMER map to OVCP.
        assertEquals(XNSCardType.OVCP, CardType.EMV.toXNSCardType())
        assertEquals(XNSCardType.OVCP, CardType.OV_CHIPCARD_CONSUMER.toXNSCardType())
    }
}
