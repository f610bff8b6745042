/*
 * Evaluates audience-filter conditions against event values and returns a three-state Boolean,
 * where null means the filter or value could not be evaluated. Numeric paths convert the input to
 * BigDecimal and funnel into evaluateNumericComparison. String paths normalize the filter in
 * evaluateStringFilter, then match in evaluateStringMatch. negateIfNeeded applies inversion while
 * keeping null as null. Subclasses provide isNumeric, isNegated and getFilterType, and carry the
 * key and index set in the constructor.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.zzfh$zzd;
import com.google.android.gms.internal.measurement.zzfh$zzf;
import com.google.android.gms.measurement.internal.OI_2;

import com.google.android.gms.common.internal.Preconditions;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public abstract class FilterEvaluator {
    public Boolean invertedResult;
    public String filterKey;
    public int filterIndex;
    public Boolean booleanValue;
    public Long longValue;
    public Long longConstant;

    public FilterEvaluator(String key, int filterIndex) {
        this.filterKey = key;
        this.filterIndex = filterIndex;
    }

    public abstract boolean isNumeric();

    public abstract boolean isNegated();

    public abstract int getFilterType();

    /**
     * Strings rejected by OI_2.lml yield null before BigDecimal parsing; a maxError of 0 means
     * EQUAL needs exact equality.
     */
    public static Boolean evaluateNumericString(String value, zzfh$zzd comparison) {
        if (!OI_2.lml(value)) {
            return null;
        }
        try {
            return evaluateNumericComparison(new BigDecimal(value), comparison, 0.0d);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static Boolean evaluateLong(long value, zzfh$zzd comparison) {
        try {
            return evaluateNumericComparison(new BigDecimal(value), comparison, 0.0d);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Expects expected and list entries to be upper-cased already when matching is
     * case-insensitive, as evaluateStringFilter prepares them. Only the target is upper-cased
     * here. For example, target "abc" with BEGINS_WITH "AB" becomes "ABC" and matches.
     */
    public static Boolean evaluateStringMatch(String targetTypeValue, zzfh$zzf.zza matchType, boolean caseSensitive, String expected, List list, String regex, LogFormatter diagnostics) {
        if (targetTypeValue == null) {
            return null;
        }
        if (matchType == zzfh$zzf.zza.IN_LIST) {
            if (list == null || list.isEmpty()) {
                return null;
            }
        } else if (expected == null) {
            return null;
        }
        // REGEXP is excluded because case is handled by the pattern flags instead of by
        // upper-casing the input.
        if (!caseSensitive && matchType != zzfh$zzf.zza.REGEXP) {
            targetTypeValue = targetTypeValue.toUpperCase(Locale.ENGLISH);
        }
        switch (matchType) {
            case REGEXP:
                if (regex == null) {
                    return null;
                }
                int i = 0;
                if (!caseSensitive) {
                    // Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE
                    i = 66;
                }
                try {
                    // matches() requires the whole value to match, not a substring.
                    return Boolean.valueOf(Pattern.compile(regex, i).matcher(targetTypeValue).matches());
                } catch (PatternSyntaxException e) {
                    if (diagnostics != null) {
                        diagnostics.warn().logWithArg("Invalid regular expression in REGEXP audience filter. expression", regex);
                    }
                    return null;
                }
            case BEGINS_WITH:
                return Boolean.valueOf(targetTypeValue.startsWith(expected));
            case ENDS_WITH:
                return Boolean.valueOf(targetTypeValue.endsWith(expected));
            case PARTIAL:
                return Boolean.valueOf(targetTypeValue.contains(expected));
            case EXACT:
                return Boolean.valueOf(targetTypeValue.equals(expected));
            case IN_LIST:
                if (list != null) {
                    return Boolean.valueOf(list.contains(targetTypeValue));
                }
                return null;
            default:
                return null;
        }
    }

    /**
     * Returns null for an unusable filter: the Ohw() check fails, the match type is unknown,
     * IN_LIST has no entries, or O0I() is false for other types.
     */
    public static Boolean evaluateStringFilter(String targetTypeValue, zzfh$zzf filter, LogFormatter diagnostics) {
        Preconditions.checkNotNull(filter);
        if (targetTypeValue == null) {
            return null;
        }
        if (!filter.Ohw() || filter.iij() == zzfh$zzf.zza.UNKNOWN_MATCH_TYPE) {
            return null;
        }
        if (filter.iij() == zzfh$zzf.zza.IN_LIST) {
            if (filter.l0() == 0) {
                return null;
            }
        } else if (!filter.O0I()) {
            return null;
        }
        zzfh$zzf.zza matchType = filter.iij();
        boolean caseSensitive = filter.Oeb();
        // The REGEXP pattern is kept as written so its case flags apply. IN_LIST ignores this
        // value and uses the upper-cased list below.
        String expected = (caseSensitive || matchType == zzfh$zzf.zza.REGEXP || matchType == zzfh$zzf.zza.IN_LIST) ? filter.Ops() : filter.Ops().toUpperCase(Locale.ENGLISH);
        List expectedList = filter.l0() == 0 ? null : filter.O01();
        if (expectedList != null && !caseSensitive) {
            ArrayList arrayList = new ArrayList(expectedList.size());
            Iterator it = expectedList.iterator();
            while (it.hasNext()) {
                arrayList.add(((String) it.next()).toUpperCase(Locale.ENGLISH));
            }
            expectedList = Collections.unmodifiableList(arrayList);
        }
        return evaluateStringMatch(targetTypeValue, matchType, caseSensitive, expected, expectedList, matchType == zzfh$zzf.zza.REGEXP ? expected : null, diagnostics);
    }

    /**
     * Validates the comparison first. BETWEEN needs both sah() and plb(), while other types need
     * Ohw(). Each bound string must pass OI_2.lml and parse as BigDecimal, or the result is null.
     */
    public static Boolean evaluateNumericComparison(BigDecimal value, zzfh$zzd comparison, double maxError) {
        Preconditions.checkNotNull(comparison);
        if (!comparison.O0I() || comparison.iij() == zzfh$zzd.zzb.UNKNOWN_COMPARISON_TYPE) {
            return null;
        }
        if (comparison.iij() == zzfh$zzd.zzb.BETWEEN) {
            if (!comparison.sah() || !comparison.plb()) {
                return null;
            }
        } else if (!comparison.Ohw()) {
            return null;
        }
        zzfh$zzd.zzb comparisonType = comparison.iij();
        BigDecimal bottomValue;
        BigDecimal topValue;
        BigDecimal singleValue;
        if (comparison.iij() == zzfh$zzd.zzb.BETWEEN) {
            if (!OI_2.lml(comparison.Oeb()) || !OI_2.lml(comparison.O01())) {
                return null;
            }
            try {
                bottomValue = new BigDecimal(comparison.Oeb());
                topValue = new BigDecimal(comparison.O01());
                singleValue = null;
            } catch (NumberFormatException e) {
                return null;
            }
        } else {
            if (!OI_2.lml(comparison.Ops())) {
                return null;
            }
            try {
                singleValue = new BigDecimal(comparison.Ops());
                bottomValue = null;
                topValue = null;
            } catch (NumberFormatException e) {
                return null;
            }
        }
        if (comparisonType == zzfh$zzd.zzb.BETWEEN) {
            if (bottomValue == null) {
                return null;
            }
        } else if (singleValue == null) {
            return null;
        }
        switch (comparisonType) {
            case LESS_THAN:
                if (singleValue != null) {
                    return value.compareTo(singleValue) < 0;
                }
                break;
            case GREATER_THAN:
                if (singleValue != null) {
                    return value.compareTo(singleValue) > 0;
                }
                break;
            case EQUAL:
                if (singleValue != null) {
                    // The bounds are exclusive. With expected 5 and maxError 0.5, the accepted
                    // values are strictly between 4 and 6, so exactly 4 or 6 fails.
                    if (maxError != 0.0d) {
                        // Allow a tolerance of twice the given error around the expected value
                        return value.compareTo(singleValue.subtract(new BigDecimal(maxError).multiply(new BigDecimal(2)))) > 0
                                && value.compareTo(singleValue.add(new BigDecimal(maxError).multiply(new BigDecimal(2)))) < 0;
                    }
                    return value.compareTo(singleValue) == 0;
                }
                break;
            case BETWEEN:
                if (bottomValue == null) {
                    return null;
                }
                // Both ends are inclusive: with bounds 1 and 10, a value of 10 is true.
                return value.compareTo(bottomValue) >= 0 && value.compareTo(topValue) <= 0;
            default:
                break;
        }
        return null;
    }

    /**
     * Flips through XOR: true with negated gives false, false with negated gives true, and null
     * stays null.
     */
    public static Boolean negateIfNeeded(Boolean value, boolean negated) {
        if (value == null) {
            return null;
        }
        return Boolean.valueOf(value.booleanValue() != negated);
    }

    /**
     * Uses one ulp of the value as the EQUAL tolerance so binary rounding does not break equality.
     * NaN or infinite inputs make the BigDecimal constructor throw, which yields null.
     */
    public static Boolean evaluateDouble(double value, zzfh$zzd comparison) {
        try {
            return evaluateNumericComparison(new BigDecimal(value), comparison, Math.ulp(value));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
