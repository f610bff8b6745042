// Stand-in for the Play Billing client's BuilderKey (the client is not served).
package billing.api;

public final class BuilderKey {
}
