/*
 * Compiles a regular expression read from settings once, at construction. findMatch then returns
 * the first substring of an input that matches it.
 */
package app.ads;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public final class UrlPatternMatcher {
    public final Pattern pattern;
    public UrlPatternMatcher() {
        Pattern pattern = null;
        try {
            ConfigFlag flag = AdConstants.MATCH_PATTERN;
            String pattern2 = (String) AdSettings.INSTANCE.get().read(flag);
            pattern = Pattern.compile(pattern2);
        } catch (PatternSyntaxException e) {
        }
        this.pattern = pattern;
    }

    public final String findMatch(String str) {
        Pattern pattern = this.pattern;
        if (pattern == null || str == null) {
            return null;
        }
        Matcher matcher = pattern.matcher(str);
        // find searches anywhere in the input. For example, pattern "ad[0-9]+" on "x-ad42-ad7"
        // returns "ad42".
        if (matcher.find()) {
            return matcher.group();
        }
        return null;
    }
}
