/*
 * Fills in one value, built from the result of ll_2.else__3(), through a chain of calls that each
 * hand one argument to a matching static ll_2 method. The constructor passes that result to the
 * ProtoBuilder base. The builder declares no fields of its own, so every method works only on the
 * inherited instance field. Each method runs ensureMutable first, then casts instance to ll_2,
 * makes exactly one ll_2 call and returns the same builder. Setters can therefore be mixed freely
 * in one chain, and all of them write into that one instance.
 */
package app.ads;

import com.google.android.gms.internal.ads.l1_2;
import com.google.android.gms.internal.ads.lO_2;
import com.google.android.gms.internal.ads.ll_2;

/**
 * Fluent builder for an ll_2 message. Each setter checks that the instance may still be changed
 * before writing one field, then returns this so calls can be chained.
 */
public final class ConfigBuilder extends ProtoBuilder implements ProtoMessageSource {
    /**
     * The token is not used; the starting instance always comes from ll_2.else__3().
     */
    public ConfigBuilder(BuilderToken token) {
        // Java requires the super call to come first, so the static ll_2.else__3() call is the
        // only work done before the base constructor runs. Because token is never read, passing
        // null does not fail here.
        super(ll_2.else__3());
    }

    public final ConfigBuilder setLongValue01(long value) {
        // ensureMutable must run before every write, so a message that has already been handed out
        // is not changed in place. Every setter below keeps this order.
        ensureMutable();
        // Sets a single long field; calling it again overwrites the earlier value.
        ll_2.I01((ll_2)this.instance, value);
        // Returning the builder itself is what makes chaining work. For example,
        // b.setLongValue01(1).setLongValue02(2) makes both calls on b, and the whole expression
        // evaluates to b.
        return this;
    }

    public final ConfigBuilder setLongValue02(long value) {
        ensureMutable();
        // An int argument widens to long automatically, so setLongValue02(7) passes 7L to
        // ll_2.Iss, and no explicit cast is needed.
        ll_2.Iss((ll_2)this.instance, value);
        return this;
    }

    public final ConfigBuilder setStringValue01(String value) {
        ensureMutable();
        // String setters pass the value through unchanged; null and empty handling is left to
        // ll_2.
        ll_2.wwv((ll_2)instance, value);
        return this;
    }

    public final ConfigBuilder setLongValue03(long value) {
        ensureMutable();
        ll_2.super__3((ll_2)this.instance, value);
        return this;
    }

    public final ConfigBuilder setLongValue04(long value) {
        ensureMutable();
        ll_2.throw__3((ll_2)this.instance, value);
        return this;
    }

    public final ConfigBuilder setLongValue05(long value) {
        ensureMutable();
        ll_2.while__3((ll_2)this.instance, value);
        return this;
    }

    public final ConfigBuilder setStringValue02(String value) {
        ensureMutable();
        ll_2.final__3((ll_2)instance, value);
        return this;
    }

    public final ConfigBuilder setStringValue03(String value) {
        ensureMutable();
        ll_2.package__3((ll_2)instance, value);
        return this;
    }

    public final ConfigBuilder setLongValue06(long value) {
        ensureMutable();
        ll_2.lmj((ll_2)this.instance, value);
        return this;
    }

    public final ConfigBuilder setStringValue04(String value) {
        ensureMutable();
        ll_2.l0l((ll_2)instance, value);
        return this;
    }

    public final ConfigBuilder setLongValue07(long value) {
        ensureMutable();
        ll_2.jhh((ll_2)this.instance, value);
        return this;
    }

    public final ConfigBuilder setLongValue08(long value) {
        ensureMutable();
        ll_2.return__3((ll_2)this.instance, value);
        return this;
    }

    public final ConfigBuilder setLongValue09(long value) {
        ensureMutable();
        ll_2.private__3((ll_2)this.instance, value);
        return this;
    }

    public final ConfigBuilder setLongValue10(long value) {
        ensureMutable();
        ll_2.public__3((ll_2)this.instance, value);
        return this;
    }

    public final ConfigBuilder setLongValue11(long value) {
        ensureMutable();
        ll_2.Ipp((ll_2)this.instance, value);
        return this;
    }

