/*
 * Runs a guarded sequence against a zzcbe target. When zzcbe.O01 yields an object and zzcbe.O0I
 * returns false, it calls O0 on that object and passes true to zzcbe.Oeb. Whenever the object
 * exists, zze is then called on it.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzcbe;

public final class CacheCleanupTask implements Runnable {
    public final zzcbe target;

    public CacheCleanupTask(zzcbe target) {
        this.target = target;
    }

    @Override
    public final void run() {
        zzcbe handler = this.target;

        if (zzcbe.O01(handler) != null) {
            boolean flag = zzcbe.O0I(handler);
            if (!flag) {
                zzcbe.O01(handler).O0();
                zzcbe.Oeb(this.target, true);
            }
            zzcbe.O01(this.target).zze();
        }
    }
}
