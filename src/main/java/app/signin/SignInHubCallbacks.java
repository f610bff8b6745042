/*
 * Loader callbacks for SignInHubActivity. onCreateLoader starts a SignInLoader over all
 * GoogleApiClients. When that load finishes, the activity's result is set from
 * SignInHubActivity.tys and sdw applied to the activity, and the activity is finished.
 */
package app.signin;

import android.os.Bundle;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.GoogleApiClient;

import loader.Loader;
import loadermanager.LoaderManager;

import java.util.Set;

public final class SignInHubCallbacks implements LoaderManager.LoaderCallbacks {
    
    public SignInHubCallbacks(SignInHubActivity activity, SignInHubBase hubBase) {
        super();
        this.activity = activity;
    }
    
    @Override
    public final Loader onCreateLoader(int i, Bundle bundle) {
        return (Loader)(new SignInLoader(this.activity, (Set)GoogleApiClient.getAllClients()));
    }
    
    @Override
    public final void onLoadFinished(Loader loader, Object data) {
        this.activity.setResult(SignInHubActivity.tys(this.activity), SignInHubActivity.sdw(this.activity));
        this.activity.finish();
    }

    @Override
    public final void onLoaderReset(Loader loader) {
    }


    public final SignInHubActivity activity;
    
}
