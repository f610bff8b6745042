/*
 * Updates a shared mutable state object in place, one pass per call to transform. Each pass reads
 * many of the state's int fields, combines them through a long fixed sequence of XOR, AND, OR and
 * NOT operations, and writes new values back into some of those fields. No shifts or arithmetic
 * appear, so each of the 32 bit positions is computed on its own, like 32 copies of the same
 * Boolean circuit run side by side. Calls are linked only through the state fields: values written
 * in one pass are read by the next. Inside a pass, the order of statements decides whether a field
 * is read before or after it is overwritten.
 */
package app.ads;

/**
 * Keeps one state object for its whole life, and every transform call works on that same object
 * rather than on the byte arrays it is passed.
 */
public final class RoundFunction implements BlockTransform {

    /**
     * The caller's own object, not a copy, so any other holder of this reference sees every field
     * that transform rewrites.
     */
    public final KeccakState state;

    public RoundFunction(KeccakState state, ContextHolder context) {
        // Only the reference is stored, so several instances built on the same state object would
        // update the same fields.
        this.state = state;
    }

    // One bitsliced mixing step: combines the state words and writes the results back into the state.
    // The byte arrays are not used.
    @Override
    public final void transform(byte[] input, byte[] output) {
        // Short local alias. Every read and write below goes through this one object, and fields
        // written here are read again by later statements in this call or by the next call.
        KeccakState q = this.state;
        // Worked example for one 4-bit slice: lane0 = 1100 and lane1 = 1010 give t0 = 0110. The
        // same rule holds at every bit position, because no statement moves bits between
        // positions.
        int t0 = q.lane0 ^ q.lane1;
        int lane2 = q.lane2;
        // Chained assignment: lane3 receives t0 ^ lane2 ^ old lane3, and t1 keeps that new value.
        // The old lane3 cannot be read again after this point.
        int t1 = q.lane3 = t0 ^ lane2 ^ q.lane3;
        // Java evaluates & before ^ and ^ before |, so this is (lane4 & lane2) ^ lane5. Many lines
        // below rely on that order without parentheses.
        int t2 = q.lane4 & lane2 ^ q.lane5;
        int lane6 = q.lane6;
        int lane7 = q.lane7;
        int t3 = lane6 ^ lane7;
        int t4 = q.lane8;
        int t5 = t3 ^ t4;
        int t6 = t4 | t3;
        int t7 = q.lane9 ^ (t3 ^ t6);
        int t8 = q.lane10;
        int t9 = ~t8;
        int t10 = t6 & t9 ^ q.lane11 ^ q.lane12;
        int t11 = ~t4;
        // Evaluated as lane13 ^ (((lane6 & ~lane8) ^ lane7) | lane10). The inner parentheses only
        // group the OR, and the & and ^ bind tighter.
        int t12 = q.lane13 ^ (lane6 & t11 ^ lane7 | t8);
        int lane14 = q.lane14;
        int t13 = t12 | lane14;
        int t14 = q.lane15;
        // The AND with lane2 is applied to (lane6 ^ lane15) before the XOR with lane16. The result
        // is then inverted and masked by lane10.
        int t15 = ~(q.lane16 ^ (lane6 ^ t14) & lane2) & t8;
        int t16 = q.lane17 ^ (t15 ^ t2) ^ q.lane18;
        // t16 is the new lane18. Below it is reused many times, combined with lane19, t24 and
        // t244, to build several outputs.
        q.lane18 = t16;
        int lane19 = q.lane19;
        int t17 = lane19 | t16;
        int t18 = lane7 & lane6;
        int t19 = ~lane19;
        int t20 = q.lane20 ^ t18 & t8;
        int t21 = q.lane21 ^ t18 ^ q.lane22 | lane14;
        int t22 = t18 & t11;
        int t23 = (t3 ^ t22 | t8) ^ t5 ^ q.lane23;
        int lane24 = q.lane24;
        int t24 = q.lane25 ^ (t23 | lane24) ^ q.lane26;
        q.lane26 = t24;
        int t25 = ~t24;
        int t26 = lane19 & t25;
        int t27 = q.lane27 ^ (t4 | t18);
        int lane28 = q.lane28;
        int t28 = t22 ^ t18;
        // t29 becomes the new lane29. It then works together with t30, lane31 and t34 as the
        // inputs of the block of derived terms t31 through t57.
        int t29 = t13 ^ t7 ^ (t20 & ~lane14 ^ (lane28 ^ t28 & t9) | lane24) ^ q.lane29;
        q.lane29 = t29;
        int t30 = q.lane30;
        int t31 = t30 & t29;
        int t32 = ~t29;
        int lane31 = q.lane31;
        int lane32 = q.lane32;
        // Parsed as (lane30 & ~t29 & lane31) ^ t29. Where t29 has a 1 bit the result is 1, and
        // elsewhere it is lane30 & lane31.
        int t33 = t30 & t32 & lane31 ^ t29;
        int t34 = q.lane33;
        int t35 = lane32 ^ t29;
        int t36 = ~t34 & t29 & t30;
        int t37 = t29 ^ t36;
        int t38 = t37 ^ q.lane34;
        int t39 = ~lane31;
        int t40 = t29 ^ t37 & t39;
        int t41 = t34 & t32;
        int t42 = t30 & t41;
        int t43 = ~t42 & lane31;
        int t44 = t34 | t29;
        int t45 = ~t44 & t30;
        int t46 = t34 & t29;
        int t47 = lane31 | t46 ^ t30;
        int t48 = ~(t31 ^ t44) & lane31;
        int t49 = ~(~t46 & t29) & t30;
        int t50 = t49 & lane31;
        int t51 = ~(t44 & t32) & t30;
        int t52 = q.lane35;
        int t53 = t52 ^ (lane31 | t49);
        int t54 = lane31 & (q.lane36 ^ t46) ^ t52;
        int t55 = t34 ^ t29;
        int t56 = ~t55 & t30;
        int t57 = t55 ^ t30;
        int t58 = (q.lane37 ^ t28 | lane14) ^ q.lane38;
        int t59 = ~lane24;
        // The right side is fully evaluated using the old lane39 before the write, so t60 and
        // lane39 both hold the updated value afterwards.
        int t60 = q.lane39 = t10 ^ t58 & t59 ^ q.lane39;
        int t61 = (lane7 & ~t18 | t4) ^ q.lane40;
        int t62 = (t27 ^ t61 & t9 ^ t21) & t59 ^ (t5 ^ ~t61 & t8 ^ q.lane41) ^ q.lane42;
        q.lane42 = t62;
        int lane43 = q.lane43;
        int t63 = ~lane43;
        int t64 = t62 & lane43;
        int lane44 = q.lane44;
        int t65 = ~lane44;
        int t66 = t62 & t63;
        // lane43 ^ (t62 & ~lane43) simplifies to lane43 | t62. Example: lane43 = 0101 and t62 =
        // 0011 give 0111.
        int t67 = lane43 ^ t66;
        int t68 = q.lane45;
        int t69 = ~lane6 & t68;
        int t70 = t2 ^ (q.lane46 ^ t69) & t9;
        int t71 = q.lane47 ^ t70 ^ q.lane48;
        q.lane48 = t71;
        int t72 = q.lane49 ^ t71;
        int lane50 = q.lane50;
        int t73 = lane50 | t71;
        int t74 = ~t71;
        int lane51 = q.lane51;
        int t75 = t73 & t74;
        int t76 = ~t73 & lane51;
        int t77 = lane50 & t71;
        int t78 = lane51 & t77;
        int t79 = lane50 ^ t78;
        int t80 = lane50 & t74;
        int t81 = lane51 & t80;
        int t82 = t80 ^ lane51;
        int t83 = lane51 & t71;
        int t84 = ~t75 & lane51 ^ lane50;
        int t85 = ~lane50;
        int t86 = t71 & t85;
        int t87 = lane51 & t86;
        int t88 = lane50 ^ t83;
        int t89 = lane50 ^ t71;
        int t90 = lane51 & ~t89;
        int t91 = q.lane52 ^ t40 & t74;
        int t92 = lane50 ^ t90;
        int t93 = q.lane53 ^ t69 ^ q.lane54 ^ q.lane55;
        int lane56 = q.lane56;
        int t94 = q.lane57 ^ ~t93 & lane56 ^ q.lane58;
        q.lane58 = t94;
        int t95 = ~t94;
        int t96 = lane44 & t95;
        int t97 = t94 | lane44;
        int t98 = q.lane59 = (q.lane60 = t1
                ^ ~((q.lane38 = q.lane61 ^ (lane6 ^ (t14 | lane6)) & lane2) ^ q.lane60) & lane56)
                ^ q.lane59;
        int lane62 = q.lane62;
        int t99 = q.lane63;
        // t100 becomes the new lane68. It then acts as a mask: many fields below are ANDed with
        // t100 or with its inverse before they are mixed further.
        int t100 = (~t99 & lane62 ^ q.lane64 ^ q.lane65 | q.lane66) ^ q.lane67 ^ q.lane68;
        q.lane68 = t100;
        int t101 = t64 & t65;
        int t102 = q.lane69 & t100 ^ q.lane70;
        int t103 = q.lane71;
        int t104 = t102 | t103;
        int t105 = q.lane72 & t100;
        int t106 = q.lane73 ^ t105;
        int lane74 = q.lane74;
        int t107 = t106 | lane74;
        int t108 = q.lane75 & t100;
        int t109 = q.lane76 ^ t108;
        int t110 = ~q.lane77;
        int lane78 = q.lane78;
        int t111 = t49 ^ t46;
        int t112 = (t41 ^ t42) & t39;
        int t113 = t35 ^ t43;
        int t114 = t44 ^ t51;
        int t115 = t111 ^ t47;
        int t116 = t56 ^ t46 ^ t48;
        int t117 = t57 ^ t50;
        int t118 = q.lane79 & t100;
        int t119 = lane78 ^ t110 & t100;
        int t120 = q.lane80 ^ t118 | t103;
        int t121 = ~q.lane81;
        int lane82 = q.lane82;
        int t122 = t121 & t100;
        int t123 = q.lane70 = lane82 ^ t122 ^ t107;
        int t124 = t105 ^ q.lane83 | lane74;
        int t125 = q.lane84 & t100;
        int t126 = q.lane85 ^ t125;
        int t127 = ~t103;
        int t128 = ~q.lane86;
        int lane87 = q.lane87;
        int t129 = t53 & t74;
        int t130 = t45 ^ t46 & t74;
        // t131 (new lane88) together with t62 and lane43 drives the block t132 to t156. The later
        // blocks select parts of it through the lane44 and ~lane50 masks.
        int t131 = t128 & t100 ^ lane87 ^ t104 ^ q.lane88;
        q.lane88 = t131;
        int t132 = lane43 & t131;
        int t133 = t132 ^ t64 | lane44;
        int t134 = t62 & t132;
        int t135 = t62 & t131;
        int t136 = t67 ^ t135 & t65;
        int t137 = lane44 | t135;
        int t138 = t62 & ~(lane43 & ~t132);
        int t139 = lane43 & ~t131 ^ t62;
        int t140 = (t139 ^ t101) & t85;
        int t141 = t131 & t63;
        int t142 = lane44 | t132 ^ t62 & t141;
        int t143 = t141 ^ t64;
        int t144 = (t66 ^ t143 & t65) & t85;
        int t145 = lane50 | t66 ^ ~t143 & lane44;
        int t146 = t141 & t85;
        int t147 = t131 | lane43;
        int t148 = t147 ^ t62;
        int t149 = t147 & t63;
        int t150 = t149 ^ t66 | lane44;
        int t151 = (t64 ^ t150) & t85;
        int t152 = t67 ^ ~(t147 ^ t62 & ~t147) & lane44;
        int t153 = t131 ^ lane43;
        int t154 = (t149 ^ t62 & t153 ^ (t141 | lane44)) & t85;
        int t155 = lane50 | t153 ^ t101;
        int t156 = t66 ^ lane44 & (t153 ^ t134);
        int lane89 = q.lane89;
        int t157 = t71 | t116;
        int t158 = t89 ^ t81;
        int t159 = t89 ^ t87;
        int t160 = t117 ^ t129;
        int t161 = t86 ^ t81;
        int t162 = t77 ^ t81;
        int t163 = t71 ^ t81;
        int t164 = t80 ^ t76;
        int t165 = t71 ^ t78;
        int t166 = t73 ^ t76;
        int lane90 = q.lane90;
        int t167 = t111 ^ (t71 | t114);
        int t168 = t115 ^ (t71 | t112);
        int t169 = t113 ^ t157;
        int t170 = t124 ^ (lane89 & t100 ^ lane90);
        int lane91 = q.lane91;
        int t171 = t122 ^ lane91 | lane74;
        int t172 = ~q.lane92 & t100;
        int t173 = t119 ^ (q.lane93 ^ t172) & t127 ^ q.lane94;
        q.lane94 = t173;
        // lane95 is rewritten here, and its new value t174 is kept for lane125, lane126, lane130,
        // lane144, lane150 and t274 near the end of the pass.
        int t174 = q.lane95 = t160 ^ ~t130 & t173 ^ q.lane95;
        int t175 = t136 ^ t144;
        int t176 = t145 ^ (t139 ^ t150);
        int t177 = t153 ^ t137 ^ t140;
        int t178 = t156 ^ t151;
        int t179 = t91 ^ (t33 ^ (t71 | t36)) & t173 ^ lane56;
        q.lane56 = t179;
        int t180 = q.lane96 = ~t167 & t173 ^ t169 ^ q.lane96;
        int t181 = t168 ^ t173 & ~(t54 ^ t38 & t74) ^ lane7;
        q.lane7 = t181;
        int t182 = ~q.lane97 & t100 ^ q.lane98;
        int lane99 = q.lane99;
        int t183 = t171 ^ t182;
        int t184 = lane99 & t183 ^ t170 ^ q.lane100;
        q.lane100 = t184;
        int t185 = ~t184;
        // t184 (new lane100) and its inverse t185 choose between paired terms built from lane50,
        // lane51 and t71. The masks t34 and ~t188 then gate the result.
        int t186 = t34 & ~(t92 ^ t162 & t185);
        int t187 = t84 & t185;
        int t188 = q.lane101;
        int t189 = q.lane102 = t82 ^ (t184 | t88) ^ t34 & (t162 ^ t187)
                ^ (t71 ^ t166 & t185 ^ t34 & ~(t79 ^ t73 & t185) | t188) ^ q.lane102;
        int t190 = t178 & t185 ^ t176 ^ lane24;
        q.lane24 = t190;
        int t191 = ~t181;
        int t192 = t181 & t190;
        int t193 = ~t190;
        int t194 = t75 ^ t158 & t185;
        int t195 = ~t192;
        q.lane86 = t177 ^ (t175 | t184) ^ lane74;
        int t196 = t165 ^ t187;
        q.lane45 = (t77 ^ ~t161 & t184 ^ t34 & (t162 ^ t184 & t85) | t188)
                ^ (t84 ^ t163 & t185 ^ t34 & ~(t164 ^ (t184 | t159))) ^ t68;
        int t197 = q.lane103 = ~(t132 ^ t138 ^ t142 ^ t154) & t184 ^ t176 ^ q.lane103;
        int t198 = t161 ^ (t184 | t77 ^ t83) ^ t186;
        int t199 = (t152 ^ t146) & t185 ^ (t148 ^ t133 ^ t155) ^ q.lane104;
        q.lane104 = t199;
        // One value goes into five fields. The three of them that were read earlier (lane83,
        // lane16, lane40) were all read before this point in the pass.
        int t200 = t179 & t199;
        q.lane83 = t200;
        q.lane16 = t200;
        int t201 = q.lane49 = ~t199 & t179;
        q.lane40 = t200;
        q.lane105 = t200;
        q.lane106 = t200;
        int t202 = (t34 & ~(t72 ^ lane50 & t185) ^ (t90 ^ (t184 | t84))) & ~t188 ^ (t196 ^ t34 & ~(t81 ^ t78 & t185))
                ^ t103;
        q.lane71 = t202;
        int t203 = t202 ^ t190;
        int t204 = q.lane4 = t198 ^ (t194 ^ t34 & ~(t159 ^ (t184 | t77)) | t188) ^ lane99;
        int t205 = t170 ^ (t183 | lane99) ^ q.lane107;
        q.lane107 = t205;
        int lane108 = q.lane108;
        int t206 = q.lane109;
        int t207 = ~lane108 & t205;
        int t208 = q.lane110;
        int t209 = ~t207 & t205;
        int t210 = t208 | t209;
        int t211 = t206 & t207;
        int t212 = q.lane111 ^ t207;
        int t213 = ~t208;
        int lane112 = q.lane112;
        // t32 is ~t29, so this whole term is cleared at every bit where t29 is 1.
        int t214 = (q.lane113 ^ t207 ^ t30 & (t212 & t213 ^ lane112)) & t32;
        int t215 = ~t205;
        int t216 = t206 & t215;
        int t217 = t29 | t30 & ((q.lane114 ^ t205) & t213 ^ t205) ^ (~(lane108 | t205) & t206 ^ t205);
        int t218 = t207 ^ t211;
        int lane115 = q.lane115;
        int t219 = t126 & t127;
        int t220 = t16 & t19;
        int t221 = t215 & lane108;
        int t222 = ~t221 & t206;
        int t223 = t30 & (t211 ^ (t208 | t205 ^ t222));
        int t224 = t29 | lane115 ^ t30 & (t218 ^ t205 & t213);
        int t225 = lane108 & t205;
        int t226 = t30 & ~(t218 ^ (t205 ^ t206 & t225) & t213);
        int t227 = t30 & (lane112 ^ (t225 ^ t206) & t208);
        int t228 = t205 ^ lane108;
        int t229 = ~t228 & t206;
        int t230 = t228 ^ t206;
        int lane116 = q.lane116;
        int t231 = t209 ^ t229 ^ t210;
        int t232 = t221 & t213;
        int t233 = lane116 ^ (t230 ^ t208 ^ t30 & ~((lane108 ^ t206 & t221) & t208) ^ t217);
        q.lane116 = t233;
        int t234 = ~t233;
        q.lane117 = (t199 ^ t201) & t234;
        q.lane114 = t179 & t233;
        int t235 = t222 & t213 ^ (t228 ^ t216) ^ t226 ^ t224 ^ q.lane118;
        q.lane118 = t235;
        int t236 = t235 ^ t180;
        int t237 = t235 | t180;
        int t238 = ~t180;
        int t239 = t180 & t235;
        q.lane115 = t239;
        int t240 = ~t239 & t180;
        int t241 = t232 ^ (t207 ^ t206 & t228);
        int t242 = t231 ^ t227 ^ (t29 | t241 ^ t30 & t241) ^ q.lane119;
        q.lane119 = t242;
        int t243 = ~t242;
        // The new lane82 keeps the bits of t203 = t202 ^ t190 only where t242 (new lane119) is 0.
        q.lane82 = t203 & t243;
        q.lane15 = t230 ^ (t208 | t228 ^ t229) ^ t223 ^ t214 ^ t14;
        int t244 = t100 & ~q.lane120 ^ q.lane121 ^ t219 ^ q.lane122;
        q.lane122 = t244;
        int t245 = t98 & ~((q.lane123 | t244) ^ q.lane124);
        int t246 = t16 & t244;
        int t247 = ~t246 & t244;
        int t248 = t246 ^ (lane19 | t247);
        int t249 = t24 | t248;
        int t250 = t24 | t247;
        int t251 = t247 ^ t17;
        int t252 = t247 ^ lane19;
        int t253 = lane19 | t246;
        q.lane17 = t244 ^ t253 ^ (t24 | t246 ^ t220);
        int t254 = t16 & t25;
        int t255 = t24 | t246 ^ t253;
        int lane125 = q.lane125;
        int t256 = q.lane126;
        int t257 = t98 & ~(t256 ^ lane125 & t244);
        int t258 = t244 & t19;
        int t259 = t24 | t258;
        int t260 = ~t244;
        int lane127 = q.lane127;
        int t261 = q.lane128 ^ (t256 | t244);
        int t262 = q.lane129 | t244;
        int t263 = q.lane130;
        int t264 = t262 ^ t263;
        int t265 = q.lane131 & t244 ^ lane127;
        int t266 = t16 ^ t244;
        int t267 = (t266 ^ t253) & t25;
        int t268 = t266 & t19;
        q.lane25 = t254 ^ (t16 & t260 ^ (lane19 | t266));
        int t269 = lane125 & t260 ^ lane127 ^ t245;
        int t270 = t16 ^ t268;
        int t271 = t261 ^ t98 & (t263 ^ q.lane132 & t260);
        int t272 = q.lane10 = t24 & ~t271 ^ t269 ^ t8;
        int t273 = t271 & t25 ^ t269 ^ q.lane133;
        q.lane133 = t273;
        int t274 = t273 | t174;
        q.lane132 = t274;
        q.lane123 = t274;
        q.lane126 = t174 ^ t274;
        q.lane130 = t174 ^ t273;
        int t275 = t98 & (q.lane134 & t260 ^ q.lane135) ^ t265;
        int t276 = q.lane136;
        int t277 = t264 ^ t257;
        int t278 = (t24 | t275) ^ t277 ^ t276;
        q.lane136 = t278;
        // lane131 = ~t278 & t233. Then lane135 = ~lane131 & t233, which reduces to t278 & t233 and
        // matches lane128 on the next line.
        q.lane135 = ~(q.lane131 = ~t278 & t233) & t233;
        q.lane128 = t278 & t233;
        int t279 = t234 & t278;
        q.lane84 = t279;
        q.lane36 = t233 | t279;
        q.lane137 = q.lane72 = t279 & t189;
        q.lane27 = t278 ^ t233;
        int t280 = t233 | t278;
        q.lane138 = t280;
        q.lane46 = q.lane139 = t189 & ~t280;
        q.lane34 = t280 & t189;
        q.lane140 = t275 & t24 ^ t277 ^ q.lane140;
        int t281 = ~t16 & t244;
        int t282 = t281 & t19;
        int t283 = t246 ^ t282;
        q.lane97 = t281 ^ t282 ^ t267;
        q.lane121 = t266 ^ t282 ^ t249;
        int t284 = t244 | t16;
        q.lane134 = (t246 ^ t258) & t25 ^ t284;
        int t285 = t258 ^ t24 & (t284 & t19 ^ t284);
        int t286 = (lane19 | t284) ^ t284;
        q.lane11 = t248 ^ (t24 | t286);
        int t287 = t286 ^ t250;
        int t288 = t286 & t24;
        int t289 = t260 & t284;
        int t290 = t289 ^ t26;
        int t291 = t24 | t289;
        int t292 = t251 ^ (t24 | t284 ^ t268);
        int t293 = t100 & ~q.lane141 ^ q.lane142 ^ t120 ^ t99;
        q.lane63 = t293;
        int t294 = ~t293;
        int t295 = t16 & t294;
        int t296 = t293 & t95;
        int t297 = t293 ^ t94;
        int t298 = t293 & t65;
        int t299 = lane43 & ~(t298 ^ t97);
        int t300 = ~t60;
        int t301 = lane44 & t293;
        int t302 = t301 & t95;
        int t303 = lane43 | t301 ^ t298 & t95;
        q.lane112 = t301 ^ (t94 | t293) ^ lane43;
        int t304 = ~t301 & t293;
        q.lane5 = t304;
        int t305 = t94 | t304;
        int t306 = t305 & t63;
        q.lane32 = t305 | lane43;
        q.lane141 = t304 ^ t296;
        int t307 = lane44 & t294;
        int t308 = t307 & t95;
        q.lane90 = t304 ^ lane43 & (t293 ^ t308);
        int t309 = (t307 ^ t96) & t63;
        int t310 = lane44 | t293;
        q.lane77 = t310 ^ t308 ^ t293 & t63;
        int t311 = t94 | t310;
        q.lane89 = t310 ^ (t301 ^ t311 | lane43);
        q.lane54 = t299 ^ t311;
        q.lane92 = t311 ^ t301 & t63;
        q.lane87 = t297 ^ t296 & t63;
        int t312 = lane44 ^ t293;
        int t313 = t94 | t312;
        q.lane22 = t313 ^ t293 ^ (t313 | lane43);
        q.lane93 = (t311 | lane43) ^ (t312 ^ t96);
        q.lane57 = t296 ^ lane43 & (t312 & t95);
        int t314 = t190 | t181;
        int t315 = t266 ^ t258 ^ t255;
        q.lane55 = t309 ^ (t312 ^ t97);
        q.lane124 = t312 ^ t302 ^ t303;
        q.lane151 = t312 ^ t94 ^ t306;
        int t316 = t123 ^ lane99 & (q.lane74 = t109 ^ (lane91 ^ q.lane144 & ~t100) & ~lane74) ^ q.lane143;
        q.lane143 = t316;
        int t317 = (t292 | t316) ^ t290;
        int t318 = ~t316;
        int lane145 = q.lane145;
        int t319 = t293 ^ t295;
        q.lane146 = ~((t286 ^ t291) & t318 ^ (t289 ^ t288)) & lane145;
        int t320 = t16 & t316;
        int t321 = t320 & t300;
        int t322 = t316 | t293;
        int t323 = t322 | t60;
        int t324 = ~(t322 & t294) & t16;
        q.lane91 = (t293 ^ t324) & t300;
        int t325 = t60 | ~t322 & t16;
        int t326 = t293 & t316;
        int t327 = t326 ^ t324;
        int t328 = t327 & t300;
        int t329 = q.lane14 = t317 ^ ~(t252 ^ t259 ^ t287 & t318) & lane145 ^ lane14;
        int t330 = t316 & t294;
        int t331 = t16 & t330;
        int t332 = ~t326 & t293;
        int lane147 = q.lane147;
        int t333 = t326 ^ t331;
        int lane148 = q.lane148;
        int t334 = ~lane148;
        int t335 = t326 ^ t16 & t326;
        q.lane23 = ((t333 ^ t321) & lane147 ^ (t335 ^ t323)) & t334;
        int t336 = lane147 & t333;
        int t337 = ~(t319 ^ (t322 ^ t331 | t60)) & lane147;
        int t338 = t315 ^ (t316 | t283) ^ ~(t285 ^ t270 & t318) & lane145 ^ q.lane149;
        q.lane149 = t338;
        q.lane125 = q.lane150 = t174 & ~(t235 ^ t338);
        // (t338 & ~t235) ^ t235 equals t338 | t235. For example, t338 = 1010 and t235 = 0110 give
        // 1110.
        q.lane0 = t338 & ~t235 ^ t235;
        int t339 = t16 & t318;
        int t340 = ~(t326 ^ t339 ^ t328) & lane147;
        int t341 = (t327 ^ (t339 ^ t293) & t300) & lane147;
        int t342 = t318 & t293;
        int t343 = t16 & t342;
        int t344 = t342 ^ t16;
        int t345 = (t343 ^ (t316 ^ t343 | t60)) & lane147;
        int t346 = t316 ^ t293;
        q.lane9 = ~(t335 ^ t60 & (t330 ^ ~t346 & t16)) & lane147;
        int t347 = t329 & t314;
        int t348 = t181 & t193;
        int t349 = t190 ^ t181;
        int t350 = t190 & t191;
        int t351 = t181 & t195;
        int t352 = t314 & t191;
        int t353 = t346 ^ t344 & t300 ^ lane147 & (t320 ^ t60 & t344) | lane148;
        int t354 = (t293 & t300 ^ t344 ^ t341) & t334 ^ (t346 ^ t60 ^ t340) ^ t4;
        q.lane8 = t354;
        int t355 = t354 | t190;
        int t356 = ~t329;
        int t357 = ~t354;
        int t358 = t190 & t357;
        int t359 = t272 & ~(t358 ^ t347);
        int t360 = (t314 ^ t355) & t329;
        int t361 = t192 ^ t355;
        int t362 = ~t361 & t329;
        int t363 = t190 ^ (t354 | t349);
        int t364 = t202 & t357;
        int t365 = t202 ^ t364;
        // t202 ^ (t202 & ~t354) reduces to t202 & t354. Example: t202 = 1100 and t354 = 1010 give
        // 1000.
        q.lane78 = t365;
        int t366 = t365 & t193;
        q.lane76 = t365 & t243;
        int t367 = t354 | t202;
        // t202 ^ (t354 | t202) equals t354 & ~t202, so lane69 and lane80 both get t354 & ~t202 &
        // t190.
        q.lane69 = q.lane80 = (t202 ^ t367) & t190;
        int t368 = t354 | t351;
        q.lane111 = t359 ^ (t361 ^ (t329 | t368));
        int t369 = t314 ^ t368;
        int t370 = t350 & t357;
        int t371 = t181 ^ t370;
        q.lane12 = t371 ^ t355 & t356 ^ t272 & ~(t352 ^ t314 & t357 ^ t360);
        q.lane85 = t242 | t190 & ~t367;
        int t372 = t354 | t352;
        q.lane41 = (t354 | t314) ^ ~(t192 ^ t372) & t329 ^ t272 & ((t348 ^ t358) & t356 ^ t369);
        int t373 = t352 ^ t372;
        q.lane120 = t272 & ~(t368 ^ t360) ^ (t356 & t373 ^ t369);
        int t374 = t192 ^ t370;
        q.lane73 = t272 & ((t314 ^ t354) & t329 ^ t373) ^ (t371 ^ ~(t354 | t181) & t329);
        q.lane152 = t367;
        q.lane65 = t272 & ~(t370 ^ t329 & t357) ^ (t363 ^ ~t374 & t329);
        int t375 = t202 ^ t354;
        q.lane47 = t375;
        // | has the lowest precedence, so this is t242 | (t375 ^ t366).
        q.lane1 = t242 | t375 ^ t366;
        q.lane153 = t362 ^ t369 ^ t272 & ~(t373 ^ (t352 ^ t354) & t329);
        int t376 = t235 & t238;
        int t377 = t237 & t238;
        q.lane127 = t272 & (~(t354 ^ t348) & t329 ^ t374) ^ ~(t190 ^ t348 & t357) & t329;
        q.lane98 = t242 | (t190 | t364) ^ t375;
        int t378 = t346 ^ t324 ^ t325 ^ t337;
        int t379 = t344 ^ t60 & t346 ^ t345 ^ t353 ^ q.lane154;
        q.lane154 = t379;
        int t380 = ~t379;
        int t381 = t237 & t380;
        q.lane155 = t381;
        int t382 = t377 ^ t381;
        q.lane13 = t382;
        int t383 = t204 & (t239 & t380);
        int t384 = t376 & t380;
        int t385 = t379 | t235;
        int t386 = t204 & (t180 ^ t385);
        int t387 = t235 & t380;
        int t388 = t180 ^ t387;
        int t389 = t379 | t239;
        q.lane67 = t389;
        // From here, writes to lane64, lane142, lane113, lane53 and lane75 also keep the value in
        // a local, because the outputs that follow reuse them.
        int t390 = q.lane64 = t388 ^ (t235 ^ t381 | t204) ^ t278 & ~(t381 ^ t204 & (t236 ^ t379));
        int t391 = q.lane142 = t382 ^ t204 & (t379 | t236) ^ t278 & ~(t240 ^ t384);
        int t392 = q.lane113 = t237 ^ t384;
        int t393 = q.lane53 = t239 ^ (t379 | t377) ^ t204 & t382;
        int t394 = t240 ^ t379;
        int t395 = q.lane75 = t388 ^ t204 & t394;
        q.lane21 = (q.lane79 = t278 & ~(t377 ^ t387 ^ t204 & (t237 ^ t387)) ^ (q.lane66 = t394 ^ t204))
                ^ t197 & ~(t376 ^ t379 ^ t383 ^ t278 & (t389 ^ (t239 ^ t385 | t204))) ^ lane147;
        q.lane101 = t197 & ~(t240 ^ t278 & (t204 & ~t394 ^ t392))
                ^ (q.lane62 = t278 & ~((q.lane156 = t235 ^ t387) ^ t204 & ~(t236 ^ t387)) ^ t393) ^ t188;
        q.lane30 = (t278 & ~((q.lane35 = t239 ^ (t379 | t180)) ^ t386) ^ t395) & t197 ^ t390 ^ t30;
        q.lane157 = t385;
        // lane20 then lane81 are set inside, and lane158 is XORed with its old value read on the
        // right.
        q.lane158 = (q.lane81 = t197 & ((q.lane20 = t385 ^ t204 & ~t389) ^ t278 & (t236 & t380)) ^ t391)
                ^ q.lane158;
        int t396 = t378 ^ (lane148 | t332 ^ t16 & t346 ^ t336) ^ q.lane159;
        q.lane159 = t396;
        q.lane144 = t174 ^ (t273 | (q.lane129 = t396 | t174));
        // (t273 | t396) ^ t396 equals t273 & ~t396. Together with lane37 below, it splits t273 ^
        // t396 into its two one-sided halves.
        q.lane28 = (t273 | t396) ^ t396;
        q.lane37 = t396 & ~t273;
    }
}
