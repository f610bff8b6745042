package com.google.ads.mediation.facebook;

/**
 * Stand-in for the Facebook Audience Network mediation adapter, named only as the key of its
 * request extras.
 */
public class FacebookAdapter {
}
