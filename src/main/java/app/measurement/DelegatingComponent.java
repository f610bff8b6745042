/*
 * Gives measurement components access to shared services by forwarding every getter to one
 * AppMeasurementContext held as delegate. Nothing is cached here, so each call returns whatever
 * the delegate currently holds, and subclasses reach the logger, storage, config and settings
 * through these methods.
 */
package app.measurement;

import android.content.Context;

import com.google.android.gms.common.internal.Preconditions;
import app.settings.ComponentSettings;

public abstract class DelegatingComponent implements MeasurementComponent {

    public final AppMeasurementContext delegate;

    /**
     * A null delegate is rejected here, so the forwarding methods can dereference it without
     * checks.
     */
    public DelegatingComponent(AppMeasurementContext delegate) {
        Preconditions.checkNotNull(delegate);
        this.delegate = delegate;
    }

    public MeasurementBuilder getBuilder() { return delegate.getBuilder();}
    @Override
    public MeasurementConfig getConfig() { return delegate.getConfig();}
    public MeasurementStorage getStorage() { return delegate.getStorage();}
    public PreferenceStore getPreferences() { return delegate.getPreferences();}
    @Override
    public MeasurementLogger getLogger() { return delegate.getLogger();}
    @Override
    public LogFormatter getDiagnostics() { return delegate.getDiagnostics();}
    public DebugFlags getEventStore() { return delegate.getEventStore();}
    /**
     * Both logger helpers fetch the logger from the delegate again on each call.
     */
    public void flushLogger() { delegate.getLogger().flush();}
    public void startDelegate() { delegate.start();}
    public void closeLogger() { delegate.getLogger().close();}
    public AppConfig getTaskQueue() { return delegate.getTaskQueue();}
    @Override
    public ComponentSettings getComponentSettings() { return delegate.getComponentSettings();}
    @Override
    public Context getContext() { return delegate.getContext();}
}
