package pem;

/**
 * Source of a PemObject for PemWriter.writeObject.
 */
public interface PemObjectGenerator
{
    /**
     * Generate a PemObject.
     * 
     * @return a PemObject for serialisation.
     */
    PemObject generate();
}
