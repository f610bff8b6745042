/*
 * Receives a signal string from an asynchronous result and either hands it straight to the
 * response handler or, when the web view's policy asks for recording, adds a timestamped record to
 * the sink instead.
 */
package app.ads;

import app.adsettings.FlagStore;
import app.mobileads.ServiceRegistry;

public final class SignalCallback implements ResultListener {
    public final AdWebView adWebView;
    public final ResponseHandler responseHandler;
    public final RecordSink sink;

    public SignalCallback(AdWebView adWebView, ResponseHandler responseHandler, RecordSink sink) {
        this.adWebView = adWebView;
        this.responseHandler = responseHandler;
        this.sink = sink;
    }

    @Override
    public final void onFailure(Throwable error) {
    }

    @Override
    public final void onSuccess(Object result) {
        String signal = (String) result;
        // With recording off, the signal goes to the handler with a null second argument and no
        // record is made.
        if (!adWebView.getPolicy().recordSignals) {
            responseHandler.handle(signal, null);
            return;
        }
        long now = ServiceRegistry.getClock().currentTimeMillis();
        String configPart = adWebView.getAdConfig().identifier;
        boolean canHtml = ServiceRegistry.getCapabilities().isAvailable(adWebView.getContext());
        // Starts at 2 and drops to 1 only when the capability check fails and either the flag is
        // off or fallback is disallowed; no capability with the flag on and fallback allowed still
        // gives 2.
        int value = 2;
        if (!canHtml) {
            ConfigFlag flag = AdFlags.SIGNAL_FLAG;
            boolean enabled = (Boolean) FlagStore.getInstance().getValue(flag);
            if (!enabled || !adWebView.getPolicy().allowFallback) {
                value = 1;
            }
        }
        // On this path the response handler is not called; the record carries the time, config
        // identifier, signal and value.
        TimedRecord record = new TimedRecord(now, configPart, signal, value);
        sink.add(record);
    }
}