    public final ConfigBuilder setLongValue12(long value) {
        ensureMutable();
        ll_2.O0I((ll_2)this.instance, value);
        return this;
    }

    public final ConfigBuilder setLongValue13(long value) {
        ensureMutable();
        ll_2.jjs((ll_2)this.instance, value);
        return this;
    }

    public final ConfigBuilder setLongValue14(long value) {
        ensureMutable();
        ll_2.wre((ll_2)this.instance, value);
        return this;
    }

    public final ConfigBuilder setLongValue15(long value) {
        ensureMutable();
        ll_2.native__3((ll_2)this.instance, value);
        return this;
    }

    public final ConfigBuilder setLongValue16(long value) {
        ensureMutable();
        ll_2.sah((ll_2)this.instance, value);
        return this;
    }

    public final ConfigBuilder setLongValue17(long value) {
        ensureMutable();
        ll_2.default__3((ll_2)this.instance, value);
        return this;
    }

    public final ConfigBuilder setLongValue18(long value) {
        ensureMutable();
        ll_2.lpa((ll_2)this.instance, value);
        return this;
    }

    /**
     * Int setters pass the value through unchanged; range checks are left to ll_2.
     */
    public final ConfigBuilder setIntValue01(int value) {
        ensureMutable();
        // The parameter is an int, so a caller holding a long must cast it. The cast keeps only
        // the low 32 bits, so (int) 4294967297L arrives here as 1.
        ll_2.qwa((ll_2)instance, value);
        return this;
    }

    public final ConfigBuilder setStringValue05(String value) {
        ensureMutable();
        ll_2.const__3((ll_2)instance, value);
        return this;
    }

    public final ConfigBuilder setLongValue19(long value) {
        ensureMutable();
        ll_2.lml((ll_2)this.instance, value);
        return this;
    }

    public final ConfigBuilder setLongValue20(long value) {
        ensureMutable();
        ll_2.Il0((ll_2)this.instance, value);
        return this;
    }

    public final ConfigBuilder setLongValue21(long value) {
        ensureMutable();
        ll_2.import__3((ll_2)this.instance, value);
        return this;
    }

    public final ConfigBuilder setLongValue22(long value) {
        ensureMutable();
        ll_2.lpp((ll_2)this.instance, value);
        return this;
    }

    public final ConfigBuilder setLongValue23(long value) {
        ensureMutable();
        ll_2.I1O((ll_2)this.instance, value);
        return this;
    }

    public final ConfigBuilder setLongValue24(long value) {
        ensureMutable();
        ll_2.Isb((ll_2)this.instance, value);
        return this;
    }

    public final ConfigBuilder setLongValue25(long value) {
        ensureMutable();
        ll_2.Oja((ll_2)this.instance, value);
        return this;
    }

    public final ConfigBuilder setIntValue02(int value) {
        ensureMutable();
        // A char argument widens to int at the call, so setIntValue02('A') passes 65.
        ll_2.if__3((ll_2)instance, value);
        return this;
    }

    /**
     * Sets a nested l1_2 message field from the given value.
     */
    public final ConfigBuilder setMessageValue01(l1_2 value) {
        ensureMutable();
        // The two message setters take the same l1_2 type but call different ll_2 methods, shs
        // here and sdn below. Swapping one for the other compiles, but the value then goes to a
        // different ll_2 method.
        ll_2.shs((ll_2)instance, value);
        return this;
    }

    public final ConfigBuilder setMessageValue02(l1_2 value) {
        ensureMutable();
        ll_2.sdn((ll_2)instance, value);
        return this;
    }

    public final ConfigBuilder setIntValue03(int value) {
        ensureMutable();
        ll_2.case__3((ll_2)instance, value);
        return this;
    }

    public final ConfigBuilder setIntValue04(int value) {
        ensureMutable();
        ll_2.do__3((ll_2)instance, value);
        return this;
    }

    /**
     * Clears one field instead of setting it; it still requires a mutable instance.
     */
    public final ConfigBuilder clearValue01() {
        ensureMutable();
        // Clearing takes no argument. It passes only the cast instance to ll_2.snp and still
        // returns this, so it can sit in the same chain as the setters.
        ll_2.snp((ll_2)instance);
        return this;
    }

