/*
 * Splits text into words by walking its Unicode code points, and hashes a string's UTF-8 bytes
 * through ByteHasher with a final argument of zero. The two static methods share no state.
 */
package app.ads;

import app.hash.ByteHasher;

import java.io.UnsupportedEncodingException;
import java.lang.Character.UnicodeBlock;
import java.util.ArrayList;

public abstract class TextUtils2 {
	public static String[] splitWords(String string, boolean keepApostrophes) {
		// Null input gives null rather than an empty array, while an empty string gives an empty
		// array.
		if (string == null)
			return null;

		ArrayList<String> matches = new ArrayList<String>();

		char[] chars = string.toCharArray();
		int wordstart = 0;
		int i;
		int incLength;

		boolean inword = false;
		// Steps by code point so that surrogate pairs stay together; incLength is 2 for a
		// supplementary character and 1 otherwise.
		for (i = 0; i < string.length(); i += incLength) {
			int code = Character.codePointAt(chars, i);
			incLength = Character.charCount(code);

			// CJK ideographs, kana and hangul are emitted as single-character words
			if (Character.isLetter(code)) {
				UnicodeBlock ub = UnicodeBlock.of(code);
				if (ub.equals(UnicodeBlock.BOPOMOFO) || ub.equals(UnicodeBlock.BOPOMOFO_EXTENDED)
						|| ub.equals(UnicodeBlock.CJK_COMPATIBILITY) || ub.equals(UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS)
						|| ub.equals(UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS_SUPPLEMENT)
						|| ub.equals(UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS)
						|| ub.equals(UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A)
						|| ub.equals(UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B)
						|| ub.equals(UnicodeBlock.ENCLOSED_CJK_LETTERS_AND_MONTHS) || ub.equals(UnicodeBlock.HANGUL_JAMO)
						|| ub.equals(UnicodeBlock.HANGUL_SYLLABLES) || ub.equals(UnicodeBlock.HIRAGANA)
						|| ub.equals(UnicodeBlock.KATAKANA) || ub.equals(UnicodeBlock.KATAKANA_PHONETIC_EXTENSIONS)
						|| (code >= 65382 && code <= 65437) || (code >= 65441 && code <= 65500)) {
					// Flushes any pending word before the ideograph, so "ab中c" yields "ab", "中",
					// "c".
					if (inword)
						matches.add(new String(chars, wordstart, i - wordstart));
					matches.add(new String(chars, i, incLength));
					inword = false;
					continue;
				}
			}

			// Combining marks extend the current word, so a base letter followed by an accent mark
			// is not split.
			if (Character.isLetterOrDigit(code) || Character.getType(code) == Character.NON_SPACING_MARK
					|| Character.getType(code) == Character.COMBINING_SPACING_MARK) {
				if (false == inword)
					wordstart = i;

				inword = true;
			} else if (keepApostrophes && 1 == Character.charCount(code) && Character.toChars(code)[0] == '\'') {
				if (false == inword)
					wordstart = i;

				inword = true;
			} else {
				if (inword)
					matches.add(new String(chars, wordstart, i - wordstart));
				inword = false;
			}
		}

		// Emits a word that runs to the end of the input; i equals the string's length here.
		if (inword)
			matches.add(new String(chars, wordstart, i - wordstart));

		return matches.toArray(new String[matches.size()]);
	}

	public static int hash(String str) {
		byte[] bytes;
		try {
			bytes = str.getBytes("utf-8");
		} catch (UnsupportedEncodingException e) {
			// Falls back to the platform default charset, which Java never needs here because
			// every runtime supports UTF-8.
			bytes = str.getBytes();
		}

		return ByteHasher.hash(bytes, 0, bytes.length, 0);
	}
}
