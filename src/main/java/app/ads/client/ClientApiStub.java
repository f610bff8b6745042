/*
 * Serves the IClientApi binder interface. Each numbered transaction unpacks its arguments from the
 * request parcel in a fixed order, calls the factory method on this object with the same purpose,
 * and writes the object it produces to the reply. Binder arguments are first turned into
 * ObjectWrapper2 or AdRequestParams2 interfaces through their asInterface helpers. Every case that
 * handles a code runs the same steps in the same order: read all arguments, call
 * ParcelHelper.enforceNoDataAvail, invoke the factory, write the no-exception header, then write
 * the result. The factory names match those that InterstitialAdCreator and SearchAdCreator call on
 * an AppConfig.
 */
package app.ads.client;

import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zzq;

import app.ads.AdCreator;
import app.ads.AdInspector;
import app.ads.AdLoaderResult;
import app.ads.AdManagerCreator;
import app.ads.AdRequestBroker;
import app.ads.AdRequestParams2;
import app.ads.AdRequestParamsStub;
import app.ads.BinderStub;
import app.ads.H5AdsEventListener;
import app.ads.H5AdsEventListenerStub;
import app.ads.NativeAdapter;
import app.ads.NativeAdRequestBuilder;
import app.ads.ParcelHelper;
import app.ads.VersionInfo;
import app.ads.wrapper.ObjectWrapper2;

/**
 * Reads the arguments of each incoming IClientApi transaction, calls the matching
 * method and writes the resulting interface back to the reply.
 */
