/*
 * Runs one fixed, branch-free round of bitwise mixing over the many int fields of a shared
 * KeccakState, in place. The permute method copies some fields into locals and builds hundreds of
 * intermediate values with AND, OR, XOR and NOT. It then writes a subset of the results back into
 * the state, often into fields it already read earlier in the same call. Because reads and writes
 * are interleaved, statement order decides whether a term sees a field's value from before or
 * after this call, so reordering lines changes the output. Callers see the result only through the
 * state object, and each call starts from whatever the previous call left there.
 */
package app.ads;

/**
 * Implements BlockTransform by changing state rather than producing bytes; its only field is the
 * state reference, so two instances built on one KeccakState mix the same words.
 */
public final class Permuter implements BlockTransform {

  /**
   * The reference is final and cannot be replaced, but anyone holding it can change the words
   * between calls, and permute will start from those values.
   */
  public final KeccakState st;

  /**
   * Keeps the given state by reference without copying, so permute updates the caller's object
   * directly; a null state is accepted here but makes permute throw NullPointerException on its
   * first field read.
   */
  public Permuter(final KeccakState st, final Params params) {
    this.st = st;
  }

  // One mixing round over the state words; both buffers are left untouched.
  @Override
  public final void permute(final byte[] src, final byte[] dest) {
    // Locals named after fields are read before the matching field is overwritten, so later uses
    // of such a local see the value from the start of the call even after the field changes below.
    int lane0 = this.st.lane0;
    int lane1 = this.st.lane1;
    // Java binds & tighter than ^ and ^ tighter than |, so this is (~lane1 & lane0) ^ lane2; the
    // same rule decides the grouping of the unparenthesised expressions below.
    int t1 = ~lane1 & lane0 ^ this.st.lane2;
    int lane3 = this.st.lane3;
    int lane4 = this.st.lane4;
    // The parentheses matter: without them | would apply last and the result would be lane3 |
    // (lane1 ^ lane4).
    int t2 = (lane3 | lane1) ^ lane4;
    int t3 = lane1 ^ lane0;
    int t4 = t3 ^ lane3;
    int t5 = ~lane3;
    int t6 = lane1 & lane0;
    int t7 = lane3 | t6;
    int t8 = lane4 ^ t7;
    // ~t6 & lane0 reduces to lane0 & ~lane1: with lane0 = 0b1100 and lane1 = 0b1010, t6 = 0b1000
    // and t9 = 0b0100.
    int t9 = ~t6 & lane0;
    int t10 = t6 & t5;
    int t11 = lane0 ^ t10;
    int lane5 = this.st.lane5;
    int lane6 = this.st.lane6;
    int t13 = ~lane6;
    int t14 = lane1 ^ t10;
    int t15 = lane5 & t13 ^ this.st.lane7;
    int t16 = this.st.lane8 | lane6;
    int t17 = (lane3 | t9) ^ lane4;
    int t18 = t16 ^ this.st.lane9;
    int lane10 = this.st.lane10;
    int t19 = t15 ^ ~t18 & lane10 ^ this.st.lane11;
    int lane12 = this.st.lane12;
    int lane13 = this.st.lane13;
    // The old lane17 is folded into t21 before the next line replaces lane17 with t21, so the
    // stored word carries the previous contents XORed with the new terms.
    int t21 = this.st.lane14 ^ (lane12 & lane6 ^ lane13) ^ this.st.lane15 ^ this.st.lane16 ^ this.st.lane17;
    this.st.lane17 = t21;
    int lane18 = this.st.lane18;
    int t23 = ~t21;
    int t24 = lane18 & t23;
    int t25 = t21 | lane18;
    int lane19 = this.st.lane19;
    // lane18 ^ (t21 | lane18) equals t21 & ~lane18, so the complement is ~t21 | lane18. Example:
    // t21 = 0b0110, lane18 = 0b0011 gives t25 = 0b0111 and an XOR of 0b0100.
    int t26 = ~(lane18 ^ t25) & lane19;
    int lane20 = this.st.lane20;
    int t28 = this.st.lane21 | t21;
    int t29 = ~lane20;
    // lane23, lane24 and lane25 are read here and all three are overwritten later in the call
    // (lane24 two lines down), so this term must stay ahead of those writes.
    int t30 = t13 & this.st.lane22 ^ this.st.lane23 ^ this.st.lane24 ^ this.st.lane25;
    int lane26 = this.st.lane26;
    int t31 = t30 & lane26;
    this.st.lane24 = t31;
    int t32 = this.st.lane27 ^ t31;
    int lane28 = this.st.lane28;
    // The assignment is also an expression: its value goes into lane27 and, unchanged, into t33,
    // which is used again in the lane44 update.
    int t33 = this.st.lane27 = (t32 | lane28) ^ t30;
    int t34 = t31 ^ lane19 & t31 ^ this.st.lane29;
    int t35 = ~t31 & lane26;
    this.st.lane22 = t35;
    int t36 = ~t35 & lane19;
    int t37 = ~t36 & lane28;
    // Overwrites lane5 after its old value was copied into the local and consumed in t15; moving
    // this line above that read would change t15.
    int t38 = this.st.lane5 = t35 ^ lane19;
    int t39 = ~t30;
    int t40 = lane19 & (lane26 & t39);
    this.st.lane9 = t40;
    int t41 = ~t40 & lane28;
    int t42 = this.st.lane30 ^ t30;
    int lane31 = this.st.lane31;
    // With | lowest, this groups as (t42 ^ (t21 | t42 | lane28)) | lane31.
    int t43 = t42 ^ (t21 | (t42 | lane28)) | lane31;
    int t44 = lane19 & t30;
    // lane30 was already read into t42, so replacing it here does not affect that term.
    this.st.lane30 = t44;
    int t45 = ~lane28;
    int t46 = this.st.lane32 = t44 & t45;
    int t47 = this.st.lane33 ^ ~lane26 & t30;
    this.st.lane33 = t47;
    int t48 = t30 | lane26;
    this.st.lane34 = t48;
    // Must run before lane35 is replaced two lines down, because it XORs in the old lane35; it
    // also replaces lane29, whose old value already went into t34.
    int t49 = this.st.lane29 = t37 ^ (this.st.lane35 ^ t48) ^ (t34 | t21);
    int t50 = t30 ^ lane26;
    this.st.lane35 = t50;
    int t51 = lane19 & t50;
    // Nested assignment: lane37 receives the inner value, then lane36 receives that value XOR the
    // previous lane36.
    int t52 = this.st.lane36 = (this.st.lane37 = (lane31 | (~(t35 ^ t51) & lane28 ^ t44) & t23 ^ t46) ^ t49)
        ^ this.st.lane36;
    int t53 = this.st.lane38 = this.st.lane38 ^ t50 ^ lane28;
    int t54 = this.st.lane21 = t38 ^ (t50 ^ t36) & t45 ^ t28;
    int t55 = this.st.lane7 = (t41 ^ t48) & t23 ^ (t38 ^ lane28 & t50);
    int t56 = this.st.lane39 = ~lane31 & ((this.st.lane23 = t47 ^ (t31 ^ t51 | lane28)) ^ (lane28 & t47 | t21)) ^ t54
        ^ this.st.lane39;
    // Three chained assignments: lane42 gets the inner value, lane41 gets that XOR t43, and lane40
    // gets that result XOR its own previous value.
    this.st.lane40 = (this.st.lane41 = (this.st.lane42 = (t40 ^ (~t50 & lane19 ^ t48 | lane28)) & t23 ^ t53) ^ t43) ^ this.st.lane40;
    // The compound ^= updates lane43 in place and yields the new value, so this term sees t50
    // already mixed into lane43.
    int t57 = (t33 ^ (t21 | (this.st.lane43 ^= t50) ^ lane28 & t39) | lane31) ^ t55 ^ this.st.lane44;
    this.st.lane44 = t57;
    int lane45 = this.st.lane45;
    int t59 = lane45 | t57;
    int t60 = (this.st.lane46 | this.st.lane47) ^ this.st.lane48;
    int lane49 = this.st.lane49;
    int t61 = t6 ^ t10;
    int t62 = t3 & t5;
    int t63 = t60 ^ lane49;
    // lane50 through lane53 are read here with their previous-call values; each is overwritten
    // further down, so these reads must stay first.
    int t64 = this.st.lane50 & t63 ^ this.st.lane51;
    int t65 = ~this.st.lane52 & t63 ^ this.st.lane53;
    int lane54 = this.st.lane54;
    int t66 = ~lane54;
    int t67 = ~this.st.lane55;
    int t68 = this.st.lane56 ^ t67 & t63;
    int t69 = ~this.st.lane57;
    int t70 = (this.st.lane58 ^ t69 & t63 | lane54) ^ t64 ^ this.st.lane59;
    // lane4 is the local copy; the field is replaced much later, so this still uses the value from
    // before the call.
    int t71 = t70 | lane4;
    int t72 = t19 & ~(this.st.lane60 ^ t71);
    int lane61 = this.st.lane61;
    int t74 = ~lane61 & t70 ^ t61;
    int lane62 = this.st.lane62;
    int t76 = ~(t74 ^ t74 & t19) & lane62;
    int t77 = t19 & (t62 ^ (t70 | t7));
    int t78 = ~t70;
    int t79 = t19 & ~(this.st.lane63 ^ t8 & t78);
    int t80 = t4 ^ t70 ^ t19 & ~(t6 ^ t61 & t78) ^ (lane3 ^ this.st.lane64 & t78 ^ t72) & lane62 ^ lane13;
    // lane13 enters t80 as the old local value before the field is overwritten with t80.
    this.st.lane13 = t80;
    int lane65 = this.st.lane65;
    int t81 = lane65 | t80;
    int t82 = ~t2 & t70 ^ lane61;
    int t83 = ~t80;
    int t84 = lane65 & t83;
    int t85 = lane65 ^ t81;
    int t86 = t1 ^ t71;
    int t87 = lane61 ^ (t70 | t17);
    int lane66 = this.st.lane66;
    int t88 = lane66 & t78;
    int t89 = t14 ^ lane61 & t78;
    int lane67 = this.st.lane67;
    int t91 = t70 | lane67;
    int t92 = lane66 & t91;
    int t93 = lane0 & ~(t91 & ~lane67 ^ t92);
    int t94 = t78 & lane67;
    int t95 = t94 ^ t92 ^ this.st.lane68;
    int lane69 = this.st.lane69;
    int t96 = t94 & lane66 ^ lane67;
    int t97 = t70 & lane67;
    int t98 = this.st.lane70 ^ lane0 & ~(lane66 & t97);
    int lane71 = this.st.lane71;
    int t99 = t98 ^ t95 & lane69;
    int t100 = t99 | lane71;
    int t101 = t87 ^ t77;
    int t102 = ~t97;
    int t103 = lane66 & t102;
    int t104 = lane0 & ~t103;
    int t105 = t99 & lane71;
    int t106 = ~(this.st.lane72 ^ (t103 ^ t70)) & lane69;
    int t107 = lane0 & (t97 ^ t88);
    int t108 = t102 & lane67;
    int t109 = ~t108 & lane66 ^ t70;
    int t110 = t106 ^ (t93 ^ t109);
    int t111 = ~(t107 ^ (t108 ^ t88)) & lane69 ^ (lane0 & ~(t97 ^ lane66 & t70) ^ t96);
    // Replaces lane2, whose old value went into t1 at the top of the method.
    int t112 = this.st.lane2 = (t110 | lane71) ^ t111 ^ t63;
    int t113 = ~t81;
    int t114 = t110 & lane71 ^ t111 ^ lane6;
    this.st.lane6 = t114;
    int t115 = ~t114;
    int lane73 = this.st.lane73;
    int t116 = t104 ^ t109 ^ ~(t96 ^ t107) & lane69;
    int t117 = this.st.lane73 = t116 ^ t105 ^ lane73;
    int t118 = t116 ^ t100 ^ this.st.lane74;
    this.st.lane74 = t118;
    int t119 = ~t56;
    // lane56 becomes t56 ^ (t118 & ~t56), which equals t56 | t118, while lane53 keeps only their
    // shared bits; both overwrite fields read earlier into t68 and t65.
    this.st.lane56 = t56 ^ t118 & t119;
    this.st.lane53 = t118 & t56;
    int t120 = t85 & t115;
    int t121 = this.st.lane75 = t89 ^ t19 & ~(t11 ^ (t70 | t3)) ^ t76 ^ this.st.lane75;
    int t122 = lane62 & ~(t9 ^ t19 & ~(t62 ^ (this.st.lane76 | t70)));
    int t123 = this.st.lane77 ^ (t101 ^ t122);
    this.st.lane77 = t123;
    int lane78 = this.st.lane78;
    // lane76 is set to t123 & lane78 inside the expression, and lane79 takes ~lane76 & lane78,
    // i.e. lane78 & ~t123. Example: lane78 = 0b1100, t123 = 0b1010 gives lane76 = 0b1000 and
    // lane79 = 0b0100.
    this.st.lane79 = ~(this.st.lane76 = t123 & lane78) & lane78;
    int t124 = ~lane78;
    int t125 = this.st.lane80 = t123 & t124;
    int t126 = ~t57;
    this.st.lane81 = t125 & t126;
    int t127 = ~t123;
    this.st.lane82 = (this.st.lane50 = lane78 & t127) & t57;
    this.st.lane61 = t123 ^ lane78;
    // lane83 stores lane78 | t123, and lane68 becomes ~lane78 & (lane78 | t123), which reduces to
    // t123 & ~lane78, the same value stored in lane80 above.
    this.st.lane68 = t124 & (this.st.lane83 = lane78 | t123);
    int t128 = t82 ^ t79 ^ (t86 ^ ((t70 | t6) ^ this.st.lane85) & t19) & lane62 ^ this.st.lane84;
    this.st.lane84 = t128;
    // Groups as lane54 | ((~lane86 & t63) ^ lane87), because | is applied last.
    int t129 = lane54 | ~this.st.lane86 & t63 ^ this.st.lane87;
    int t130 = this.st.lane88 & t63;
    int t131 = this.st.lane89 ^ t130 ^ t65 & t66 ^ this.st.lane90;
    int lane91 = this.st.lane91;
    int t133 = t131 ^ lane91;
    int lane92 = this.st.lane92;
    int t134 = this.st.lane93 ^ t133 & lane92 ^ this.st.lane94;
    int t135 = ~lane62 & t131;
    int t136 = ~lane91;
    // t135 ^ (t135 & ~lane91) keeps only the bits of t135 that are also in lane91, so t137 is t135
    // & lane91 & lane92.
    int t137 = (t135 ^ t135 & t136) & lane92;
    int t138 = lane92 & (t135 ^ lane91);
    int t139 = t135 | lane91;
    int t140 = t131 ^ lane62;
    int t141 = t140 ^ this.st.lane95;
    int lane96 = this.st.lane96;
    int t143 = t131 & t136;
    int t144 = t143 ^ lane96;
    int lane97 = this.st.lane97;
    int t145 = ~lane97;
    int t146 = lane97 | (lane62 | t135) & t136 ^ (t140 ^ t143) & lane92;
    int t147 = t131 | lane62;
    int t148 = ~t147 & lane92 ^ t133 ^ this.st.lane98;
    int t149 = t147 | lane91;
    int t150 = ~t131 & lane62;
    int t151 = this.st.lane99 ^ (t140 ^ ((~t150 & lane62 | lane91) ^ t150) & lane92);
    int t152 = t19 & ~(t137 ^ (this.st.lane100 ^ t150) & t145);
    int t153 = this.st.lane101 ^ (t148 ^ t152);
    this.st.lane101 = t153;
    int t154 = ~t128 & t153;
    int t155 = t56 | t153;
    int t156 = t153 & t128;
    int t157 = t156 & t56;
    int t158 = ~t153;
    int t159 = ~t154;
    int t160 = t128 ^ t153;
    int t161 = t56 | t160;
    // Mixes the local copy of lane10 into the new value before storing it back into lane10.
    int t162 = this.st.lane10 = t151 ^ t19 & (this.st.lane102 ^ ((t150 | lane91) ^ t138)) ^ lane10;
    int t163 = t131 & lane62;
    int t164 = t134 ^ ((t139 ^ t163 | lane92) ^ this.st.lane103 ^ this.st.lane104) & t19 ^ this.st.lane105;
    this.st.lane105 = t164;
    int t165 = t164 | lane45;
    int t166 = t57 & ~t165;
    int t167 = t164 | t57;
    int t168 = ~t164;
    int t169 = lane45 & t168;
    int t170 = t169 & t126;
    int t171 = t163 & t136;
    // lane106 gets the long expression XOR its old value, then lane96 stores that result masked by
    // t119, which is ~t56; the old lane96 had already gone into t144.
    this.st.lane96 = (this.st.lane106 = ~t171 & lane92 ^ (t149 ^ t131) ^ t146 ^ t19 & ~(t141 ^ t171 & lane92 ^ t144 & t145)
        ^ this.st.lane106) & t119;
    int t172 = t63 & ~this.st.lane107 ^ this.st.lane108 ^ t129 ^ this.st.lane109;
    int t173 = ~t172;
    int t174 = lane28 & t173;
    int lane110 = this.st.lane110;
    int t175 = lane110 ^ t174;
    int lane111 = this.st.lane111;
    int t176 = ~lane111;
    int t177 = this.st.lane112 | t172;
    int lane113 = this.st.lane113;
    int lane114 = this.st.lane114;
    int lane115 = this.st.lane115;
    int t178 = lane115 ^ lane114 & t173;
    int t179 = t172 | lane113;
    int t180 = t177 ^ lane113 ^ lane111;
    int t181 = lane28 ^ t179 ^ this.st.lane116;
    int lane117 = this.st.lane117;
    int t183 = t172 | lane117;
    int t184 = lane111 | lane113 ^ t183;
    int t185 = lane110 & t173;
    int t186 = lane110 ^ t185;
    int t187 = t30 | this.st.lane118 ^ t186;
    int t188 = t30 | t175 & t176 ^ t186;
    int lane120 = this.st.lane120;
    int t189 = t186 ^ this.st.lane119;
    int t190 = lane115 & t173;
    int lane121 = this.st.lane121;
    int t191 = t128 & t158;
    int t192 = t191 | t153;
    int t193 = t128 | t153;
    int t194 = t153 & t159;
    int t195 = (lane114 ^ t185 ^ lane121) & t39;
    int lane122 = this.st.lane122;
    int t197 = t190 ^ lane113;
    // The updated lane123 is also kept in t198, which the lane11, lane66 and lane25 computations
    // further down depend on.
    int t198 = this.st.lane123 = t178 ^ lane111 & ~t197 ^ (t30 | lane117 ^ (lane117 ^ t190) & lane111)
        ^ ~((lane111 | t172) ^ (t30 | t183 ^ ~(lane115 ^ t172) & lane111)) & lane120 ^ this.st.lane123;
    int t199 = t197 ^ (t174 | lane111) ^ t188 ^ ~(t172 ^ (t186 ^ (lane114 ^ lane117 & t173) & lane111) & t39) & lane120
        ^ this.st.lane124;
    this.st.lane124 = t199;
    int t200 = (this.st.lane125 | t172) ^ lane122;
    int t201 = lane120 & ~(t189 ^ (t200 ^ t184) & t39) ^ (t179 ^ (lane28 ^ t173 & lane122) & lane111 ^ t187) ^ this.st.lane126;
    this.st.lane126 = t201;
    int t202 = t80 | t201;
    int t203 = t202 ^ t81;
    int t204 = ~(t203 ^ t112 & t113) & t153;
    int t205 = t112 | (lane65 | t202);
    int t206 = lane65 | t201;
    int t207 = t80 ^ t201;
    int t208 = t112 | t207;
    int t209 = ~lane65;
    int t210 = t207 & t209;
    int t211 = t80 ^ t210;
    int t212 = t207 ^ lane65;
    int t213 = t56 | t201 & t153;
    int t214 = t201 & t192 ^ t153;
    int t215 = t80 & ~t201;
    // t209 is ~lane65, t216 is ~t112, and t158 and t159 are ~t153 and ~t154; the terms around here
    // AND with these complements instead of recomputing them.
    int t216 = ~t112;
    int t217 = t215 | t201;
    int t218 = t217 ^ lane65;
    int t219 = t201 & t80;
    int t220 = (t203 ^ t215 & t216) & t153;
    // x ^ (x & ~y) equals x & y, so t221 is t219 & lane65; t237 below uses the same pattern to
    // give t233 & lane65.
    int t221 = t219 ^ t219 & t209;
    int t222 = ~(t211 ^ t219 & t216) & t153;
    int t223 = t112 | t219;
    int t224 = t160 ^ t201;
    int t225 = ~(t205 ^ t215) & t153;
    int t226 = t201 & t156;
    int t227 = t226 ^ t161;
    int t228 = ~(t221 ^ t208) & t153;
    int t229 = t201 ^ t81;
    int t230 = t156 ^ ~t191 & t201;
    int t231 = ~t229 & t112;
    int t232 = ~t160 & t201 ^ t160;
    int t233 = t201 & t83;
    int t234 = ~t193;
    int t235 = ~t233 & t201;
    int t236 = lane65 | t235;
    int t237 = t233 ^ t233 & t209;
    int t238 = ~t237 & t153;
    int t239 = lane65 | t233;
    int t240 = ~(t233 ^ t239) & t112;
    int t241 = (t235 ^ t201 & t209 ^ (t233 | t112)) & t153;
    int t242 = (t112 | t217 ^ t239) ^ (t235 ^ t210) ^ t153;
    int t243 = t56 | t201 & t159 ^ t194;
    int t244 = t154 ^ t243;
    int t245 = t201 & t158;
    int t246 = t56 | t191 ^ t245;
    int t247 = t56 | ~t194 & t201 ^ t160;
    int t248 = t153 ^ t245;
    int t249 = t248 & t119;
    int t250 = t56 | t248;
    int t251 = t153 ^ t201 & t154;
    int t252 = t56 | t251;
    int t253 = t56 | t245;
    int t254 = t56 & (t128 ^ t226);
    int lane127 = this.st.lane127;
    int t255 = t26 & t29;
    // lane128 is replaced by a value that includes its own previous contents XORed in.
    int t256 = (t181 ^ (t30 | t200 ^ lane127)) & lane120 ^ (t180 ^ t195) ^ this.st.lane128;
    this.st.lane128 = t256;
    // t257, t168 and t126 are the complements of lane45, t164 and t57; the lines below split t256
    // and lane45 into overlap and differences and mask each with these.
    int t257 = ~lane45;
    int t258 = ~t256 & lane45;
    int t259 = t258 & t168;
    int t260 = (t258 ^ t259) & t126;
    int t261 = t256 & t257;
    int t262 = (t261 ^ t259) & t126;
    int t263 = t256 ^ lane45;
    int t264 = t263 & t168;
    int t265 = t256 & lane45;
    // lane112 was read into t177 earlier in the call, so overwriting it here affects only the next
    // call.
    this.st.lane112 = t265;
    int t266 = ~t265 & lane45;
    int t267 = t266 ^ t167;
    int t268 = t261 ^ (t164 | t266) ^ t57;
    int t269 = t266 ^ t165;
    int t270 = t269 & t126;
    int t271 = t265 ^ t169;
    int t272 = t271 ^ t170;
    int t273 = t265 & t168 & t126;
    int t274 = t164 | t265;
    int t275 = t256 | lane45;
    int t276 = t275 & t168;
    int t277 = t164 | t275;
    int t278 = t275 ^ t277 ^ t57;
    int t279 = t261 ^ t277 ^ t59;
    int t280 = (t265 ^ t276) & t126;
    int t281 = t275 & t257;
    // The local copy of lane127 was already used in t256, so storing t281 here does not feed back
    // into this round.
    this.st.lane127 = t281;
    int t282 = t281 ^ t264;
    int t283 = t282 ^ t170;
    int t284 = t57 & ~t282;
    int t285 = this.st.lane88 = t265 ^ (t164 | t281);
    int t286 = t57 | t276 ^ t281;
    int t287 = t68 ^ (this.st.lane129 & t63 ^ this.st.lane130 | lane54) ^ this.st.lane131;
    this.st.lane131 = t287;
    int t288 = lane18 & t287;
    int lane132 = this.st.lane132;
    int t290 = t288 ^ t288 & t23;
    int t291 = lane19 & t290;
    int t292 = t287 ^ lane18;
    int t293 = t21 | t292;
    int t294 = lane19 & ~(t288 ^ t25) ^ t255 | lane132;
    int t295 = t292 ^ t24;
    int t296 = t292 ^ t292 & t23;
    // Because | is lowest, the trailing | lane132 applies to the whole XOR; lane129 was read into
    // t287 before this write.
    this.st.lane129 = (lane20 | t295 ^ lane19 & ~(t292 ^ t293)) ^ (t296 ^ lane19 & (t21 | lane18 & ~t288)) | lane132;
    int t297 = lane19 & t295;
    int t298 = ~lane19;
    int t299 = lane19 & ~t290;
    int t300 = ~lane18;
    int t301 = t287 & t300 ^ t21;
    int t302 = t21 | t287;
    int t303 = t287 | lane18;
    this.st.lane4 = t301 ^ lane19 & t303 ^ (t287 ^ t293 ^ ~t302 & lane19) & t29;
    int t304 = t295 & t298;
    int t305 = t269 ^ t262;
    int t306 = t285 ^ t270;
    int t307 = t271 ^ t286;
    // lane133 is read here and replaced two lines later, so t308 uses the previous-call value.
    int t308 = (this.st.lane133 | t287) ^ this.st.lane134 ^ this.st.lane135;
    this.st.lane135 = t308;
    this.st.lane133 = t199 | t308;
    int t309 = lane132 & (t296 ^ t291 ^ (lane20 | t297 ^ t303 & t300));
    // lane116 becomes ~t121 & t308 and lane121 that value OR t121, i.e. t121 | t308, the same as
    // lane125 on the next line. Example: t121 = 0b0011, t308 = 0b0101 gives 0b0100 and 0b0111.
    this.st.lane121 = (this.st.lane116 = ~t121 & t308) | t121;
    this.st.lane125 = t121 | t308;
    // Uses the local lane28 captured at the start, so the old value is XORed into the new lane28.
    int t310 = this.st.lane28 = t268 ^ t308 & (t266 ^ t273) ^ (t260 ^ t308 & t267 | t117) ^ lane28;
    int t311 = this.st.lane107 = ~(t263 ^ t277 ^ t280) & t308 ^ (t269 ^ t284)
        ^ (t117 | t281 ^ t262 ^ ~t274 & t308) ^ lane18;
    this.st.lane47 = t308 & t121;
    // lane118 takes ~t308 & t121 and t312 keeps its complement, so lane94 and lane114 clear the
    // bits where t121 is set and t308 is not.
    int t312 = ~(this.st.lane118 = ~t308 & t121);
    this.st.lane94 = t199 & t312;
    this.st.lane114 = t121 & t312;
    int t313 = (t117 | t278 ^ t308 & t279) ^ (~t166 & t308 ^ t306) ^ lane97;
    this.st.lane97 = t313;
    int t314 = (t308 & t272 ^ t307) & ~t117 ^ (t305 ^ t308 & ~t283) ^ lane67;
    this.st.lane67 = t314;
    this.st.lane99 = t121 ^ t308;
    // The old lane138 is XORed in before the same field receives the result.
    int t315 = this.st.lane138 = (this.st.lane136 | t287) ^ this.st.lane137 ^ this.st.lane138;
    int t316 = t287 & t23;
    int t317 = lane18 ^ t316 ^ t299;
    int t318 = t287 ^ t302;
    this.st.lane137 = lane20 | t293 ^ lane19 & ~t318;
    int t319 = t207 ^ t240;
    int t320 = t229 ^ (t207 ^ t236) & t216;
    int t321 = t191 ^ t201 & t234;
    int t322 = t211 ^ t231;
    int t323 = t212 ^ t223;
    int t324 = t206 ^ t221 & t216;
    int t325 = t218 ^ t215 & t209 & t216;
    int t326 = t301 ^ t304;
    int t327 = t224 ^ t254;
    int t328 = t232 ^ t253;
    int t329 = t224 ^ t252;
    int t330 = t251 ^ t250;
    int t331 = t201 ^ t249;
    int t332 = t201 & t191 ^ t247;
    int t333 = t230 ^ t246;
    int t334 = t321 ^ t243;
    int t335 = t237 ^ t241;
    int t336 = t319 ^ t238;
    int t337 = t320 ^ t204;
    int t338 = t323 ^ t225;
    int t339 = t325 ^ t220;
    // lane139 and lane140 are read before their writes further down, so this line must stay above
    // them.
    int t340 = (this.st.lane139 | t287) ^ this.st.lane140 ^ this.st.lane141;
    this.st.lane141 = t340;
    int t341 = t118 & (t244 ^ t340 & (t214 ^ t213));
    int t342 = t324 ^ t222;
    int t343 = ~t118;
    int t344 = t322 ^ t228;
    int t345 = this.st.lane26 = t333 ^ t340 & t330 ^ (t118 | t157 ^ t340 & t251) ^ lane26;
    int t346 = t329 ^ ~t331 & t340;
    int t347 = t346 ^ (t332 ^ t340 & t227 | t118) ^ lane120;
    this.st.lane120 = t347;
    int t348 = ~t347;
    // t349 is t314 & ~t347, so lane60 = t314 ^ t349 keeps t314 & t347. Example: t314 = 0b1100,
    // t347 = 0b1010 gives t349 = 0b0100 and lane60 = 0b1000.
    int t349 = t314 & t348;
    this.st.lane60 = t314 ^ t349;
    this.st.lane102 = t347 | t314;
    this.st.lane100 = t314 ^ t347;
    this.st.lane119 = t349;
    int t350 = this.st.lane92 = t346 ^ t341 ^ lane92;
    int t351 = (t340 & t328 ^ t334) & t343 ^ (t327 ^ t340 & t155) ^ lane69;
    this.st.lane69 = t351;
    int t352 = ~t351;
    // lane142 and lane143 are read with their previous-call values; both are replaced near the end
    // of the method.
    int t353 = this.st.lane142 & ~t287 ^ this.st.lane143 ^ this.st.lane144;
    this.st.lane144 = t353;
    int t354 = t198 & t353;
    int t355 = t314 | t351;
    int t356 = t114 ^ t353;
    int t357 = t198 & t356;
    int t358 = t314 & t352;
    int t359 = ~t353;
    int t360 = t114 & t359;
    int t361 = t114 | t353;
    int t362 = t353 & t115;
    int t363 = ~t362;
    int t364 = t162 & t363;
    int t365 = t326 ^ (lane20 | t316 & t298) ^ t294 ^ this.st.lane145;
    this.st.lane145 = t365;
    int t366 = ~t335 & t365 ^ t336 ^ t131;
    this.st.lane90 = t366;
    this.st.lane146 = ~t313 & t366;
    this.st.lane14 = t313 & t366;
    // lane63 takes the inner value and lane64 that value ANDed with t311; both fields were read
    // near the top, in t79 and t80.
    this.st.lane64 = (this.st.lane63 = t337 ^ ~t339 & t365 ^ t287) & t311;
    int t367 = t242 ^ ~t344 & t365 ^ t70;
    this.st.lane59 = t367;
    int t368 = ~t314;
    int t369 = t314 | t367;
    int t370 = t338 ^ t365 & t342 ^ t172;
    this.st.lane109 = t370;
    int t371 = t353 & t363;
    this.st.lane57 = t370 & t348;
    this.st.lane147 = t370 | t347;
    // lane115 is assigned inside the expression, while the local lane115 used earlier still holds
    // the value from before the call.
    int t372 = (this.st.lane115 = t317 ^ (lane20 | t318 ^ lane19 & t316)) ^ t309 ^ lane12;
    this.st.lane12 = t372;
    int t373 = t198 & (~t361 & t372);
    int t374 = t198 | t372 & t359;
    int t375 = t361 ^ t372;
    int t376 = t198 & (t372 & t114 ^ t353);
    int t377 = t363 & t372;
    int t378 = t360 ^ t377;
    int t379 = t198 & t378;
    int t380 = t372 & (t353 | t360);
    int t381 = t162 & (t114 ^ t380 ^ t354);
    int t382 = t80 | (lane65 | t372);
    int t383 = t372 & t115;
    int t384 = t356 ^ t383;
    int t385 = t198 & t384;
    int t386 = ~t198;
    int t387 = ~t371 & t372 ^ t353;
    int t388 = t372 & lane65;
    this.st.lane104 = t388;
    int t389 = t85 ^ t388 & t115;
    int t390 = ~t52;
    int t391 = t388 & t83;
    int t392 = lane65 ^ t372;
    this.st.lane134 = t392;
    int t393 = (t362 ^ t377) & t386 ^ t378 ^ t364;
    int t394 = t392 ^ t382;
    int t395 = t52 | t114 & t394;
    int t396 = t80 | t392;
    int t397 = t315 & (t372 ^ t382 ^ (t396 | t114) ^ (t52 | t388 ^ (t388 ^ t80 | t114)));
    int t398 = t396 & t115;
    int t399 = t372 & t209;
    int t400 = t114 & ~t394;
    // lane72 was read into t106 earlier, so this store only affects the next call.
    this.st.lane72 = (t399 ^ t120) & t390;
    int t401 = this.st.lane140 = t399 ^ t80;
    int t402 = t353 ^ t383;
    int t403 = t114 & ~(t388 ^ (t80 | ~t399 & t372));
    int t404 = ~t356 & t372 ^ t356;
    int t405 = ~t404 & t198;
    // lane11 fed t19 at the top of the method and is replaced here with a value that XORs t19 back
    // in.
    int t406 = this.st.lane11 = (~t360 & t372 ^ t356 | t198) ^ t402 ^ t162 & (~t402 & t198 ^ t387)
        ^ (t123 | t371 ^ t379 ^ t162 & ~(t404 ^ t357)) ^ t19;
    int t407 = ~(t362 ^ t372 & t362) & t198 ^ t375 ^ t381;
    int t408 = t373 ^ t375;
    int t409 = t367 & t368;
    this.st.lane95 = t406 & (t350 | t366);
    int t410 = t371 ^ t383;
    int t411 = ~t410 & t198;
    int t412 = t372 & t353 ^ t356;
    int t413 = t162 & ~(t384 & t386 ^ t402) ^ (t412 ^ t374) ^ (t123 | t376 ^ t162 & (t114 ^ t198 & t412)) ^ lane66;
    this.st.lane66 = t413;
    int t414 = t367 & ~t413;
    // t415 is t367 & ~(t367 & ~t413), which reduces to t367 & t413.
    int t415 = t367 & ~t414;
    this.st.lane86 = (t414 ^ t369) & t352 ^ t413;
    int t416 = t314 | t414;
    int t417 = ~t367 & t413;
    int t418 = t314 | t417;
    int t419 = t367 | t417;
    this.st.lane16 = t413 ^ t419 & t368 ^ (t351 | t419 ^ t418);
    this.st.lane89 = t417 & t368 ^ t414 ^ t358;
    int t420 = (t367 | t413) ^ t409;
    this.st.lane85 = t351 & ~t420 ^ t413;
    this.st.lane15 = t420 ^ (t351 | t367 ^ t416);
    int t421 = t413 ^ t314 | t351;
    this.st.lane143 = t414 & t368 ^ t421;
    this.st.lane108 = t421 ^ (t415 ^ t418);
    this.st.lane70 = t413 ^ t367 ^ t416 ^ t355;
    int t422 = t393 ^ (t162 & (t380 ^ t405) ^ t408) & t127 ^ t30;
    this.st.lane25 = t422;
    // Chained assignment: lane8 and lane98 both receive ~t345 & t422.
    this.st.lane98 = this.st.lane8 = ~t345 & t422;
    int t423 = t422 & t345;
    // The same value t423 goes into lane55, lane52 and lane103, replacing old lane55 and lane52
    // values read near the top.
    this.st.lane55 = t423;
    this.st.lane52 = t423;
    this.st.lane87 = t422 & t310;
    this.st.lane136 = t310 & (t422 ^ t345);
    this.st.lane103 = t423;
    this.st.lane148 = (t410 ^ t411 ^ t162 & ~(t360 ^ t380 ^ t385)) & t127 ^ t407 ^ this.st.lane148;
    int t424 = lane65 & ~t372;
    this.st.lane58 = t424;
    int t425 = (t372 | t424) & t83;
    int t426 = lane65 ^ t425;
    this.st.lane149 = t426;
    int t427 = t426 ^ t398 ^ t395 ^ t397 ^ t21;
    this.st.lane110 = t427;
    // lane139 and lane150 both receive t311 | t427, and lane54 and lane93 both receive t427 &
    // ~t311.
    int t428 = this.st.lane139 = t311 | t427;
    int t429 = this.st.lane54 = t427 & ~t311;
    this.st.lane150 = t428;
    this.st.lane93 = t429;
    this.st.lane130 = t426 ^ t400;
    this.st.lane142 = t315 & ~(t391 ^ t425 & t115);
    int t430 = t80 | t424;
    int t431 = lane65 ^ t430;
    this.st.lane151 = (t52 | t80 ^ (t424 ^ t84 | t114)) ^ (t392 ^ t431 & t115);
    int t432 = t315 & ~(t85 ^ t114 & (t424 & t83 ^ t424) ^ t389 & t390)
        ^ (t392 ^ t403 ^ (t401 ^ t114 & t431) & t390) ^ lane91;
    this.st.lane91 = t432;
    // lane51 and lane122 both receive ~t350 & t432, lane113 receives their XOR, and lane49 and
    // lane152 their AND.
    int t433 = this.st.lane51 = ~t350 & t432;
    this.st.lane113 = t350 ^ t432;
    this.st.lane122 = t433;
    this.st.lane49 = this.st.lane152 = t432 & t350;
    // The method returns nothing; the results of this round stay in st for the next call or any
    // other reader of the state.
    this.st.lane153 = t392 ^ t430;
  }

}
