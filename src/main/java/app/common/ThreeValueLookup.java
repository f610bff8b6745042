package app.common;

public abstract class ThreeValueLookup {
    // Maps a zero-based index to the matching value 1..3, defaulting to 1.
    public static int lookup(int value) {
        int[] table = {1, 2, 3};
        for (int i = 0; i < 3; i++) {
            int entry = table[i];
            if (entry - 1 == value) return entry;
        }
        return 1;
    }
}
