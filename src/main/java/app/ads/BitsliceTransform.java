/*
 * Evaluates one step of a fixed bitsliced Boolean circuit over the 32-bit int lanes of a shared
 * state object, changing that object in place. The constructor keeps a reference to the state.
 * Each transform call reads lanes into locals, combines them using only AND, OR, XOR and NOT, and
 * writes the results back into lanes, so each bit position of an int is an independent copy of the
 * same circuit. Many lanes are both read and rewritten within one call, so whether a read comes
 * before or after the write to the same lane decides which value it sees. Reordering statements
 * can therefore change the result, and each call's outputs become the next call's inputs through
 * the state.
 */
package app.ads;

/**
 * Bitslice implementation
 */
public final class BitsliceTransform implements BlockTransform {
    /**
     * Shared working state; the reference is final but transform rewrites its lanes on every call,
     * so any other holder of the same object sees the new values.
     */
    public final KeccakState state;

    /**
     * Keeps the given state object itself rather than a copy, so transform and the caller operate
     * on the same lanes.
     */
    public BitsliceTransform(KeccakState state, Config config) {
        this.state = state;
    }

    /**
     * Produces no return value: the whole result is the set of lane fields rewritten in the shared
     * state. Because every operation is bitwise, bit k of each output lane depends only on bit k
     * of the input lanes.
     */
    @Override
    public final void transform(byte[] mixingBlock, byte[] permuteBlock) {
        // One step of the bitsliced circuit: reads and updates the words of the shared state.
        // The byte arrays are not touched here.
        KeccakState sc = this.state;
        // Lanes used many times, or overwritten later in this call, are cached in locals so later
        // expressions still see the value from the start of the call.
        int lane0 = sc.lane0;
        int t0 = sc.lane1;
        int lane2 = sc.lane2;
        int lane3 = sc.lane3;
        // Java binds & tighter than ^, and ^ tighter than |, so this is ((lane0 & t0) ^ lane2) |
        // lane3; for bits lane0=1, t0=1, lane2=1, lane3=0 it gives (1^1)|0 = 0.
        int t1 = lane0 & t0 ^ lane2 | lane3;
        int lane4 = sc.lane4;
        // Complements are computed once and reused as masks: ~x & y keeps the bits where x is 0
        // and y is 1, e.g. x=1100b, y=1010b gives 0010b.
        int t2 = ~lane4;
        int t3 = sc.lane5;
        int t4 = ~t3;
        int t5 = lane0 & t4;
        int lane6 = sc.lane6;
        int t6 = lane6 ^ t5 ^ sc.lane7;
        // The ~ applies to sc.lane8 alone, giving ((~lane8 & lane0) ^ lane9 ^ lane10 ^ lane11).
        int t7 = ~sc.lane8 & lane0 ^ sc.lane9 ^ sc.lane10 ^ sc.lane11;
        int t8 = t0 ^ t5 ^ sc.lane12 ^ sc.lane13;
        int t9 = ~lane6 & lane0 ^ sc.lane14 ^ sc.lane15;
        int t10 = lane2 & lane0 ^ sc.lane16;
        int t11 = sc.lane17 ^ t10;
        int t12 = t10 & lane3 ^ sc.lane18;
        // Grouped as ((lane3 & ~(lane19 ^ lane0)) ^ lane20) | lane4, where the complement covers
        // the whole parenthesised XOR.
        int t13 = lane3 & ~(sc.lane19 ^ lane0) ^ sc.lane20 | lane4;
        int lane21 = sc.lane21;
        // Each bit of t14 is 1 exactly when an odd number of these five lanes have that bit set;
        // the value feeds much of the circuit below.
        int t14 = sc.lane22 ^ lane21 ^ sc.lane23 ^ sc.lane24 ^ sc.lane25;
        // The old lane26 is kept here because the field is rewritten further down with a value
        // that XORs this cached copy back in.
        int lane26 = sc.lane26;
        int t15 = lane26 | t14;
        int t16 = sc.lane27;
        int t17 = t16 | t15;
        int t18 = ~t16;
        int t19 = t14 & lane26;
        int t20 = t16 | t19;
        int t21 = sc.lane28;
        int t22 = t15 & ~lane26 ^ t20;
        int t23 = t21 ^ t22;
        int lane29 = sc.lane29;
        int t24 = lane29 & t20;
        int t25 = t19 & t18;
        int t26 = ~(t19 ^ t25) & lane29;
        int t27 = sc.lane30;
        int t28 = ~t14;
        int t29 = t27 & t28;
        int t30 = sc.lane31 ^ t29;
        int lane32 = sc.lane32;
        int t31 = t30 | lane32;
        int lane33 = sc.lane33;
        int t32 = ~t29 & lane33;
        int t33 = ~lane32;
        int lane34 = sc.lane34;
        int t34 = t14 | t29;
        // lane34 is rewritten as its old value XOR t34; the old value was cached just above and is
        // not read again in this call.
        sc.lane34 = t34 ^ lane34;
        int t35 = lane33 & t34;
        int t36 = t28 & lane33;
        int lane35 = sc.lane35;
        int t37 = t34 ^ lane33 ^ (lane32 | t36) | lane35;
        int t38 = t14 ^ lane26;
        int t39 = ~t38 & lane29;
        int lane36 = sc.lane36;
        int t40 = t38 & t18;
        int t41 = ~(lane26 ^ t40) & lane29;
        int t42 = t23 ^ lane36 & (t14 ^ t41);
        int t43 = ~(t19 ^ t20 ^ t41) & lane36;
        int t44 = (t39 ^ t22) & lane36 ^ (t14 ^ t40 ^ ~(t38 ^ t17) & lane29);
        int t45 = lane32 | t44;
        int t46 = t44 & lane32;
        int t47 = t38 ^ t25;
        int t48 = t26 ^ t47 ^ ~(t15 & t18 ^ t14 ^ t39) & lane36;
        int t49 = (lane32 | t48) ^ t42 ^ sc.lane37;
        // Like several lanes below, the new value is a combination of other signals XORed with the
        // lane's own old value, so bits where that combination is 0 keep their previous state.
        sc.lane37 = t49;
        int lane38 = sc.lane38;
        int t50 = lane38 ^ t49;
        int t51 = sc.lane39 ^ (t48 & lane32 ^ t42);
        sc.lane39 = t51;
        // sc.lane41 and sc.lane42 are read here before they are overwritten in the next few
        // statements, so this statement must stay above those writes.
        int t52 = sc.lane40 = sc.lane41 & t51 ^ sc.lane42 ^ sc.lane40;
        int t53 = sc.lane43;
        sc.lane41 = t51 ^ t53;
        int t54 = sc.lane42 = t53 & t51;
        int t55 = ~sc.lane44;
        int t56 = sc.lane45 ^ t55 & t51 ^ lane36;
        // The new lane36 uses the old lane36 cached in a local, and sc.lane44 was read above
        // before its own write.
        sc.lane36 = t56;
        int t57 = ~t51;
        // Chained assignment: lane44 and lane45 both receive t53 & ~t51. The old lane45 was
        // already consumed when t56 was computed.
        sc.lane45 = sc.lane44 = t53 & t57;
        int t58 = ~sc.lane46;
        int lane47 = sc.lane47;
        // lane46 is complemented in the statement above before it is replaced by t54 in the next
        // statement, so t59 uses the old lane46.
        int t59 = sc.lane48 = t51 & t58 ^ lane47 ^ sc.lane48;
        sc.lane46 = t54;
        // Grouped as lane47 ^ (old lane49 & ~t51) ^ t27.
        int t60 = sc.lane49 = lane47 ^ sc.lane49 & t57 ^ t27;
        int t61 = sc.lane50;
        int t62 = t47 ^ t24 ^ t43;
        int t63 = t62 ^ t45 ^ t61;
        sc.lane50 = t63;
        // sc.lane52 is read here with its value from the start of the call; it is rewritten much
        // later in this method.
        int t64 = sc.lane51 = t8 & t63 ^ sc.lane52 ^ sc.lane51;
        int t65 = sc.lane53 = t11 ^ t13 ^ t63 & t7 ^ sc.lane53;
        int t66 = sc.lane54 = ~t9 & t63 ^ sc.lane55 ^ sc.lane54;
        // Grouped as t6 ^ (t1 & t2) ^ (~t12 & t63) ^ old lane26.
        int t67 = t6 ^ t1 & t2 ^ ~t12 & t63 ^ lane26;
        sc.lane26 = t67;
        int t68 = t62 ^ t46 ^ sc.lane56;
        sc.lane56 = t68;
        int t69 = sc.lane57 & t68;
        int lane58 = sc.lane58;
        int t70 = t69 ^ lane58;
        int t71 = t56 | t67;
        int t72 = sc.lane59 & t68;
        int lane60 = sc.lane60;
        int t73 = t72 ^ lane60;
        int t74 = sc.lane61;
        int t75 = ~t74;
        int lane62 = sc.lane62;
        // Grouped as ((~lane62 & t68) ^ lane63) | t74; lane62 and lane63 are both rewritten later,
        // so this sees their old values.
        int t76 = ~lane62 & t68 ^ sc.lane63 | t74;
        int t77 = sc.lane64;
        int t78 = sc.lane65;
        int t79 = ~t77 & t68 ^ t78 | t74;
        int t80 = (~sc.lane66 & t68 ^ t77) & t74;
        int t81 = sc.lane67 & t68;
        int t82 = sc.lane68 ^ t81;
        int t83 = lane62 ^ (t68 | lane58);
        int t84 = sc.lane69 ^ t68;
        int t85 = sc.lane70 & t68 ^ lane60 | t74;
        int t86 = ~t68 & t78 | t74;
        int t87 = sc.lane71 ^ ~lane60 & t68;
        int t88 = ~sc.lane72;
        int t89 = sc.lane73 ^ t88 & t68;
        int t90 = ~sc.lane74;
        int t91 = t78 ^ t68;
        int t92 = sc.lane75 ^ t90 & t68 | t74;
        int t93 = t68 & sc.lane76 ^ sc.lane77;
        int t94 = t27 | t14;
        int t95 = lane33 & ~t94;
        int t96 = t29 ^ t95;
        int t97 = t27 & t14;
        int t98 = ~t27 & t14;
        // lane71 was already read into t87 above, so overwriting it with t98 here does not affect
        // that term.
        sc.lane71 = t98;
        int t99 = t34 & t33;
        int t100 = t14 ^ t32 ^ t31;
        int t101 = lane35 | (t29 ^ t36) & t33 ^ t98;
        int t102 = ~t98;
        int t103 = t102 & t14;
        int t104 = lane32 | t103;
        int t105 = lane35 | t36 ^ ~(t98 ^ lane33 & t102) & lane32;
        int lane78 = sc.lane78;
        int t106 = t29 ^ t35;
        // lane78 is read as its old value; the field is given a new value only at the very end of
        // this method.
        sc.lane79 = lane78 ^ t103 ^ t37;
        int t107 = t93 ^ t92;
        int t108 = t82 ^ t85;
        int t109 = t84 ^ t79;
        int t110 = t83 ^ t80;
        int t111 = t83 ^ t76;
        int t112 = t70 ^ t73 & t75;
        int t113 = t98 ^ lane33 & t98;
        // lane1 was cached at the start as t0, so this write affects only later calls.
        sc.lane1 = lane35 | t113 ^ t99;
        int t114 = ~lane35;
        int t115 = t27 ^ t14;
        int lane80 = sc.lane80;
        // Long mix of the t94..t115 signals, gated by lane80 and then XORed with the old lane81
        // before being stored back there.
        int t116 = ~(t94 ^ t95 ^ (t115 ^ t32) & t33 ^ (t113 ^ t104) & t114) & lane80
                ^ ((lane35 | t103 ^ t113 & lane32) ^ (t106 ^ (lane32 | t113))) ^ sc.lane81;
        sc.lane81 = t116;
        int t117 = lane0 & t116;
        int t118 = ~t63;
        int lane82 = sc.lane82;
        int t119 = lane82 | t117 & t118;
        int lane83 = sc.lane83;
        int t120 = lane83 ^ t116;
        int t121 = lane0 & t120;
        int t122 = t120 ^ lane0;
        int t123 = ~t116;
        int t124 = lane83 & t123;
        int t125 = lane0 & t124;
        int t126 = lane83 ^ t125;
        int t127 = lane82 | lane83 ^ (t126 | t63);
        int t128 = ~t125 & t63;
        int t129 = lane83 ^ t128;
        int t130 = ~lane82;
        int t131 = lane0 ^ t125 & t63;
        int t132 = lane0 & t123;
        int t133 = (t116 ^ t132) & t118;
        int t134 = lane82 | lane0 ^ t133;
        int t135 = ~t109 & t116 ^ t110 ^ t16;
        // The new lane27 folds in its old value through t16, cached from the field earlier.
        sc.lane27 = t135;
        int t136 = t65 ^ t135;
        int t137 = t65 & t135;
        int t138 = lane0 & ~t124;
        int t139 = ~t137;
        int t140 = ~t65;
        // lane23 and lane18 were read earlier in this call, so those reads used the old values and
        // these writes serve later calls.
        int t141 = sc.lane23 = t135 & t140;
        int t142 = sc.lane18 = t65 | t135;
        int t143 = ~t135;
        int t144 = t65 & t143;
        int t145 = ~t108 & t116 ^ t111 ^ sc.lane84;
        sc.lane84 = t145;
        int t146 = lane83 | t116;
        int t147 = sc.lane85 = t107 ^ ~t112 & t116 ^ sc.lane85;
        int t148 = ~t132 & t63;
        int lane86 = sc.lane86;
        int t149 = t66 & t59;
        // lane86 is cached in a local beforehand and XORed back in at the end of this expression.
        int t150 = sc.lane86 = t146 ^ lane0 ^ (lane0 & (t116 & lane83) ^ t124) & t63 ^ t127
                ^ t74 & ~(t126 ^ (t146 ^ t121 | t63) ^ ((t120 ^ t117 | t63) ^ lane83) & t130) ^ lane86;
        int t151 = t87 ^ t86 ^ ~(t91 ^ t89 & t75) & t116 ^ sc.lane87;
        sc.lane87 = t151;
        int t152 = ~lane83 & t116;
        int t153 = ~t152;
        int t154 = t74 & ((lane0 & ~t146 ^ t124) & t118 ^ (lane82 | t152 ^ t133)) ^ (t120 ^ t128 ^ t131 & t130)
                ^ sc.lane88;
        sc.lane88 = t154;
        int t155 = t154 & t59;
        int t156 = t66 & t155;
        int t157 = t74 & ~(t129 ^ (lane82 | ~(t116 & t153) & t63));
        int t158 = ~t154;
        int t159 = t66 & t158;
        int t160 = t59 ^ t159 | t145;
        int t161 = ~(t154 ^ t156) & t145;
        // Nested assignment: lane74 = t154 & t65, then lane62 = ~lane74 & t65 = t65 & ~t154. For
        // t154=1, t65=1: lane74=1, lane62=0. For t154=0, t65=1: lane74=0, lane62=1. So the two
        // lanes never share a set bit.
        sc.lane62 = ~(sc.lane74 = t154 & t65) & t65;
        // lane58 = t154 & ~t65, which is the same value the statement assigning lane12 further
        // down produces from (t154 | t65) & ~t65.
        sc.lane58 = t154 & t140;
        int t162 = t59 ^ t154;
        int t163 = t66 & ~t162;
        int t164 = t145 & (t59 ^ t163);
        int t165 = ~t145;
        int t166 = t66 & t162;
        sc.lane89 = t154 & t151;
        int t167 = t59 | t154;
        int t168 = t167 ^ t159;
        int t169 = t168 | t145;
        int t170 = t66 & ~t167 ^ t155;
        int t171 = t145 & t170;
        sc.lane90 = t65 & t158;
        int t172 = t59 & t158;
        int t173 = t172 | t145;
        int t174 = (t172 ^ t149) & t165;
        int t175 = t66 & ~t172;
        int t176 = t172 | t154;
        int t177 = t66 & t176;
        int t178 = t145 & (t176 ^ t163);
        // lane19 was read near the top of the method, so this write takes effect only from the
        // next call.
        int t179 = sc.lane19 = t154 | t65;
        int t180 = t59 ^ t174;
        int t181 = t142 & t143;
        int t182 = t116 ^ t138;
        int t183 = (t29 ^ t32) & t33;
        // lane12 receives (t154 | t65) & ~t65 = t154 & ~t65, and lane91 is that value ORed with
        // t151.
        sc.lane91 = (sc.lane12 = t179 & t140) | t151;
        int t184 = ~t59 & t154;
        int t185 = (t184 ^ t149) & t165;
        int t186 = t66 ^ t185;
        int t187 = t66 & t184;
        sc.lane92 = t154 ^ t65;
        int t188 = t106 & t33;
        // lane67 was read into t81 earlier, so the new value computed here is used only in later
        // calls.
        int t189 = sc.lane67 = t130 & (t148 ^ lane0 & t152) ^ (t122 ^ t63 & t153) ^ t157 ^ lane33;
        int t190 = t162 ^ t149;
        int t191 = t154 ^ t149;
        int t192 = t146 ^ lane0 & t153;
        int t193 = t74 & ~(t63 & ~t192 ^ t182 ^ t134) ^ (t126 ^ t63 & t192 ^ t119) ^ sc.lane93;
        sc.lane93 = t193;
        int t194 = t115 ^ t95;
        int t195 = t65 & t193;
        int t196 = lane33 & ~t115;
        int t197 = sc.lane94 ^ (t115 ^ t36 ^ t183 ^ t105 ^ lane80 & ~(t96 ^ (t27 ^ t196) & t114));
        sc.lane94 = t197;
        // (t3 | t197) & ~t3 reduces to t197 & ~t3, which equals t208 computed below.
        int t198 = (t3 | t197) & t4;
        int t199 = ~t181;
        int t200 = sc.lane95;
        int t201 = t200 | t198;
        int t202 = t3 ^ t201;
        int t203 = ~t200;
        int lane96 = sc.lane96;
        int t204 = ~(t3 & ~t197 & t203 ^ t198) & lane96;
        int t205 = t197 & t3;
        int t206 = t3 & ~t205;
        int t207 = t200 | t206;
        int t208 = t197 & t4;
        int t209 = ~(t208 ^ t201) & lane96;
        int t210 = t208 & t203;
        int t211 = lane96 & t197;
        int t212 = t197 ^ t3;
        int t213 = lane96 & t212;
        int t214 = ~t210 & lane96;
        int lane97 = sc.lane97;
        int t215 = t200 | t212;
        // Grouped as t197 ^ t215 ^ t204 ^ ((t202 ^ t213) & lane97).
        int t216 = t197 ^ t215 ^ t204 ^ (t202 ^ t213) & lane97;
        int t217 = lane4 & ~t216;
        int t218 = t216 & t2;
        int t219 = ~(t3 ^ t215) & lane96;
        int t220 = lane97 & (t201 ^ t219);
        int t221 = sc.lane98;
        int t222 = (t176 ^ t177) & t165;
        int t223 = t185 ^ t184;
        int t224 = t166 ^ t178;
        int t225 = t191 ^ t174;
        int t226 = t172 ^ t166 ^ t160;
        int t227 = t170 ^ t190 & t165;
        int t228 = t168 ^ t161;
        int t229 = t166 ^ t169;
        int t230 = (t155 ^ t163) & t165;
        int t231 = t154 ^ t164;
        int t232 = t100 ^ t101;
        int t233 = t206 ^ t210;
        int t234 = t233 ^ t209 ^ t220;
        int t235 = t217 ^ t234 ^ t221;
        // lane98 is the XOR of this step's combination with its own old value, cached as t221.
        sc.lane98 = t235;
        int t236 = t184 ^ t156;
        int t237 = t194 ^ t188;
        int t238 = t154 ^ t236 & t165;
        int t239 = ~t225;
        int t240 = t184 ^ t175 ^ t173;
        int t241 = ~t180;
        int t242 = ~t230;
        int t243 = ~(t236 ^ t171);
        int t244 = t235 & t186;
        int t245 = sc.lane99 = t218 ^ t234 ^ sc.lane99;
        int t246 = t233 ^ t214 ^ lane97 & (t205 ^ t207 ^ t213);
        int lane100 = sc.lane100;
        int t247 = ~(t3 ^ t219) & lane97 ^ (t212 ^ t201 ^ t211);
        int t248 = lane4 & ~t246 ^ t247 ^ lane100;
        sc.lane100 = t248;
        int t249 = ~t52;
        int t250 = t248 & t249;
        int t251 = t52 ^ t250;
        int t252 = t248 & t52;
        int t253 = t52 ^ t252;
        int t254 = ~t150;
        int t255 = t246 & t2 ^ t247 ^ lane80;
        // lane60 was cached in a local earlier, so the older expressions keep using the value from
        // the start of the call.
        sc.lane60 = t255;
        int t256 = ~t60;
        int t257 = t255 & t256;
        int t258 = t257 | t60;
        int t259 = t255 | t60;
        int t260 = t147 | t259;
        int t261 = t255 ^ t60;
        int t262 = t60 & t255;
        int t263 = ~t255;
        int t264 = t60 & t263;
        // lane28 was read at the top as t21, so this write is seen only by the next call.
        sc.lane28 = t264 ^ t260;
        int t265 = ~t264;
        int t266 = t60 & t265;
        // sc.lane101 is read here before being rewritten near the end of the method.
        int t267 = t232 ^ lane80 & (t237 ^ (t97 ^ lane33 & t115 ^ sc.lane101) & t114) ^ sc.lane102;
        sc.lane102 = t267;
        int lane103 = sc.lane103;
        int t268 = lane103 ^ t267;
        int t269 = t200 | t267;
        int lane104 = sc.lane104;
        int lane105 = sc.lane105;
        int lane106 = sc.lane106;
        int t270 = ~lane104 & t267 ^ lane105 | lane106;
        int lane107 = sc.lane107;
        int t271 = ~t267;
        int lane108 = sc.lane108;
        int t272 = lane106 | lane108 ^ lane107 & t271;
        int t273 = ~sc.lane109 & t267 ^ sc.lane110;
        int lane111 = sc.lane111;
        int t274 = sc.lane112 ^ t267 & lane111 | lane106;
        // (t267 & lane107) ^ lane107 equals lane107 & ~t267: lane107=1, t267=1 gives 0, and
        // lane107=1, t267=0 gives 1.
        int t275 = t267 & lane107 ^ lane107;
        int t276 = ~lane106;
        int t277 = ~lane38 & t267;
        int t278 = t49 & t277;
        int t279 = ~lane105 & t267 ^ lane104 | lane106;
        int t280 = ~lane108;
        int t281 = t277 & t200;
        int t282 = ~sc.lane113 & t267 ^ sc.lane114 ^ sc.lane115;
        int lane116 = sc.lane116;
        int t283 = (t277 ^ t49) & t200 & t280;
        int t284 = t253 & t254;
        int t285 = t162 ^ t187;
        // The inner part is ((t275 ^ (t275 & ~lane106)) | t53), and t275 ^ (t275 & ~lane106)
        // equals t275 & lane106.
        int t286 = t282 ^ (t275 ^ t275 & t276 | t53) ^ lane116;
        sc.lane116 = t286;
        int t287 = t52 ^ t286;
        int t288 = t177 & t165;
        int t289 = t287 ^ t248 | t150;
        int t290 = ~t287 & t248;
        int t291 = t287 ^ t290 | t150;
        int t292 = t249 & t286;
        int t293 = t251 ^ t150 & (t292 ^ t250);
        int t294 = ~t292;
        int t295 = ~(t286 & t294) & t248 ^ t292 | t150;
        int t296 = t248 ^ t292 & t254;
        int t297 = t292 ^ t248;
        int t298 = t248 & t292 & t254;
        int t299 = t294 & t248 ^ t287;
        int t300 = t299 | t150;
        int t301 = t299 ^ t150;
        int t302 = t251 ^ (t297 | t150);
        int t303 = ~t286 & t52;
        int t304 = t286 | t303;
        int t305 = t248 & t304;
        int t306 = t150 & t304;
        int t307 = t292 ^ t305 ^ t150;
        int t308 = t286 ^ t305 | t150;
        int t309 = t248 & t303;
        int t310 = t248 & t286;
        int t311 = t52 & t286;
        int t312 = t311 ^ t248;
        int t313 = (t304 ^ t248 & ~(t52 | t286)) & t254;
        int t314 = (~sc.lane117 & t267 ^ sc.lane118) & t276;
        int t315 = lane38 ^ t267;
        int t316 = lane108 | t315 ^ t281;
        int t317 = t49 & t267;
        int t318 = lane38 & t267;
        int t319 = t200 | t318 ^ t317;
        int t320 = ~t318;
        int t321 = t49 & t320;
        int t322 = t49 & t318;
        int t323 = (t277 ^ t322) & t203;
        int t324 = t49 & ~(t320 & t267);
        // lane119 is updated in place as its old value XOR a mix of the lane38/t49/t267 signals
        // gated by t200, lane108 and lane96.
        int t325 = sc.lane119
                ^ (t315 ^ (t200 | t322) ^ (t318 ^ t321) & t280 ^ (lane96 | t267 ^ t321 ^ (t277 ^ t321) & t203 ^ t283));
        sc.lane119 = t325;
        int t326 = t252 ^ t284;
        int t327 = t147 | t264 ^ t325 & t258;
        int t328 = t325 & t265;
        int t329 = t264 ^ t328;
        int t330 = t147 | t329;
        sc.lane120 = t328;
        int t331 = t325 & t264;
        int t332 = t60 ^ t331;
        int t333 = t325 & t255;
        int t334 = t261 ^ t333;
        int t335 = t147 | t334;
        // lane22 was one of the five lanes XORed into t14, and that read happened before this
        // overwrite.
        sc.lane22 = t325 & t261 ^ t260;
        int t336 = (t310 ^ t295) & t325;
        int t337 = t285 ^ t288;
        int t338 = t303 ^ t290 ^ t284;
        int t339 = t313 ^ (t303 ^ t305);
        int t340 = t312 ^ t300;
        int t341 = t311 ^ t310 ^ t291;
        int t342 = t292 ^ t309 ^ t308;
        int t343 = t297 ^ t306;
        int t344 = t235 & t228;
        int t345 = t235 & t223;
        int t346 = t191 ^ t222;
        sc.lane121 = t325 & t257;
        int t347 = ~t147;
        sc.lane122 = t332 ^ t333 & t347;
        sc.lane31 = t329 ^ (t147 | t257 ^ t325);
        sc.lane110 = (t264 ^ t331) & t347;
        // lane59 was read into t72 above, so the new value is consumed only in the next call.
        sc.lane59 = ~t325 & t147;
        int t348 = t325 & t263;
        int t349 = t60 ^ t348;
        sc.lane123 = t334 ^ t349 & t147;
        sc.lane124 = t349 ^ t335;
        sc.lane125 = t259 ^ t325 & t262 ^ t335;
        sc.lane17 = t255 ^ t325 & t256 ^ (t255 ^ t331 | t147);
        sc.lane111 = t64 & (t296 ^ ~t289 & t325) ^ (~t298 & t325 ^ t301) ^ lane111;
        sc.lane115 = (t147 | t266 ^ ~t261 & t325) ^ (t259 ^ t348);
        sc.lane126 = t255 ^ t333 ^ t330;
        sc.lane82 = t336 ^ t340 ^ (t293 ^ ~t341 & t325) & t64 ^ lane82;
        // Nested assignment: lane14 receives the expression, and lane127 receives its bitwise
        // complement.
        sc.lane127 = ~(sc.lane14 = ~t342 & t325 ^ t339 ^ t64 & ~(t325 & t338 ^ t326) ^ sc.lane128);
        // lane21 receives the expression and lane70 its complement; both fields were read earlier
        // in this call with their old values.
        sc.lane70 = ~(sc.lane21 = t64 & ~(t343 ^ ~t302 & t325) ^ (t339 ^ (t307 | t325)) ^ t200);
        int t350 = t273 ^ t270;
        int t351 = t231 ^ t244;
        int t352 = t226 ^ t235 & t243;
        int t353 = t224 ^ t235 & t229;
        int t354 = t227 ^ t235 & t242;
        sc.lane129 = t261 ^ t325 ^ t327;
        int t355 = t240 ^ t344;
        int t356 = t238 ^ t345;
        // The old lane130 is captured here because the field is rewritten later in the method and
        // the new lane35 must use the old value.
        int t357 = sc.lane130;
        int t358 = t346 ^ t235 & t239;
        int t359 = lane108 | lane38 ^ (t267 ^ t317) & t203;
        int t360 = t49 & t271;
        int t361 = t360 & t203;
        int lane131 = sc.lane131;
        // New lane35 folds in the old lane35 cached at the top of the method.
        int t362 = sc.lane35 = (t53 | lane108 ^ t357 & t267 ^ t279) ^ (~lane103 & t267 ^ lane131 ^ t272) ^ lane35;
        int t363 = ~t189;
        int t364 = (lane107 ^ ~sc.lane132 & t267) & t276;
        int t365 = t350 ^ ~t53 & (~sc.lane133 & t267 ^ sc.lane134 ^ t314) ^ sc.lane135;
        sc.lane135 = t365;
        // Each of these three statements stores a value in one lane and its complement in another:
        // lane11 = ~lane4, lane24 = ~lane15 and lane137 = ~lane136.
        sc.lane11 = ~(sc.lane4 = t352 ^ ~(t337 ^ t235 & t241) & t365 ^ lane4);
        sc.lane24 = ~(sc.lane15 = t365 & t351 ^ t354 ^ lane108);
        sc.lane137 = ~(sc.lane136 = ~t356 & t365 ^ t353 ^ sc.lane136);
        sc.lane83 = t365 & t358 ^ t355 ^ lane83;
        int t366 = sc.lane138 = t267 ^ t49 ^ t319;
        int t367 = lane38 | t267;
        int t368 = t49 & ~t367;
        int t369 = t50 ^ (lane38 ^ t368) & t203 ^ t316;
        int t370 = (lane38 ^ (t277 ^ t368) & t200 ^ t359 | lane96)
                ^ (t318 ^ t368 ^ (t200 | t49 & t367 ^ t367) ^ (t367 ^ t278) & t280) ^ t14;
        sc.lane25 = t370;
        int t371 = ~t56;
        int t372 = t370 & t363;
        sc.lane112 = t372;
        int t373 = t362 & t363;
        sc.lane139 = t372 ^ t373;
        sc.lane104 = t372 ^ t362;
        int t374 = t370 & t371;
        int t375 = t67 ^ t374;
        int t376 = ~t67;
        int t377 = t370 ^ t67;
        int t378 = t56 | t377;
        int t379 = t362 & t370;
        sc.lane103 = t379;
        int t380 = t362 & t372;
        int t381 = t362 & ~(~t372 & t370);
        int t382 = ~t370;
        int t383 = t362 & t382;
        // lane30 was cached as t27 earlier, so the expressions above used its old value.
        int t384 = sc.lane30 = t377 ^ (t56 | t370);
        int t385 = t67 | t370;
        int t386 = t56 | t385;
        int t387 = t385 & t376;
        int t388 = sc.lane73 = t56 | t387;
        int t389 = t189 | t370;
        sc.lane140 = t389 ^ t362;
        int t390 = t362 & ~t389;
        sc.lane8 = t189 ^ t390;
        sc.lane76 = t390;
        sc.lane105 = t255 & ~(t389 ^ t373);
        sc.lane65 = t372 ^ t383;
        int t391 = t370 & t67;
        int t392 = ~t391 & t67;
        int t393 = t56 | t392;
        // lane2 was cached at the start of the method, so this write does not affect the values
        // derived from it above.
        int t394 = sc.lane2 = t391 ^ t71;
        int t395 = t189 & t382;
        sc.lane57 = t395;
        int t396 = t362 & ~t395;
        sc.lane113 = t381 ^ t395;
        sc.lane117 = t395 ^ t379;
        sc.lane64 = t395 ^ t380;
        int t397 = t395 | t370;
        sc.lane16 = t397 ^ t380;
        sc.lane7 = t255 & (t397 ^ t396);
        sc.lane101 = t396 ^ t395;
        sc.lane141 = t362 & t395 ^ t372;
        sc.lane10 = t395 ^ t383;
        sc.lane142 = t395 ^ t362;
        sc.lane143 = t189 ^ t379;
        int t398 = t189 ^ t370;
        sc.lane144 = t189 ^ t362 & t398;
        sc.lane145 = t398 ^ t362;
        sc.lane146 = t398 ^ t383;
        int t399 = t67 & t382;
        int t400 = t56 ^ t370;
        int t401 = t367 & t271;
        sc.lane147 = t401;
        int t402 = ~lane96;
        int t403 = ((t324 ^ (t200 | t401)) & t280 ^ (t267 ^ t360 ^ t323)) & t402 ^ t369 ^ sc.lane148;
        sc.lane148 = t403;
        int t404 = t145 & ~t403;
        // lane95 was cached as t200 earlier, so its old value fed the expressions above. lane150
        // and lane152 receive the same value, t404, in the statements below.
        sc.lane95 = t404;
        sc.lane75 = t145 ^ t403;
        int t405 = t392 ^ t378;
        int t406 = t193 & t199;
        int t407 = t135 & t139;
        // lane149 and lane151 both hold t403 | t145.
        int t408 = sc.lane149 = t403 | t145;
        sc.lane150 = t404;
        sc.lane151 = t408;
        sc.lane152 = t404;
        sc.lane153 = t150 & ~((t145 ^ t404) & t286);
        int t409 = t387 ^ t386;
        int t410 = t392 ^ t393;
        int t411 = t377 & t371;
        // sc.lane154 is read here before it is overwritten further down, and the old lane29 cached
        // at the top is folded into the new one.
        int t412 = (lane131 ^ t267 & ~sc.lane154 ^ t364 | t53) ^ (t268 ^ t274) ^ lane29;
        sc.lane29 = t412;
        int t413 = ~t412;
        int t414 = t142 & t413;
        int t415 = t193 | t135 ^ t414;
        int t416 = t144 & t413;
        int t417 = t144 ^ t416;
        sc.lane109 = t417;
        int t418 = ~t193;
        int t419 = t135 & (t370 & t376 & t412 ^ t410);
        int t420 = ~(t65 ^ (t412 | t142)) & t193;
        int t421 = ~t411;
        // lane114 was read into t282 earlier, so the new t141 & ~t412 value is for the next call.
        int t422 = sc.lane114 = t141 & t413;
        int t423 = t135 ^ (t412 | t135);
        sc.lane13 = t423 ^ t417 & t418 ^ t245 & ~(t423 ^ t195);
        int t424 = ~(t412 | t65) & t193;
        sc.lane156 = (sc.lane155 = t422 ^ t424) ^ t245 & (t141 ^ t424);
        // lane52 is assigned inside this expression and that new value is used at once in the new
        // lane154.
        sc.lane154 = t245 & ~(t135 ^ t424) ^ ((sc.lane52 = t142 ^ (t412 | t407)) ^ t406);
        int t425 = t136 ^ t412;
        sc.lane20 = t425;
        int t426 = t137 & t413;
        int t427 = t144 ^ t426;
        sc.lane118 = t427;
        int t428 = sc.lane132 = t427 ^ t415;
        int t429 = sc.lane157 = t400 ^ t412 & t375;
        sc.lane69 = t245 & (t427 ^ t195) ^ (sc.lane158 = t193 | t412);
        sc.lane134 = t429 ^ t135 & ((t412 | t378) ^ t399);
        sc.lane159 = t421 & t412 ^ t409 ^ t135 & ~(t388 ^ t412 & t399);
        // lane130 gets its new value here, after the old one was captured earlier for the new
        // lane35.
        sc.lane9 = (sc.lane130 = t384 ^ (t399 ^ t374) & t412) ^ t135 & ~(t410 ^ t405 & t413);
        sc.lane160 = t394 ^ ~(t392 ^ t411) & t412 ^ t419;
        // lane107 was cached in a local earlier, so the old value fed t272, t275 and t364 above.
        sc.lane133 = (sc.lane107 = (t141 ^ t414) & t418 ^ t425) ^ t245 & ~((t136 ^ t416) & t418 ^ t417);
        sc.lane131 = t245 & ~((sc.lane63 = t142 ^ (t412 | t136)) ^ t420) ^ (t423 & t418 ^ t425);
        sc.lane161 = t245 & ((t65 ^ t65 & t413) & t418 ^ t412) ^ t428;
        sc.lane47 = t245 & ~(t416 & t193) ^ (~t426 & t193 ^ t425);
        // t49 & (lane38 & ~t267) keeps the bits set in both t49 and lane38 but clear in t267.
        int t430 = t49 & (lane38 & t271);
        sc.lane66 = t430;
        // lane55 and lane77 were both read above with their old values; lane162 folds its own old
        // value into the result.
        sc.lane162 = (sc.lane77 = (sc.lane55 = t366 ^ (lane108 | t430 ^ t361)) ^ (t401 ^ (lane108 | t430 ^ t269)) & t402)
                ^ sc.lane162;
        // Last write of the step: the old lane78 was already consumed when lane79 was set, so it
        // is replaced only now.
        sc.lane78 = t196;
    }
}
