package app.diagnostics;

import com.facebook.internal.FeatureManager;
import com.facebook.qwk_2;

import crashreport.ReportCore;

import crashshield.CrashShield;

import errorreport.ErrorReporter;

import anrreport.AnrReporter;

import threadcheck.ThreadChecker;

public final class FeatureGate {
    public static final FeatureGate instance = new FeatureGate();

    /**
     * CrashReport: enable crash reporting, plus crash shield and thread checks when those features are on.
     */
    public static final void enableCrashGuards(boolean z) {
        if (z) {
            ReportCore.instance.enable();
            FeatureManager featureManager = FeatureManager.qbxsmfdq;
            // Crash shield and thread checks run only when crash reporting is switched on as well
            // as their own feature.
            if (FeatureManager.O1(FeatureManager.Feature.CrashShield)) {
                CrashGuard.enable();
                CrashShield.enable();
            }
            if (FeatureManager.O1(FeatureManager.Feature.ThreadCheck)) {
                ThreadChecker.markInitialized();
            }
        }
    }

    /**
     * ErrorReport: enable error reporting.
     */
    public static final void enableErrorReporting(boolean z) {
        if (z) {
            ErrorReporter.enable();
        }
    }

    /**
     * AnrReport: enable ANR reporting.
     */
    public static final void enableAnrReporting(boolean z) {
        if (z) {
            AnrReporter.enable();
        }
    }

    /**
     * Register the crash, error and ANR report feature callbacks, only when qwk_2.I0() allows it.
     */
    public static final void registerFeatureCallbacks() {
        // When qwk_2.I0() is false no callback is registered, so none of the three reporters is
        // ever enabled here.
        if (!qwk_2.I0()) return;
        FeatureManager featureManager = FeatureManager.qbxsmfdq;
        // Each callback passes its flag on; a false flag does nothing and never disables a
        // reporter.
        FeatureManager.qbxsmfdq(FeatureManager.Feature.CrashReport, z -> FeatureGate.enableCrashGuards(z));
        FeatureManager.qbxsmfdq(FeatureManager.Feature.ErrorReport, z -> FeatureGate.enableErrorReporting(z));
        FeatureManager.qbxsmfdq(FeatureManager.Feature.AnrReport, z -> FeatureGate.enableAnrReporting(z));
    }
}
