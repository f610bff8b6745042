/*
 * Interface for writing typed values, where every method takes an int first, followed by a scalar,
 * a nested object, or a list. The nested writes, writeGroup and writeMessage, take the object
 * together with a MessageSchema, whereas writeStartGroup and writeEndGroup take only the int.
 * Signed, unsigned, fixed-width and zigzag-style variants are separate methods, so callers choose
 * the encoding by which method they call rather than by the value's Java type.
 */
package billing;

import com.google.android.gms.internal.play_billing.zzgk;

import java.util.List;

public abstract interface FieldWriter
{
  public abstract void writeInt32(int paramInt, int paramInt1);

  public abstract void writeInt64(int paramInt, long paramLong);

  public abstract void writeUInt64(int paramInt, long paramLong);

  public abstract void writeFixed32(int paramInt1, int paramInt2);

  public abstract void writeFixed64(int paramInt, long paramLong);

  public abstract void writeFloat(int paramInt, float paramFloat);

  public abstract void writeDouble(int paramInt, double paramDouble);

  public abstract void writeEnum(int paramInt1, int paramInt2);

  public abstract void writeBool(int paramInt, boolean paramBoolean);

  public abstract void writeString(int paramInt, String paramString);

  /**
   * Byte payloads are passed as zzgk values rather than raw byte arrays.
   */
  public abstract void writeBytes(int paramInt, zzgk paramzzgk);

  public abstract void writeUInt32(int paramInt1, int paramInt2);

  public abstract void writeSFixed32(int paramInt1, int paramInt2);

  public abstract void writeSFixed64(int paramInt, long paramLong);

  public abstract void writeSInt32(int paramInt1, int paramInt2);

  public abstract void writeSInt64(int paramInt, long paramLong);

  /**
   * Both nested writers take the value and the MessageSchema used to write it, and differ only in
   * which method the caller picks.
   */
  public abstract void writeGroup(int paramInt, Object paramObject, MessageSchema paramMessageSchema);

  public abstract void writeMessage(int paramInt, Object paramObject, MessageSchema paramMessageSchema);

  public abstract void writeStartGroup(int paramInt);

  public abstract void writeEndGroup(int paramInt);

  /**
   * Every list writer takes the int and the list, and all except writeStringList and
   * writeBytesList also take a boolean flag.
   */
  public abstract void writeBoolList(int paramInt, List paramList, boolean paramBoolean);

  public abstract void writeFloatList(int paramInt, List paramList, boolean paramBoolean);

  public abstract void writeDoubleList(int paramInt, List paramList, boolean paramBoolean);

  public abstract void writeInt32List(int paramInt, List paramList, boolean paramBoolean);

  public abstract void writeInt64List(int paramInt, List paramList, boolean paramBoolean);

  public abstract void writeUInt32List(int paramInt, List paramList, boolean paramBoolean);

  public abstract void writeUInt64List(int paramInt, List paramList, boolean paramBoolean);

  public abstract void writeFixed32List(int paramInt, List paramList, boolean paramBoolean);

  public abstract void writeFixed64List(int paramInt, List paramList, boolean paramBoolean);

  public abstract void writeEnumList(int paramInt, List paramList, boolean paramBoolean);

  public abstract void writeStringList(int paramInt, List paramList);

  public abstract void writeBytesList(int paramInt, List paramList);

  public abstract void writeSInt32List(int paramInt, List paramList, boolean paramBoolean);

  public abstract void writeSFixed32List(int paramInt, List paramList, boolean paramBoolean);

  public abstract void writeSInt64List(int paramInt, List paramList, boolean paramBoolean);

  public abstract void writeSFixed64List(int paramInt, List paramList, boolean paramBoolean);
}
