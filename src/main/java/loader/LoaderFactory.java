package loader;

/**
 * Builds a ModelLoader. Implementations may ignore the DimenUtil argument.
 */
public interface LoaderFactory {
    ModelLoader build(DimenUtil dimenUtil);
}
