/*
 * Holds per-app measurement state for one non-empty appId: identifiers, version strings, flags,
 * timestamps, counters and a bundle list. Every getter and setter, and the constructor, calls
 * checkOnWorkerThread on the context's scheduler first. Setters compare the new value with the
 * stored one and OR the result into dirty, so isDirty reports whether some setter recorded a
 * change since construction or the last clearDirty. advanceIndexes and incrementBundleIndex move
 * the bundle and delivery counters forward, wrap them when they pass Integer.MAX_VALUE (logging a
 * warning with the appId) and always mark the object dirty. The fields are public, so direct
 * writes skip both the thread check and the dirty flag.
 */
package app.measurement;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.google.android.gms.common.internal.Preconditions;

public final class AppMetadata {
   
   /**
    * Non-null, checked in the constructor; supplies the scheduler used for every thread check and
    * the logger used for overflow warnings.
    */
   public final AppMeasurementContext measurementContext;
   /**
    * Fixed for the object's life and never empty; passed through LogFormatter.formatId when an
    * index overflow is logged.
    */
   public final String appId;
   /**
    * Raw List. setBundleList stores its own copy, but getBundleList hands back this same instance.
    */
   public List bundleList;
   /**
    * Set only by setters that see a change and by the two index-advancing methods; only clearDirty
    * sets it back to false.
    */
   public boolean dirty;
   public long lastBundleStart;
   public String appName;
   public String gmpAppId;
   public String advertisingId;
   public long firstInstallTime;
   public String appInstanceId;
   public long lastLoginTime;
   public String appVersion;
   public String appIdentifier;
   /**
    * A Boolean rather than a boolean, so null is a third state distinct from false, and
    * setMeasurementEnabled compares it with Objects.equals so null is handled.
    */
   public Boolean measurementEnabled;
   public boolean sessionStarted;
   public boolean trackingEnabled;
   public boolean debugEnabled;
   public String pendingReferrer;
   /**
    * Advanced by one in advanceIndexes and reset to 0 once it would pass Integer.MAX_VALUE.
    */
   public long deliveryIndex;
   public long lastEventTime;
   public long lastTriggerTime;
   public long sessionCount;
   public int appType;
   public long firstSeenTime;
   public int dataVersion;
   public String userId;
   public String gmpAppName;
   public long lastSeen;
   public boolean online;
   public String osVersion;
   public String installerPackage;
   /**
    * setBundleIndex rejects negative values; advanceIndexes and incrementBundleIndex wrap it when
    * it would pass Integer.MAX_VALUE.
    */
   public long bundleIndex;
   public long lastPayloadTime;
   public long lastSessionStart;
   public long lastUploadTime;
   public long lastActivity;
   public long lastDisconnectTime;
   public long lastSnapshotTime;
   public long lastRetryTime;
   public long lastPauseTime;
   public long lastDeepLinkTime;
   public int uploadState;

   /**
    * Throws NullPointerException for a null context, and IllegalArgumentException for a null or
    * empty appId, before anything is stored.
    */
   public AppMetadata(AppMeasurementContext measurementContext, String appId) {
      Preconditions.checkNotNull(measurementContext);
      Preconditions.checkNotEmpty(appId);
      this.measurementContext = measurementContext;
      this.appId = appId;
      // Comes after the assignments because it reaches the scheduler through
      // this.measurementContext, which is null until the line above runs.
      this.measurementContext.getScheduler().checkOnWorkerThread();
   }

   public final String getUserId() {
      this.measurementContext.getScheduler().checkOnWorkerThread();
      return this.userId;
   }

   public final long getLastBundleStart() {
      this.measurementContext.getScheduler().checkOnWorkerThread();
      return this.lastBundleStart;
   }

   public final long getLastSeen() {
      this.measurementContext.getScheduler().checkOnWorkerThread();
      return this.lastSeen;
   }

   public final void setLastSeen(long value) {
      this.measurementContext.getScheduler().checkOnWorkerThread();
      // Example: with dirty false and lastSeen 5, setting 5 leaves dirty false, while setting 6
      // makes it true; a later call with 5 keeps it true because the flag is only ORed, never
      // cleared here.
      this.dirty |= this.lastSeen != value;
      this.lastSeen = value;
   }

   public final String getGmpAppName() {
      this.measurementContext.getScheduler().checkOnWorkerThread();
      return this.gmpAppName;
   }

