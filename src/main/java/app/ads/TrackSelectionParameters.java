/*
 * Track-selection settings layered on BaseParameters and built from a Builder. They hold six
 * boolean preferences, per-renderer overrides stored as a SparseArray of TrackGroup-to-override
 * maps, and a SparseBooleanArray of disabled renderer indices. Lookups take a renderer index and
 * then a TrackGroup, and answer null or false when nothing is set. The static initializer builds
 * one shared DEFAULT instance, while fromContext and the constructors make new ones. equals
 * compares the superclass state, the six flags, the overrides and the disabled renderers; hashCode
 * uses only the first two.
 */
package app.ads;

import android.content.Context;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import java.util.Map;
import java.util.Set;

import app.util.Assertions;

public final class TrackSelectionParameters extends BaseParameters {
    public static final TrackSelectionParameters DEFAULT_WITHOUT_CONTEXT;
    public static final TrackSelectionParameters DEFAULT;
    public static final String KEY_1000;
    public static final String KEY_1001;
    public static final String KEY_1002;
    public static final String KEY_1003;
    public static final String KEY_1004;
    public static final String KEY_1005;
    public static final String KEY_1006;
    public static final String KEY_1007;
    public static final String KEY_1008;
    public static final String KEY_1009;
    public static final String KEY_1010;
    public static final String KEY_1011;
    public static final String KEY_1012;
    public static final String KEY_1013;
    public static final String KEY_1014;
    public static final String KEY_1015;
    public static final String KEY_1016;
    public static final String KEY_1017;
    public static final Factory KEY_1018;

    static {
        // DEFAULT and DEFAULT_WITHOUT_CONTEXT are one instance built from a Builder with no
        // context. KEY_1000 to KEY_1017 hold the base-36 text of their numbers, and KEY_1018 holds
        // the shared BundleCreator.
        Builder builder = new Builder();
        DEFAULT_WITHOUT_CONTEXT = new TrackSelectionParameters(builder);
        DEFAULT = DEFAULT_WITHOUT_CONTEXT;
        KEY_1000 = Integer.toString(1000, 36);
        KEY_1001 = Integer.toString(1001, 36);
        KEY_1002 = Integer.toString(1002, 36);
        KEY_1003 = Integer.toString(1003, 36);
        KEY_1004 = Integer.toString(1004, 36);
        KEY_1005 = Integer.toString(1005, 36);
        KEY_1006 = Integer.toString(1006, 36);
        KEY_1007 = Integer.toString(1007, 36);
        KEY_1008 = Integer.toString(1008, 36);
        KEY_1009 = Integer.toString(1009, 36);
        KEY_1010 = Integer.toString(1010, 36);
        KEY_1011 = Integer.toString(1011, 36);
        KEY_1012 = Integer.toString(1012, 36);
        KEY_1013 = Integer.toString(1013, 36);
        KEY_1014 = Integer.toString(1014, 36);
        KEY_1015 = Integer.toString(1015, 36);
        KEY_1016 = Integer.toString(1016, 36);
        KEY_1017 = Integer.toString(1017, 36);
        KEY_1018 = BundleCreator.INSTANCE;
    }

    public final boolean allowAudioMixedMimeTypes;
    public final boolean allowAudioMixing;
    public final boolean allowHdr;
    public final boolean allowMultipleAudio;
    public final boolean allowVideoMixedMimeTypes;
    public final boolean allowVideoMixing;
    public final boolean allowVideoNonSeamless;
    public final boolean enableAudioDescription;
    public final boolean forceDefaultTrack;
    /**
     * For each renderer index, a Map from TrackGroup to its TrackSelectionOverride; a renderer
     * with no map has no overrides.
     */
    public final SparseArray overrides;
    public final boolean prioritizeLanguage;
    public final boolean preferSubtitles;
    public final boolean tunnelingEnabled;
    public final boolean reservedFlag;
    /**
     * Keyed by renderer index; equals looks only at which indices are present, not at their
     * values.
     */
    public final SparseBooleanArray disabledRenderers;

    /**
     * The tag only selects this overload; the result is the same as with the builder alone.
     */
    public TrackSelectionParameters(Builder builder, ConstructorTag tag) {
        this(builder);
    }

    public TrackSelectionParameters(Builder builder) {
        super(builder);
        this.prioritizeLanguage = Builder.getPrioritizeLanguage(builder);
        // Seven flags (reservedFlag, allowMultipleAudio, tunnelingEnabled, both mixing flags and
        // both mixed-MIME flags) are always false here, whatever the builder holds. The other six
        // flags, the overrides and the disabled renderers come from the builder.
        this.reservedFlag = false;
        this.enableAudioDescription = Builder.getEnableAudioDescription(builder);
        this.allowMultipleAudio = false;
        this.forceDefaultTrack = Builder.getForceDefaultTrack(builder);
        this.tunnelingEnabled = false;
        this.allowAudioMixing = false;
        this.allowVideoMixing = false;
        this.allowAudioMixedMimeTypes = false;
        this.allowHdr = Builder.getAllowHdr(builder);
        this.allowVideoNonSeamless = Builder.getAllowVideoNonSeamless(builder);
        this.allowVideoMixedMimeTypes = false;
        this.preferSubtitles = Builder.getPreferSubtitles(builder);
        this.overrides = Builder.getOverrides(builder);
        this.disabledRenderers = Builder.getDisabledRenderers(builder);
    }

