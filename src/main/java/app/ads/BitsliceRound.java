/*
 * Advances a shared state object by one pass of a fixed boolean circuit built only from AND, OR,
 * XOR and NOT on int fields. No shifts or arithmetic appear, so each of the 32 bit positions
 * evolves on its own: bit k of any new field depends only on bit k of the old fields. permuteBlock
 * copies the fields it needs into locals, combines them, and writes results back into the same
 * object. Any field that is both read and written is read first, so the outcome depends only on
 * the state at entry. Some fields are refreshed by XOR with their old value; others are replaced
 * outright.
 */
package app.ads;

/**
 * Each permuteBlock call mutates the held KeccakState and returns nothing, so a caller sees
 * results only by reading that object's fields afterwards.
 */
public final class BitsliceRound implements BlockTransform {
    /**
     * The reference is final, but the object's fields change on every permuteBlock call, and any
     * holder of the same object sees the new values.
     */
    public final KeccakState state;

    /**
     * Keeps the caller's KeccakState by reference, so later rounds change the caller's object
     * directly.
     */
    public BitsliceRound(final KeccakState state, final ConfigFlags flags)
    {
        this.state = state;
    }

    /**
     * Calling this again chains rounds, because each call starts from the fields the previous call
     * left behind.
     */
    @Override
    public final void permuteBlock(final byte[] inputBuffer, final byte[] outputBuffer)
    {
        // one round of the bitsliced boolean circuit: state words are read, mixed and written back in place
        KeccakState state = this.state;
        // In the expressions below, Java binds & tighter than ^, and ^ tighter than |, so a & b ^
        // c | d means ((a & b) ^ c) | d.
        int w0 = state.w0;
        int t0 = state.w1 ^ w0 ^ state.w2;
        // w2 is overwritten only after its old value has been folded into t0, and t0 is reused
        // many times below.
        state.w2 = t0;
        int t1 = state.w3;
        int t2 = t0 & t1;
        // t3 is kept because the complement of the old w3 is needed again when forming t84, t287
        // and t341.
        int t3 = ~t1;
        int w4 = state.w4;
        int w5 = state.w5;
        int t4 = w4 & w5;
        int w6 = state.w6;
        // This parses as ((t4 & w6) ^ w7) & ~w8, then ^ w9. Per bit, with t4=1, w6=1, w7=0 and
        // w8=0, the bracket is 1, so t5 = 1 ^ w9.
        int t5 = (t4 & w6 ^ state.w7) & ~state.w8 ^ state.w9;
        int t6 = state.w10;
        int t7 = w0 ^ (t5 | t6) ^ state.w11;
        // w11 takes the new mix; the result t7 then drives most of the t9 to t19 and t86 to t113
        // family below.
        state.w11 = t7;
        int t8 = state.w12;
        int t9 = t7 & t8;
        int t10 = t7 ^ t8;
        int t11 = state.w13;
        int t12 = t11 | t10;
        int t13 = t8 | t7;
        int t14 = ~t8 & t7;
        // Per bit, t8 | (~t8 & t7) reduces to t8 | t7, so t15 carries the same value as t13.
        int t15 = t8 | t14;
        int t16 = ~t7 & t8;
        int t17 = t11 | t16;
        // ~(~t7 & t8) & t8 reduces to t7 & t8, so t18 equals t9 bit for bit. For t7=1, t8=1: t16=0
        // and t18=1.
        int t18 = ~t16 & t8;
        int t19 = t11 | t18;
        int t20 = state.w14 ^ t4 ^ state.w15 ^ state.w16;
        int w17 = state.w17;
        int t21 = state.w18 ^ ~w17 & t4;
        // The chained assignment stores the new w19 and keeps it as t22, which later gates the
        // terms at t215, t226, t229 and t234.
        int t22 = state.w19 = ~t21 & w6 ^ state.w20 ^ state.w21 ^ state.w22 ^ state.w19;
        int t23 = t20 ^ (t21 ^ state.w23 | t6) ^ state.w24;
        // w24 is replaced here, and its complement t25 feeds the t114 to t152 group.
        state.w24 = t23;
        int w25 = state.w25;
        int t24 = w25 & t23;
        int t25 = ~t23;
        int t26 = w25 & t25;
        int t27 = state.w26 ^ state.w27 ^ state.w28;
        int t28 = state.w29;
        int t29 = state.w30;
        // (t28 | t29) ^ t29 reduces to t28 & ~t29. For t28=1, t29=0 it gives 1; for t28=1, t29=1
        // it gives 0.
        int t30 = (t28 | t29) ^ t29;
        int t31 = state.w31 ^ t30 ^ state.w32;
        int t32 = state.w33;
        int t33 = t31 & ~t32 ^ t27 ^ state.w34;
        int w35 = state.w35;
        int w36 = state.w36;
        int t34 = t33 & w35 ^ w36;
        int t35 = state.w37;
        int t36 = t33 & t35;
        int t37 = state.w38;
        int t38 = ~t37;
        int w39 = state.w39;
        int t39 = state.w40;
        // Parses as t39 | (w39 ^ ((t35 ^ t36) & t38)), because | has the lowest precedence.
        int t40 = t39 | w39 ^ (t35 ^ t36) & t38;
        int t41 = t33 & w39;
        int t42 = state.w41;
        int w42 = state.w42;
        // w42 ^ (t33 & w42) reduces to w42 & ~t33, so t43 = (w42 & ~t33) ^ t37.
        int t43 = w42 ^ t33 & w42 ^ t37;
        int t44 = ~w39 & t33;
        int t45 = state.w43;
        int t46 = t45 ^ t44 ^ t37 ^ state.w44;
        int t47 = ~t35 & t33 ^ t42;
        int t48 = ~w36 & t33 ^ w39;
        int t49 = (~t45 & t33 ^ state.w45) & t37 ^ w35 ^ state.w46;
        int t50 = state.w47;
        int t51 = t42 ^ t41 ^ (t45 ^ t36) & t38 ^ state.w48;
        int t52 = ~t50;
        int t53 = t51 & t52 ^ t46 ^ state.w49;
        // The new w49 becomes t53, and t53 with w50, w51 and w59 forms the t54 to t79 group.
        state.w49 = t53;
        int w50 = state.w50;
        int t54 = ~t53;
        int t55 = w50 & t54;
        int t56 = t49 | t50;
        int w51 = state.w51;
        int t57 = w51 & t54;
        int t58 = w50 & t57;
        int t59 = state.w52;
        int t60 = t59 & t54;
        int t61 = ~w51;
        int w53 = state.w53;
        int t62 = t53 & t61;
        // Writes the new w53 and keeps it as t63 for t200 and t205. The local w53 still holds the
        // old value read at entry.
        int t63 = state.w53 = t62 ^ w53;
        int t64 = w51 ^ w50 & t62;
        int w54 = state.w54;
        int t65 = t53 & w54;
        int t66 = t53 ^ w51;
        int t67 = t66 ^ w50;
        int t68 = w50 & t66;
        int t69 = w50 & t53;
        int t70 = w51 | t53;
        // w55 and, two steps later, w56 are set from t53, w50 and w51 alone, ahead of the larger
        // expressions.
        int t71 = state.w55 = ~(t70 & t61) & w50 ^ t66;
        int t72 = t53 & t59;
        int t73 = ~t66 & w50;
        int t74 = t53 & w51;
        int t75 = ~t74;
        int t76 = w50 & t75;
        int t77 = w51 & t75;
        int t78 = w50 & t74;
        int t79 = state.w56 = t53 ^ t78;
        int t80 = t42 ^ t33;
        int t81 = t80 | t37;
        // Assembles the new w57 from the t33-based terms. t52 (the complement of w47) selects
        // whether the first bracket contributes.
        int t82 = (t48 ^ (w42 ^ t44) & t38 ^ (~w42 & t33 ^ w39 ^ t81 | t39)) & t52
                ^ (t34 ^ t81 ^ (t47 ^ t80 & t38 | t39)) ^ state.w57;
        state.w57 = t82;
        int t83 = t43 ^ t40;
        int t84 = t82 & t3;
        int t85 = state.w58 ^ (t47 ^ t44 & t38) ^ t56 ^ state.w59;
        state.w59 = t85;
        // t86 to t113 are all functions of t7, t8, t11 and t85. They are gathered later into t279
        // to t286, which feed w38, w124, w125 and w126.
        int t86 = t15 ^ (t85 | t7);
        int t87 = t11 & ~t86;
        int t88 = t82 | t0;
        int t89 = ~t11;
        int t90 = ~t85;
        int t91 = t14 & t90;
        int t92 = t9 ^ t91;
        int t93 = t85 | t13;
        int t94 = t11 & (t18 ^ t93);
        int t95 = t8 & t90;
        int t96 = t8 ^ t95 ^ t12;
        int t97 = t10 ^ t95;
        int t98 = t97 ^ t19;
        int t99 = t13 ^ (t85 | t10);
        int t100 = t85 | t18;
        int t101 = t10 ^ t100;
        int t102 = t85 | t14;
        int t103 = t10 ^ t102;
        int t104 = (t7 ^ t91) & t11;
        int t105 = t9 ^ t15 & t90;
        int t106 = t7 ^ t100;
        int t107 = t7 ^ t102;
        int t108 = t11 & t107;
        int t109 = t11 | t107;
        int t110 = t14 ^ t93;
        int t111 = t91 ^ t17;
        int t112 = t16 ^ (t15 ^ t10 & t90) & t89;
        int t113 = t16 & t90;
        int t114 = t83 ^ (t50 | state.w60 ^ t41 & t38) ^ state.w61;
        // w61 is refreshed from its old value. Its new value t114 and complement t123 drive the
        // t115 to t152 group and, at the end, w4, w32, w41 and w60.
        state.w61 = t114;
        int t115 = state.w62;
        int t116 = t114 & t25;
        int t117 = w25 & t116;
        int t118 = t115 & t114;
        int t119 = t116 ^ t24;
        int t120 = state.w63;
        int t121 = t120 & t119;
        int t122 = ~t119 & t120;
        int t123 = ~t114;
        int t124 = t115 & t123;
        int t125 = state.w64;
        int t126 = t124 & t125;
        int t127 = t114 | t23;
        int t128 = t127 ^ t26;
        int t129 = t120 & t128;
        int t130 = ~t128 & t120;
        int t131 = ~t127;
        int t132 = t120 & t131;
        int t133 = w25 & t127;
        int t134 = t127 ^ w25;
        int t135 = t127 & t25;
        int t136 = t23 ^ w25 & t131;
        int t137 = t135 ^ w25;
        int t138 = ~t120;
        int t139 = ~t137 & t120;
        int w65 = state.w65;
        int t140 = t137 & t120;
        int t141 = t135 ^ t117;
        int t142 = w65 ^ t141;
        int t143 = w25 & (t23 & t114);
        int t144 = ~(t114 ^ t124) & t125;
        int t145 = t114 ^ t23;
        int t146 = w25 & ~t145;
        int t147 = t145 ^ t26 ^ t120;
        int t148 = t145 ^ t24;
        int t149 = (t127 ^ t146) & t120;
        int t150 = t23 & t123;
        int t151 = t120 & ~(w25 & t123);
        int t152 = t125 & t123;
        int w66 = state.w66;
        // Reads the old w67, w68, w69 and w70. w68 and w69 are overwritten only later, at t199 and
        // on the last line, so this order keeps their entry values.
        int t153 = state.w67 & ~(~t30 & w66) ^ (t30 & w66 ^ state.w68) ^ state.w69 ^ state.w70;
        state.w70 = t153;
        int t154 = state.w71;
        int t155 = ~t153;
        int t156 = t154 & t155 ^ state.w72;
        int t157 = state.w73;
        int t158 = state.w74;
        int t159 = state.w75;
        int t160 = (t159 ^ t158 & t155) & t157;
        int w76 = state.w76;
        int t161 = w76 & t153;
        int t162 = ~t156 & t157;
        int t163 = ~w4;
        int t164 = w76 & (w6 & t153);
        // w66 was read into a local at the start of this group, so the value written here does not
        // affect t153.
        int t165 = state.w66 = t164 & t163;
        int t166 = state.w77 | t153;
        int t167 = state.w78 ^ t166;
        int t168 = state.w79 | t153;
        int t169 = state.w80 ^ t168;
        int t170 = state.w81 & t155;
        int t171 = ~(state.w82 ^ t170) & t157;
        int t172 = w6 & t155;
        int t173 = w76 & t172;
        int t174 = w76 & (t153 | t172);
        int t175 = ~w6 & t153;
        int w83 = state.w83;
        int t176 = w83 & (t153 ^ w4 & (t175 ^ t173));
        int t177 = ~t175;
        int t178 = w76 & t177;
        int t179 = t177 & t153;
        int t180 = t175 ^ t178;
        int t181 = ~t179 & w76;
        int t182 = (~t180 & w4 ^ t180) & w83;
        int t183 = state.w84;
        int t184 = t77 ^ t55;
        int t185 = t66 ^ t69;
        int t186 = t66 ^ t68;
        int t187 = t66 ^ t58;
        int t188 = t74 ^ t76;
        int w85 = state.w85;
        int t189 = w6 | t153;
        int t190 = ~t189 & w76 ^ w6;
        // The old w29 was captured as t28 earlier; from here on, w29 holds t190.
        state.w29 = t190;
        int t191 = ~(t180 ^ t175 & t163 ^ ~(t183 ^ t175) & w83) & w85;
        int t192 = t179 ^ t161;
        int t193 = ~(w6 ^ t190 & t163) & w83;
        int t194 = state.w86 & t155 ^ state.w87;
        int t195 = w6 ^ t153;
        // Java evaluates these nested assignments left to right. Each field gets the value of its
        // inner expression: w88 gets t196, w89 and w90 get their own brackets, and w77 and w68 are
        // set in the next statement.
        int t196 = state.w88 = t192 ^ w4 ^ ~(~t195 & w76 & w4 ^ t153) & w83;
        int t197 = ~((t190 ^ t195 & t163) & w83 ^ t165) & w85;
        int t198 = (state.w89 = (t192 | w4) ^ (state.w90 = t195 ^ t181)) ^ t176;
        int t199 = (state.w77 = t196
                ^ (~(w6 ^ t161 ^ (t189 | w4)) & w83 ^ (state.w68 = t195 ^ t178)) & w85) ^ t32;
        // t199 becomes w33. Its complement t203 acts as a per-bit selector in t204 to t243.
        state.w33 = t199;
        int w91 = state.w91;
        int t200 = (t63 ^ (t199 | t64)) & w91;
        int t201 = state.w92 = t187 ^ (t199 | t78);
        int t202 = ~(t79 ^ (t199 | t67)) & w91;
        int t203 = ~t199;
        int t204 = t71 ^ t185 & t203;
        int t205 = ~(t63 ^ (t199 | t70)) & w91;
        int t206 = t53 | t59 ^ state.w93 & t203;
        int t207 = t199 | t59;
        int t208 = t53 & (w54 ^ t207);
        int t209 = w91 & (t188 ^ (t199 | t184));
        int t210 = t77 | t199;
        int t211 = state.w94 & t203;
        int t212 = t59 ^ t211;
        int t213 = t67 ^ (t199 | t186);
        int t214 = w54 ^ (state.w95 | t199);
        state.w95 = t214;
        int t215 = t22 & ~(t214 ^ t72);
        int w96 = state.w96;
        int t216 = state.w97;
        int t217 = (t172 ^ t164) & t163;
        int t218 = t70 ^ t58;
        int t219 = t70 ^ t73;
        int t220 = t57 ^ t69;
        int t221 = t53 ^ t68;
        int t222 = t216 ^ (t199 | w96);
        int t223 = t222 ^ t65;
        int t224 = ~(t218 ^ t199) & w91;
        int t225 = t8 ^ t207;
        state.w21 = t225;
        int w98 = state.w98;
        int t226 = t225 ^ t206 ^ t22 & ~(t222 ^ t60);
        int t227 = t212 ^ (t53 | w96 ^ t211) ^ t215;
        int t228 = t59 ^ t207;
        int t229 = (state.w52 = t214 ^ (t228 | t53)) ^ t22 & (t8 ^ t225 & t54);
        // w93 was already read into t206, so replacing it with t230 here leaves that earlier term
        // unchanged.
        int t230 = state.w93 = t226 & w98 ^ t229;
        int t231 = ~(t69 & t199) & w91;
        int t232 = state.w99 = t230 ^ state.w99;
        // w10 is replaced; its old value t6 is XORed back in, so each bit of the new w10 flips
        // relative to the old wherever the other two terms differ.
        int t233 = state.w10 = (t226 | w98) ^ t229 ^ t6;
        int w100 = state.w100;
        int t234 = t22 & ~(t228 ^ t208) ^ t223;
        state.w100 = (w98 | t227) ^ t234 ^ w100;
        // The new w18 is held as t235, and t235 together with t266, t297 and t388 forms the w76 to
        // w151 group further down.
        int t235 = state.w18 = t227 & w98 ^ t234 ^ w76;
        int t236 = t185 ^ t199 & t75 ^ t200;
        int t237 = ~(t219 ^ t220 & t203) & w91;
        int t238 = t195 ^ t174 ^ t217 ^ t193 ^ t197 ^ state.w101;
        // t238 becomes w101 and is combined with t11, t7, w104 and t240 into the w6, w14, w47,
        // w94, w108, w109 and w110 updates.
        state.w101 = t238;
        int t239 = state.w102 ^ t238;
        int t240 = state.w103;
        int t241 = ~t240;
        int t242 = w50 ^ (t199 | t185) ^ t209;
        int w104 = state.w104;
        int t243 = t213 ^ ~(t221 & t203) & w91;
        int t244 = ~t238;
        int t245 = w104 & t244;
        int t246 = t7 & (t238 ^ t245);
        int t247 = t11 ^ t238;
        int t248 = w104 & t238;
        int t249 = t7 & t244;
        int t250 = t11 | t238;
        int t251 = t7 & (t239 & t241 ^ t250);
        int t252 = t250 ^ w104;
        int t253 = w104 & t250;
        int t254 = t240 | t238 ^ t253;
        int t255 = ~t250 & w104;
        int t256 = t244 & t250;
        int t257 = t256 ^ t245;
        int t258 = t7 & (t257 ^ state.w105);
        int t259 = t238 & t11;
        int t260 = t259 ^ state.w106;
        int t261 = t259 ^ t253;
        state.w94 = t261;
        int t262 = t259 ^ state.w107;
        int t263 = t262 & t241;
        // The inner assignments set w14 to t259 ^ t248 and w108 to w14 ^ (t240 | t257), and both
        // values flow into t264, the new w47.
        int t264 = w25 & ~(t7 & (t261 ^ t263) ^ ~(~t247 & w104 ^ t250) & t240)
                ^ ((state.w108 = (state.w14 = t259 ^ t248) ^ (t240 | t257)) ^ t249) ^ t50;
        state.w47 = t264;
        int t265 = t259 ^ w104;
        int t266 = w25 & ~(t259 ^ t263 ^ t7 & (t259 ^ w104 & t259 ^ t265 & t241)) ^ (t252 ^ t254 ^ t7 & ~(t265 ^ t263)) ^ w6;
        // The new w6 is kept as t266; the old w6 was already used in the t164 to t239 group.
        state.w6 = t266;
        state.w109 = w25 & ~(t260 & t241 ^ t256 ^ t7 & ~(t240 | t262)) ^ (t265 ^ t250 & t241 ^ t251) ^ state.w109;
        int t267 = t238 & t89 & w104;
        int t268 = state.w110 = t267 ^ t247 ^ (t240 | t261) ^ t246 ^ w25 & (t255 & t241 ^ (t11 ^ t267) ^ t258)
                ^ state.w110;
        int t269 = t195 ^ w76 ^ w4 ^ t182 ^ t191 ^ state.w111;
        state.w111 = t269;
        int w112 = state.w112;
        int t270 = ~t269;
        int t271 = w50 ^ w112 & t270;
        int w113 = state.w113;
        int t272 = t169 ^ t157 & ~((t153 | w113) ^ state.w114);
        int w115 = state.w115;
        int t273 = ~w115;
        int t274 = t153 & ~w113;
        int t275 = t194 ^ t157 & ~(state.w116 & t155);
        int t276 = state.w117;
        int t277 = t157 & ~(t158 ^ t153 & ~t276);
        int t278 = state.w118;
        int t279 = t113 ^ t86 & t89;
        int t280 = t91 ^ t105 & t89;
        int t281 = t110 ^ t108;
        int t282 = t110 ^ t99 & t89;
        int t283 = t101 ^ t109;
        int t284 = t85 ^ t106 & t89;
        int t285 = t106 ^ t87;
        int t286 = t85 ^ t92 & t89;
        int t287 = t0 & t3;
        int t288 = t278 & t155 ^ t162 | w115;
        int t289 = t153 | state.w119;
        int w120 = state.w120;
        int t290 = t289 ^ w120 ^ state.w121 ^ t272 & t273 ^ state.w122;
        state.w122 = t290;
        int t291 = ~t290;
        int t292 = (w98 | t279 ^ t98 & t291) ^ (t97 ^ t94 ^ (t290 | t112)) ^ t37;
        // From t292 (new w38) and t264 (new w47), the next lines derive pairwise fields. For
        // example, w0 is (t292 | t264) & ~t264, which equals t292 & ~t264, the same value given to
        // w26.
        state.w38 = t292;
        int t293 = state.w123 = t292 | t264;
        int t294 = ~t264;
        state.w0 = t293 & t294;
        state.w26 = t292 & t294;
        // ~(t292 & t264) & t264 reduces to t264 & ~t292, so w46 and w84 get the same value.
        state.w46 = ~(state.w58 = t292 & t264) & t264;
        state.w84 = ~t292 & t264;
        int t295 = state.w121 = t292 ^ t264;
        // The ^= updates w124 in place, and its new value is also kept as t296 for w23, w141 and
        // their siblings.
        int t296 = state.w124 ^= t285 ^ t282 & t291 ^ (w98 | t103 ^ (t290 | t103));
        int t297 = t281 ^ (t290 | t104) ^ (t280 ^ (t290 | t111)) & ~w98 ^ w85;
        state.w125 = t297;
        int t298 = t297 & t235;
        int t299 = ~(t235 ^ t297) & t266;
        int t300 = t283 ^ t286 & t291 ^ (w98 | t284 ^ t96 & t291) ^ state.w126;
        state.w126 = t300;
        // (t300 & ~t264) ^ t264 reduces to t300 | t264, so w127 gets t300 | t264 while w9 gets
        // t300 & ~t264.
        state.w127 = (state.w9 = t300 & t294) ^ t264;
        state.w128 = t264 & t300;
        // t301, the new w130, is combined with t0, t1, t82, w50, w91 and t269 in the t302 to t365
        // group.
        int t301 = (t153 | state.w129) ^ t276 ^ t160 ^ t288 ^ state.w130;
        state.w130 = t301;
        int t302 = ~t301;
        int t303 = t0 & t302;
        int t304 = t82 | t303;
        int t305 = t0 & t301;
        int t306 = t82 & (t301 ^ t287);
        int t307 = t301 ^ w91 ^ t269;
        int t308 = w50 ^ t301;
        int t309 = w91 & ~t308;
        int t310 = t308 ^ w91;
        int t311 = w91 & t302;
        int t312 = t269 & t301;
        int t313 = t1 | t301;
        int t314 = t0 & ~t313;
        int t315 = w50 & t302;
        int t316 = w91 & t315;
        int t317 = t269 | t316;
        int t318 = w91 & ~t315;
        int t319 = t0 | t269 & (t315 ^ t316);
        int t320 = t315 | t301;
        int t321 = t269 & (t320 ^ w91);
        int t322 = t1 ^ t301;
        int t323 = t301 ^ t0 & t322;
        int t324 = t82 & ~t323;
        int t325 = t82 | t323;
        int t326 = ~t82;
        int t327 = t0 & ~t322 & t326;
        // Assembled from t301, t0 and t1, plus t327 gated by the complement of t82.
        state.w42 = t301 ^ t0 & (t1 & t301) ^ t327;
        int t328 = t150 ^ t117;
        int t329 = t134 & t138;
        int t330 = t313 ^ t305;
        int t331 = t301 ^ t311;
        int t332 = t1 & t302;
        int t333 = t301 | t332;
        int t334 = t0 & t333;
        int t335 = t333 ^ t287;
        int t336 = t309 ^ t320;
        int t337 = t0 & ~t332;
        int t338 = t332 ^ t2;
        state.w67 = t322 ^ t337 ^ t338 & t326;
        int t339 = (t332 ^ t314) & t326;
        int t340 = t313 ^ t337 | t82;
        int t341 = t301 & t3;
        int t342 = t338 ^ t82;
        int t343 = ~t341 & t301;
        int t344 = t343 ^ t2;
        int t345 = t344 ^ t88;
        int t346 = t344 ^ t304;
        int t347 = t325 ^ t343;
        int t348 = t343 ^ t305;
        state.w97 = t324 ^ t348;
        state.w72 = t82 | t348;
        int t349 = t341 ^ t334 ^ t327;
        int t350 = t0 & t341 & t326 ^ t314;
        int t351 = t341 ^ t337;
        state.w131 = t351 ^ t306;
        state.w79 = t335 ^ t82 & ~(t301 ^ t303);
        int t352 = w50 & t301;
        int t353 = (state.w132 ^ t352) & t270;
        int t354 = ~t0;
        int t355 = t301 | w50;
        int t356 = t355 ^ t311 | t269;
        int w133 = state.w133;
        int t357 = t301 & ~w50;
        int t358 = w91 & ~t357;
        int t359 = t355 ^ t358;
        int t360 = (t352 ^ t318) & t354 ^ t359 | w133;
        int t361 = t359 ^ t321 ^ t319;
        int t362 = (t269 & ~t358 ^ t331) & t354 ^ (t310 ^ t358 & t270) ^ ~w133 & (w91 & t352 ^ (t355 | t0)) ^ state.w134;
        state.w134 = t362;
        int t363 = w91 & t357;
        int t364 = t363 ^ w50;
        int t365 = state.w135 = (t271 ^ (t0 | t363) | w133) ^ (t307 ^ (t269 & ~t364 ^ w50 | t0)) ^ w4;
        int w136 = state.w136;
        int t366 = t167 ^ t171;
        int t367 = t143 ^ t151;
        int t368 = t150 ^ t146 ^ t149;
        int t369 = t141 ^ t128 & t138;
        int t370 = t136 ^ t121;
        int t371 = t133 ^ t132;
        int t372 = t119 ^ t130;
        // Writes the new w136 and keeps it as t373, used immediately in w119.
        int t373 = state.w136 = ((t364 ^ t312) & t354 ^ (t331 ^ t356) | w133) ^ t361 ^ w136;
        int t374 = t328 ^ t329;
        int t375 = t201 ^ t231;
        int t376 = t328 ^ t129;
        int t377 = t145 ^ t146 ^ t139;
        state.w119 = t233 | t300 & ~t373;
        int t378 = t360 ^ (w50 ^ t311 ^ t317 ^ (t336 ^ t353) & t354) ^ state.w137;
        state.w137 = t378;
        int t379 = t268 | t378;
        int t380 = t275 ^ (w115 | t153 & ~w120 ^ t277) ^ state.w138;
        state.w138 = t380;
        // The new w17 (t381) is used again only for w44.
        int t381 = state.w17 = t147 ^ t380 & (t119 ^ t122) ^ (t240 | ~(t148 ^ t121) & t380 ^ t367) ^ w17;
        int t382 = ~t141 & t380 ^ (t328 ^ t140) ^ (~t377 & t380 ^ t377) & t241 ^ t39;
        state.w40 = t382;
        state.w139 = t382 & t294;
        // w39 gets (t292 ^ t264) ^ t382, reusing t295 from the w121 update.
        state.w39 = t295 ^ t382;
        int t383 = t380 & t144;
        state.w75 = (t240 | t368 & t380 ^ t369) ^ (t372 ^ ~t376 & t380) ^ t159;
        int t384 = t374 ^ ~t371 & t380 ^ (t380 & t142 ^ t370) & t241 ^ state.w140;
        state.w140 = t384;
        state.w65 = t362 ^ t384;
        int t385 = t296 | t384;
        state.w23 = t385;
        state.w141 = ~t296 & t384;
        // w16 is t362 & t384. w144 is ~(~t362 & t384) & t384, which reduces to t362 & t384, so
        // w144 equals w16. Likewise w23, w143 and w147 all get t385.
        state.w142 = t232 & (state.w16 = t362 & t384);
        state.w143 = t385;
        state.w144 = ~(state.w145 = ~t362 & t384) & t384;
        state.w146 = t232 & t384;
        state.w147 = t385;
        state.w28 = t362 | t384;
        // (t362 & ~t384) | t384 reduces to t362 | t384, so w148 matches w28.
        state.w148 = (state.w22 = t362 & ~t384) | t384;
        int t386 = t366 ^ (w115 | t274 ^ t153 & ~state.w149 & t157) ^ t29;
        state.w30 = t386;
        int t387 = t184 ^ t210 ^ t205;
        int t388 = t375 ^ ~t237 & t386 ^ t153;
        state.w150 = t388;
        int t389 = t388 | t235;
        int t390 = t297 & ~t389;
        int t391 = ~t266;
        int t392 = (t389 ^ t297) & t266;
        int t393 = t297 ^ ~(t297 & t389) & t266;
        int t394 = ~t235;
        int t395 = t389 & t394;
        int t396 = t297 & ~t395;
        int t397 = (t388 ^ t396) & t266;
        int t398 = t297 & t388;
        int t399 = ~t388;
        int t400 = t235 & t399;
        int t401 = t297 & t399;
        int t402 = t388 & t266;
        int t403 = t388 & t235;
        int t404 = ~(t395 ^ t390) & t266;
        int t405 = ~t403 & t235;
        // w76, w86, w113, w120, w129, w151 and w152 are each a choice between two functions of
        // t235, t266, t297 and t388, selected per bit by t365 (the new w135).
        state.w151 = t297 ^ (t405 ^ t390 | t266) ^ t365 & ~(t389 ^ t398 ^ ~t405 & t266);
        int t406 = t403 ^ t297;
        state.w113 = t365 & ~(t401 ^ t392) ^ t393;
        int t407 = t398 & t266;
        state.w129 = t365 & (t406 & t266 ^ t235) ^ t407;
        int t408 = t388 & t394;
        state.w76 = t365 & (~(t235 ^ t401) & t266 ^ t408) ^ (t403 ^ t396 ^ t299);
        int t409 = t297 & t408 ^ t403;
        state.w152 = t406 ^ t389 & t391 ^ t365 & ~(t266 | t409);
        int t410 = t388 ^ t235;
        state.w86 = t365 & ~t407 ^ (t410 ^ t298 ^ ~(t297 & t403) & t266);
        state.w120 = t297 & t410 ^ t403 ^ t397 ^ t365;
        state.w74 = t365 & ~(t409 ^ t402) ^ (t400 ^ t297 & ~t410 ^ t404);
        int t411 = t236 ^ t387 & t386 ^ state.w153;
        state.w153 = t411;
        int t412 = t153 ^ t174;
        int t413 = t161 & t163;
        int t414 = t330 ^ t339;
        int t415 = t218 ^ t224;
        int t416 = t204 ^ t202;
        int t417 = ~t268;
        // The fields from here to w1 depend only on t411, t378 and t268. For example, w27 is t421
        // & ~t417 ^ ... which reduces to t421 & t268, and w114 is (t268 | t427) ^ t427, which
        // reduces to t268 & ~t427.
        state.w35 = t268 | t411;
        int t418 = t411 ^ t378;
        int t419 = t268 | t418;
        state.w154 = t418 ^ t419;
        state.w112 = t418 ^ t268;
        int t420 = t411 & t417;
        state.w155 = t418 ^ t420;
        int t421 = t378 & ~t411;
        state.w27 = t421 & t417 ^ t421;
        int t422 = ~t378;
        int t423 = t411 & t422;
        state.w81 = t423 & t417;
        int t424 = t411 & t378;
        state.w116 = t424;
        int t425 = ~t424 & t378;
        int t426 = t268 | t425;
        state.w87 = t424 ^ t426;
        state.w117 = t425 ^ t426;
        state.w156 = t411 ^ t426;
        state.w157 = t424 ^ t268;
        state.w158 = t424 & t417;
        int t427 = t411 | t378;
        int t428 = t427 & t417;
        state.w45 = t425 ^ t428;
        state.w114 = (t268 | t427) ^ t427;
        state.w43 = t424 ^ t428;
        state.w159 = t427 ^ t379;
        int t429 = t427 & t422 | t268;
        state.w78 = t378 ^ t429;
        state.w106 = t423 ^ t429;
        state.w132 = t427 ^ t419;
        state.w160 = t427 ^ t420;
        state.w1 = t421 ^ t420;
        state.w34 = t243 ^ t386 & t415 ^ t33;
        int t430 = t386 & ~t242 ^ t416 ^ w5;
        state.w5 = t430;
        // w48 is t430 & ~t266, so w31 reduces to t430 & t266, the same as w20. w149 is (~t430 &
        // t266) | t430, which reduces to t430 | t266, the same as w107.
        state.w31 = ~(state.w48 = t430 & t391) & t430;
        state.w20 = t430 & t266;
        state.w149 = (state.w15 = ~t430 & t266) | t430;
        state.w107 = t266 | t430;
        state.w44 = t381 & t430;
        int t431 = t198 ^ w85 & (w83 & ~(t173 ^ t153 & t163) ^ (t412 ^ t413)) ^ state.w161;
        state.w161 = t431;
        state.w102 = t342 ^ (t431 | t414);
        state.w162 = t346 ^ (t431 | t350);
        int t432 = ~t431;
        int t433 = state.w163;
        // w164 is refreshed from its old value. Its first term is gated per bit by w163, read into
        // t433.
        state.w164 = (t345 ^ t349 & t432) & t433 ^ (t351 ^ t339 ^ (t335 ^ t340 | t431)) ^ state.w164;
        int t434 = t431 & t123;
        int t435 = t115 & (t114 | t434) ^ t431;
        state.w105 = t435;
        state.w7 = t380 & (t435 ^ t126);
        int t436 = state.w118 = t115 & t434;
        int t437 = t125 & ~t434;
        state.w71 = t434 ^ t436;
        state.w170 = ~(t84 ^ t347 & t432) & t433;
        int t438 = t431 | t114;
        int t439 = t115 & ~t438;
        state.w165 = t439;
        state.w166 = t433 & ~(t439 ^ t152 ^ t383);
        state.w60 = t125 & ~(t438 ^ t118);
        state.w41 = t125 & ~(t438 ^ t115);
        int t440 = t114 & t432;
        state.w168 = (state.w167 = t114 & ~t440) ^ t118;
        // w4 becomes t115 & t114 & ~t431. The old w4 had already been used as t163 and in t330 to
        // t365.
        state.w4 = t115 & t440;
        int t441 = t440 ^ t115;
        int t442 = ~t125 & t441;
        state.w82 = t380 & ~t442;
        state.w32 = t441 ^ t437;
        state.w169 = t380 & (t439 ^ t442);
        // (t115 & t431) ^ t431 reduces to t431 & ~t115. For t431=1, t115=0 the new w85 is 1; for
        // t115=1 it is 0.
        state.w85 = t115 & t431 ^ t431;
        // The last writes set w69 to t431 ^ t114 and w80 from it. The old w69 was consumed at
        // t153.
        state.w80 = ((state.w69 = t431 ^ t114) ^ t115) & t125 ^ t435;
    }
}
