/*
 * A plain mutable holder filled through its setters. id is 0 and the strings are null until set,
 * and the password string is returned exactly as it was given.
 */
package nl.ns.android.domein.zakelijk.account;

/**
 * A stored business account: its row id, user name and the password as stored.
 */
public class EncryptedPasswordAccount {

    private int id;
    private String gebruikersnaam;
    private String wachtwoord;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGebruikersnaam() {
        return gebruikersnaam;
    }

    public void setGebruikersnaam(String gebruikersnaam) {
        this.gebruikersnaam = gebruikersnaam;
    }

    public String getWachtwoord() {
        return wachtwoord;
    }

    public void setWachtwoord(String wachtwoord) {
        this.wachtwoord = wachtwoord;
    }
}
