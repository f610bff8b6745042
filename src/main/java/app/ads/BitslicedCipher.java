/*
 * Applies one fixed, straight-line boolean round to the 32-bit int words of a KeccakState, reading
 * many words and writing new values back in place. The constructor keeps the state reference, so
 * transform mutates the caller's object and every holder of it sees the change. transform uses
 * only &, |, ^ and ~, with no shifts or arithmetic, so each of the 32 bit positions is computed
 * independently of the others. Statement order matters: many fields are read for their old values
 * before later statements overwrite them.
 */
package app.ads;

public final class BitslicedCipher implements BlockTransform {
  /**
   * Same object the constructor received; transform keeps no other state, so a second call runs
   * the round again on the already-updated words.
   */
  public final KeccakState state;

  // The params argument is accepted but not kept.
  public BitslicedCipher(KeccakState keccakState, CipherParams params) {
    // Stores the reference as given; a null state is accepted here and only fails with a
    // NullPointerException when transform first reads state.word0.
    this.state = keccakState;
  }

  /**
   * Runs one bitsliced mixing round over the state words in place.
   * The input and output arrays are neither read nor written.
   */
  @Override
  public final void transform(byte[] input, byte[] output) {
    KeccakState state = this.state;
    // Java precedence applies throughout: & binds tighter than ^, and ^ tighter than |, so a & b ^
    // c means (a & b) ^ c and a | b ^ c means a | (b ^ c); adding or moving parentheses changes
    // results.
    int t0 = state.word0;
    int t1 = state.word1;
    // Low four bits as an example: t0 = 1100 and t1 = 1010 give ~t1 ending 0101, so t0 & ~t1 =
    // 0100; with word2 = 0001 the XOR gives t2 = 0101, each bit depending only on the same bit of
    // its inputs.
    int t2 = t0 & ~t1 ^ state.word2;
    int word3 = state.word3;
    int t3 = (t2 | word3) ^ state.word4 ^ state.word5 ^ state.word6;
    int t4 = state.word7;
    int t5 = ((state.word8 | t4) ^ state.word9 | t1) ^ state.word10 ^ state.word11;
    int word12 = state.word12;
    // The chained assignment stores the new word13 and keeps it in t6, which later masks the
    // values written to word33 and word46 and the t422 and t443 terms.
    int t6 = state.word13 = t5 & word12 ^ state.word14 ^ state.word13;
    int t7 = state.word15 ^ state.word16 ^ state.word17;
    int word18 = state.word18;
    int t8 = t7 & word18;
    int t9 = state.word19;
    int t10 = ~t8;
    int t11 = t9 & t10;
    int t12 = t9 & t8;
    // Cached here because word20 is overwritten near the end, where its new value is the old one,
    // taken from this local, XORed with the t185 and t164 terms.
    int word20 = state.word20;
    int t13 = ~t12 & word20;
    int t14 = word20 & t8;
    int t15 = ~(t10 & word18) & t9;
    int t16 = t8 ^ t15 | word20;
    int t17 = state.word21;
    int t18 = state.word22;
    int t19 = state.word23;
    int t20 = t18 ^ (t7 | t17) ^ t19;
    int word24 = state.word24;
    int t21 = ~t7;
    int t22 = word24 & t21;
    int t23 = t18 ^ t22 & t19;
    int t24 = state.word25;
    int t25 = ~t24;
    int word26 = state.word26;
    int t26 = (word26 ^ t17 & t21) & t19;
    int t27 = t7 | word18;
    // Parsed as t7 ^ (t9 & t27); the same & before ^ grouping applies to every unparenthesised mix
    // below.
    int t28 = t7 ^ t9 & t27;
    int t29 = t19 | t28 ^ t14;
    int t30 = word20 & t28;
    int t31 = t27 | word20;
    int t32 = t27 ^ t11;
    int t33 = t32 ^ word20;
    int t34 = ~(~t27 & t9 ^ t27) & word20;
    int t35 = ~word20;
    int t36 = state.word27;
    int t37 = ~word18 & t7;
    int t38 = t36 ^ (t37 ^ t15) & t35;
    int t39 = t9 & t37;
    int t40 = t35 & t37 ^ t32 | t19;
    int t41 = ~t19;
    int t42 = t7 ^ word18;
    int t43 = t9 & t42;
    int word28 = state.word28;
    int t44 = t39 ^ t42;
    int t45 = t8 ^ ~t42 & t9;
    int t46 = (~(t8 ^ t39) & word20 ^ (t37 ^ t12)) & t41 ^ t33;
    int t47 = word28 & t21;
    int word29 = state.word29;
    int t48 = word18 & t21;
    int t49 = ~(t7 ^ (t7 ^ (word28 ^ t47) & t19) & t25) & word29;
    int t50 = t9 & t48;
    int t51 = t42 ^ t50 ^ t13 | t19;
    int t52 = state.word30;
    // The new word31 is its old value XORed with a function of words read above; t53 keeps the new
    // value, and its complement t55 masks later terms, including those in the writes to word1 and
    // word19.
    int t53 = (word20 & ~t50 ^ (t7 ^ t15) | t19) ^ (t37 ^ t9 ^ t30) ^ (word20 & (t48 ^ t50) ^ t44 ^ t40) & t52
        ^ state.word31;
    state.word31 = t53;
    int t54 = state.word32 | t53;
    int word33 = state.word33;
    int t55 = ~t53;
    int t56 = state.word34;
    int t57 = t53 | t56;
    // Same XOR-into-old update, for word35; t58 and its complement t74 drive the t59 to t86 terms
    // built from word36, word37 and word39.
    int t58 = t46 ^ ~(t45 ^ word20 & t50 ^ (t36 ^ word20 & t48) & t41) & t52 ^ state.word35;
    state.word35 = t58;
    int word36 = state.word36;
    int t59 = t58 & word36;
    int t60 = word33 & t55;
    int word37 = state.word37;
    int t61 = ~word37;
    int t62 = state.word38 ^ t59;
    int t63 = ~word36;
    int t64 = t58 & t63;
    int t65 = t64 ^ word37;
    int word39 = state.word39;
    int t66 = word39 & t65;
    int t67 = t64 & word39;
    int t68 = word36 ^ t58;
    int t69 = ~t65 & word39;
    int t70 = t68 ^ state.word40;
    int t71 = word39 & t70;
    int t72 = ~word39;
    int t73 = word36 | t58;
    int t74 = ~t58;
    int t75 = t73 & t74;
    int t76 = word39 | t75;
    int t77 = ~t70 & word39;
    int t78 = (t75 ^ state.word41) & word39;
    int t79 = t73 ^ state.word42;
    int t80 = word36 ^ t58 & t61;
    int t81 = t74 & word36;
    int t82 = state.word43;
    int t83 = t8 ^ t43;
    int t84 = (t44 ^ t16) & t41;
    int t85 = t81 & t61;
    int t86 = word37 ^ t58 | word39;
    int t87 = word20 & (t48 ^ t15);
    int word44 = state.word44;
    int t88 = t24 | word44 ^ (word44 ^ t7) & t41;
    int t89 = t58 ^ t85 ^ t82;
    int t90 = t24 | t47 ^ state.word45;
    int word46 = state.word46;
    // t91 becomes the new word11, but it is XORed with word46 rather than with word11's own old
    // value, so the old word11 enters only through t5 near the start.
    int t91 = t20 ^ t23 & t25 ^ word29 & (t47 ^ (t24 | t18 ^ t47 & t19)) ^ word46;
    state.word11 = t91;
    int t92 = ~t91;
    int word47 = state.word47;
    int word48 = state.word48;
    int t93 = ~word47 & t91;
    int t94 = word48 & t93;
    int t95 = t93 ^ word48 ^ state.word49;
    int t96 = word47 | t91;
    int t97 = ~t96 & word48;
    int word50 = state.word50;
    int t98 = (t91 ^ t97) & word50;
    int t99 = word48 & t96;
    int t100 = state.word51 ^ ~t97 & word50;
    int t101 = t96 ^ word48;
    int t102 = word50 | t101;
    int t103 = state.word52 ^ t96;
    int t104 = t91 & word47;
    int t105 = word50 | t104;
    int t106 = t104 ^ word48 ^ word50;
    int t107 = state.word53;
    int t108 = ~t104 & t91;
    int t109 = (t107 ^ t108 | word50) ^ word48;
    int t110 = state.word54 ^ t108;
    int t111 = word47 ^ t91;
    int t112 = word50 | t111 ^ t99;
    int t113 = word48 & t111;
    int t114 = ~t110 & word50;
    int t115 = ~word50;
    int t116 = ~(t96 & t92 ^ t113) & word50;
    int t117 = state.word55 ^ t91;
    int t118 = t96 ^ ~t111 & word48 | word50;
    int t119 = state.word56 ^ t117;
    int t120 = word50 & t92;
    int t121 = t91 ^ word48 & t92;
    int t122 = word50 | t121;
    int t123 = state.word57 & t21;
    int t124 = word26 ^ t123;
    int t125 = state.word58 ^ t124;
    int t126 = t17 ^ t22;
    int t127 = t24 | t124 & t19 ^ t126;
    int t128 = (word24 ^ t123) & t19;
    int t129 = t7 ^ t9;
    int t130 = t129 ^ t31 ^ t51;
    // Old word59 is read on the right before the store; t131 is used once more, as ~t131 masking
    // the word21 write near the end.
    int t131 = state.word59 = t84 ^ (t83 ^ t87) ^ ~(t129 ^ t34 ^ t29) & t52 ^ state.word59;
    int t132 = t7 | word28;
    int t133 = state.word60 ^ t132;
    int word61 = state.word61;
    int t134 = word29 & ~(t133 ^ t26 ^ (t24 | (word61 ^ t132) & t41));
    // XOR-into-old update of word62; t135 and its complement t139 select terms for word1, word67,
    // word19 and word73 just below.
    int t135 = state.word62 ^ (t126 ^ t19 & (t7 | word24) ^ t88 ^ t49);
    state.word62 = t135;
    int t136 = state.word63 | t135;
    int t137 = t3 ^ t135;
    int t138 = t136 ^ state.word64;
    int word65 = state.word65;
    int t139 = ~t135;
    int t140 = word65 & t139 ^ state.word66;
    // The new word1 is t140 ^ (t138 & t55) ^ t1, where t1 is the old word1 read at the start.
    int t141 = state.word1 = t140 ^ t138 & t55 ^ t1;
    int t142 = state.word67 = t53 & ~t138 ^ t140 ^ state.word67;
    int t143 = state.word68 & t139 ^ state.word69;
    int t144 = t3 & t139;
    int t145 = state.word70;
    int t146 = ~t145;
    int t147 = t3 & t135;
    int t148 = ~t147;
    int t149 = t135 & t148;
    int t150 = t145 | t149;
    int t151 = t135 | t3;
    int t152 = (state.word71 | t135) ^ state.word72;
    // Like word1, the new word19 XORs in t9, its old value read before any write.
    state.word19 = t152 ^ t143 & t55 ^ t9;
    int t153 = state.word73 = t152 ^ t53 & ~t143 ^ state.word73;
    int t154 = ~t3;
    int t155 = state.word74 ^ t7;
    int t156 = t130 ^ (t38 ^ t41 & (state.word75 ^ t155)) & t52 ^ state.word76;
    state.word76 = t156;
    int word77 = state.word77;
    int t157 = word77 | t156;
    int t158 = state.word78;
    int t159 = ~t156;
    int t160 = t158 & t159;
    int t161 = t158 & t156;
    int t162 = ~t161 & word77;
    int t163 = state.word79 ^ t156;
    int word80 = state.word80;
    int t164 = ~word80 & t156;
    int t165 = t158 & t164;
    int t166 = ~t164;
    int t167 = t156 & t166;
    int t168 = ~t167 & word77;
    int t169 = t156 & word80;
    int t170 = t169 ^ t158;
    int t171 = state.word81 ^ t160 & word77;
    int t172 = t166 & t158;
    int t173 = state.word82;
    int t174 = t169 ^ t161;
    int t175 = ~t171 & t173;
    int t176 = ~word77;
    int t177 = state.word83;
    int t178 = t177 | t173 & (t174 ^ t174 & t176);
    int t179 = word80 ^ t156;
    int t180 = t179 ^ t170 & word77 ^ state.word84;
    int t181 = t156 & t148;
    int t182 = t159 & word80;
    int t183 = t164 ^ t160;
    int t184 = ~(t182 ^ t160) & word77;
    int t185 = ~t177;
    // The ^= reads the old word85 before XORing in the new terms; t186 keeps the result and masks
    // the word95, word63, word72 and related writes further down.
    int t186 = state.word85 ^= t170 ^ t157 ^ t173 & (t179 ^ t160 ^ t174 & word77)
        ^ (t167 ^ t184 ^ (t183 ^ ~t182 & word77) & t173) & t185;
    int t187 = t182 | t156;
    int word86 = state.word86;
    // word74 was already read into t155 above; moving this write before that read would change
    // t156 and everything built from it.
    int t188 = state.word74 = (t168 ^ (t162 ^ (t187 ^ t161)) & t173 | t177) ^ t180 ^ word86;
    int t189 = state.word20 = t185 & (t187 ^ t165 ^ ~t179 & t158 & word77 ^ (t163 ^ (t169 ^ t160) & word77) & t173)
        ^ (t164 ^ t172 ^ t184 ^ t175) ^ word20;
    int t190 = state.word87 = t183 ^ (t179 ^ t161) & t176 ^ ~(t158 & t182 ^ t182) & t173 ^ t178 ^ state.word87;
    // XOR-into-old update of word88; t192, its complement, masks many of the terms mixing word77
    // and word83 below.
    int t191 = t125 ^ (t24 | (word28 ^ t22) & t19) ^ t134 ^ state.word88;
    state.word88 = t191;
    int word89 = state.word89;
    int t192 = ~t191;
    int t193 = word89 & t192;
    int t194 = ~state.word90;
    int t195 = t133 ^ t128 ^ t127 ^ word29 & (t19 & ~t132 ^ t90) ^ state.word91;
    state.word91 = t195;
    int t196 = state.word92 ^ t195;
    int t197 = state.word93;
    int word94 = state.word94;
    int t198 = word94 | (t197 | t195);
    int t199 = t53 | t198;
    int t200 = ~word94;
    int t201 = ~t197 & t195;
    int t202 = t201 & t55;
    int t203 = t201 ^ word94 ^ t53;
    int t204 = ~t201 & t195;
    int t205 = t53 | t204;
    int t206 = t56 ^ (t204 ^ word94) & t55;
    int t207 = (word94 | t201) ^ t60;
    int t208 = t197 ^ t195;
    int t209 = t208 & t200;
    int t210 = t195 & t197 ^ t209 ^ t54;
    int t211 = (t204 ^ t198) & t55;
    // word69 was read earlier for t143; this write must stay after that read.
    state.word69 = t201 ^ t209;
    int t212 = t68 ^ t86;
    int t213 = t64 ^ t64 & t61 ^ t67;
    int t214 = t58 ^ t77;
    int t215 = t58 ^ t78;
    int t216 = t53 | t208 ^ t195 & t200;
    int t217 = ~t195 & t197;
    int t218 = word94 | t217;
    int t219 = t197 ^ t218;
    int t220 = t53 | t219;
    state.word58 = t219 ^ t202;
    int t221 = t217 | t195;
    int t222 = t221 & t200;
    int t223 = t222 ^ t57;
    int t224 = state.word26 = t222 ^ t199;
    int t225 = t201 & t200;
    state.word84 = t221 ^ t225 ^ (t53 | t208 ^ t222);
    state.word2 = t196 ^ (t53 | t208 ^ t217 & t200);
    int t226 = t225 ^ t217 ^ t53;
    // Reads the old word95, word96, word97 and word98, all of which are overwritten later in this
    // method, so this statement must stay ahead of those writes; word46 here is the local read
    // before the new word46 is stored at the end.
    int t227 = word46 & ~(state.word95 & ~state.word96 & ~state.word97) ^ state.word98;
    int t228 = state.word99;
    int t229 = state.word100 ^ (t227 | t228);
    int word101 = state.word101;
    int t230 = t214 & t92;
    int t231 = t91 | t215;
    int t232 = t229 ^ word101;
    int word102 = state.word102;
    int t233 = state.word103;
    int t234 = state.word104;
    int t235 = t232 & t234;
    int t236 = ~word102;
    int word105 = state.word105;
    int t237 = word105 ^ t235;
    int t238 = t234 ^ t232;
    int t239 = ~t233;
    int word106 = state.word106;
    int t240 = ~word106 & t232 ^ word106 | t233;
    int t241 = state.word107 ^ t235;
    int t242 = state.word108;
    int t243 = ~t242 & t232;
    int t244 = word106 ^ t243 | t233;
    int t245 = ~word105 & t232 ^ state.word109;
    int t246 = state.word110 & t232 | t233;
    int t247 = ~state.word111 & t232 ^ word102;
    int t248 = ~word86;
    int t249 = word106 ^ t242 & t232;
    // word108 was read into t242 earlier; its replacement t249 also feeds the word112 term on the
    // next line and t376 further down.
    state.word108 = t249;
    int t250 = state.word112 ^ t249 | word86;
    int word113 = state.word113;
    int t251 = t245 ^ t240 ^ t250;
    int t252 = t246 ^ (~t234 & t232 ^ t242) ^ (t241 ^ t244 | word86);
    // t253 becomes the new word99 (old value t228 XORed in); t266 = ~t253 drives the word77 and
    // word83 block that follows.
    int t253 = t252 ^ ~t251 & word113 ^ t228;
    state.word99 = t253;
    int t254 = t59 & t61;
    int t255 = t73 ^ t85;
    int t256 = t213 ^ t231;
    int t257 = t212 ^ t230;
    int t258 = t62 ^ t66;
    int t259 = t65 ^ t76;
    int t260 = t73 ^ t254 ^ t78;
    int t261 = t79 & t72;
    int t262 = t70 ^ t80 & t72;
    int t263 = t81 ^ t254 ^ t69;
    int t264 = t255 ^ t71;
    int t265 = t68 & t72;
    int t266 = ~t253;
    int t267 = word77 & t266;
    int t268 = ~t267;
    int t269 = t177 & t268;
    int t270 = (t267 ^ t177) & t192;
    int t271 = t177 & t267 & t192;
    int t272 = word77 & t268;
    int t273 = ~t272 & t177;
    int t274 = t191 | t273;
    int t275 = t253 ^ word77;
    int t276 = t177 & t275;
    int t277 = (t275 ^ t177) & t192;
    int word114 = state.word114;
    int t278 = ~(~t275 & t177 ^ t267 ^ t193) & word114;
    int t279 = t191 | word77 ^ t177 & (t253 & word77);
    int t280 = t177 & t266;
    // Old word101 enters only through t232, which was built as t229 ^ word101, so the new word101
    // is not a plain XOR-into-old update.
    int t281 = state.word101 = t257 ^ ~t256 & t253 ^ t232;
    int t282 = t264 & t92;
    int t283 = t263 & t92;
    int t284 = t191 & t194;
    int t285 = t89 | t91;
    int t286 = t259 ^ (t91 | t261);
    int t287 = t266 & (t260 & t92 ^ (t255 ^ t265)) ^ t286 ^ t7;
    state.word17 = t287;
    int t288 = t253 | word77;
    int t289 = state.word115 ^ t288;
    int t290 = t273 ^ t272;
    int t291 = ~(t191 & ~t289 ^ t290) & word114;
    int t292 = t191 | t289;
    int t293 = t275 ^ t269;
    int t294 = t177 & t253;
    int t295 = (t191 & ~t288 ^ t293) & word114;
    int t296 = ~(t262 ^ t282) & t253 ^ t286 ^ state.word116;
    state.word116 = t296;
    // The chained assignment stores t141 ^ t296 as word42 after word42's old value was already
    // consumed by t79.
    int t297 = state.word42 = t141 ^ t296;
    int t298 = t141 & t296;
    int t299 = t186 & t296;
    int t300 = ~t296;
    int t301 = t141 & t300;
    int t302 = ~t141;
    int t303 = t253 ^ t280;
    int t304 = t303 & t192;
    int t305 = t296 | t141;
    state.word117 = t258 ^ t283 ^ t253 & t285 ^ state.word117;
    int t306 = state.word118 ^ t253;
    int t307 = t253 & t176;
    int t308 = state.word119 = t293 ^ t274 ^ ~(t307 ^ t294) & word114
        ^ (word39 | t267 ^ t271 ^ (t267 ^ t276 ^ (state.word120 ^ t307) & t192) & word114) ^ state.word119;
    state.word121 = (t291 ^ ((t177 & t307 ^ t307) & t192 ^ t288)) & t72 ^ (t307 ^ t276 ^ t270 ^ t278) ^ word113;
    int t309 = word77 | t307;
    // t310 becomes the new word28, XORing in the cached old word28; it and t287 then give word15,
    // word0, word109 and word96.
    int t310 = (word39 | t280 ^ t279 ^ ~(t303 ^ (t309 ^ t177) & t192) & word114) ^ (t306 ^ t284 ^ (t306 ^ t277) & word114)
        ^ word28;
    state.word28 = t310;
    int t311 = t287 | t310;
    state.word15 = t310 ^ t311;
    int t312 = ~t287;
    int t313 = t310 & t312;
    state.word0 = t313;
    state.word109 = ~t188 & t310;
    state.word96 = t311;
    int t314 = t309 & t177 ^ t288;
    int t315 = t307 ^ t269 ^ t304 ^ t295 ^ ((t292 ^ t314) & word114 ^ (t290 ^ (t191 | t314))) & t72 ^ word12;
    state.word12 = t315;
    int t316 = t296 & t302;
    int t317 = t135 & t154;
    int t318 = t151 & t139;
    int t319 = t144 & t146;
    int t320 = ~word113;
    // New word122; t321 combines with t3, t135 and t145 into the terms that build word7, word104,
    // word128 and word61.
    int t321 = t252 ^ t251 & t320 ^ state.word122;
    state.word122 = t321;
    int t322 = (t135 ^ t321) & t146;
    int t323 = t321 & t147;
    int t324 = t323 & t146;
    int t325 = t137 ^ t321 & t137;
    int t326 = t321 & t139;
    int t327 = t326 & t145;
    int t328 = t321 & t154;
    int t329 = t144 ^ t321 ^ t145;
    int t330 = t135 ^ t326;
    int t331 = t137 ^ t330 & t146 ^ t156 & (t321 ^ (t145 | t330))
        ^ (t149 ^ t328 ^ (t137 ^ t321 & t317) & t146 ^ t156 & (t328 ^ t319) | t173) ^ t4;
    state.word7 = t331;
    int t332 = ~t142 & t331;
    state.word65 = t332;
    state.word110 = t332;
    int t333 = t301 & t331;
    int t334 = ~t331;
    int t335 = t297 & t334;
    int t336 = ~t316;
    int t337 = ~t315;
    int t338 = t156 & (t147 ^ t326 ^ t319);
    int t339 = t137 ^ t323;
    int t340 = t321 & t3;
    int t341 = t145 | t340;
    int t342 = t156 & ~(t135 ^ t321 & t144 ^ t150);
    // New word104 XORs in t234, the old word104, which also fed t235 and t238 above.
    int t343 = t339 ^ t145 & ~(t318 ^ t321 & t148) ^ t181 ^ (t173 | t324 ^ t156 & (t340 ^ t327)) ^ t234;
    state.word104 = t343;
    state.word90 = t281 & t343;
    int t344 = t343 & t296;
    state.word123 = t344 ^ t299;
    int t345 = t343 & t300;
    int t346 = ~t345;
    int t347 = t343 & t346;
    int t348 = t186 & ~t347;
    int t349 = t186 & t346;
    // Bit example: with t296 = 1, t343 = 0 and t186 = 1, t345 = t343 & ~t296 = 0, so t350 = 0,
    // word118 = 1 ^ 0 = 1 and t353 = word81 = 1.
    int t350 = t186 & t345;
    state.word95 = t350;
    state.word118 = t296 ^ t350;
    state.word63 = t345 ^ t186 & t344;
    state.word124 = t296 ^ t349;
    int t351 = ~t343;
    int t352 = t186 & t351;
    state.word125 = t343 ^ t352;
    int t353 = t296 ^ t343;
    state.word81 = t353;
    int t354 = t325 ^ t341;
    int t355 = (t237 ^ t243 & t239) & t248;
    int t356 = t238 ^ t244;
    int t357 = t317 ^ t321;
    int t358 = t247 ^ t232 & t236 & t239;
    state.word107 = t349 ^ t353;
    state.word72 = t186 & ~t353 ^ t344;
    state.word126 = t186 & t353 ^ t347;
    int t359 = t296 | t343;
    state.word43 = t359 ^ t350;
    state.word5 = t359 ^ t348;
    state.word14 = t353 ^ t352;
    state.word55 = t359 ^ t352;
    int t360 = t296 & t351;
    state.word97 = t360;
    state.word127 = t186 & t360;
    state.word92 = t360 ^ t350;
    // The nested assignment stores t360 | t343 into word38 and masks that with t186; word38's old
    // value was already read into t62.
    int t361 = t186 & (state.word38 = t360 | t343);
    state.word51 = t353 ^ t361;
    state.word52 = t296 ^ t361;
    int t362 = ~t149 & t321;
    int t363 = ~t173;
    // XOR-into-old update of word128; with t190, the new word87, it gives word4 and word100.
    int t364 = (t342 ^ (t339 ^ (t145 | t137 ^ t362))) & t363 ^ (t354 ^ t338) ^ state.word128;
    state.word128 = t364;
    int t365 = ~t190 & t364;
    state.word4 = t190 ^ t365;
    int t366 = t190 ^ t364;
    state.word100 = t364 & t190;
    int t367 = t147 ^ t362 ^ t322;
    // New word61 XORs in the cached old word61; t368 with t310 and t287 derives the group of
    // writes from word89 to word134.
    int t368 = (t156 & t367 ^ (t357 ^ (t3 ^ t321) & t146)) & t363 ^ (t329 ^ t156 & ~t367) ^ word61;
    state.word61 = t368;
    int t369 = t310 | t368;
    state.word89 = t369 ^ t313;
    int t370 = ~t310;
    state.word9 = t287 | t369 & t370;
    int t371 = t368 & t310;
    state.word115 = t371;
    int t372 = t287 | t371;
    state.word68 = t369 ^ t372;
    // word16 receives ~t371 & t310, and word129 that same value XORed with t287.
    state.word129 = (state.word16 = ~t371 & t310) ^ t287;
    state.word75 = t368 ^ t313;
    int t373 = t368 ^ t310;
    state.word130 = t373;
    state.word131 = t371 ^ (t287 | t373);
    state.word132 = t369 ^ t373 & t312;
    int t374 = t368 & t370;
    state.word66 = t374 ^ t372;
    int t375 = t374 & t312;
    state.word133 = t310 ^ t375;
    state.word134 = t375;
    state.word112 = t375 ^ t373;
    int t376 = t358 ^ (word86 | t249 ^ state.word135);
    int word136 = state.word136;
    int t377 = t356 ^ t355;
    int t378 = t331 & t336 & t337;
    int t379 = t296 | t301;
    int t380 = t103 ^ t98;
    // New word136; t381 and t384 = ~t381 choose terms for the new word29, word18, word103 and
    // word3.
    int t381 = word113 & ~t376 ^ t377 ^ word136;
    state.word136 = t381;
    int t382 = t119 ^ (t381 | t109);
    int t383 = (t108 ^ t94 ^ t120 ^ (t121 ^ t116 | t381)) & t63;
    int t384 = ~t381;
    int t385 = t106 ^ t101 & t384 ^ (word36 | t97 ^ t118 ^ (t381 | t102)) ^ word29;
    state.word29 = t385;
    state.word137 = t385 | t287;
    state.word138 = t311 & ~t385;
    int t386 = (t381 | t110 ^ (t104 ^ t113) & t115) ^ (t117 ^ t112) ^ (word36 | t105 ^ (t381 | t114)) ^ word18;
    state.word18 = t386;
    int t387 = ~t386;
    state.word139 = t308 & ~(t190 & t387);
    int t388 = t189 & t387;
    state.word140 = t388;
    // The same t388 goes to word140, word22, word143 and word145.
    state.word22 = t388;
    // Nested: word142 = t189 & t386, and word141 = t287 & ~word142.
    state.word141 = t287 & ~(state.word142 = t189 & t386);
    state.word143 = t388;
    state.word64 = t386 & t365;
    state.word144 = t366 & t387;
    state.word56 = t388 & t287;
    int t389 = t315 | t333;
    state.word145 = t388;
    state.word103 = t382 ^ (word36 | t100 ^ t95 & t384) ^ t233;
    // New word3 XORs in the cached old word3; t390 with t141, t296, t297 and t331 builds the t391
    // to t438 terms that t443 selects between at the end.
    int t390 = t380 ^ t122 & t384 ^ t383 ^ word3;
    state.word3 = t390;
    int t391 = t390 & t316;
    int t392 = t391 & t334;
    int t393 = t331 | t316 ^ t390;
    int t394 = t390 & t141;
    int t395 = t298 ^ t394;
    int t396 = t395 & t334;
    int t397 = t390 & t379;
    int t398 = t331 | t397;
    int t399 = ~t305 & t390;
    int t400 = t297 ^ t399;
    state.word53 = t400;
    int t401 = (t400 ^ t335) & t337;
    int t402 = t390 & t302;
    int t403 = t297 ^ t402;
    int t404 = t331 | t141 ^ t394;
    int t405 = t390 & t301 ^ t393 | t315;
    int t406 = t315 & (t331 | t390);
    int t407 = ((t316 ^ t394) & t334 ^ t395) & t337;
    int t408 = t141 ^ ~t297 & t390;
    int t409 = t331 | t408;
    int t410 = state.word98 = t408 ^ (t331 | t402);
    int t411 = t316 ^ t399;
    int t412 = t297 ^ t390 & t300;
    state.word44 = t412;
    int t413 = (t331 | t296 ^ t391) ^ t400 ^ t378;
    int t414 = t195 ^ t222 ^ t220;
    int t415 = t208 ^ t218 ^ t216;
    int t416 = t412 ^ t404;
    int t417 = t315 | t416;
    int t418 = t412 ^ t396 | t315;
    int t419 = state.word60 = (t141 ^ t390 & t336) & t334;
    int t420 = t316 ^ t397;
    // New word146; t423 = ~t421 masks the word45, word148 and word25 terms and t421 feeds the
    // word94 and word48 writes below.
    int t421 = t376 & t320 ^ t377 ^ state.word146;
    state.word146 = t421;
    int t422 = (t206 ^ (t421 | t210)) & t6;
    int t423 = ~t421;
    int t424 = t331 ^ t332;
    int t425 = state.word45 = t226 ^ (t195 ^ t211) & t423;
    state.word57 = t203 ^ (t421 | t217);
    int t426 = state.word147;
    int t427 = t426 & t423;
    state.word148 = t427;
    int t428 = ~t427 & t426;
    state.word79 = word50 | t428;
    int t429 = word94 | t428;
    int t430 = word48 & t429;
    int t431 = state.word111 = word48 & (t427 ^ t427 & t200);
    int t432 = t389 ^ (t420 ^ t409);
    int t433 = t419 ^ t405;
    int t434 = t411 ^ t418;
    int t435 = t410 ^ t417;
    int t436 = t416 ^ t406;
    int t437 = t392 ^ t401;
    int t438 = t403 ^ t398 ^ t407;
    // New word25 XORs in t24, its old value; t440 = t439 | t188 then feeds word32, word34, word27
    // and word135.
    int t439 = t422 ^ (t415 & t423 ^ t414) ^ t24;
    state.word25 = t439;
    int t440 = t439 | t188;
    // The chained assignment gives word34 and word32 the same value.
    state.word32 = state.word34 = (t188 ^ t440) & t310;
    state.word10 = t153 & ~(t310 & ~t439);
    state.word27 = t440 & t370;
    state.word135 = t310 | t440;
    int t441 = word48 & (t421 ^ word94);
    int t442 = t421 & t200;
    state.word21 = (t431 ^ (word50 | t426 ^ word48 & ~(t426 ^ t442))) & ~t131;
    // New word149; t443 picks per bit between term pairs, e.g. word36 = (t443 | t437) ^ t438 ^ old
    // word36, so a bit where t443 = 1 becomes ~t438 ^ old, and where t443 = 0, t437 ^ t438 ^ old.
    int t443 = t425 ^ t6 & ~(t224 ^ (t421 | t223)) ^ state.word149;
    state.word149 = t443;
    int t444 = ~t443;
    state.word83 = t433 & t444 ^ t436 ^ t177;
    state.word6 = t432 ^ t413 & t444 ^ t3;
    state.word102 = t331 & t444;
    state.word36 = (t443 | t437) ^ t438 ^ word36;
    state.word46 = (t443 | t434) ^ t435 ^ t6;
    state.word120 = t424 & t444;
    state.word33 = (t195 ^ t205 ^ (t421 | t207)) & t6;
    // word71 was read for t152 earlier; its new value t421 ^ t426 is XORed with the old word150,
    // and that result sets word54 and the new word150.
    int t445 = (state.word71 = t421 ^ t426) ^ state.word150;
    state.word54 = t445 ^ word48;
    state.word150 = word48 | t445;
    int t446 = t421 & ~t426;
    state.word106 = t446;
    state.word151 = t446 ^ word94 ^ word48;
    // The ^= reads the old word152 before storing; t447 then feeds the word24 write.
    int t447 = ((state.word152 ^= t446) ^ t430) & t115;
    int t448 = (state.word41 = t446 & t200) ^ t427;
    int t449 = t446 ^ t429;
    state.word24 = t447 ^ (t448 ^ word48 & ~t449);
    state.word113 = word48 & t449;
    state.word8 = (t427 ^ t442 ^ t441) & t115;
    state.word49 = word48 & ~t442;
    // Nested: word40 = (word94 | t421) ^ t427, and word153 = word40 | word48.
    state.word153 = (state.word40 = (word94 | t421) ^ t427) | word48;
  }
}
