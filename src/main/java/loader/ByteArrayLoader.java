package loader;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;


import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;


import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

/**
 * Loads byte[] models. The DataConverter decides what data type the bytes become.
 */
public class ByteArrayLoader implements ModelLoader {
    public final DataConverter converter;

    public ByteArrayLoader(DataConverter converter) {
        this.converter = converter;
    }

    @Override
    public ModelLoader.LoadData buildLoadData(Object model, int width, int height, Options options) {
        // The model must be a byte[]. Any other type fails the cast here.
        return buildLoadDataFor((byte[]) model,
                width,
                height,
                options);
    }

    @Override
    public boolean handles(Object model) {
        return canHandle((byte[]) model);
    }

    /**
     * Accepts every byte array, including an empty one.
     */
    public boolean canHandle(byte[] model) {
        return true;
    }

    public ModelLoader.LoadData buildLoadDataFor(byte[] model, int width, int height, Options options) {
        // The cache key is built from the array itself. The fetcher converts it only when the data
        // is requested.
        return new ModelLoader.LoadData(new ObjectKey(model), new ByteArrayFetcher(model, converter));
    }

    /**
     * Factory for loading {@link InputStream}s from byte[]s.
     */
    public static class ByteArrayStreamLoaderFactory implements LoaderFactory {
        @Override
        public ModelLoader build(MultiModelLoaderFactory dimenUtil) {
            // Each build call returns a new loader whose converter wraps the bytes in a fresh
            // ByteArrayInputStream.
            return new ByteArrayLoader(new DataConverter<InputStream>() {
                @Override
                public InputStream convert(byte[] model) {
                    return new ByteArrayInputStream(model);
                }

                @Override
                public Class getDataClass() {
                    return InputStream.class;
                }
            });
        }
    }

    /**
     * Factory for loading {@link ByteBuffer}s from byte[]s.
     */
    public static class ByteBufferLoaderFactory implements LoaderFactory {
        @Override
        public ModelLoader build(MultiModelLoaderFactory dimenUtil) {
            // ByteBuffer.wrap shares the array rather than copying it. Later writes to the array
            // show through the buffer.
            return new ByteArrayLoader(new DataConverter<ByteBuffer>() {
                @Override
                public ByteBuffer convert(byte[] model) {
                    return ByteBuffer.wrap(model);
                }

                @Override
                public Class getDataClass() {
                    return ByteBuffer.class;
                }
            });
        }
    }

    /**
     * Delivers the converted bytes synchronously on the calling thread. There is no I/O, so there
     * is nothing to cancel or release.
     */
    public static class ByteArrayFetcher implements DataFetcher {

        public final byte[] data;
        public final DataConverter converter;

        public ByteArrayFetcher(byte[] data, DataConverter converter) {
            this.data = data;
            this.converter = converter;
        }

        @Override
        public DataSource getDataSource() {
            // The bytes are already in memory, so the source is reported as local.
            return DataSource.LOCAL;
        }

        @Override
        public void loadData( Priority priority, DataFetcher.DataCallback callback) {
            // The conversion runs on every load, so repeated loads produce separate converted
            // objects.
            callback.onDataReady(converter.convert(data));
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
            // Reports the converter's class, not byte[], so callers see the converted data type.
            return converter.getDataClass();
        }
    }

    /**
     * Turns raw bytes into the data type that getDataClass reports.
     */
    public interface DataConverter<Data> {
        Data convert(byte[] data);
        Class getDataClass();
    }
}
