/*
 * Carries five strings for a push request body (ovcpNumber, ovcpExpiration, pushToken, language,
 * platform); the constructor sets them all and there is no getter or setter.
 */
package nl.ns.android.service.backendapis.rps;

public class ReistransactiesPushServiceBody {

    private String ovcpNumber;
    private String ovcpExpiration;
    private String pushToken;
    private String language;
    private String platform;

    public ReistransactiesPushServiceBody(String ovcpNumber, String ovcpExpiration, String pushToken, String language, String platform) {
        this.ovcpNumber = ovcpNumber;
        this.ovcpExpiration = ovcpExpiration;
        this.pushToken = pushToken;
        this.language = language;
        this.platform = platform;
    }
}