   public final long getLastEventTime() {
      this.measurementContext.getScheduler().checkOnWorkerThread();
      return this.lastEventTime;
   }

   /**
    * Clears only the flag; no stored value changes, and the next setter that sees a difference
    * sets it again.
    */
   public final void clearDirty() {
      this.measurementContext.getScheduler().checkOnWorkerThread();
      this.dirty = false;
   }

   public final String getOsVersion() {
      this.measurementContext.getScheduler().checkOnWorkerThread();
      return this.osVersion;
   }

   public final long getLastDisconnectTime() {
      this.measurementContext.getScheduler().checkOnWorkerThread();
      return this.lastDisconnectTime;
   }

   /**
    * Returns the stored list itself, so changes made through it do not pass through setBundleList
    * and leave dirty untouched.
    */
   public final List getBundleList() {
      this.measurementContext.getScheduler().checkOnWorkerThread();
      return this.bundleList;
   }

   public final long getLastSnapshotTime() {
      this.measurementContext.getScheduler().checkOnWorkerThread();
      return this.lastSnapshotTime;
   }

   public final void setDeliveryIndex(long value) {
      this.measurementContext.getScheduler().checkOnWorkerThread();
      this.dirty |= this.deliveryIndex != value;
      this.deliveryIndex = value;
   }

   /**
    * Moves bundleIndex forward by amount and deliveryIndex forward by one. Both results are
    * computed before either field is written. Example: bundleIndex 10, amount 3, deliveryIndex 5
    * gives 13 and 6.
    */
   public final void advanceIndexes(long amount) {
      this.measurementContext.getScheduler().checkOnWorkerThread();
      long next = this.bundleIndex + amount;
      long newBundleIndex = next;
      // Indexes must fit into an int; on overflow they start over
      if (next > 2147483647L) {
         this.measurementContext.getLogger().warning().log("Bundle index overflow. appId", LogFormatter.formatId(this.appId));
         // The replacement is amount - 1, not 0. Example: bundleIndex 2147483645 with amount 4
         // sums to 2147483649, which is over the limit, so the bundle index becomes 3.
         newBundleIndex = amount - 1L;
      }

      // The parameter is reused to hold the delivery index, since the original amount is no longer
      // needed. Example: deliveryIndex 2147483647 gives 2147483648, which is over the limit, so it
      // becomes 0.
      amount = this.deliveryIndex;
      next = amount + 1L;
      amount = next;
      if (next > 2147483647L) {
         this.measurementContext.getLogger().warning().log("Delivery index overflow. appId", LogFormatter.formatId(this.appId));
         amount = 0L;
      }

      // Set unconditionally, even when amount is 0 and the bundle index does not change.
      this.dirty = true;
      this.bundleIndex = newBundleIndex;
      this.deliveryIndex = amount;
   }

   public final String getAppInstanceId() {
      this.measurementContext.getScheduler().checkOnWorkerThread();
      return this.appInstanceId;
   }

   public final void setSessionStarted(boolean value) {
      this.measurementContext.getScheduler().checkOnWorkerThread();
      this.dirty |= this.sessionStarted != value;
      this.sessionStarted = value;
   }

   public final void setAppInstanceId(String value) {
      this.measurementContext.getScheduler().checkOnWorkerThread();
      // TextUtils.isEmpty is true for null and for "", so both are stored as null. Example: stored
      // null and input "" compare equal after this, and dirty stays as it was.
      if (TextUtils.isEmpty(value)) {
         value = null;
      }

      this.dirty |= !Objects.equals(this.appInstanceId, value);
      this.appInstanceId = value;
   }

   public final String getAppId() {
      this.measurementContext.getScheduler().checkOnWorkerThread();
      return this.appId;
   }

   public final long getDeliveryIndex() {
      this.measurementContext.getScheduler().checkOnWorkerThread();
      return this.deliveryIndex;
   }

   /**
    * Always returns 0 whatever the state; the thread check is its only other effect.
    */
   public final long zeroValue() {
      this.measurementContext.getScheduler().checkOnWorkerThread();
      return 0L;
   }

   public final boolean isDirty() {
      this.measurementContext.getScheduler().checkOnWorkerThread();
      return this.dirty;
   }

   public final void setAppVersion(String value) {
      this.measurementContext.getScheduler().checkOnWorkerThread();
      this.dirty |= !Objects.equals(this.appVersion, value);
      this.appVersion = value;
   }

