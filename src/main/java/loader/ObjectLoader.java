package loader;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;



import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

/**
 * Passes the model through unchanged as its own data. It accepts any model.
 */
public class ObjectLoader implements ModelLoader {

    /**
     * Stateless shared instance. The factory always returns this same object.
     */
    public static final ObjectLoader INSTANCE = new ObjectLoader();

    public static ObjectLoader getInstance() {
        return INSTANCE;
    }

    @Override
    public ModelLoader.LoadData buildLoadData(Object model, int width, int height, Options options) {
        // The model itself is both the cache key and the delivered data.
        return new ModelLoader.LoadData(new ObjectKey(model), new ObjectFetcher(model));
    }

    @Override
    public boolean handles(Object model) {
        return true;
    }


    /**
     * Factory returning the shared {@link ObjectLoader}.
     */
    public static class ObjectLoaderFactory implements LoaderFactory {
        /**
         * Shared factory. Every build call yields ObjectLoader.INSTANCE.
         */
        public static final ObjectLoaderFactory INSTANCE = new ObjectLoaderFactory();

        public static ObjectLoaderFactory getInstance() {
            return INSTANCE;
        }

        @Override
        public ModelLoader build(MultiModelLoaderFactory dimenUtil) {
            return ObjectLoader.getInstance();
        }
    }

    public static class ObjectFetcher implements DataFetcher {

        public final Object data;

        public ObjectFetcher(Object data) {
            this.data = data;
        }

        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }

        @Override
        public void loadData(Priority priority, DataFetcher.DataCallback callback) {
            // The callback receives the exact model object that was given, with no conversion.
            callback.onDataReady(data);
        }

        @Override
        public void cancel() {
            // Do nothing.
        }

        @Override
        public void cleanup() {
            // Do nothing.
        }

        @Override
        public Class getDataClass() {
            // The data type is the model's runtime class, so a null model fails here.
            return data.getClass();
        }
    }
}
