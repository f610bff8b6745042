/*
 * Memberless abstract type joining its superclass with the ProtoBuilder interface.
 */
package app.ads;

public abstract class BaseStub extends com.google.android.gms.internal.ads.e1_2 implements ProtoBuilder {
}
