package com.google.ads.mediation.pangle;

/**
 * Stand-in for the Pangle mediation adapter, named only as the key of its request extras.
 */
public class PangleMediationAdapter {
}
