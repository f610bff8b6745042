/*
 * Carries a primary and a secondary ad response together in one holder with final fields.
 */
package app.ads;

public final class AdResponseHolder2 {
    public final PrimaryAdResponse primary;
    public final SecondaryAdResponse secondary;

    public AdResponseHolder2(PrimaryAdResponse primary, SecondaryAdResponse secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
