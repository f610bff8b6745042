/*
 * Shared do-nothing transition, plus a factory that returns that same instance for every load.
 */
package transition;

import com.bumptech.glide.load.DataSource;

public class NoTransition implements Transition {

    public static final NoTransition instance = new NoTransition();
    public static final TransitionFactory factory = new NoTransitionFactory();

    public static TransitionFactory getFactory() {
        return factory;
    }


    public static Transition getInstance() {
        return instance;
    }

    @Override
    public boolean transition(Object model, TransitionTarget target) {
        // Leaves the target untouched and reports false.
        return false;
    }


    public static class NoTransitionFactory implements TransitionFactory {
        @Override
        public Transition build(DataSource dataSource, boolean isFirstResource) {
            return instance;
        }
    }
}
