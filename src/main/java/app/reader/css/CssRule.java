/*
 * Holds one stylesheet rule: its parsed selector plus the text color, font size and background
 * color its declarations set, with -1 meaning unset. The parse methods turn declaration values
 * into these fields and set hasValue when any succeeds; CssParser's finishRule requires that
 * before keeping the rule. The match methods compare an element's tag, id or class with the
 * selector.
 */
package app.reader.css;

import android.graphics.Color;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CssRule {
    // 1 = .class, 2 = #id, 3 = tag, 4 = tag.class, 5 = tag with id
    public int selectorType;
    public String selectorName;
    public String tagName;
    /**
     * Position in the renderer's global rule list, set by addRules.
     */
    public int index;
    public boolean hasValue;
    public int color = -1;
    // font size in percent of the default size
    public int fontSize = -1;
    public int backgroundColor = -1;
    public static final HashMap colorNames = new HashMap();

    public boolean hasValue() {
        return this.hasValue;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Only plain tag selectors match, and the comparison is exact and case-sensitive.
     */
    public boolean matchesTag(String lowerStr) {
        if (selectorName == null) {
            return false;
        }
        if (selectorType == 3) {
            return selectorName.equals(lowerStr);
        }
        return false;
    }

    public boolean matchesId(String str, String lowerStr) {
        if (selectorName == null) {
            return false;
        }
        if (selectorType == 2) {
            return selectorName.equals(str);
        }

        if (selectorType == 5) {
            if (tagName != null) {
                return tagName.equals(lowerStr) && selectorName.equals(str);
            }
        }
        return false;
    }

    /**
     * Type 1 compares the class alone. Type 4 also needs the tag, so "p.note" matches class "note"
     * only on tag "p".
     */
    public boolean matchesClass(String lowerStr, String lowerStr2) {
        if (selectorName == null) {
            return false;
        }

        if (selectorType == 1) {
            return selectorName.equals(lowerStr);
        }

        if (selectorType == 4) {
            if (tagName != null) {
                return tagName.equals(lowerStr2) && selectorName.equals(lowerStr);
            }
        }
        return false;
    }

    public void parseTextColor(String str) {
        color = parseColor(str);
        if (color != -1) {
            hasValue = true;
        }
    }

    /**
     * Keywords map to fixed percentages. Otherwise the first number is scaled by its unit and
     * truncated: 27px gives 50, 1.5em gives 150, 18pt gives 100, 1in gives 400 and 1cm gives 70. A
     * zero or missing number, or an unlisted unit, leaves fontSize and hasValue unchanged.
     */
    public void parseFontSize(String str) {
        String toLowerCase = str.toLowerCase().trim();
        if ("medium".equals(toLowerCase) || "inherit".equals(toLowerCase)) {
            fontSize = 100;
        } else if ("xx-small".equals(toLowerCase)) {
            fontSize = 60;
        } else if ("x-small".equals(toLowerCase)) {
            fontSize = 75;
        } else if ("small".equals(toLowerCase)) {
            fontSize = 80;
        } else if ("large".equals(toLowerCase)) {
            fontSize = 110;
        } else if ("x-large".equals(toLowerCase)) {
            fontSize = 150;
        } else if ("xx-large".equals(toLowerCase)) {
            fontSize = 200;
        } else if ("smaller".equals(toLowerCase)) {
            fontSize = 80;
        } else if ("larger".equals(toLowerCase)) {
            fontSize = 120;
        } else {
            float f = 0;
            Matcher matcher = Pattern.compile("\\d*\\.?\\d+").matcher(str);
            if (matcher.find()) {
                f = Float.valueOf(matcher.group()).floatValue();
            }
            if (Math.abs(f) < 0.001f) {
                return;
            }
            if (toLowerCase.endsWith("%")) {
                fontSize = (int) f;
            } else if (toLowerCase.endsWith("px")) {
                fontSize = (int) (100.0f * f / 54.0f);
            } else if (toLowerCase.endsWith("em") || toLowerCase.endsWith("rem")) {
                fontSize = (int) (100.0f * f);
            } else if (toLowerCase.endsWith("pt")) {
                fontSize = (int) (300.0f * f / 54.0f);
            } else if (toLowerCase.endsWith("in")) {
                fontSize = (int) (72.0f * f * 300.0f / 54.0f);
            } else if (toLowerCase.endsWith("cm")) {
                fontSize = (int) ((37.8d * ((double) f)) * 100.0d / 54.0d);
            }
        }
        if (fontSize != -1) {
            hasValue = true;
        }
    }

    public void parseBackgroundColor(String str) {
        backgroundColor = parseColor(str);
        if (backgroundColor != -1) {
            hasValue = true;
        }
    }

    /**
     * Names in colorNames are tried before Color.parseColor, which also takes #RRGGBB and
     * #AARRGGBB. Any failure, such as an unknown name, gives -1.
     */
    public final int parseColor(String str) {
        int i;
        try {
            Integer num = (Integer) colorNames.get(str.toLowerCase());
            if (num != null) {
                i = num;
            } else i = Color.parseColor(str);
        } catch (Exception e) {
            return -1;
        }
        return i;
    }

    /**
     * A leading '.' or '#' gives a class or id. Otherwise exactly two dot-separated parts give
     * tag.class, and anything else, such as "div p" or "a.b.c", is kept whole as a tag selector.
     */
    public void parseSelector(String str) {
        if (str.startsWith(".")) {
            selectorType = 1;
            selectorName = str.substring(1);
        } else if (str.startsWith("#")) {
            selectorType = 2;
            selectorName = str.substring(1);
        } else {
            String[] parts = str.split("[.]");
            if (parts.length == 2) {
                selectorType = 4;
                tagName = parts[0];
                selectorName = parts[1];
            } else {
                selectorType = 3;
                selectorName = str;
            }
        }
    }
    static {
        colorNames.put("orange", -23296);
        colorNames.put("pink", -16181);
    }
}
