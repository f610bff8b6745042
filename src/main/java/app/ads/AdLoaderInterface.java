/*
 * Android IInterface with one call that builds an ad loader result from a wrapper, parameters and
 * a count.
 */
package app.ads;

import android.os.IInterface;

import wrapper.ObjectWrapper2;

public interface AdLoaderInterface extends IInterface {
    AdLoaderResult createAdLoader(ObjectWrapper2 wrapper, AdRequestParams2 params, int count);
}
