/*
 * Builds two static tables that map the constants of zzfh.zzd.zzb and zzfh.zzf.zza to fixed case
 * numbers starting at 1. Each table is indexed by a constant's ordinal. Both are filled once in
 * the static initializer, so a switch can read a case number with table[constant.ordinal()]. Slots
 * that are never assigned stay 0.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.zzfh;

/*
 * Ordinal lookup tables used by switches over the filter comparison enums.
 */
public abstract class EnumSwitchMappings {
    /**
     * Sized from values().length at class load, so there is one slot per zzfh.zzd.zzb constant;
     * for example, LESS_THAN's slot gets 1 and BETWEEN's slot gets 4.
     */
    public static final int[] $SwitchMap$com$google$android$gms$internal$measurement$zzfh$zzd$zzb = new int[zzfh.zzd.zzb.values().length];
    public static final int[] $SwitchMap$com$google$android$gms$internal$measurement$zzfh$zzf$zza;

    static {
        // Each assignment has its own try. A constant missing at run time throws NoSuchFieldError,
        // which is swallowed; only that slot stays 0 and the rest are still filled.
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzfh$zzd$zzb[zzfh.zzd.zzb.LESS_THAN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzfh$zzd$zzb[zzfh.zzd.zzb.GREATER_THAN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzfh$zzd$zzb[zzfh.zzd.zzb.EQUAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzfh$zzd$zzb[zzfh.zzd.zzb.BETWEEN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // Allocated here, after the first table is filled, and sized the same way: one slot per
        // zzfh.zzf.zza constant.
        $SwitchMap$com$google$android$gms$internal$measurement$zzfh$zzf$zza = new int[zzfh.zzf.zza.values().length];
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzfh$zzf$zza[zzfh.zzf.zza.REGEXP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzfh$zzf$zza[zzfh.zzf.zza.BEGINS_WITH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzfh$zzf$zza[zzfh.zzf.zza.ENDS_WITH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzfh$zzf$zza[zzfh.zzf.zza.PARTIAL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzfh$zzf$zza[zzfh.zzf.zza.EXACT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            // IN_LIST maps to 6, the highest case number.
            $SwitchMap$com$google$android$gms$internal$measurement$zzfh$zzf$zza[zzfh.zzf.zza.IN_LIST.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
