/*
 * Binder-side service that answers two kinds of signal requests and reports results to a
 * SignalsListener. getSignals copies the request into a SignalsRequest, builds a per-request HTTP
 * component, optionally collects JSON signals for matching hosts, then runs an HTTP signals step
 * and maps the response. getGmsSignals builds a per-request GMS component and chains a signals
 * step, a JSON logger and a mapper. Both paths end in deliverSignals.
 */
package app.ads;

import android.content.Context;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Binder;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.zzbti;
import com.google.android.gms.internal.ads.zzbtm;
import com.google.android.gms.internal.ads.zzfef;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public final class SignalsService extends SignalsServiceBase {
    public final Context context;
    public final GmsSignalsBuilder gmsSignalsBuilder;
    public final HttpSignalsBuilder httpSignalsBuilder;
    public final SignalsRegistry registry;
    public final SignalsReporter reporter;
    public final TaskExecutor executor;
    public final RequestConfig config;

    public SignalsService(Context context, GmsSignalsBuilder gmsSignalsBuilder, HttpSignalsBuilder httpSignalsBuilder, SignalsRegistry registry, SignalsReporter reporter, TaskExecutor executor, RequestConfig config) {
        this.context = context;
        this.gmsSignalsBuilder = gmsSignalsBuilder;
        this.httpSignalsBuilder = httpSignalsBuilder;
        this.registry = registry;
        this.reporter = reporter;
        this.executor = executor;
        this.config = config;
    }

    @Override
    public final void getSignals(zzbtm request, SignalsListener listener) {
        // The calling uid is read inside the binder call, before work moves to executors, where
        // Binder.getCallingUid would no longer report the remote caller.
        deliverSignals(createSignalsTask(request, Binder.getCallingUid()), listener);
    }

    public final ConvertedValue createSignalsTask(zzbtm request, int uid) {
        String url = request.O;
        int requestType = request.l;
        BaseBundle bundle = request.I;
        Map headers = new HashMap<>();
        if (bundle != null) {
            // Only String values become headers; Bundle.getString returns null for missing or
            // non-string values, and those keys are dropped.
            for (String key : bundle.keySet()) {
                String string = bundle.getString(key);
                if (string != null) {
                    headers.put(key, string);
                }
            }
        }
        byte[] body = request.final__3;
        boolean enableSignals = request.a;
        SignalsRequest signalsRequest = new SignalsRequest(url, requestType, headers, body, "", enableSignals);
        HttpSignalsBuilder builder = this.httpSignalsBuilder;
        HttpSignalsComponent component;
        // The builder is shared and stateful, so setting the request and building run together
        // under its lock; otherwise concurrent calls could build a component holding another
        // call's request.
        synchronized (builder) {
            builder.setRequest(new HttpRequestModule(request));
            component = builder.build();
        }
        ConvertedValue signals = null;
        // JSON signals are only collected for hosts ending in one of the configured suffixes
        if (signalsRequest.collectSignals) {
            String hosts = (String) HostFlags.signalHosts.read();
            if (!TextUtils.isEmpty(hosts)) {
                // A URL with no host skips collection, leaving signals null.
                String host = Uri.parse(request.O).getHost();
                if (!TextUtils.isEmpty(host)) {
                    // Hosts are split on ';' and matched by suffix: with suffixes "ab;cd" and host
                    // "xcd", the second suffix matches.
                    Iterator iterator = TextSplitter.on(CharFilter.matching(';')).split(hosts).iterator();
                    while (iterator.hasNext()) {
                        if (host.endsWith((String) iterator.next())) {
                            // Collection starts from an empty JSONObject, its result is mapped
                            // onto the signals request on this service's executor, and the loop
                            // stops at the first matching suffix.
                            signals = FutureUtils.transformAsync(component.signalsSource().collect(new JSONObject()), new JsonSignalsMapper(signalsRequest), this.executor);
                            break;
                        }
                    }
                }
            }
        }
        if (signals == null) {
            // Without collection the plain request is wrapped in an already completed future, so
            // the pipeline below is the same either way.
            signals = FutureUtils.immediate(signalsRequest);
        }
        TaskFactory taskFactory = component.taskFactory();
        Context context = this.context;
        RequestConfig config = this.config;
        HttpSignalsStep step = new HttpSignalsStep(context, "", config, uid);
        // The task is tagged HTTP, runs HttpSignalsStep with the caller's uid, and maps its output
        // through ResponseMapper on this service's executor.
        return FutureUtils.transform(taskFactory.start(zzfef.HTTP, signals).then(step).build(), ResponseMapper.instance, this.executor);
    }

    public final void deliverSignals(ConvertedValue task, SignalsListener listener) {
        // Results are transformed by SignalsResultHandler on the default executor, then passed
        // with the listener to SignalsCallback on the callback executor.
        FutureUtils.addCallback(FutureUtils.transform(FutureConverter.from(task), new SignalsResultHandler(this), Constants.defaultExecutor), new SignalsCallback(this, listener), Constants.callbackExecutor);
    }

    @Override
    public final void getGmsSignals(zzbti request, SignalsListener listener) {
        int callingUid = Binder.getCallingUid();
        GmsSignalsBuilder builder = this.gmsSignalsBuilder;
        GmsSignalsComponent component;
        synchronized (builder) {
            // This uses the same locking as createSignalsTask: the request is set and the
            // component built under the builder's monitor.
            builder.setRequest(new AppPackageInfo(request, callingUid));
            component = builder.build();
        }
        TaskFactory taskFactory = component.taskFactory();
        GmsSignalsMapper mapper = GmsSignalsMapper.instance;
        SignalJsonLogger logger = SignalJsonLogger.instance;
        // The pipeline starts from an empty future tagged GMS_SIGNALS, runs GmsSignalsStep
        // asynchronously, logs through SignalJsonLogger, then maps asynchronously.
        ConvertedValue task = taskFactory.start(zzfef.GMS_SIGNALS, FutureUtils.emptyFuture()).thenAsync(new GmsSignalsStep(component)).then(logger).thenAsync(mapper).build();
        deliverSignals(task, listener);
        if ((Boolean) SignalFlags.reportSignals.read()) {
            // When the flag is on, reporter.flush is registered on the task to run on this
            // service's executor.
            task.addListener(reporter::flush, executor);
        }
    }
}
