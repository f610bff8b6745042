package app.common;

public abstract class SixValueLookup {
    // Maps a zero-based index to the matching value 1..6, defaulting to 1.
    public static int lookup(int value) {
        int[] table = {1, 2, 3, 4, 5, 6};
        for (int i = 0; i < 6; i++) {
            int entry = table[i];
            if (entry - 1 == value) return entry;
        }
        return 1;
    }
}