   public final String getAppName() {
      this.measurementContext.getScheduler().checkOnWorkerThread();
      return this.appName;
   }

   public final void setBundleIndex(long value) {
      boolean nonNegative;
      // A negative value fails checkArgument with IllegalArgumentException before the thread check
      // and before any field changes; 0 is allowed.
      if (value >= 0L) {
         nonNegative = true;
      } else {
         nonNegative = false;
      }

      Preconditions.checkArgument(nonNegative);
      this.measurementContext.getScheduler().checkOnWorkerThread();
      this.dirty |= this.bundleIndex != value;
      this.bundleIndex = value;
   }

   public final void setLastTriggerTime(long value) {
      this.measurementContext.getScheduler().checkOnWorkerThread();
      this.dirty |= this.lastTriggerTime != value;
      this.lastTriggerTime = value;
   }

   public final String getPendingReferrer() {
      this.measurementContext.getScheduler().checkOnWorkerThread();
      return this.pendingReferrer;
   }

   public final long getLastDeepLinkTime() {
      this.measurementContext.getScheduler().checkOnWorkerThread();
      return this.lastDeepLinkTime;
   }

   public final long getFirstInstallTime() {
      this.measurementContext.getScheduler().checkOnWorkerThread();
      return this.firstInstallTime;
   }

   public final void setSessionCount(long value) {
      this.measurementContext.getScheduler().checkOnWorkerThread();
      this.dirty |= this.sessionCount != value;
      this.sessionCount = value;
   }

   // Returns the pending referrer and clears it
   public final String consumePendingReferrer() {
      this.measurementContext.getScheduler().checkOnWorkerThread();
      String referrer = this.pendingReferrer;
      // Clears through the setter, so dirty is set when a non-null referrer was present; if it was
      // already null, null is returned and dirty is untouched.
      this.setPendingReferrer(null);
      return referrer;
   }

   public final void setUserId(String value) {
      this.measurementContext.getScheduler().checkOnWorkerThread();
      this.dirty |= this.userId != value;
      this.userId = value;
   }

   public final void setBundleList(List value) {
      this.measurementContext.getScheduler().checkOnWorkerThread();
      // Objects.equals uses List.equals, so a different list with the same elements in the same
      // order counts as unchanged: nothing is copied and dirty is not set.
      if (!Objects.equals(this.bundleList, value)) {
         this.dirty = true;
         ArrayList copy;
         if (value != null) {
            // Copies the elements into a new ArrayList, so later changes to the caller's list are
            // not seen here; a null argument is stored as null.
            copy = new ArrayList(value);
         } else {
            copy = null;
         }

         this.bundleList = copy;
      }
   }

   public final long getSessionCount() {
      this.measurementContext.getScheduler().checkOnWorkerThread();
      return this.sessionCount;
   }

   public final void setFirstInstallTime(long value) {
      this.measurementContext.getScheduler().checkOnWorkerThread();
      this.dirty |= this.firstInstallTime != value;
      this.firstInstallTime = value;
   }

   public final void setMeasurementEnabled(Boolean value) {
      this.measurementContext.getScheduler().checkOnWorkerThread();
      this.dirty |= !Objects.equals(this.measurementEnabled, value);
      this.measurementEnabled = value;
   }

   public final long getLastTriggerTime() {
      this.measurementContext.getScheduler().checkOnWorkerThread();
      return this.lastTriggerTime;
   }

   public final void setPendingReferrer(String value) {
      this.measurementContext.getScheduler().checkOnWorkerThread();
      this.dirty |= !Objects.equals(this.pendingReferrer, value);
      this.pendingReferrer = value;
   }

   public final void setUploadState(int value) {
      this.measurementContext.getScheduler().checkOnWorkerThread();
      this.dirty |= this.uploadState != value;
      this.uploadState = value;
   }

   public final boolean isSessionStarted() {
      this.measurementContext.getScheduler().checkOnWorkerThread();
      return this.sessionStarted;
   }

   public final long getBundleIndex() {
      this.measurementContext.getScheduler().checkOnWorkerThread();
      return this.bundleIndex;
   }

   public final void setLastBundleStart(long value) {
      this.measurementContext.getScheduler().checkOnWorkerThread();
      this.dirty |= this.lastBundleStart != value;
      this.lastBundleStart = value;
   }

