/*
 * Keeps a single shared holder whose account and options fields mirror the sign-in Storage. The
 * constructor loads both saved values, saveAccount writes to storage before updating the fields,
 * and clearAccount empties storage and nulls both. The two factories synchronize on the class and
 * the two update methods on the instance.
 */
package app.signin;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.Storage;

/**
 * Process-wide cache of the signed-in account and options, backed by the sign-in Storage.
 */
public final class SignInDataHolder {
    public GoogleSignInOptions options;
    public GoogleSignInAccount account;
    public static SignInDataHolder instance;
    public final Storage storage;
    
    /**
     * The context matters only on the first call; later calls return the existing holder whatever
     * context they pass.
     */
    public static synchronized SignInDataHolder getOrCreate(Context context) {
        SignInDataHolder holder = SignInDataHolder.instance;
        if (holder != null) {
            return holder;
        }
        return SignInDataHolder.instance = new SignInDataHolder(context);
    }
    
    /**
     * Hands over the application context, so a holder created through this method keeps that
     * rather than the caller's own context.
     */
    public static synchronized SignInDataHolder getInstance(Context context) {
        return getOrCreate(context.getApplicationContext());
    }
    
    public final synchronized void saveAccount(GoogleSignInOptions options, GoogleSignInAccount account) {
        this.storage.saveDefaultGoogleSignInAccount(account, options);
        this.account = account;
        this.options = options;
    }
    
    public final synchronized void clearAccount() {
        this.storage.clear();
        this.account = (GoogleSignInAccount)null;
        this.options = (GoogleSignInOptions)null;
    }
    
    public SignInDataHolder(Context context) {
        super();
        this.storage = Storage.getInstance(context);
        this.account = this.storage.getSavedDefaultGoogleSignInAccount();
        this.options = this.storage.getSavedDefaultGoogleSignInOptions();
    }
}
