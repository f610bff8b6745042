/*
 * Declares a message that exposes its metadata, its serializer, its serialized size and its byte
 * form, and accepts an extension.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgoe;

public interface ByteSerializableMessage extends ProtoBuilder {
    void setExtension(com.google.android.gms.internal.ads.d1_2 extension);

    zzgoe getMetadata();

    MessageSerializer getSerializer();

    int getSerializedSize();

    byte[] toBytes();
}
