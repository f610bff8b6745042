/*
 * Turns an asset-loading failure into a logged error and a result already completed with null, so
 * callers continue without assets.
 */
package app.ads;

import app.util.AdLog;

public final class AssetLoadFailureHandler implements ValueConverter {
    @Override
    public final ConvertedValue apply(Object obj) {
        AdLog.errorWithCause("Error during loading assets.", (Exception) obj);
        return FutureUtils.immediate(null);
    }

    public AssetLoadFailureHandler(Object obj) {}
}
