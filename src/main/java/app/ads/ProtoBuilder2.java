/*
 * Fluent builder over an O0I_2 message. Each setter calls copyOnWrite, passes this.instance and
 * its argument to the matching static O0I_2 method, and returns this so calls can chain, as in new
 * ProtoBuilder2(access).setOps(1).setDepth(2). The order inside each setter matters, because the
 * static method writes straight into whatever this.instance holds once copyOnWrite has run.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzazm;

public final class ProtoBuilder2 extends GeneratedBuilder implements ProtoBuilder {

    /**
     * The access argument is not stored, and the starting instance comes from O0I_2.lpa().
     */
    public ProtoBuilder2(BuilderAccess access) {
        super(com.google.android.gms.internal.ads.O0I_2.lpa());
    }

    /**
     * Any new setter must keep copyOnWrite as its first statement, before this.instance is cast
     * and written.
     */
    public final ProtoBuilder2 setOps(int value) {
        this.copyOnWrite();
      com.google.android.gms.internal.ads.O0I_2.Ipp((com.google.android.gms.internal.ads.O0I_2)
              this.instance, value);
        return this;
    }

    /**
     * The whole raw Iterable is handed over in one call, so its element type is left to O0I_2.shs.
     */
    public final ProtoBuilder2 addAllItems(Iterable values) {
        this.copyOnWrite();
        com.google.android.gms.internal.ads.O0I_2.shs((com.google.android.gms.internal.ads.O0I_2)this.instance, values);
        return this;
    }

    public final ProtoBuilder2 setWindow(long value) {
        this.copyOnWrite();
       com.google.android.gms.internal.ads.O0I_2.lmj(( com.google.android.gms.internal.ads.O0I_2)this.instance, value);
        return this;
    }

    public final ProtoBuilder2 setDepth(int value) {
        this.copyOnWrite();
        com.google.android.gms.internal.ads.O0I_2.snp((com.google.android.gms.internal.ads.O0I_2)this.instance, value);
        return this;
    }


    /**
     * Unlike the numeric setters, this one and setPayload take message-typed values and pass them
     * on as given.
     */
    public final ProtoBuilder2 setBytes(zzazm value) {
        this.copyOnWrite();
        com.google.android.gms.internal.ads.O0I_2. ddw((com.google.android.gms.internal.ads.O0I_2)this.instance, value);
        return this;
    }


    public final ProtoBuilder2 setFirstHash(long value) {
        this.copyOnWrite();
        com.google.android.gms.internal.ads.O0I_2.l1l(( com.google.android.gms.internal.ads.O0I_2)this.instance, value);
        return this;
    }

    public final ProtoBuilder2 setIndex(int value) {
        this.copyOnWrite();
       com.google.android.gms.internal.ads.O0I_2.Ohw(( com.google.android.gms.internal.ads.O0I_2)this.instance, value);
        return this;
    }

    public final ProtoBuilder2 setOpacity(int value) {
        this.copyOnWrite();
        com.google.android.gms.internal.ads.O0I_2.Ikl((com.google.android.gms.internal.ads.O0I_2)this.instance, value);
        return this;
    }

    public final ProtoBuilder2 setPlatform(int value) {
        this.copyOnWrite();
        com.google.android.gms.internal.ads.O0I_2.jjs((com.google.android.gms.internal.ads.O0I_2)this.instance, value);
        return this;
    }

    /**
     * The long-typed fields (window, first hash, stamp, yield) take a long, so values beyond the
     * int range reach O0I_2 without narrowing.
     */
    public final ProtoBuilder2 setStamp(long value) {
        this.copyOnWrite();
       com.google.android.gms.internal.ads.O0I_2.jhh(( com.google.android.gms.internal.ads.O0I_2)this.instance, value);
        return this;
    }

    public final ProtoBuilder2 setSkip(int value) {
        this.copyOnWrite();
     com.google.android.gms.internal.ads.O0I_2.O0I( (com.google.android.gms.internal.ads.O0I_2 )this.instance, value);
        return this;
    }

    public final ProtoBuilder2 setPayload(com.google.android.gms.internal.ads.Oeb_2 value) {
        this.copyOnWrite();
      com.google.android.gms.internal.ads.O0I_2.sdn((com.google.android.gms.internal.ads.O0I_2)this.instance, value);
        return this;
    }

    /**
     * Like every other setter this returns the same builder, not a copy, so a chain of calls
     * mutates one object.
     */
    public final ProtoBuilder2 setYield(long value) {
        this.copyOnWrite();
        com.google.android.gms.internal.ads.O0I_2.lfg((com.google.android.gms.internal.ads.O0I_2)this.instance, value);
        return this;
    }


}
