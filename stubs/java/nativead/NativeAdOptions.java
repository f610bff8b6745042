package nativead;

/**
 * Stand-in for the Google Mobile Ads SDK's NativeAdOptions: where the AdChoices mark goes.
 */
public final class NativeAdOptions {
    public final int adChoicesPlacement;

    public NativeAdOptions(int adChoicesPlacement) {
        this.adChoicesPlacement = adChoicesPlacement;
    }

    public static final class Builder {
        public int adChoicesPlacement = 1;

        public Builder setAdChoicesPlacement(int placement) {
            adChoicesPlacement = placement;
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions(adChoicesPlacement);
        }
    }
}
