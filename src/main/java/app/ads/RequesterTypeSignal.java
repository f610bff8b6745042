/*
 * Signal supplier, id 21, whose task reports whether the request's requester type is
 * "requester_type_2". The check runs inside the task that futureFactory creates, not when
 * getSignal is called.
 */
package app.ads;

import app.config.RequestConfigs;

public final class RequesterTypeSignal implements TaskSupplier {
    public final Key futureFactory;
    public final AdLoaderConfig requestInfo;

    public RequesterTypeSignal(Key futureFactory, AdLoaderConfig requestInfo) {
        this.futureFactory = futureFactory;
        this.requestInfo = requestInfo;
    }

    @Override
    public final ListenableTask getSignal() {
        // An equals call on the literal gives false, not an exception, when the requester type is
        // null.
        return this.futureFactory.createFuture(() -> new MotionAutoPlayFromSession(
                "requester_type_2".equals(RequestConfigs.getRequesterType(requestInfo.adRequestConfig))));
    }

    @Override
    public final int getSignalId() {
        return 21;
    }
}
