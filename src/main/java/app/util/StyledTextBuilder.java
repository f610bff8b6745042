/*
 * Extends SpannableStringBuilder so that styled pieces can be chained. appendColored and
 * appendStrikethrough wrap non-empty text in a span covering all of it and append the result. The
 * append and replace overrides call the base method, then return this typed as StyledTextBuilder.
 * Null or empty text is skipped without error.
 */
package app.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;

public class StyledTextBuilder extends SpannableStringBuilder {

    public StyledTextBuilder() {
        super();
    }

    public StyledTextBuilder(CharSequence text) {
        super(text);
    }

    public StyledTextBuilder appendColored(CharSequence text, int color) {
        if (!TextUtils.isEmpty(text)) {
            ForegroundColorSpan span = new ForegroundColorSpan(color);
            SpannableString spannableString = new SpannableString(text);
            // EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge of this piece out of
            // the color.
            spannableString.setSpan(span, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            append(spannableString);
        }
        return this;  // 返回this，支持链式调用
    }

    public StyledTextBuilder appendStrikethrough(CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            StrikethroughSpan span = new StrikethroughSpan();
            SpannableString spannableString = new SpannableString(text);
            // Uses the same span bounds as appendColored, so only this piece is struck through.
            spannableString.setSpan(span, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            append(spannableString);
        }
        return this;  // 返回this，支持链式调用
    }

    /**
     * Returning the subtype lets a chain such as new
     * StyledTextBuilder().append("a").appendColored("b", c) compile.
     */
    @Override
    public StyledTextBuilder append(CharSequence text) {
        super.append(text);
        return this;  // 返回this，支持链式调用
    }

    @Override
    public StyledTextBuilder append(char text) {
        super.append(text);
        return this;  // 返回this，支持链式调用
    }

    @Override
    public StyledTextBuilder append(CharSequence text, int start, int end) {
        super.append(text, start, end);
        return this;  // 返回this，支持链式调用
    }

    @Override
    public StyledTextBuilder replace(int start, int end, CharSequence tb) {
        super.replace(start, end, tb);
        return this;  // 返回this，支持链式调用
    }

    @Override
    public StyledTextBuilder replace(int start, int end, CharSequence tb, int tbstart, int tbend) {
        super.replace(start, end, tb, tbstart, tbend);
        return this;  // 返回this，支持链式调用
    }

    /**
     * The declared return type is SpannableStringBuilder, so a chain that continues after delete
     * or either insert can only call base methods unless the result is cast back.
     */
    @Override
    public SpannableStringBuilder delete(int start, int end) {
        super.delete(start, end);
        return this;  // 返回this，支持链式调用
    }

    @Override
    public SpannableStringBuilder insert(int where, CharSequence tb, int start, int end) {
        super.insert(where, tb, start, end);
        return this;  // 返回this，支持链式调用
    }

    @Override
    public SpannableStringBuilder insert(int where, CharSequence tb) {
        super.insert(where, tb);
        return this;  // 返回this，支持链式调用
    }
}
