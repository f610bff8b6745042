/*
 * Picks a Transition for each load from its data source and whether it is the first resource.
 */
package transition;

import com.bumptech.glide.load.DataSource;

public interface TransitionFactory {
    Transition build(DataSource dataSource, boolean isFirstResource);
}
