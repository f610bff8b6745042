package app.ads;

/**
 * The LoadCallback is responsible for processing the load result.
 *
 */
public final class LoadCallback implements ResultListener {

    public final AdLoadCoordinator owner;

    /**
     * Constructs a new instance of the LoadCallback class.
     *
     * @param owner The owning coordinator.
     */
    public LoadCallback(AdLoadCoordinator owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object result) {
        // A result that isn't an AdPayload fails the cast here.
        AdLoadCoordinator.getReceiver(owner).onPayload((AdPayload) result);
    }

    /**
     * Failures are ignored, so the receiver hears nothing when a load fails.
     */
    @Override
    public final void onFailure(Throwable cause) {
    }

}
