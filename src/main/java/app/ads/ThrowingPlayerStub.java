/*
 * Player whose only working members set and get a listener under a lock; every other operation
 * throws RemoteException without declaring it, so callers must expect that exception on each use.
 */
package app.ads;

import android.os.RemoteException;

import player.PlayerBase;
import player.PlayerListener;

public final class ThrowingPlayerStub extends PlayerBase {
    public final Object lock = new Object();
    /**
     * Volatile and also read and written under lock, so a reader always sees the latest listener
     * set.
     */
    public volatile PlayerListener listener;

    @Override
    public final void setListener(PlayerListener view) {
        synchronized (this.lock) {
            this.listener = view;
        }
    }

    @Override
    public final int getCount() {
        // RemoteException is checked, so it goes through sneakyThrow; the throw keyword satisfies
        // the compiler even though sneakyThrow never returns.
        throw sneakyThrow(new RemoteException());
    }

    @Override
    public final void setFlag(boolean z) {
        throw sneakyThrow(new RemoteException());
    }

    @Override
    public final float getLevel() {
        throw sneakyThrow(new RemoteException());
    }

    @Override
    public final PlayerListener getListener() {
        PlayerListener view;
        synchronized (this.lock) {
            view = this.listener;
        }
        return view;
    }

    @Override
    public final void stop() {
        throw sneakyThrow(new RemoteException());
    }

    @Override
    public final void play() {
        throw sneakyThrow(new RemoteException());
    }

    @Override
    public final void pause() {
        throw sneakyThrow(new RemoteException());
    }

    @Override
    public final boolean isActive() {
        throw sneakyThrow(new RemoteException());
    }

    @Override
    public final boolean isMuted() {
        throw sneakyThrow(new RemoteException());
    }

    @Override
    public final float getVolume() {
        throw sneakyThrow(new RemoteException());
    }

    @Override
    public final float getPosition() {
        throw sneakyThrow(new RemoteException());
    }

    @Override
    public final boolean isPrepared() {
        throw sneakyThrow(new RemoteException());
    }

    // Throws a checked exception from a method that does not declare it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the exception leaves unchanged as its real type.
        throw (T) thrown;
    }
}
