/*
 * Fluent builder over an h2_2 message: every mutator calls copyOnWrite and then changes instance
 * through a static h2_2 helper before returning this, so calls can be chained. The getters read
 * instance directly and do not call copyOnWrite. getValuesList hands out a read-only view.
 */
package app.ads;

import com.google.android.gms.internal.ads.d2_2;
import com.google.android.gms.internal.ads.e2_2;
import com.google.android.gms.internal.ads.f2_2;
import com.google.android.gms.internal.ads.h2_2;
import com.google.android.gms.internal.ads.s1_2;

import java.util.Collections;
import java.util.List;

public final class RequestBuilder2 extends GeneratedBuilder
        implements ProtoBuilder {
    public RequestBuilder2(ProtoConfig ctx) {
        super(h2_2.Ohw());
    }

    /** 设置 version **/
    public final RequestBuilder2 setVersion(int v) {
        // copyOnWrite runs before every change, as in each mutator below, so the helper always
        // acts on the builder's current instance after any copy.
        copyOnWrite();
        h2_2.jhh((h2_2) instance, v);
        return this;
    }

    /** 获取 value list **/
    public final List getValuesList() {
        // Callers cannot modify the list through this view; changes go through the add and clear
        // methods instead.
        return Collections.unmodifiableList(((h2_2) instance).sah());
    }

    /** 设置 value list **/
    public final RequestBuilder2 addAllValues(Iterable output) {
        copyOnWrite();
        // The iterable is handed to the h2_2 helper as given; how its elements are merged is
        // decided there.
        h2_2.lfg((h2_2) instance, output);
        return this;
    }

    /** 设置 path **/
    public final RequestBuilder2 setPath(String x) {
        copyOnWrite();
        h2_2.Oja((h2_2) instance, x);
        return this;
    }

    /** 设置 item list **/
    public final RequestBuilder2 addAllItems(Iterable output) {
        copyOnWrite();
        h2_2.l1l((h2_2) instance, output);
        return this;
    }

    /** 设置 payload **/
    public final RequestBuilder2 setPayload(e2_2 x) {
        copyOnWrite();
        h2_2.Ok1((h2_2) instance, x);
        return this;
    }

    /** 设置 header **/
    public final RequestBuilder2 setHeader(f2_2 x) {
        copyOnWrite();
        h2_2.lha((h2_2) instance, x);
        return this;
    }

    /** 设置 name **/
    public final RequestBuilder2 setName(String x) {
        copyOnWrite();
        h2_2.wre((h2_2) instance, x);
        return this;
    }

    /** 获取 name **/
    public final String getName() {
        // Reads the current name without copying, so the value reflects all mutations made so far.
        return ((h2_2) instance).plb();
    }

    /** 获取 path **/
    public final String getPath() {
        return ((h2_2) instance).jjs();
    }

    /** 设置 token **/
    public final RequestBuilder2 setToken(String x) {
        copyOnWrite();
        h2_2.lpa((h2_2) instance, x);
        return this;
    }

    /** 设置 extras **/
    public final RequestBuilder2 setExtras(d2_2 x) {
        copyOnWrite();
        h2_2.l0l((h2_2) instance, x);
        return this;
    }

    /** 清空 item list **/
    public final RequestBuilder2 clearItems() {
        // Takes no argument, yet still calls copyOnWrite first like every other mutator.
        copyOnWrite();
        h2_2.lpp((h2_2) instance);
        return this;
    }

    /** 设置 signals **/
    public final RequestBuilder2 setSignals(s1_2 x) {
        copyOnWrite();
        h2_2.OI2((h2_2) instance, x);
        return this;
    }

}
