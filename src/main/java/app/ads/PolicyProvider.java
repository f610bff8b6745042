package app.ads;

/**
 * Declares one accessor through which implementers supply an AdPolicy.
 */
public interface PolicyProvider {
    AdPolicy getPolicy();
}
