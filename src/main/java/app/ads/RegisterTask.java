/*
 * Runnable that, when run, looks up the registered client named by the holder and delivers the
 * stored zze request to it.
 */
package app.ads;

import com.google.android.gms.ads.internal.client.zze;

public final class RegisterTask implements Runnable {
    public final ClientHolder task;
    public final zze request;

    public RegisterTask(ClientHolder anchorHandler, zze request) {
        this.task = anchorHandler;
        this.request = request;
    }

    @Override
    public void run() {
        ClientHolder taskRef = task;
        zze adRequest = request;
        ClientRegistry.lookup(taskRef.client).deliver(adRequest);
    }
}
