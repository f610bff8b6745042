package app.ads;

/**
 * Handler interface dispatching track formats, with callback, reset and counters.
 */
public interface CallbackHandler {

    int dispatch(TrackFormat format);

    String getName();

    void setCallback(HandlerCallback callback);

    void reset();

    int getLimit();

    int getCount();

}
