/*
 * Reader for protocol-buffer wire fields. Scalar methods decode the current field's value. List
 * methods fill the list they are given. Message and group methods merge into a target, guided by a
 * ReaderSchema and an ExtensionLookup. getFieldNumber and getTag identify the current field, and
 * skipField moves past it and can throw zzgpy.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgoe;
import com.google.android.gms.internal.ads.zzgpy;

import java.util.List;

public interface WireFieldReader {
    int readInt32();

    /**
     * The list variants return nothing; callers pass the list that receives the decoded values.
     */
    void readBoolList(List list);

    void readBytesList(List list);

    void readDoubleList(List list);

    void readMessageList(List list, ReaderSchema schema, ExtensionLookup extensions);

    void readEnumList(List list);

    int readUInt32();

    int readSInt32();

    int readFixed32();

    long readInt64();

    int readSFixed32();

    long readUInt64();

    boolean readBool();

    void readFixed32List(List list);

    void readFixed64List(List list);

    void readFloatList(List list);

    boolean skipField() throws zzgpy;

    void readInt32List(List list);

    void readInt64List(List list);

    void readSFixed32List(List list);

    long readSInt64();

    long readFixed64();

    void readSFixed64List(List list);

    long readSFixed64();

    void readSInt32List(List list);

    void readSInt64List(List list);

    int readEnum();

    float readFloat();

    /**
     * The merge variants write into the existing target object instead of returning a new one.
     */
    void mergeMessageField(Object target, ReaderSchema schema, ExtensionLookup extensions);

    void readUInt32List(List list);

    void readUInt64List(List list);

    void readGroupList(List list, ReaderSchema schema, ExtensionLookup extensions);

    void mergeGroupField(Object target, ReaderSchema schema, ExtensionLookup extensions);

    double readDouble();

    int getFieldNumber();

    int getTag();

    zzgoe readBytes();

    String readString();

    String readStringRequireUtf8();
}
