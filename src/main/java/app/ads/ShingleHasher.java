/*
 * Hashes word windows with a polynomial hash modulo 1073807359 and multiplier 16785407, sliding
 * six words at a time, and keeps a bounded, duplicate-free priority queue of the candidates.
 */
package app.ads;

import java.util.PriorityQueue;

public abstract class ShingleHasher {

    /**
     * Horner-style fold over the first count words. Each word's TextUtils2 hash is shifted by
     * 2147483647 and reduced, then hash = hash * 16785407 + term, all modulo 1073807359.
     */
    public static long hashShingles(String[] words, int start, int count) {
        long hash = (((long) TextUtils2.hash(words[0])) + 2147483647L) % 1073807359;
        int index = 1;
        while (index < count) {
            hash = ((hash * 16785407) % 1073807359 + ((((long) TextUtils2.hash(words[index])) + 2147483647L) % 1073807359)) % 1073807359;
            ++index;
        }

        return hash;
    }

    public static void selectMinHashes(String[] words, int maxSize, int size, PriorityQueue queue) {
        // Texts under six words give one candidate covering all the words. Otherwise windows start
        // at 0 through length - 6; for example, eight words yield windows at 0, 1 and 2.
        if (words.length < 6) {
            ShingleHasher.offerCandidate(maxSize, ShingleHasher.hashShingles(words, 0, words.length), ShingleHasher.joinShingle(words, 0, words.length), words.length, queue);
        } else {
            long hash = hashShingles(words, 0, 6);
            offerCandidate(maxSize, hash, joinShingle(words, 0, 6), 6, queue);

            int index = 1;
            while (index < words.length - 5) {
                long removed = (TextUtils2.hash(words[index - 1]));
                long added = (TextUtils2.hash(words[index + 5]));
                // Adding 1073807359 before the subtraction keeps the value non-negative, because
                // the subtracted product is already reduced below the modulus.
                int shingleSize = 6;
                // Rolling hash: remove the word leaving the window, then append the word entering it.
                hash = ((hash + 1073807359 - modPow(16785407, shingleSize - 1) * ((removed + 2147483647) % 1073807359) % 1073807359) % 1073807359 * 16785407 % 1073807359 + (added + 2147483647) % 1073807359) % 1073807359;
                ShingleHasher.offerCandidate(maxSize, hash, joinShingle(words, index, 6), words.length, queue);
                ++index;
            }
        }
    }


    public static void offerCandidate(int maxSize, long hash, String shingle, int length, PriorityQueue queue) {
        ShingleCandidate candidate = new ShingleCandidate(hash, shingle, length);
        // A candidate enters when the queue has room, or when the head orders no higher than it on
        // both orders. Equal candidates are skipped, and on overflow the head is polled.
        if (queue.size() != maxSize || ((ShingleCandidate) queue.peek()).primaryOrder <= candidate.primaryOrder && ((ShingleCandidate) queue.peek()).secondaryOrder <= candidate.secondaryOrder) {
            if (!queue.contains(candidate)) {
                queue.add(candidate);
                if (queue.size() > maxSize) {
                    queue.poll();
                }
            }
        }
    }

    /**
     * Logs and returns an empty string when the window runs past the array. Otherwise it joins
     * with single spaces; for example, a, b, c with start 1 and count 2 gives "b c".
     */
    public static String joinShingle(String[] words, int start, int count) {
        int end = start + count;
        if (words.length < end) {
            AdLog.logError("Unable to construct shingle");
            return "";
        }
        StringBuilder builder = new StringBuilder();
        while (start < end - 1) {
            builder.append(words[start]);
            ++start;
            builder.append(' ');
        }
        builder.append(words[end - 1]);
        return builder.toString();
    }

    /**
     * Recursive square-and-multiply, where exponent must be at least 1 because 0 never reaches the
     * base case. For example, exponent 5 gives base times modPow(base squared, 2), which squares
     * again to base to the fourth. Operands stay below the modulus, so each product fits in a
     * long.
     */
    public static long modPow(long base, int exponent) {
        if (exponent == 1) {
            return base;
        } else {
            return ((exponent & 1) == 0 ? ShingleHasher.modPow(base * base % 1073807359, exponent >> 1) : (base * (ShingleHasher.modPow(base * base % 1073807359, exponent >> 1) % 1073807359))) % 1073807359;
        }

    }
}
