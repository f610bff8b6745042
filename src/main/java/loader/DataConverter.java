package loader;

/**
 * Turns the bytes of a byte[] model into the data type that a {@link ByteArrayLoader} delivers.
 */
public interface DataConverter<Data> {
    Data convert(byte[] model);

    /**
     * Must be the class of what convert returns.
     */
    Class<Data> getDataClass();
}
