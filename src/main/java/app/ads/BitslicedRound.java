/*
 * Runs one step of a fixed boolean circuit over a shared KeccakState. It loads many 32-bit words
 * from the state, combines them with AND, OR, XOR and NOT only, and stores many results back into
 * the same object. No shifts or arithmetic appear, so each of the 32 bit positions is an
 * independent lane of the same circuit. The state object is the only data path. Successive calls
 * chain through it. Statement order matters: a word is generally read into a local before a later
 * statement overwrites it, so moving a write above that read changes the result.
 */
package app.ads;

/**
 * Keeps no data of its own apart from the state reference, so every instance built over one
 * KeccakState works on the same words.
 */
public final class BitslicedRound implements BlockTransform {
    /**
     * Mutable storage for all words the step reads and writes; permute updates it in place, so its
     * contents after one call are the input to the next.
     */
    public final KeccakState state;

    /**
     * Stores the given object itself, not a copy, so any holder of the same reference sees every
     * update made by permute.
     */
    public BitslicedRound(KeccakState state, StateSeed seed) {
        this.state = state;
    }

    /**
     * Advances the shared bitsliced state by one step. Every word is read from and written back to
     * the state object; the byte arrays are not touched.
     */
    @Override
    public final void permute(byte[] in, byte[] out) {
        // Local alias for the state; every field access below goes through this one object.
        KeccakState s = this.state;
        // Because only bitwise operators follow, bit i of every result depends only on bit i of
        // its inputs; for example word0=0b1100, word1=0b1010, word2=0b0000 gives t0=0b0110 lane by
        // lane.
        int t0 = s.word0 ^ s.word1 ^ s.word2;
        int word3 = s.word3;
        int t1 = t0 | word3;
        int t2 = s.word4;
        // Java binds & tighter than ^, and ^ tighter than |, so unparenthesised mixes below group
        // as (a & b) ^ c and (a ^ b) | c; here the brackets force word5 | word4 first.
        int t3 = (s.word5 | t2) ^ s.word6 ^ s.word7 ^ s.word8;
        int word9 = s.word9;
        int t4 = word9 & t3;
        int word10 = s.word10;
        int t5 = t3 ^ word9;
        int t6 = t5 ^ word10;
        int word11 = s.word11;
        int t7 = ~word11;
        // The form ~x & y keeps bits set in y where x is clear; with word10 & t5 = 0b0110 and
        // word11 = 0b0011 the result is 0b0001.
        int t8 = ~(word10 & t5) & word11;
        // word12 is read here as an input and is overwritten much later with t148; this read must
        // stay ahead of that write or the new value would leak into the old computation.
        int t9 = s.word12 ^ (t3 | word9) ^ s.word13;
        int t10 = s.word14 ^ t3;
        int t11 = ~t10 & word11;
        int t12 = ~t3 & word9;
        int t13 = t4 ^ word10;
        int t14 = s.word15 ^ t12;
        int t15 = t14 & word11;
        int t16 = ~t12;
        int t17 = word9 & t16;
        int t18 = ~t17 & word10;
        int t19 = s.word16 ^ t17 ^ s.word17;
        int t20 = word10 & t16;
        int t21 = word10 & t12;
        int t22 = ~(t20 ^ t3) & word11;
        int t23 = (t12 ^ t20) & word11;
        int t24 = ~word9;
        int t25 = t3 & t24;
        // Evaluates as word11 & (t5 ^ (word10 & (t25 | word9))) because & binds tighter than ^.
        int t26 = word11 & (t5 ^ word10 & (t25 | word9));
        int t27 = word10 & t25;
        int t28 = t3 ^ t27;
        int t29 = t27 & word11;
        int t30 = ~t28 & word11;
        int t31 = s.word18 ^ t25;
        int t32 = word11 | t31;
        // Parses as (t12 ^ t27) | word11, because ^ binds tighter than |.
        int t33 = t12 ^ t27 | word11;
        int t34 = (t25 ^ ~t25 & word10) & word11;
        int t35 = word10 & t3;
        // The value word19 holds when the method starts is captured in t36 and reused when the new
        // word19 is formed further down.
        int t36 = s.word19;
        int t37 = t36 & t2;
        int t38 = t37 ^ s.word20;
        int word21 = s.word21;
        int t39 = word9 ^ t27 | word11;
        int t40 = t38 & word21 ^ s.word22 ^ s.word23;
        int word24 = s.word24;
        int word25 = s.word25;
        // Keeps lanes of t37 where word24 is clear; for example t37=0b0110 and word24=0b0011 give
        // 0b0100.
        int t41 = t37 & ~word24;
        int word26 = s.word26;
        int t42 = t18 ^ t4 ^ t22;
        int t43 = t28 ^ t8;
        int t44 = t6 ^ t30;
        int t45 = t14 ^ t32;
        int t46 = t34 ^ t3;
        int t47 = t17 ^ t35 ^ t29;
        int word27 = s.word27;
        // t48 is the first result stored back and feeds most later expressions; old word30 is read
        // on this same line before the store.
        int t48 = (word26 ^ ~(word25 ^ t41) & word21 | word27) ^ s.word28 ^ s.word29 ^ s.word30;
        s.word30 = t48;
        int t49 = s.word31;
        int t50 = (t33 ^ t28 ^ ~t19 & t48) & t49;
        int t51 = ~(t21 ^ t11);
        int word32 = s.word32;
        int word33 = s.word33;
        int word34 = s.word34;
        int t52 = word34 | word33 ^ (word32 | t48);
        int word35 = s.word35;
        int t53 = s.word36;
        // t54 serves as a mask: x & t54 keeps the bits of x where t48 is clear.
        int t54 = ~t48;
        int word37 = s.word37;
        int t55 = word37 ^ t53 & t54;
        int t56 = s.word38;
        int t57 = word32 ^ t48 & word35 | word34;
        int t58 = s.word39 | t48;
        int t59 = ~t56;
        int word40 = s.word40;
        int t60 = word37 ^ s.word41 & t54 ^ s.word42;
        int t61 = s.word43 & t54 ^ word11;
        int t62 = t58 ^ word40 | word34;
        int t63 = ~word34;
        int t64 = s.word44 & t54 | word34;
        int t65 = t51 & t48 ^ t43 ^ ~(~t9 & t48 ^ t47) & t49 ^ s.word45;
        s.word45 = t65;
        int t66 = s.word46 ^ t48 ^ s.word47;
        // Chained assignment: the right side reads the old word48, XORs in new terms, and the
        // result lands in both the field and t67.
        int t67 = s.word48 = t50 ^ (~t46 & t48 ^ t44) ^ s.word48;
        int t68 = (word33 ^ s.word49 & t54 ^ t52) & t59 ^ t66 ^ s.word50;
        s.word50 = t68;
        int word51 = s.word51;
        s.word52 = word51 | t68;
        int t69 = s.word53 & t48 | word34;
        int t70 = s.word54 = t45 ^ t48 & t42 ^ (~(t10 ^ t31 & t7) & t48 ^ (t13 ^ t26)) & t49 ^ s.word54;
        s.word55 = ~(t6 ^ t23 ^ t48 & (t6 ^ t15)) & t49 ^ (t6 ^ t5 & t7 ^ ~(t14 ^ t39) & t48) ^ word3;
        int t71 = t60 ^ (t56 | t63 & t61 ^ (s.word56 & t54 ^ word11)) ^ s.word57;
        s.word57 = t71;
        int t72 = t65 | t71;
        int t73 = ~t65;
        int t74 = t53 ^ (s.word58 | t48) ^ t62;
        int t75 = s.word59 = (t56 | t69 ^ (s.word60 | t48)) ^ t74 ^ s.word59;
        int t76 = s.word61;
        int t77 = ~t76;
        int t78 = word40 ^ (t48 | s.word62) ^ t64 ^ (t55 ^ t57) & t59 ^ s.word63;
        s.word63 = t78;
        // Old word64 and word65 are read here; word64 is replaced by t125 & t129 below and word65
        // on the method's last line.
        int t79 = (word27 | word21 & t41 ^ (s.word64 ^ t41)) ^ s.word65 ^ t1 ^ s.word66;
        s.word66 = t79;
        int word67 = s.word67;
        int t80 = word67 | t79;
        int t81 = s.word68;
        int t82 = t81 | t79;
        int t83 = s.word69;
        int t84 = ~t78;
        int t85 = ~t83;
        int t86 = ~t81;
        int t87 = t83 | t82;
        int t88 = t79 ^ t81;
        int t89 = t83 | t88;
        int t90 = ~word67;
        int t91 = t88 ^ s.word70;
        int word71 = s.word71;
        int t92 = word71 | t88 ^ t89 ^ (word67 | t82);
        int word72 = s.word72;
        int t93 = ~word72;
        int t94 = t88 ^ t83;
        int t95 = s.word73;
        int t96 = t95 & t79;
        int t97 = t79 ^ word71;
        // Chained assignment stores t97 ^ t95 in word74 and keeps it in t98 for the later word58
        // and t165 terms.
        int t98 = s.word74 = t97 ^ t95;
        int t99 = ~(word71 | t79) & t95;
        int t100 = s.word75 ^ t99;
        int t101 = s.word76;
        int t102 = t82 & t86;
        int t103 = t86 & t79;
        int t104 = t103 & t85;
        int t105 = ~t100 & t101;
        int t106 = t88 ^ t104 ^ s.word77;
        int t107 = ~word71;
        int t108 = t79 & t81;
        // Parses as (t79 ^ t104 ^ (word67 | t102 ^ t104) ^ (t106 & t107)) | word72, so the
        // trailing OR covers the whole XOR chain.
        int t109 = t79 ^ t104 ^ (word67 | t102 ^ t104) ^ t106 & t107 | word72;
        int t110 = ~t108 & t81;
        int t111 = t83 | t110;
        int t112 = t110 ^ t87;
        int t113 = t82 & t85;
        int t114 = t85 & t108;
        // The new word19 mixes fresh terms with t36, the value from before the call; t115 then
        // feeds the block of stores built once t248 is known.
        int t115 = s.word19 = t108 ^ t113 ^ word67 ^ (t79 ^ t114 ^ (t108 ^ t114) & t90) & t107
                ^ (t112 & t90 ^ t79 ^ (t112 ^ t88 & t90) & t107 | word72) ^ t36;
        int t116 = t94 ^ (word67 | t111);
        int t117 = t111 ^ t80;
        int t118 = (t102 ^ t111) & t90;
        int t119 = t93 & (t91 & t90 ^ (t79 ^ t89) ^ t92);
        int t120 = ~t79;
        int t121 = t81 & t120;
        int t122 = t121 ^ s.word78;
        int t123 = s.word79 ^ t122 | word71;
        int t124 = s.word80 ^ ((t103 ^ t113) & t90 ^ (t82 ^ (t83 | t108)) ^ t123 ^ t109);
        s.word80 = t124;
        int t125 = t124 | t68;
        int t126 = ~t124;
        int t127 = t68 & t126;
        int t128 = t67 | t127 ^ word51 & t125;
        int t129 = ~t67;
        // Bits set where t125 is set and t67 is clear; for example t125=0b1110 and t67=0b0110 give
        // 0b1000.
        s.word64 = t125 & t129;
        int t130 = t119 ^ (t118 ^ t122 ^ word71) ^ s.word81;
        s.word81 = t130;
        int t131 = t130 ^ t71;
        int t132 = t131 & t73;
        int t133 = t131 ^ t65;
        int t134 = t130 & t71 ^ t72;
        int t135 = t68 ^ t125;
        int t136 = ~t130;
        int t137 = t71 & t136;
        int t138 = t71 & ~t137;
        int t139 = t137 & t73;
        int t140 = t71 ^ t139;
        int t141 = t137 ^ t65;
        int t142 = ~t71;
        int t143 = t130 & t142;
        int t144 = t65 | t143;
        int t145 = t143 & t73;
        int t146 = (t71 | t143) & t73;
        int t147 = t71 | t130;
        // Overwrites word12, whose old value was used at the top through t9; t148 carries the new
        // value into the word42 expression.
        int t148 = s.word12 = t147 ^ t146;
        int t149 = t65 | t147;
        int t150 = t121 & t90;
        int t151 = s.word82 = (word72 | t117 & t107 ^ t150) ^ (t116 ^ (t150 | word71)) ^ s.word82;
        int t152 = t79 & word71;
        int t153 = t95 & t152;
        int t154 = t120 & word71;
        int t155 = t101 & ~(t152 ^ t96 ^ (t154 | word9));
        int t156 = ~t154 & word71;
        int t157 = t95 & t154;
        int t158 = s.word83 ^ t154 | word9;
        int t159 = t107 & t79;
        int t160 = t95 & t159 ^ t154 | word9;
        int t161 = s.word84 ^ t160;
        int t162 = ~t49;
        int t163 = t159 ^ t99;
        // word85 is read here and only replaced near the end with t315 ^ t323, so this uses its
        // pre-call value.
        s.word86 = t95 & ~t156 ^ t79 ^ t158 ^ t101 & ~(t163 ^ t156 & t24) ^ (s.word85 ^ t101 & t163 | t49)
                ^ s.word86;
        int t164 = word71 | t159;
        int word87 = s.word87;
        int t165 = t98 ^ (word9 | t163) ^ t101 & ~((word9 | t156) ^ t79);
        int t166 = ~(t101 & ~(t159 ^ t157 ^ t164 & t24) ^ t161) & t49 ^ t165 ^ word87;
        s.word87 = t166;
        // From here many short masks are built from t166, t75 and t76 (such as t174 = t166 &
        // ~t76), several also stored in the state and consumed once t227 exists.
        int t167 = t166 ^ t76;
        int t168 = t75 & ~t167;
        int t169 = ~t166;
        int t170 = t75 & t169;
        int t171 = t166 & t73;
        s.word83 = t171;
        int t172 = t75 & t166;
        s.word20 = ~t171 & t166;
        // word2 was consumed by the first expression; its new value is t65 & t166.
        int t173 = s.word2 = t65 & t166;
        int t174 = t166 & t77;
        s.word84 = t174;
        int t175 = t75 & t174;
        int t176 = t75 & (t174 | t76);
        int t177 = t76 & t166;
        int t178 = s.word28 = t177 ^ t175;
        int t179 = t75 & t177;
        int t180 = s.word88 = t167 ^ t170;
        int t181 = t75 & t77;
        // Nested assignment: word90 gets t65 & ~t166, and word89 gets that ORed with t166, which
        // per bit equals t65 | t166; t65=1, t166=0 gives 1 in both, t65=0, t166=1 gives 0 and 1.
        int t182 = s.word89 = (s.word90 = t65 & t169) | t166;
        int t183 = t76 & t169;
        int t184 = t75 & t183;
        int t185 = t76 & ~t183;
        int t186 = ~t185;
        int t187 = t76 ^ t75 & t186;
        int t188 = t76 ^ t184;
        s.word91 = t65 ^ t166;
        int t189 = t166 | t76;
        int t190 = t75 & ~t189;
        int t191 = s.word26 = t189 ^ t175;
        int t192 = t95 & t164;
        int t193 = t76 ^ t170;
        int t194 = s.word58 = t98 ^ word9 & t192;
        // word58 was read near the top for t74, so its old value is already consumed before the
        // chained store above replaces it.
        int t195 = s.word92 = t162 & (t154 ^ t153 ^ t160 ^ t155) ^ (s.word93 ^ t194) ^ s.word92;
        int t196 = s.word75 = (t157 ^ (t97 ^ t192 | word9) ^ t105 | t49) ^ t165 ^ word24;
        // Reads the old word94 through word98, each rewritten later from t277, t280, t400, t248
        // and t387; these reads must stay before those writes.
        int t197 = ~(s.word94 & ~t2 ^ s.word95) & s.word96 ^ s.word97 ^ s.word98;
        int t198 = s.word99;
        int t199 = t197 & t198;
        int t200 = ~t199;
        int t201 = s.word100;
        int t202 = t201 & t199;
        int t203 = t200 & t201;
        int word101 = s.word101;
        int t204 = t166 ^ t170;
        int t205 = word101 & (t199 ^ t203);
        int t206 = t189 ^ t170;
        int t207 = t190 ^ t167;
        int t208 = t197 ^ t198;
        s.word32 = t208;
        int t209 = ~(t198 & t200 ^ t203) & word101;
        int t210 = ~t208 & word101;
        int word102 = s.word102;
        int t211 = t201 & t208;
        int t212 = t198 ^ t211;
        int t213 = t197 ^ t211;
        int t214 = ~t213 & word101;
        int t215 = ~word102;
        int t216 = t197 | t198;
        int word103 = s.word103;
        int t217 = (word101 | t198 ^ t201 & t216) ^ t213 ^ (t199 ^ t202 ^ t210 | word102);
        int t218 = word103 & t217;
        int t219 = s.word104;
        int t220 = t189 ^ t184;
        int t221 = t185 ^ t181;
        int t222 = t177 ^ t170;
        int t223 = t217 | word103;
        int t224 = t167 ^ t172;
        int t225 = t208 ^ t202 ^ t205 ^ (word102 | t203 ^ t214);
        int t226 = t212 ^ t209 ^ (t208 ^ ~t216 & t201 ^ t210) & t215;
        // t227 becomes word104 and acts as a lane selector below: x & t227 and x & t234 split each
        // lane by its bit in t227.
        int t227 = t225 ^ ~word103 & t226 ^ t219;
        s.word104 = t227;
        int t228 = s.word105 = t176 ^ t227 & t186;
        int t229 = t185 ^ t179;
        int t230 = t167 ^ t184;
        int t231 = s.word22 = t187 ^ (t174 ^ t176 | t227);
        int t232 = t227 & t191;
        int t233 = t124 | t207 ^ t227 & t193;
        int t234 = ~t227;
        int t235 = t124 | ~t180 & t227 ^ (t166 ^ t168);
        int t236 = s.word18 = t178 ^ t76 & t234;
        int t237 = t124 | t178 ^ t227 & t178;
        int t238 = (t166 ^ ~t220 & t227) & t126;
        int t239 = (t187 ^ t222 & t227) & t126;
        int t240 = (t191 ^ (t206 | t227)) & t126;
        int t241 = (~t191 & t227 ^ t180) & t126;
        int t242 = s.word37 = t204 ^ ~t206 & t227;
        int t243 = s.word7 = ~t224 & t227 ^ t174;
        int t244 = t124 | t221 ^ t188 & t234;
        int t245 = ~t229;
        // Compound XOR: word106 becomes its old value XOR the new term, and t246 holds that
        // updated value.
        int t246 = s.word106 ^= t225 ^ ~t226 & word103;
        int t247 = s.word107 ^ (t216 ^ t203) ^ (t214 ^ t197) & t215;
        s.word108 = t247 ^ t223 ^ s.word108;
        int t248 = t247 ^ t218 ^ t2;
        s.word97 = t248;
        // t115 (new word19) and t248 (new word97) are combined below in many AND and AND-NOT
        // forms, each stored as its own word.
        int t249 = t115 & t248;
        s.word62 = t248 ^ t249;
        int t250 = ~t248;
        int t251 = t115 & t250;
        // Per bit this equals word24 & ~t2: where t2 is 1 the XOR gives 0, elsewhere it gives
        // word24.
        int t252 = t2 ^ (word24 | t2);
        int t253 = t252 ^ s.word109;
        int t254 = ~word27;
        int t255 = t40 ^ (t253 & t254 ^ s.word110) & ~word3 ^ s.word111;
        s.word111 = t255;
        int t256 = s.word112;
        int t257 = ~t255;
        int t258 = ~(t256 & t257) & word103;
        int word113 = s.word113;
        int t259 = s.word114 ^ t255 & word113;
        int t260 = s.word115 & t255;
        int word116 = s.word116;
        int word117 = s.word117;
        int t261 = ~(s.word118 ^ ~word117 & t255) & word103;
        int word119 = s.word119;
        int t262 = t71 & t73;
        int t263 = (t260 ^ word116) & word103;
        int word120 = s.word120;
        int t264 = ~word119 & t255 ^ word120;
        // The complement of word121 is taken before the next line overwrites it, so the new
        // word121 depends on the old one.
        int t265 = ~s.word121;
        int t266 = s.word121 = s.word122 ^ t265 & t255;
        int t267 = ~s.word123;
        int t268 = ~(s.word124 ^ t267 & t255) & word103;
        int t269 = s.word125;
        int t270 = ~t269;
        // Parses as (((word113 | t255) ^ word119 ^ t261) & t270) ^ (t259 ^ t258) ^ word21, where
        // word21 is the local read near the top.
        int t271 = ((word113 | t255) ^ word119 ^ t261) & t270 ^ (t259 ^ t258) ^ word21;
        s.word21 = t271;
        int t272 = s.word109 = t115 & t271;
        int t273 = t271 & t250;
        s.word113 = t273 ^ t115;
        s.word112 = t115 & t273;
        int t274 = ~t271 & t248;
        s.word124 = t274;
        s.word107 = t274 ^ t251;
        s.word122 = t115 & t274 ^ t274;
        s.word36 = t271 ^ t249;
        int t275 = t271 | t248;
        s.word114 = t275;
        int t276 = t245 & t227;
        // Nested assignment: word23 becomes t275 & ~t248, and word110 uses that new value rather
        // than the one read near the top.
        s.word110 = t115 & ~(s.word23 = t275 & t250);
        // Per bit this equals t115 | t275: where t275 is 1 the AND term is 0 and the XOR yields 1,
        // elsewhere it yields t115.
        s.word4 = t115 & ~t275 ^ t275;
        int t277 = t271 & t248;
        s.word94 = t277;
        int t278 = ~t277;
        int t279 = t115 & t277;
        s.word29 = t277 ^ t279;
        int t280 = t248 & t278;
        s.word95 = t280 ^ t115 & t278;
        int t281 = t115 & ~t280;
        s.word126 = t274 ^ t281;
        s.word127 = t275 ^ t281;
        s.word93 = t196 & ~t281;
        s.word53 = t275 ^ t279;
        s.word128 = t271 ^ t248;
        s.word129 = t274 ^ t272;
        int t282 = s.word130;
        // Combines old word117 (the local) with t255 and old word130 (t282) before the field is
        // replaced.
        int t283 = s.word117 = (word117 | t255) ^ t282;
        int t284 = s.word131;
        int t285 = t138 ^ t146;
        int t286 = t143 ^ t144;
        int t287 = t143 ^ t262;
        int t288 = t130 ^ t139;
        int t289 = t130 ^ t132;
        int t290 = t131 ^ t262;
        int t291 = t71 ^ t72;
        int t292 = ~(t284 & t257) & word103;
        // word132 is rebuilt inside the expression from its old value ORed with t255 and XORed
        // with word120, then XORed with t263.
        int t293 = (s.word132 = word120 ^ (s.word132 | t255)) ^ t263;
        int t294 = s.word133;
        int t295 = t230 ^ t276;
        int t296 = t131 ^ t149;
        int t297 = t283 ^ t268 ^ t293 & t270 ^ t294;
        s.word133 = t297;
        int t298 = ~t297;
        int t299 = ~t151;
        // t297 (new word133) and t299 = ~t151 gate this group; t299 clears every lane where the
        // new word82 is set.
        s.word115 = (t173 ^ t65 & t298) & t299;
        s.word123 = t182 & t298 | t151;
        s.word46 = t182 ^ ~t182 & t297 | t151;
        int t300 = s.word134;
        int t301 = t141 & t298;
        s.word5 = t151 | t297 & t169;
        int t302 = s.word42 = t285 ^ (t297 | t138) ^ t246 & ~(t148 ^ t301);
        s.word47 = t171 & t298 & t299;
        // Nested assignments run inside out: word41, then word17, then word68, which ends as the
        // word17 value XORed with t81, the old word68.
        int t303 = s.word68 = (s.word17 = ~((s.word41 = t298 & t296) ^ t301 & t246) & t300 ^ t302)
                ^ t81;
        s.word73 = (t246 & ~(t130 ^ (t134 | t297)) ^ (t144 ^ t288 & t298)) & t300
                ^ (t131 ^ (t286 | t297) ^ t246 & (t291 ^ (t147 | t297))) ^ t95;
        s.word135 = (t130 ^ ~t290 & t297 ^ t297 & t262 & t246) & t300
                ^ (t133 ^ t297 & t140 ^ t246 & ~(t130 ^ t297 & t289)) ^ s.word135;
        // The chain ends with t198, the old word99, so the new word99 is its prior value XOR the
        // other terms.
        int t304 = s.word99 = (t130 ^ t145 & t298) & t246 ^ (t133 ^ t297)
                ^ t300 & ~(t246 & ~(t137 ^ (t297 | t141)) ^ t287) ^ t198;
        int t305 = t264 ^ word103 & (word119 ^ t255 & s.word136)
                ^ (word103 & (t255 & ~s.word137 ^ s.word138) ^ (t282 ^ t255 & ~s.word139) | t269) ^ s.word140;
        s.word140 = t305;
        // t305 (new word140) selects lanes in the word60, word76, word103 and word141 updates.
        int t306 = s.word60 = t221 ^ t232 ^ t241 ^ (t243 ^ t235) & t305 ^ word35;
        s.word76 = ~(t207 ^ t227 & t204 ^ t233) & t305 ^ (t228 ^ t237) ^ t101;
        // word103 on the right is the local read earlier, so the field becomes its prior value XOR
        // new terms; t218 and t223 also used that prior value.
        s.word103 = t305 & (t242 ^ t239) ^ (t231 ^ t238) ^ word103;
        int t307 = s.word141 = t295 ^ t244 ^ ~(t236 ^ t240) & t305 ^ s.word141;
        int t308 = (t269 | word116 ^ t255 & s.word142) ^ (t266 ^ t292) ^ s.word143;
        s.word143 = t308;
        int t309 = ~t308;
        int t310 = t195 & t309;
        // Parses as t71 | ((t195 & t308) ^ t308), which per bit equals t71 | (t308 & ~t195).
        int t311 = t71 | t195 & t308 ^ t308;
        int t312 = t252 ^ s.word144;
        int t313 = (word3 | t312 ^ t312 & t254) ^ s.word145 ^ s.word146;
        s.word146 = t313;
        int t314 = word102 | t313;
        int t315 = word102 ^ t313;
        int t316 = t56 | t315;
        int word147 = s.word147;
        int t317 = ~((t315 ^ t316) & ~word35) & word147;
        int t318 = t313 & t215;
        int t319 = t318 & t59;
        int t320 = ~(t313 & t59 ^ ~(t314 ^ t319) & word35) & word147;
        int t321 = word102 & ~t313;
        int t322 = t321 ^ t56;
        int t323 = t56 | t321;
        int t324 = ~(word102 ^ t323 ^ s.word148) & word147;
        s.word149 = t318 ^ t323;
        int t325 = t313 | t321;
        int t326 = ~(t313 ^ t325 & t59) & word35;
        int t327 = t325 ^ t316;
        int word150 = s.word150;
        int t328 = t70 & t84;
        // Old word150 is read into the local before the store; the OR with t201 covers the XOR of
        // the two masked terms.
        s.word150 = t201 | (word150 ^ (t321 ^ t321 & t59)) & word147 ^ (t318 ^ t319) & word35;
        s.word24 = (t56 ^ (word35 | t323)) & word147;
        int t329 = s.word151;
        int t330 = t314 ^ t323;
        int t331 = (t324 ^ (t329 ^ t330)) & ~t201 ^ (t317 ^ (t322 ^ (word35 | t327))) ^ s.word152;
        s.word152 = t331;
        int t332 = t331 ^ t308;
        int t333 = t195 & ~t332;
        int t334 = t71 | t333;
        int t335 = t195 & t332;
        int t336 = ~t331;
        int t337 = t195 & t336;
        // Parses as t196 | (t331 ^ t70).
        int t338 = t196 | t331 ^ t70;
        int t339 = t78 ^ t331;
        int t340 = ~t196;
        int t341 = t339 ^ t70;
        int t342 = t195 & (t331 & t309);
        int t343 = t78 & t331;
        int t344 = t70 & t343;
        int t345 = t196 | t343 ^ t344;
        int t346 = ~t343;
        int t347 = t331 & t346;
        int t348 = s.word33 = t339 ^ t70 & ~t347;
        int t349 = t347 ^ t70;
        int t350 = t343 ^ t70;
        int t351 = t70 & t346;
        int t352 = t70 & t336;
        int t353 = (t339 ^ t352) & t196;
        int t354 = ~t349 & t196;
        int t355 = t331 & t308;
        int t356 = t349 ^ t196;
        int t357 = t335 ^ t355;
        int t358 = t71 | t333 ^ t355;
        int t359 = t195 & ~t355 ^ t355;
        int t360 = t355 & t142;
        int t361 = s.word153 = t332 ^ t195 & t331 ^ (t355 ^ t337) & t142 ^ (t71 & ~t357 ^ t359) & t136;
        int t362 = t331 & t84;
        int t363 = t362 & t196;
        int t364 = t70 & t362;
        int t365 = (t362 ^ t339 & t340) & t248;
        int t366 = (t351 ^ t362) & t196;
        int t367 = t70 & t331;
        int t368 = t248 & ~(t343 ^ t367 ^ t353);
        int t369 = t331 | t308;
        int t370 = t195 & t369;
        int t371 = t370 ^ t71 & t357 | t130;
        int t372 = t195 & ~(t369 & t309);
        int t373 = ~t70;
        int t374 = (t370 ^ t360) & t136 ^ (t369 ^ t342 ^ t334);
        int t375 = t78 | t331;
        int t376 = ~t374 & t70;
        int t377 = t375 & t336;
        int t378 = (t359 ^ (t71 | t369)) & t136;
        int t379 = t248 & ~(~(t377 ^ t328) & t196 ^ (t367 ^ t347));
        int t380 = ~t377;
        int t381 = ~(t343 ^ t70 & t380) & t196;
        int t382 = t196 & t380;
        int t383 = t70 & t375;
        int t384 = t331 ^ t383;
        // t384 is stored as word154 and also feeds t387 and t392 below.
        s.word154 = t384;
        int t385 = t341 ^ t363;
        int t386 = t344 & t340;
        int word155 = s.word155;
        int t387 = ~(t366 ^ t384 ^ t365) & word155 ^ (t356 ^ t248 & t380) ^ t197;
        s.word98 = t387;
        // Equals t387 & ~t304, the same value stored as word70 below.
        s.word137 = ~(t304 & t387) & t387;
        int t388 = s.word15 = t304 | t387;
        int t389 = ~t387;
        // Equals t304 & ~t387, the same value stored as word13 below.
        s.word49 = t388 & t389;
        int t390 = t375 ^ t364 ^ t382;
        int t391 = t374 & t373;
        s.word136 = t304 ^ t387;
        s.word70 = t387 & ~t304;
        s.word13 = t304 & t389;
        int t392 = t379 ^ (t381 ^ (t377 ^ t383)) ^ ~(t384 ^ t338 ^ t368) & word155 ^ t56;
        s.word56 = t392;
        s.word14 = ~t306 & t392;
        s.word25 = t392 & t306;
        int t393 = t78 ^ t383;
        int t394 = t248 & ~(t393 ^ t386);
        int t395 = t248 & (t348 ^ t196 & (t331 ^ t78 & t336 & t70));
        int t396 = t308 & t336;
        int t397 = t396 ^ t310 ^ t358 ^ t378;
        // Nested: word145 is assigned first, and word142 takes t306 & ~word145 from that new
        // value.
        s.word142 = t306 & ~(s.word145 = t361 ^ (t397 | t70) ^ word147);
        s.word31 = (s.word1 = t361 ^ t70 & t397) ^ t49;
        int t398 = t396 ^ t372 ^ t311 ^ t371;
        s.word151 = t398;
        int t399 = t398 ^ t376 ^ t269;
        s.word125 = t399;
        int t400 = t307 & ~t399;
        // t400 = t307 & ~t399 is also stored as word139 and word6; word96 narrows it further by
        // t303.
        s.word96 = t400 & t303;
        s.word131 = t307 & t399;
        s.word139 = t400;
        s.word6 = t400;
        // word69 and word67 are set inside and word144 is their OR; the trailing word67 is the
        // local captured before this update.
        s.word144 = (s.word69 = t391 ^ t398 ^ t83)
                | (s.word67 = (t345 ^ t248 & ~(t350 ^ t196 & ~(t343 ^ t352))) & word155 ^ (t385 ^ t394) ^ word67);
        s.word8 = ~(t248 & ~(t347 ^ t352 ^ t354) ^ t393) & word155 ^ (t390 ^ t395) ^ t3;
        // word85 is assigned inside this expression; the new word159 is the old word159 XOR the
        // remaining terms.
        int t401 = t322 ^ t326 ^ t320 ^ (word147 & t330 ^ (t327 ^ word35 & (s.word85 = t315 ^ t323)) | t201)
                ^ s.word159;
        s.word159 = t401;
        int t402 = ~t68 & t401;
        // From here t401 (new word159) pairs with t68 and t124 to build the remaining stores,
        // mostly masked by word51 and t129 = ~t67.
        s.word156 = t124 | t402;
        int t403 = t124 | (s.word3 = ~t402 & t401);
        int t404 = t402 ^ t403;
        s.word78 = t404;
        int t405 = t402 ^ t125;
        s.word77 = t405;
        s.word157 = t405 & word51;
        s.word148 = t401 & t126 ^ t68;
        int t406 = t68 ^ t401;
        int t407 = t406 ^ t125;
        s.word158 = t407;
        int t408 = ~word51;
        // Nested: word39 = t124 | t406 is stored first and then folded into word43.
        s.word43 = word51 & ~t404 ^ (s.word39 = t124 | t406);
        int t409 = s.word79 = t401 | t68;
        int t410 = ~t401 & t68;
        // ANDed with t129, so word0 can be set only in lanes where t67 is clear.
        s.word0 = (t68 ^ t410 & word51) & t129;
        s.word40 = (s.word130 = ~(t410 & t126) & word51 ^ t407) ^ t128;
        s.word16 = (t135 ^ ~(t410 ^ t125) & word51) & t129;
        int t411 = s.word116 = t410 ^ t403;
        int t412 = t124 | t410;
        // The result is ANDed with t234 = ~t227, so word118 is zero in every lane where t227 is
        // set.
        s.word118 = (t404 ^ (t409 ^ t412) & word51 ^ (t127 ^ t407 & t408) & t129) & t234;
        int t413 = s.word44 = t411 ^ ~t412 & word51;
        // Last store: word138 is set inside the expression, and word65 is masked by t227, so it is
        // zero wherever t227 is clear; old word65 was consumed near the top.
        s.word65 = t227 & ((((s.word138 = t401 | t410) ^ t127) & t408 ^ t405) & t129 ^ t413);
    }
}