    public final ConfigBuilder setLongValue26(long value) {
        ensureMutable();
        ll_2.I00((ll_2)this.instance, value);
        return this;
    }

    /**
     * Sets an enum field of type lO_2.
     */
    public final ConfigBuilder setEnumValue01(lO_2 value) {
        ensureMutable();
        // The lO_2 value goes to ll_2.ddw exactly as given, because this builder does no null or
        // value check of its own.
        ll_2.ddw((ll_2)instance, value);
        return this;
    }

    public final ConfigBuilder setStringValue06(String value) {
        ensureMutable();
        ll_2.Ohw((ll_2)instance, value);
        return this;
    }

    public final ConfigBuilder setStringValue07(String value) {
        ensureMutable();
        ll_2.lha((ll_2)instance, value);
        return this;
    }

    public final ConfigBuilder setLongValue27(long value) {
        ensureMutable();
        ll_2.static__3((ll_2)this.instance, value);
        return this;
    }

    public final ConfigBuilder setLongValue28(long value) {
        ensureMutable();
        ll_2.abstract__3((ll_2)this.instance, value);
        return this;
    }

    public final ConfigBuilder setLongValue29(long value) {
        ensureMutable();
        ll_2.plb((ll_2)this.instance, value);
        return this;
    }

    public final ConfigBuilder setStringValue08(String value) {
        ensureMutable();
        ll_2.I0O((ll_2)instance, value);
        return this;
    }

    public final ConfigBuilder setStringValue09(String value) {
        ensureMutable();
        ll_2.Idp((ll_2)instance, value);
        return this;
    }

    public final ConfigBuilder setLongValue30(long value) {
        ensureMutable();
        ll_2.l1l((ll_2)this.instance, value);
        return this;
    }

    public final ConfigBuilder setLongValue31(long value) {
        ensureMutable();
        ll_2.switch__3((ll_2)this.instance, value);
        return this;
    }

    public final ConfigBuilder setIntValue05(int value) {
        ensureMutable();
        ll_2.try__3((ll_2)instance, value);
        return this;
    }

    public final ConfigBuilder setLongValue32(long value) {
        ensureMutable();
        ll_2.plw((ll_2)this.instance, value);
        return this;
    }

    public final ConfigBuilder setIntValue06(int value) {
        ensureMutable();
        ll_2.new__3((ll_2)instance, value);
        return this;
    }

    public final ConfigBuilder setLongValue33(long value) {
        ensureMutable();
        ll_2.OI2((ll_2)this.instance, value);
        return this;
    }

    public final ConfigBuilder setIntValue07(int value) {
        ensureMutable();
        ll_2.for__3((ll_2)instance, value);
        return this;
    }

    /**
     * The only boolean field in this builder.
     */
    public final ConfigBuilder setBooleanValue01(boolean value) {
        ensureMutable();
        // A Boolean argument is unboxed at the call site, so Boolean.TRUE passes true. A null
        // Boolean throws NullPointerException there, before ensureMutable or ll_2.IOI runs.
        ll_2.IOI((ll_2)instance, value);
        return this;
    }

    public final ConfigBuilder setStringValue10(String value) {
        ensureMutable();
        ll_2.finally__3((ll_2)instance, value);
        return this;
    }

    public final ConfigBuilder setLongValue34(long value) {
        ensureMutable();
        ll_2.throws__3((ll_2)this.instance, value);
        return this;
    }

    public final ConfigBuilder setLongValue35(long value) {
        ensureMutable();
        ll_2.extends__3((ll_2)this.instance, value);
        return this;
    }

    public final ConfigBuilder setLongValue36(long value) {
        ensureMutable();
        ll_2.lfg((ll_2)this.instance, value);
        return this;
    }

    /**
     * This is the last of 37 long setters. The class also has 10 String setters, 7 int setters, 2
     * l1_2 setters, 1 lO_2 setter, 1 boolean setter and 1 clear, making 59 methods. Each one has
     * the same ensureMutable-then-single-ll_2-call shape, so a new setter should follow that
     * order.
     */
    public final ConfigBuilder setLongValue37(long value) {
        ensureMutable();
        ll_2.Ok1((ll_2)this.instance, value);
        return this;
    }
}
