/*
 * Immutable holder of two strings exposed through the MuteThisAdReasonStub getters. getReasonName
 * returns mediationAdapterClassName, the second constructor argument, and getDescription returns
 * responseId, the first.
 */
package app.ads.client;

public final class SimpleResponseInfo extends MuteThisAdReasonStub {
    public final String responseId;
    public final String mediationAdapterClassName;

    public SimpleResponseInfo(String responseId, String mediationAdapterClassName) {
        this.responseId = responseId;
        this.mediationAdapterClassName = mediationAdapterClassName;
    }

    @Override
    public final String getReasonName() {
        return mediationAdapterClassName;
    }

    @Override
    public final String getDescription() {
        return responseId;
    }
}
