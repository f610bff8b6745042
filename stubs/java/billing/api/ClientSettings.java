// Stand-in for the Play Billing client's ClientSettings (the client is not served).
package billing.api;

public final class ClientSettings {
}
