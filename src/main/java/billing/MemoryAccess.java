package billing;

import libcore.io.Memory;

/**
 * Refers to {@code libcore.io.Memory} when this class is initialized.
 */
public abstract class MemoryAccess {

  /**
   * Always 0.
   */
  public static final int BYTE_ORDER_FLAG;

  static {
    BYTE_ORDER_FLAG = 0;
    // Referring to the class loads libcore.io.Memory while this class is initialized.
    Class<Memory> memoryClass = Memory.class;
  }
}
