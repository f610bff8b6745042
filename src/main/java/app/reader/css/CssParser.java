/*
 * Turns stylesheet text into CssRule objects with a character-driven state machine and hands them
 * to the shared PageRenderer. loadSheet reads and cleans the file, then calls parse, which cuts
 * the text into tokens at whitespace or at the characters isTerminator accepts in the current
 * state. Each token goes to handleToken, which records the selector or property name or applies a
 * value to currentRule. advanceState then acts on the terminator, and a closing brace calls
 * finishRule. All of this state lives in the instance and carries over between calls.
 */
package app.reader.css;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

import app.util3.IoUtil;

public class CssParser {
    // 5 = between rules, 3 = selector, 4 = @import, 6 = expecting property,
    // 2 = property name, 1 = property value
    public int state = 5;

    /**
     * Text of the token being built. handleToken and finishRule reset it to empty, so an empty
     * slice between two separators is passed on as empty and ignored.
     */
    public String token = "";

    public String selectorText = "";
    public String property;
    public CssRule currentRule = new CssRule();
    public ArrayList parsedRules = new ArrayList();

    /**
     * State 5 has no terminator, so there the first selector word ends only at whitespace. State 4
     * ends only at ';'.
     */
    public boolean isTerminator(char character) {
        switch (this.state) {
            case 1:
                return character == '}' || character == ';';
            case 2:
                if (character == ':') {
                    return true;
                }
                break;
            case 3:
                return character == '{' || character == ';';
            case 4:
                if (character == ';') {
                    return true;
                }
                break;
            case 6:
                return character == '}' || character == ':';
            default:
                return false;
        }
        return false;
    }

    /**
     * Keys match case-sensitively, and any other property leaves the rule unchanged.
     */
    public final void applyDeclaration(String key, String value) {
        if ("color".equals(key)) {
            this.currentRule.parseTextColor(value);
        } else if ("font-size".equals(key)) {
            this.currentRule.parseFontSize(value);
        } else if ("background-color".equals(key)) {
            this.currentRule.parseBackgroundColor(value);
        }
    }


    /**
     * Runs after handleToken, so it sees any state that call set. For "color:" in state 6, the
     * token moves the parser to 2 and this ':' then moves it to 1. A ';' in state 3 drops the
     * selector.
     */
    public void advanceState(char character) {
        switch (this.state) {
            case 1:
                if (character == ';') {
                    this.state = 6;
                    return;
                } else if (character == '}') {
                    this.state = 5;
                    finishRule();
                    return;
                } else {
                    return;
                }
            case 2:
                if (character == ':') {
                    this.state = 1;
                    return;
                } else if (character == '}') {
                    this.state = 5;
                    finishRule();
                    return;
                } else {
                    return;
                }
            case 3:
                if (character == '{') {
                    this.state = 6;
                    return;
                } else if (character == ';') {
                    this.state = 5;
                    this.selectorText = "";
                    return;
                } else {
                    return;
                }
            case 4:
                if (character == ';') {
                    this.state = 5;
                    return;
                } else {
                    return;
                }
            case 6:
                if (character == '}') {
                    this.state = 5;
                    finishRule();
                    return;
                } else {
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Empty tokens return before token is cleared. In state 4 tokens match no case and are
     * discarded until advanceState sees ';'.
     */
    public void handleToken(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        switch (this.state) {
            case 1:
                applyDeclaration(this.property.trim(), str.trim());
                break;
            case 2:
                this.property = str;
                break;
            case 3:
                this.selectorText += " " + str;
                break;
            case 5:
                selectorText = str;
                if ("@import".equals(this.selectorText)) {
                    this.state = 4;
                    break;
                } else {
                    this.state = 3;
                    break;
                }
            case 6:
                this.state = 2;
                this.property = str;
                break;
        }
        this.token = "";
    }

    public void parse(char[] cArr, int i) {

        int i2 = 0;

        for (int i3 = 0; i3 < i; i3++) {
            // Value text in state 1 keeps its spaces, so "1px solid red" reaches handleToken as
            // one value. Character.isSpaceChar is false for a tab, so tabs do not split tokens.
            if (this.state != 1 && Character.isSpaceChar(cArr[i3])) {
                if (i3 != i2) {
                    String str = new String(cArr, i2, i3 - i2);
                    this.token = str;
                }
                handleToken(this.token);
                i2 = i3 + 1;
            } else {
                if (isTerminator(cArr[i3])) {
                    if (i3 != i2) {
                        token = new String(cArr, i2, i3 - i2);
                    }
                    handleToken(token);
                    advanceState(cArr[i3]);
                    i2 = i3 + 1;
                }
            }
        }

        // Text after the last separator is still handled, but no terminator follows it, so a rule
        // left open at the end is not finished.
        if (i2 < i) {
            String str2 = new String(cArr, i2, i - i2);
            this.token = str2;
            handleToken(this.token);
        }
    }

    /**
     * A rule is stored only when it holds a recognised value and has a non-empty selector;
     * otherwise currentRule is reused.
     */
    public final void finishRule() {
        String trim = this.selectorText.trim();
        if (currentRule.hasValue() && !TextUtils.isEmpty(trim)) {
            currentRule.parseSelector(trim);
            parsedRules.add(currentRule);
            currentRule = new CssRule();
        }
        this.token = "";
        this.selectorText = "";
    }

    /**
     * Returns the cached range when this path already produced rules. Returns null when the file
     * is missing, empty, unreadable or yields no rule.
     */
    public CssSheetRange loadSheet(String str) {

        File file = new File(str);
        if (!file.exists()) {
            return null;
        }

        CssSheetRange cachedSheet = PageRenderer.getInstance().getCachedSheet(str);
        if (cachedSheet != null) {
            return cachedSheet;
        }

        FileInputStream fileInputStream = null;

        try {
            fileInputStream = new FileInputStream(file);
            byte[] bArr = new byte[(int) file.length()];
            int read = fileInputStream.read(bArr);
            if (read > 0) {
                // Removes block comments, HTML-style comment blocks and line breaks. Breaks are
                // deleted, not turned into spaces, so they do not separate tokens.
                char[] charArray = new String(bArr, 0, read).replaceAll("\\/\\*[\\s\\S]*?\\*\\/|<!--[\\s\\S]*?-->|\\r*\\n", "").toCharArray();
                parse(charArray, charArray.length);
            }

            int size = this.parsedRules.size();

            if (size > 0) {

                // addRules gives the rules consecutive global indices, so the first and last index
                // bound this sheet. With 5 rules already stored and 3 parsed, the range is 5 to 7.
                PageRenderer.getInstance().addRules(this.parsedRules);
                CssSheetRange range = new CssSheetRange(str, ((CssRule) this.parsedRules.get(0)).index, ((CssRule) this.parsedRules.get(size - 1)).index);

                PageRenderer.getInstance().cacheSheet(range);

                return range;
            }
        } catch (Exception e) {
            // an unreadable sheet yields no rules
        } finally {
            IoUtil.closeQuietly(fileInputStream);
        }
        return null;
    }
}
