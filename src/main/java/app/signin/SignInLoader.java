/*
 * Background loader that asks each GoogleApiClient in its set to sign in, then blocks for up to
 * five seconds until those clients report completion. Each finished client calls onComplete, which
 * releases one semaphore permit. loadInBackground waits for as many permits as there were clients
 * whose maybeSignIn returned true.
 */
package app.signin;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

import androidx.loader.content.AsyncTaskLoader;

import com.google.android.gms.common.api.internal.SignInConnectionListener;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public final class SignInLoader extends AsyncTaskLoader implements SignInConnectionListener {
    public final Semaphore semaphore;
    public final Set apis;

    @Override
    public final void onStartLoading() {
        // Permits left over from an earlier load are discarded, so they cannot satisfy the next
        // wait.
        this.semaphore.drainPermits();
        this.forceLoad();
    }

    @Override
    public final Object loadInBackground() {
        Iterator iterator = ((Iterable)this.apis).iterator();
        int count = 0;

        while(iterator.hasNext()) {
            GoogleApiClient api = (GoogleApiClient)iterator.next();
            boolean signedIn = api.maybeSignIn(this);
            if(signedIn) {
                ++count;
            }
        }

        try {
            // With 3 clients of which 2 return true, this waits for 2 releases or 5 seconds,
            // whichever comes first. With none it returns at once.
            this.semaphore.tryAcquire(count, 5L, TimeUnit.SECONDS);
        } catch (InterruptedException expt) {
            Log.i("GACSignInLoader", "Unexpected InterruptedException", ((Throwable)expt));
            // Restores the interrupt flag that the exception cleared.
            Thread.currentThread().interrupt();
        }

        return null;
    }

    /**
     * A client that was counted has finished signing in: one permit for loadInBackground.
     */
    @Override
    public final void onComplete() {
        this.semaphore.release();
    }

    public SignInLoader(Context context, Set apis) {
        super(context);
        this.semaphore = new Semaphore(0);
        this.apis = apis;
    }
}
