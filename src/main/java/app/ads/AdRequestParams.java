/*
 * Holds an ad request's targeting values and answers the MediationAdState queries from them. The
 * constructor stores most arguments as given and splits the flag list into plain flags and a
 * custom boolean map, which the flag queries later read. getMediationInfo turns the stored zzbef
 * into an AdFormatOptions, and the value of O decides which of its fields are copied.
 */
package app.ads;

import android.location.Location;

import app.ads.formats.AdFormatOptions;
import app.ads.mediation.MediationAdState;
import app.ads.nativeads.NativeRequestOptions;
import app.ads2.VideoOptions;

import com.google.android.gms.ads.internal.client.zzfl;
import com.google.android.gms.internal.ads.zzbef;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AdRequestParams implements MediationAdState {
    public final Date birthDate;
    public final int gender;
    public final Set keywords;
    public final Location location;
    public final boolean designedForFamilies;
    public final int childDirectedTreatment;
    public final zzbef nativeOptions;
    public final boolean testMode;
    public final String contentUrl;
    public final List flags;
    public final Map customTargeting;

    public AdRequestParams(Date birthDate, int gender, Set keywords, Location location, boolean designedForFamilies, int childDirectedTreatment, zzbef nativeOptions, List flagList, boolean testMode, int version, String contentUrl) {
        this.birthDate = birthDate;
        this.gender = gender;
        this.keywords = keywords;
        this.location = location;
        this.designedForFamilies = designedForFamilies;
        this.childDirectedTreatment = childDirectedTreatment;
        this.nativeOptions = nativeOptions;
        this.testMode = testMode;
        this.contentUrl = contentUrl;
        // Both collections are always created, so they are empty rather than null when flagList is
        // null or has no usable entries.
        this.flags = new ArrayList();
        this.customTargeting = new HashMap();
        if (flagList != null) {
            Iterator it = flagList.iterator();
            while (it.hasNext()) {
                String flag = (String) it.next();
                // Entries of the form "custom:<key>:<true|false>" go to the map, all others are plain flags
                if (flag.startsWith("custom:")) {
                    // The limit of 3 keeps any further colons in the value. For example,
                    // "custom:a:b:c" gives key a and value "b:c", which matches neither true nor
                    // false and is dropped.
                    String[] stringsArray = flag.split(":", 3);
                    // Shorter entries such as "custom:a" are skipped, and they are not added to
                    // the plain flags either.
                    if (stringsArray.length == 3) {
                        // Only the exact lowercase strings count, so "True" or "yes" leaves the
                        // key out. A later entry for the same key overwrites an earlier one.
                        if ("true".equals(stringsArray[2])) {
                            this.customTargeting.put(stringsArray[1], true);
                        } else if ("false".equals(stringsArray[2])) {
                            this.customTargeting.put(stringsArray[1], false);
                        }
                    }
                } else {
                    this.flags.add(flag);
                }
            }
        }
    }

    @Override
    public final boolean isTesting() {
        return this.testMode;
    }

    @Override
    public final int getGender() {
        return this.gender;
    }

    @Override
    public final Date getBirthday() {
        return this.birthDate;
    }

    @Override
    public final boolean isDesignedForFamilies() {
        return this.designedForFamilies;
    }

    @Override
    public final int getTagForChildDirected() {
        return this.childDirectedTreatment;
    }

    @Override
    public final Set getKeywords() {
        return this.keywords;
    }

    @Override
    public final AdFormatOptions getMediationInfo() {
        zzbef options = this.nativeOptions;
        AdFormatOptions.Builder builder = new AdFormatOptions.Builder();
        // A null options object yields the builder's defaults with nothing set.
        if (options == null) {
            return builder.build();
        }
        int version = options.O;
        // Which fields are read depends on the options version
        versionFields:
        {
            // The nested tests build on each other. A value of 4 sets c and d, then shares with 3
            // the copying of b as VideoOptions when b is non-null, then shares with 2 the setting
            // of a. Any other value breaks out past all of these.
            if (version != 2) {
                if (version != 3) {
                    if (version != 4) {
                        break versionFields;
                    }
                    builder.setRequestCustomMuteThisAd(options.c);
                    builder.setMediaAspectRatio(options.d);
                }
                zzfl videoOptions = options.b;
                if (videoOptions != null) {
                    builder.setVideoOptions(new VideoOptions(videoOptions));
                }
            }
            builder.setAdChoicesPlacement(options.a);
        }
        builder.setReturnUrlsForImageAssets(options.l);
        builder.setImageOrientation(options.I);
        builder.setRequestMultipleImages(options.final__3);
        return builder.build();
    }

    /**
     * Looks for the exact string "6" among the plain flags only, so a custom: entry never matches.
     */
    @Override
    public final boolean isUnifiedNativeAdRequested() {
        return this.flags.contains("6");
    }

    /**
     * Delegates to the static zzbef.l0 with the stored options, which may be null.
     */
    @Override
    public final NativeRequestOptions getNativeAdRequestOptions() {
        return zzbef.l0(this.nativeOptions);
    }

    /**
     * Uses the same exact match as above, for "3".
     */
    @Override
    public final boolean isCustomTemplateRequested() {
        return this.flags.contains("3");
    }

    /**
     * Returns the constructor's own map, so callers can see and change the stored entries.
     */
    @Override
    public final Map getCustomTemplateFlags() {
        return this.customTargeting;
    }
}
