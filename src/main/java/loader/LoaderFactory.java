package loader;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/**
 * Builds a ModelLoader. Implementations may ignore the DimenUtil argument.
 */
public interface LoaderFactory extends ModelLoaderFactory {
    ModelLoader build(MultiModelLoaderFactory dimenUtil);

    default void teardown() {
    }
}
