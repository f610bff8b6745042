// Stand-in for the Play Billing client's AccountIdentifiers (the client is not served).
package billing.api;

public final class AccountIdentifiers {
    public final String obfuscatedAccountId;

    public AccountIdentifiers(String obfuscatedAccountId) {
        this.obfuscatedAccountId = obfuscatedAccountId;
    }

    public String getObfuscatedAccountId() {
        return obfuscatedAccountId;
    }
}
