/*
 * Converter that passes a response holder to the listener and returns the same holder unchanged,
 * so it can sit in a transform chain.
 */
package app.ads;

public final class LoadResultHandler implements Converter {

    public final LoadResultListener handler;

    public LoadResultHandler(LoadResultListener handler) {

        this.handler = handler;

    }

    @Override
    public final Object convert(Object response) {

        final LoadResultListener handler = this.handler;

        // Any input that is not an AdResponseHolder2 makes this cast throw.
        final AdResponseHolder2 response2 = (AdResponseHolder2) response;

        handler.onResult(response2);

        return response2;

    }

}