public abstract class ClientApiStub extends BinderStub
        implements AppConfig {

    public ClientApiStub() {
        super("com.google.android.gms.ads.internal.client.IClientApi");
    }

    /**
     * code selects the operation, parcel is the request and parcel2 is the reply; n is never
     * consulted. Every code from 1 to 17 has a case, and any other code returns false without
     * touching either parcel.
     */
    @Override
    public final boolean handleTransaction(final int code, final Parcel parcel, final Parcel parcel2, final int n) {
        switch (code) {
            default: {
                return false;
            }
            // Codes 17, 15, 14 and 6 share one argument layout: a wrapper binder, a params binder,
            // then an int client version.
            case 17: {
                final ObjectWrapper2 wrapper = ObjectWrapper2.Stub.asInterface(parcel.readStrongBinder());
                final AdRequestParams2 params = AdRequestParamsStub.asInterface(parcel.readStrongBinder());
                final int clientVersion = parcel.readInt();
                // This call sits after the last read and before the factory call in every case, so
                // nothing is created until the whole request has been read.
                ParcelHelper.enforceNoDataAvail(parcel);
                final OutOfContextTester createOutOfContextTester = this.createOutOfContextTester(wrapper, params, clientVersion);
                // The reply must start with the status header and then carry the payload; writing
                // the result first would make the client misread the reply.
                parcel2.writeNoException();
                ParcelHelper.writeParcelable(parcel2, createOutOfContextTester);
                return true;
            }
            // Same as code 15 plus an H5AdsEventListener binder, which is read after the version,
            // so the caller must write the listener last.
            case 16: {
                final ObjectWrapper2 wrapper = ObjectWrapper2.Stub.asInterface(parcel.readStrongBinder());
                final AdRequestParams2 params = AdRequestParamsStub.asInterface(parcel.readStrongBinder());
                final int clientVersion = parcel.readInt();
                final H5AdsEventListener eventListener = H5AdsEventListenerStub.asInterface(parcel.readStrongBinder());
                ParcelHelper.enforceNoDataAvail(parcel);
                final NativeAdapter createNativeAdapter = this.createNativeAdapter(wrapper, params, clientVersion, eventListener);
                parcel2.writeNoException();
                ParcelHelper.writeParcelable(parcel2, createNativeAdapter);
                return true;
            }
            // Produces an AdLoaderResult from the shared wrapper, params and version layout.
            case 15: {
                final ObjectWrapper2 wrapper = ObjectWrapper2.Stub.asInterface(parcel.readStrongBinder());
                final AdRequestParams2 params = AdRequestParamsStub.asInterface(parcel.readStrongBinder());
                final int clientVersion = parcel.readInt();
                ParcelHelper.enforceNoDataAvail(parcel);
                final AdLoaderResult createAdLoaderResult = this.createAdLoaderResult(wrapper, params, clientVersion);
                parcel2.writeNoException();
                ParcelHelper.writeParcelable(parcel2, createAdLoaderResult);
                return true;
            }
            // Produces a NativeAdRequestBuilder from the same three-argument layout as codes 6, 15
            // and 17.
            case 14: {
                final ObjectWrapper2 wrapper = ObjectWrapper2.Stub.asInterface(parcel.readStrongBinder());
                final AdRequestParams2 params = AdRequestParamsStub.asInterface(parcel.readStrongBinder());
                final int clientVersion = parcel.readInt();
                ParcelHelper.enforceNoDataAvail(parcel);
                final NativeAdRequestBuilder createNativeAdRequestBuilder = this.createNativeAdRequestBuilder(wrapper, params, clientVersion);
                parcel2.writeNoException();
                ParcelHelper.writeParcelable(parcel2, createNativeAdRequestBuilder);
                return true;
            }
            // Uses the five-argument layout of codes 1 and 2 (wrapper, zzq ad size, ad unit id,
            // params, version) but routes to createAppOpenAdManager.
            case 13: {
                final ObjectWrapper2 wrapper = ObjectWrapper2.Stub.asInterface(parcel.readStrongBinder());
                // The ad size arrives as a parcelable decoded with zzq.CREATOR, not as a binder
                // like the wrapper and params.
                final zzq adSize = (zzq)ParcelHelper.readParcelable(parcel, zzq.CREATOR);
                final String adUnitId = parcel.readString();
                final AdRequestParams2 params = AdRequestParamsStub.asInterface(parcel.readStrongBinder());
                final int clientVersion = parcel.readInt();
                ParcelHelper.enforceNoDataAvail(parcel);
                final Rule createAppOpenAdManager = this.createAppOpenAdManager(wrapper, adSize, adUnitId, params, clientVersion);
                parcel2.writeNoException();
                ParcelHelper.writeParcelable(parcel2, createAppOpenAdManager);
                return true;
            }
            // Like code 3, it takes a wrapper, an ad unit id, params and a version, with no ad
            // size.
            case 12: {
                final ObjectWrapper2 wrapper = ObjectWrapper2.Stub.asInterface(parcel.readStrongBinder());
                final String adUnitId = parcel.readString();
                final AdRequestParams2 params = AdRequestParamsStub.asInterface(parcel.readStrongBinder());
                final int clientVersion = parcel.readInt();
                ParcelHelper.enforceNoDataAvail(parcel);
                final AdInspector createAdInspector = this.createAdInspector(wrapper, adUnitId, params, clientVersion);
                parcel2.writeNoException();
                ParcelHelper.writeParcelable(parcel2, createAdInspector);
                return true;
            }
            // Takes three wrappers and no version or params; first, second and third follow the
            // order in which the caller wrote them.
            case 11: {
                final ObjectWrapper2 first = ObjectWrapper2.Stub.asInterface(parcel.readStrongBinder());
                final ObjectWrapper2 second = ObjectWrapper2.Stub.asInterface(parcel.readStrongBinder());
                final ObjectWrapper2 third = ObjectWrapper2.Stub.asInterface(parcel.readStrongBinder());
                ParcelHelper.enforceNoDataAvail(parcel);
                final AdManagerCreator createAdManagerCreator = this.createAdManagerCreator(first, second, third);
                parcel2.writeNoException();
                ParcelHelper.writeParcelable(parcel2, createAdManagerCreator);
                return true;
            }
            // Search variant: wrapper, ad size, ad unit id and version, with no params binder.
            // These are the same arguments that SearchAdCreator.createRemote passes to an
            // AppConfig.
            case 10: {
                final ObjectWrapper2 wrapper = ObjectWrapper2.Stub.asInterface(parcel.readStrongBinder());
                final zzq adSize = (zzq)ParcelHelper.readParcelable(parcel, zzq.CREATOR);
                final String adUnitId = parcel.readString();
                final int clientVersion = parcel.readInt();
                ParcelHelper.enforceNoDataAvail(parcel);
                final Rule createSearchAdManager = this.createSearchAdManager(wrapper, adSize, adUnitId, clientVersion);
                parcel2.writeNoException();
                ParcelHelper.writeParcelable(parcel2, createSearchAdManager);
                return true;
            }
            // Reads only a wrapper and a version before asking getMobileAdsSettingManager for the
            // manager.
            case 9: {
                final ObjectWrapper2 wrapper = ObjectWrapper2.Stub.asInterface(parcel.readStrongBinder());
                final int clientVersion = parcel.readInt();
                ParcelHelper.enforceNoDataAvail(parcel);
                final IMobileAdsSettingManager mobileAdsSettingManager = this.getMobileAdsSettingManager(wrapper, clientVersion);
                parcel2.writeNoException();
                ParcelHelper.writeParcelable(parcel2, mobileAdsSettingManager);
                return true;
            }
            // Takes only a wrapper; the returned VersionInfo is written the same way as the other
            // results.
            case 8: {
                final ObjectWrapper2 wrapper = ObjectWrapper2.Stub.asInterface(parcel.readStrongBinder());
                ParcelHelper.enforceNoDataAvail(parcel);
                final VersionInfo versionInfo = this.getVersionInfo(wrapper);
                parcel2.writeNoException();
                ParcelHelper.writeParcelable(parcel2, versionInfo);
                return true;
            }
            // The wrapper is read and discarded; the reply is a no-exception header followed by a
            // null result.
            case 7: {
                ObjectWrapper2.Stub.asInterface(parcel.readStrongBinder());
                ParcelHelper.enforceNoDataAvail(parcel);
                parcel2.writeNoException();
                ParcelHelper.writeParcelable(parcel2, null);
                return true;
            }
            case 6: {
                final ObjectWrapper2 wrapper = ObjectWrapper2.Stub.asInterface(parcel.readStrongBinder());
                final AdRequestParams2 params = AdRequestParamsStub.asInterface(parcel.readStrongBinder());
                final int clientVersion = parcel.readInt();
                ParcelHelper.enforceNoDataAvail(parcel);
                final AdRequestBroker adRequestBroker = this.createAdRequestBroker(wrapper, params, clientVersion);
                parcel2.writeNoException();
                ParcelHelper.writeParcelable(parcel2, adRequestBroker);
                return true;
            }
            // Takes two wrappers and no version; the order of first and second is the order in
            // which they were written.
            case 5: {
                final ObjectWrapper2 first = ObjectWrapper2.Stub.asInterface(parcel.readStrongBinder());
                final ObjectWrapper2 second = ObjectWrapper2.Stub.asInterface(parcel.readStrongBinder());
                ParcelHelper.enforceNoDataAvail(parcel);
                final AdCreator createAdCreator = this.createAdCreator(first, second);
                parcel2.writeNoException();
                ParcelHelper.writeParcelable(parcel2, createAdCreator);
                return true;
            }
            // Handled like code 7: the single argument is read and discarded, and null is written
            // after the status header.
            case 4: {
                ObjectWrapper2.Stub.asInterface(parcel.readStrongBinder());
                ParcelHelper.enforceNoDataAvail(parcel);
                parcel2.writeNoException();
                ParcelHelper.writeParcelable(parcel2, null);
                return true;
            }
            // Returns the AdLoaderBuilderApi on which a caller registers listeners and options
            // before calling getAdLoader.
            case 3: {
                final ObjectWrapper2 wrapper = ObjectWrapper2.Stub.asInterface(parcel.readStrongBinder());
                final String adUnitId = parcel.readString();
                final AdRequestParams2 params = AdRequestParamsStub.asInterface(parcel.readStrongBinder());
                final int clientVersion = parcel.readInt();
                ParcelHelper.enforceNoDataAvail(parcel);
                final AdLoaderBuilderApi adLoaderBuilder = this.createAdLoaderBuilder(wrapper, adUnitId, params, clientVersion);
                parcel2.writeNoException();
                ParcelHelper.writeParcelable(parcel2, adLoaderBuilder);
                return true;
            }
            // Worked example: InterstitialAdCreator.createRemote passes a wrapped context, its ad
            // size, ad unit id, params and 232400000 to createInterstitialAdManager. A transaction
            // carrying these must write them in exactly this read order, with the int last.
            case 2: {
                final ObjectWrapper2 wrapper = ObjectWrapper2.Stub.asInterface(parcel.readStrongBinder());
                final zzq adSize = (zzq)ParcelHelper.readParcelable(parcel, zzq.CREATOR);
                final String adUnitId = parcel.readString();
                final AdRequestParams2 params = AdRequestParamsStub.asInterface(parcel.readStrongBinder());
                final int clientVersion = parcel.readInt();
                ParcelHelper.enforceNoDataAvail(parcel);
                final Rule createInterstitialAdManager = this.createInterstitialAdManager(wrapper, adSize, adUnitId, params, clientVersion);
                parcel2.writeNoException();
                ParcelHelper.writeParcelable(parcel2, createInterstitialAdManager);
                return true;
            }
            // Banner variant of the five-argument layout; like codes 2, 10 and 13, it returns a
            // Rule.
            case 1: {
                final ObjectWrapper2 wrapper = ObjectWrapper2.Stub.asInterface(parcel.readStrongBinder());
                final zzq adSize = (zzq)ParcelHelper.readParcelable(parcel, zzq.CREATOR);
                final String adUnitId = parcel.readString();
                final AdRequestParams2 params = AdRequestParamsStub.asInterface(parcel.readStrongBinder());
                final int clientVersion = parcel.readInt();
                ParcelHelper.enforceNoDataAvail(parcel);
                final Rule createBannerAdManager = this.createBannerAdManager(wrapper, adSize, adUnitId, params, clientVersion);
                parcel2.writeNoException();
                ParcelHelper.writeParcelable(parcel2, createBannerAdManager);
                return true;
            }
        }
    }
}
