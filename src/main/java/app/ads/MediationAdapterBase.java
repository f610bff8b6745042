package app.ads;

/**
 * Common supertype for mediation adapters. It declares no members.
 */
public abstract class MediationAdapterBase {
}
