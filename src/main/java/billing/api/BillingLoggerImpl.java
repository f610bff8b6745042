/*
 * Turns billing telemetry into log events and hands them to an EventLogger created from the
 * context. Each logging method starts a fresh event from OI2_2.Ops(), attaches the shared
 * eventBuilder as its log context, adds one payload and sends it. Every logging method catches any
 * Throwable and reports it through I0.l1, so errors never reach callers. The two methods that take
 * an int first rebuild the shared context with that code, then log their payload. That code then
 * stays in the context for every later event from this instance.
 */
package billing.api;

import android.content.Context;

import com.google.android.gms.internal.play_billing.lpp_2;

import logging.LogContextBuilder;
import logging.LogEventBuilder;

/** Logs billing events through an {@link EventLogger}. */
public final class BillingLoggerImpl implements BillingLogger {

  public final EventLogger logSource;

  /**
   * The current log context, copied into each event. logPurchaseEvent and logEventWithCode replace
   * it with a rebuilt value carrying their code.
   */
  public com.google.android.gms.internal.play_billing.jjs_2 eventBuilder;

  public BillingLoggerImpl(Context context, com.google.android.gms.internal.play_billing.jjs_2 eventBuilder) {
    this.logSource = new EventLogger(context);
    this.eventBuilder = eventBuilder;
  }

  @Override
  public void logSkuEvent(com.google.android.gms.internal.play_billing.O0I_2 sku) {
    try {
      LogEventBuilder eventBuilder = com.google.android.gms.internal.play_billing.OI2_2.Ops();
      eventBuilder.setLogContext(this.eventBuilder);
      eventBuilder.setSkuEvent(sku);
      com.google.android.gms.internal.play_billing.OI2_2 newEvent = (com.google.android.gms.internal.play_billing.OI2_2) eventBuilder.build();
      logSource.log(newEvent);
    } catch (Throwable e) {
      com.google.android.gms.internal.play_billing.I0.l1("BillingLogger", "Unable to log.", e);
    }
  }

  @Override
  public void logPurchaseEvent(com.google.android.gms.internal.play_billing.Oeb_2 object, int num) {
    try {
      // The context is rebuilt with the given code before logging. If building fails, the old
      // context remains and the purchase is not logged.
      LogContextBuilder builder = (LogContextBuilder) eventBuilder.ll();
      builder.setCode(num);
      eventBuilder = (com.google.android.gms.internal.play_billing.jjs_2) builder.build();
      // logPurchaseHistory has its own catch, so a failure there leaves the new context in place.
      logPurchaseHistory(object);

    } catch (Throwable e) {
      com.google.android.gms.internal.play_billing.I0.l1("BillingLogger", "Unable to log.", e);
    }
  }

  @Override
  public void logEventWithCode(com.google.android.gms.internal.play_billing.O01_2 code, int num) {
    try {
      // Same pattern as logPurchaseEvent: the new code stays in the context even when logEvent
      // then skips a null event.
      LogContextBuilder builder = (LogContextBuilder) eventBuilder.ll();
      builder.setCode(num);
      eventBuilder = (com.google.android.gms.internal.play_billing.jjs_2) builder.build();
      logEvent(code);

    } catch (Throwable e) {
      com.google.android.gms.internal.play_billing.I0.l1("BillingLogger", "Unable to log.", e);
    }

  }

  @Override
  public void logProductEvent(com.google.android.gms.internal.play_billing.lpa_2 event) {
    try {
      LogEventBuilder eventBuilder = com.google.android.gms.internal.play_billing.OI2_2.Ops();
      eventBuilder.setLogContext(this.eventBuilder);
      eventBuilder.setProductEvent(event);
      logSource.log((com.google.android.gms.internal.play_billing.OI2_2) eventBuilder.build());
    } catch (Throwable e) {
      com.google.android.gms.internal.play_billing.I0.l1("BillingLogger", "Unable to log.", e);
    }

  }

  @Override
  public void logDetailsEvent(lpp_2 event) {
    try {
      // A null event returns before any builder is created, so nothing is sent and the catch is
      // not reached.
      if (event == null) return;
      LogEventBuilder eventBuilder = com.google.android.gms.internal.play_billing.OI2_2.Ops();
      eventBuilder.setLogContext(this.eventBuilder);
      eventBuilder.setDetailsEvent(event);
      logSource.log((com.google.android.gms.internal.play_billing.OI2_2) eventBuilder.build());
    } catch (Throwable e) {
      com.google.android.gms.internal.play_billing.I0.l1("BillingLogger", "Unable to log.", e);
    }
  }

  @Override
  public void logEvent(com.google.android.gms.internal.play_billing.O01_2 event) {
    try {
      if (event == null) return;
      LogEventBuilder eventBuilder = com.google.android.gms.internal.play_billing.OI2_2.Ops();
      eventBuilder.setLogContext(this.eventBuilder);
      eventBuilder.setEvent(event);
      logSource.log((com.google.android.gms.internal.play_billing.OI2_2) eventBuilder.build());
    } catch (Throwable e) {
      com.google.android.gms.internal.play_billing.I0.l1("BillingLogger", "Unable to log.", e);
    }
  }

  @Override
  public void logPurchaseHistory(com.google.android.gms.internal.play_billing.Oeb_2 item) {
    try {
      // Returning here also covers logPurchaseEvent passing a null object: its context change
      // still applies, but no event is sent.
      if (item == null) {
        return;
      }
      LogEventBuilder eventBuilder = com.google.android.gms.internal.play_billing.OI2_2.Ops();
      eventBuilder.setLogContext(this.eventBuilder);
      eventBuilder.setPurchaseEvent(item);
      logSource.log((com.google.android.gms.internal.play_billing.OI2_2) eventBuilder.build());
    } catch (Throwable e) {
      com.google.android.gms.internal.play_billing.I0.l1("BillingLogger", "Unable to log.", e);
    }
  }
}
