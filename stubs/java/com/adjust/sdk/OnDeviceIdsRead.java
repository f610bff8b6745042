package com.adjust.sdk;

/**
 * Stand-in for the Adjust SDK's callback (see Adjust) that hands over the advertising id.
 */
public interface OnDeviceIdsRead {
    void onGoogleAdIdRead(String googleAdId);
}