   public final long getFirstSeenTime() {
      this.measurementContext.getScheduler().checkOnWorkerThread();
      return this.firstSeenTime;
   }

   public final void setLastSessionStart(long value) {
      this.measurementContext.getScheduler().checkOnWorkerThread();
      this.dirty |= this.lastSessionStart != value;
      this.lastSessionStart = value;
   }

   public final int getUploadState() {
      this.measurementContext.getScheduler().checkOnWorkerThread();
      return this.uploadState;
   }

   public final void setAppType(int value) {
      this.measurementContext.getScheduler().checkOnWorkerThread();
      this.dirty |= this.appType != value;
      this.appType = value;
   }

   public final boolean isTrackingEnabled() {
      this.measurementContext.getScheduler().checkOnWorkerThread();
      return this.trackingEnabled;
   }

   public final String getAppVersion() {
      this.measurementContext.getScheduler().checkOnWorkerThread();
      return this.appVersion;
   }

   public final void setLastLoginTime(long value) {
      this.measurementContext.getScheduler().checkOnWorkerThread();
      this.dirty |= this.lastLoginTime != value;
      this.lastLoginTime = value;
   }

   public final void setLastPayloadTime(long value) {
      this.measurementContext.getScheduler().checkOnWorkerThread();
      this.dirty |= this.lastPayloadTime != value;
      this.lastPayloadTime = value;
   }

   public final void setLastDeepLinkTime(long value) {
      this.measurementContext.getScheduler().checkOnWorkerThread();
      this.dirty |= this.lastDeepLinkTime != value;
      this.lastDeepLinkTime = value;
   }

   public final void setAdvertisingId(String value) {
      this.measurementContext.getScheduler().checkOnWorkerThread();
      this.dirty |= !Objects.equals(this.advertisingId, value);
      this.advertisingId = value;
   }

   public final void setOsVersion(String value) {
      this.measurementContext.getScheduler().checkOnWorkerThread();
      this.dirty |= this.osVersion != value;
      this.osVersion = value;
   }

   public final void setGmpAppId(String value) {
      this.measurementContext.getScheduler().checkOnWorkerThread();
      this.dirty |= !Objects.equals(this.gmpAppId, value);
      this.gmpAppId = value;
   }

   public final long getLastSessionStart() {
      this.measurementContext.getScheduler().checkOnWorkerThread();
      return this.lastSessionStart;
   }

   public final int getAppType() {
      this.measurementContext.getScheduler().checkOnWorkerThread();
      return this.appType;
   }

   public final void setGmpAppName(String value) {
      this.measurementContext.getScheduler().checkOnWorkerThread();
      this.dirty |= !Objects.equals(this.gmpAppName, value);
      this.gmpAppName = value;
   }

   public final void setOnline(boolean value) {
      this.measurementContext.getScheduler().checkOnWorkerThread();
      this.dirty |= this.online != value;
      this.online = value;
   }

   public final void setLastPauseTime(long value) {
      this.measurementContext.getScheduler().checkOnWorkerThread();
      this.dirty |= this.lastPauseTime != value;
      this.lastPauseTime = value;
   }

   public final int getDataVersion() {
      this.measurementContext.getScheduler().checkOnWorkerThread();
      return this.dataVersion;
   }

   public final long getLastUploadTime() {
      this.measurementContext.getScheduler().checkOnWorkerThread();
      return this.lastUploadTime;
   }

   public final boolean isOnline() {
      this.measurementContext.getScheduler().checkOnWorkerThread();
      return this.online;
   }

   public final long getLastActivity() {
      this.measurementContext.getScheduler().checkOnWorkerThread();
      return this.lastActivity;
   }

   public final void setDebugEnabled(boolean value) {
      this.measurementContext.getScheduler().checkOnWorkerThread();
      this.dirty |= this.debugEnabled != value;
      this.debugEnabled = value;
   }

   public final void setDataVersion(int value) {
      this.measurementContext.getScheduler().checkOnWorkerThread();
      this.dirty |= this.dataVersion != value;
      this.dataVersion = value;
   }

   public final boolean isDebugEnabled() {
      this.measurementContext.getScheduler().checkOnWorkerThread();
      return this.debugEnabled;
   }

