/*
 * Holds one ExtensionRegistry created at class load, after SchemaCache.INSTANCE is read, which
 * makes SchemaCache initialize first.
 */
package billing;

  public abstract class ServiceLocator
  {
    public static final ExtensionRegistry INSTANCE;

    static
    {
      SchemaCache localSchemaCache = SchemaCache.INSTANCE;
      INSTANCE = new ExtensionRegistry();
    }
    
    public static ExtensionRegistry getInstance()
    {
      return INSTANCE;
    }
  }
