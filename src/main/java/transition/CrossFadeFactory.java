/*
 * Supplies image-load transitions keyed by Glide's DataSource. Results from the memory cache
 * appear without animation, and all others fade with one shared CrossFadeTransition.
 */
package transition;

import com.bumptech.glide.load.DataSource;

public class CrossFadeFactory implements TransitionFactory {
    public final int duration;
    public final boolean crossFade;
    /**
     * Created on first use and then reused, since its duration and flag are final.
     */
    public CrossFadeTransition transition;

    public CrossFadeFactory(int duration, boolean crossFade) {
        this.duration = duration;
        this.crossFade = crossFade;
    }

    public final Transition getTransition() {
        if (transition == null) {
            transition = new CrossFadeTransition(duration, crossFade);
        }
        return transition;
    }

    @Override
    public Transition build(DataSource dataSource, boolean isFirstResource) {

        // isFirstResource is not consulted.
        return (dataSource == DataSource.MEMORY_CACHE) ? NoTransition.getInstance() : getTransition();
    }


    /**
     * A factory class that produces a new {@link CrossFadeFactory} with custom options.
     */
    public static class Builder {
        public final int duration;
        /**
         * Left false unless set, so the new image fades in over the old one while the old one
         * stays opaque.
         */
        public boolean crossFade;

        /**
         * Uses a default duration of 300ms.
         */
        public Builder() {
            this(/*durationMillis=*/ 300);
        }

        public Builder(int durationMillis) {
            duration = durationMillis;
        }


        public CrossFadeFactory build() {
            return new CrossFadeFactory(duration, crossFade);
        }
    }
}
