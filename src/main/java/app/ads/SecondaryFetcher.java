/*
 * BaseFetcher subclass that only forwards its owner and token to super.
 */
package app.ads;

public final class SecondaryFetcher extends BaseFetcher {

    public SecondaryFetcher(FetchOwner ownerInterface, support.FetchToken token) {
        super(ownerInterface, token);
    }
}
