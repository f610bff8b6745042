package app.ads;

/**
 * Stand-in for the Google Mobile Ads SDK's client-side flags: loading stays on the calling
 * thread.
 */
public final class BackgroundFlags {
    public static final Flag BACKGROUND_LOADING = new Flag(false);

    public static final class Flag {
        public final boolean value;

        public Flag(boolean value) {
            this.value = value;
        }

        public Boolean getValue() {
            return value;
        }
    }
}