   /**
    * Empty names are normalised to null in the same way as in setAppInstanceId, so "" and null do
    * not count as a change.
    */
   public final void setAppName(String value) {
      this.measurementContext.getScheduler().checkOnWorkerThread();
      if (TextUtils.isEmpty(value)) {
         value = null;
      }

      this.dirty |= !Objects.equals(this.appName, value);
      this.appName = value;
   }

   public final void setLastEventTime(long value) {
      this.measurementContext.getScheduler().checkOnWorkerThread();
      this.dirty |= this.lastEventTime != value;
      this.lastEventTime = value;
   }

   public final void setLastActivity(long value) {
      this.measurementContext.getScheduler().checkOnWorkerThread();
      this.dirty |= this.lastActivity != value;
      this.lastActivity = value;
   }

   public final String getGmpAppId() {
      this.measurementContext.getScheduler().checkOnWorkerThread();
      return this.gmpAppId;
   }

   public final long getLastPauseTime() {
      this.measurementContext.getScheduler().checkOnWorkerThread();
      return this.lastPauseTime;
   }

   public final void setFirstSeenTime(long value) {
      this.measurementContext.getScheduler().checkOnWorkerThread();
      this.dirty |= this.firstSeenTime != value;
      this.firstSeenTime = value;
   }

   public final void setTrackingEnabled(boolean value) {
      this.measurementContext.getScheduler().checkOnWorkerThread();
      this.dirty |= this.trackingEnabled != value;
      this.trackingEnabled = value;
   }

   public final String getAppIdentifier() {
      this.measurementContext.getScheduler().checkOnWorkerThread();
      return this.appIdentifier;
   }

   public final void setLastUploadTime(long value) {
      this.measurementContext.getScheduler().checkOnWorkerThread();
      this.dirty |= this.lastUploadTime != value;
      this.lastUploadTime = value;
   }

   public final void setLastSnapshotTime(long value) {
      this.measurementContext.getScheduler().checkOnWorkerThread();
      this.dirty |= this.lastSnapshotTime != value;
      this.lastSnapshotTime = value;
   }

   public final void setAppIdentifier(String value) {
      this.measurementContext.getScheduler().checkOnWorkerThread();
      this.dirty |= !Objects.equals(this.appIdentifier, value);
      this.appIdentifier = value;
   }

   public final String getAdvertisingId() {
      this.measurementContext.getScheduler().checkOnWorkerThread();
      return this.advertisingId;
   }

   public final void setLastRetryTime(long value) {
      this.measurementContext.getScheduler().checkOnWorkerThread();
      this.dirty |= this.lastRetryTime != value;
      this.lastRetryTime = value;
   }

   public final long getLastLoginTime() {
      this.measurementContext.getScheduler().checkOnWorkerThread();
      return this.lastLoginTime;
   }

   public final long getLastRetryTime() {
      this.measurementContext.getScheduler().checkOnWorkerThread();
      return this.lastRetryTime;
   }

   /**
    * Moves the bundle index forward by exactly one and wraps to 0 past the int limit. Example: 6
    * becomes 7, and 2147483647 becomes 0 with a warning; deliveryIndex is not touched.
    */
   public final void incrementBundleIndex() {
      this.measurementContext.getScheduler().checkOnWorkerThread();
      long next = this.bundleIndex + 1L;
      long newIndex = next;
      if (next > 2147483647L) {
         this.measurementContext.getLogger().warning().log("Bundle index overflow. appId", LogFormatter.formatId(this.appId));
         newIndex = 0L;
      }

      this.dirty = true;
      this.bundleIndex = newIndex;
   }

   public final void setInstallerPackage(String value) {
      this.measurementContext.getScheduler().checkOnWorkerThread();
      this.dirty |= !Objects.equals(this.installerPackage, value);
      this.installerPackage = value;
   }

   public final long getLastPayloadTime() {
      this.measurementContext.getScheduler().checkOnWorkerThread();
      return this.lastPayloadTime;
   }

   public final String getInstallerPackage() {
      this.measurementContext.getScheduler().checkOnWorkerThread();
      return this.installerPackage;
   }

   public final Boolean getMeasurementEnabled() {
      this.measurementContext.getScheduler().checkOnWorkerThread();
      return this.measurementEnabled;
   }

   public final void setLastDisconnectTime(long value) {
      this.measurementContext.getScheduler().checkOnWorkerThread();
      this.dirty |= this.lastDisconnectTime != value;
      this.lastDisconnectTime = value;
   }
}