    /**
     * Creates parameters from a builder initialised with the given {@code context}.
     *
     * @param context Any context.
     */
    public static TrackSelectionParameters fromContext(Context context) {
        // Builds a new instance on each call, unlike the shared DEFAULT.
        Builder builder = new Builder(context);
        return new TrackSelectionParameters(builder);
    }

    public static SparseBooleanArray getDisabledRenderers(TrackSelectionParameters parameters) {
        // Returns the field itself, so changes made through the result show in these parameters
        // and in their equality.
        return parameters.disabledRenderers;
    }

    public static SparseArray getOverrides(TrackSelectionParameters parameters) {
        return parameters.overrides;
    }

    @Override
    public final Builder buildUpon() {
        return new Builder(this, null);
    }

    public final TrackSelectionOverride getOverride(int rendererIndex, TrackGroup trackGroup) {
        // A missing map means the renderer has no overrides; a present map is looked up twice,
        // once for the check and once for the result.
        Map rendererOverrides = (Map) overrides.get(rendererIndex);
        if (rendererOverrides != null) {
            // Verifies that an override is present and hands it back.
            Assertions.checkNotNull(rendererOverrides.get(trackGroup));
            return (TrackSelectionOverride) rendererOverrides.get(trackGroup);
        }

        return null;
    }

    public final boolean isRendererDisabled(int rendererIndex) {
        // SparseBooleanArray.get returns false for an index never added, so an unknown renderer
        // counts as enabled.
        return disabledRenderers.get(rendererIndex);
    }

    public final boolean hasOverride(int rendererIndex, TrackGroup trackGroup) {
        Map rendererOverrides = (Map) overrides.get(rendererIndex);
        boolean hasOverride = false;
        if (rendererOverrides != null) {
            // Uses containsKey, so a key that is present counts even if its value is null.
            if (rendererOverrides.containsKey(trackGroup)) {
                hasOverride = true;
            }
        }

        return hasOverride;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result = true;
        if (this == obj) {
            return true;
        } else if (obj != null && TrackSelectionParameters.class == obj.getClass()) {
            TrackSelectionParameters trackSelectionParameters = (TrackSelectionParameters) obj;
            // Checks run in this order: superclass state, then the six builder flags, then
            // disabled renderers and overrides. The first difference gives false.
            if (!super.equals(trackSelectionParameters) || prioritizeLanguage != trackSelectionParameters.prioritizeLanguage
                    || enableAudioDescription != trackSelectionParameters.enableAudioDescription
                    || forceDefaultTrack != trackSelectionParameters.forceDefaultTrack
                    || allowHdr != trackSelectionParameters.allowHdr
                    || allowVideoNonSeamless != trackSelectionParameters.allowVideoNonSeamless
                    || preferSubtitles != trackSelectionParameters.preferSubtitles
                    || !disabledRenderersEqual(disabledRenderers, trackSelectionParameters.disabledRenderers)
                    || !overridesEqual(overrides, trackSelectionParameters.overrides)) {
                result = false;
            }

            return result;
        } else {
            return false;
        }
    }

    // Compares only the set of disabled renderer indices.
    private static boolean disabledRenderersEqual(SparseBooleanArray first, SparseBooleanArray second) {
        // Equal sizes, plus every key of first being found in second, make the key sets match: {2,
        // 5} equals {5, 2} but not {2, 6}.
        int size = first.size();
        if (second.size() != size) {
            return false;
        }
        for (int i = 0; i < size; i++) {
            if (second.indexOfKey(first.keyAt(i)) < 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Two arrays match when they cover the same renderer indices and each pair of maps has the
     * same TrackGroups, with values accepted by ArrayUtils.areEqual. For example, renderer 0 with
     * groups A and B against renderer 0 with only A fails the size check.
     */
    private static boolean overridesEqual(SparseArray first, SparseArray second) {
        int size = first.size();
        if (second.size() != size) {
            return false;
        }
        for (int i = 0; i < size; i++) {
            // Entries may sit at different positions in the two arrays, so second's entry is found
            // by key and read with valueAt(index).
            int index = second.indexOfKey(first.keyAt(i));
            if (index < 0) {
                return false;
            }
            Map firstOverrides = (Map) first.valueAt(i);
            Map secondOverrides = (Map) second.valueAt(index);
            if (secondOverrides.size() != firstOverrides.size()) {
                return false;
            }
            for (Map.Entry entry : (Set<Map.Entry>) firstOverrides.entrySet()) {
                TrackGroup key = (TrackGroup) entry.getKey();
                if (!secondOverrides.containsKey(key) || !ArrayUtils.areEqual(entry.getValue(), secondOverrides.get(key))) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds in the superclass hash and the six compared flags with powers of 31: 961 is 31
        // squared and 28629151 is 31 to the fifth. Overrides and disabled renderers are left out,
        // yet equal objects still hash alike, because equals also requires these flags and the
        // superclass to match. Overflow wraps as int arithmetic.
        return (((((((super.hashCode() + 31) * 31 + (prioritizeLanguage ? 1 : 0)) * 961
                + (enableAudioDescription ? 1 : 0)) * 961 + (forceDefaultTrack ? 1 : 0)) * 28629151
                + (allowHdr ? 1 : 0)) * 31 + (allowVideoNonSeamless ? 1 : 0)) * 961
                + (preferSubtitles ? 1 : 0)) * 31;
    }
}
