/*
 * Receives binder transactions for an ad overlay interface and turns each numbered code into one
 * overlay lifecycle callback. asInterface gives callers a local implementation when one is
 * registered under the descriptor, and otherwise a proxy over the binder. handleTransaction reads
 * the arguments from the data parcel in a fixed order and checks the remaining data. It then calls
 * the matching callback, writes a no-exception marker and appends any result to the reply.
 */
package app.ads;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import app.dynamic.ObjectWrapper2;

public abstract class AdOverlayStub extends BinderStub implements AdOverlay {

    /**
     * A null binder yields null; the descriptor queried here is the same string the constructor
     * passes to the superclass.
     */
    public static AdOverlay asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface localInterface = obj.queryLocalInterface("com.google.android.gms.ads.internal.overlay.client.IAdOverlay");
        if (localInterface instanceof AdOverlay) {
            return (AdOverlay) localInterface;
        }
        return new AdOverlayProxy(obj);
    }

    public AdOverlayStub() {
        super("com.google.android.gms.ads.internal.overlay.client.IAdOverlay");
    }

    @Override // app.ads.BinderStub
    public final boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) {
        switch (code) {
            case 1:
                // Arguments must be read in the order the caller wrote them; onCreate only runs
                // after the parcel has been read and checked.
                Bundle bundle = (Bundle) ParcelUtils.readTypedObject(data, Bundle.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                onCreate(bundle);
                reply.writeNoException();
                return true;
            case 2:
                // Code 2 is acknowledged without invoking any callback.
                reply.writeNoException();
                return true;
            case 3:
                onRestart();
                reply.writeNoException();
                return true;
            case 4:
                onStart();
                reply.writeNoException();
                return true;
            case 5:
                onResume();
                reply.writeNoException();
                return true;
            case 6:
                // The same bundle is written back after onSaveInstanceState, so entries the
                // callback adds to it reach the caller.
                Bundle savedState = (Bundle) ParcelUtils.readTypedObject(data, Bundle.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                onSaveInstanceState(savedState);
                reply.writeNoException();
                ParcelUtils.writeTypedObject(reply, savedState);
                return true;
            case 7:
                onPause();
                reply.writeNoException();
                return true;
            case 8:
                onStop();
                reply.writeNoException();
                return true;
            case 9:
                onDestroy();
                reply.writeNoException();
                return true;
            case 10:
                onBackPressed();
                reply.writeNoException();
                return true;
            case 11:
                // The boolean is sent as an int, 1 for true and 0 for false.
                int allowsBackPress = allowsBackPress() ? 1 : 0;
                reply.writeNoException();
                ClassLoader classLoader = ParcelUtils.classLoader;
                reply.writeInt(allowsBackPress);
                return true;
            case 12:
                // Two ints and an Intent are read and discarded so the parcel check passes; no
                // callback runs for this code.
                data.readInt();
                data.readInt();
                ParcelUtils.readTypedObject(data, Intent.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                reply.writeNoException();
                return true;
            case 13:
                // The raw binder is converted to an ObjectWrapper2 before being handed to
                // onConfigurationChanged.
                ObjectWrapper2 wrapper = ObjectWrapper2.Stub.asInterface(data.readStrongBinder());
                ParcelUtils.enforceNoDataAvail(data);
                onConfigurationChanged(wrapper);
                reply.writeNoException();
                return true;
            case 14:
                onUserLeaveHint();
                reply.writeNoException();
                return true;
            case 15:
                // Reads the request code, then the permission names, then the grant results,
                // matching the caller's write order.
                int requestCode = data.readInt();
                String[] permissions = data.createStringArray();
                int[] grantResults = data.createIntArray();
                ParcelUtils.enforceNoDataAvail(data);
                onRequestPermissionsResult(requestCode, permissions, grantResults);
                reply.writeNoException();
                return true;
            default:
                return false;
        }
    }
}
