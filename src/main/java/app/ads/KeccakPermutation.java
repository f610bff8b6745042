/*
 * Advances a shared set of int fields held in a KeccakState object by one fixed step, implementing
 * BlockTransform's transform without using its byte-array arguments. The constructor keeps a
 * reference to the state. Each transform call runs one straight-line sequence with no branches or
 * loops: it reads fields into locals, combines them using only AND, OR, XOR and NOT, and writes
 * results back into fields of the same object. Because there are no shifts or arithmetic, bit k of
 * every result depends only on bit k of the inputs. Many fields written late in a call were read
 * early in it, so each call's output feeds the next and call order matters.
 */
package app.ads;

/**
 * Keeps no state of its own besides the reference, so two instances built on one KeccakState
 * mutate the same fields and their calls interleave.
 */
public final class KeccakPermutation implements BlockTransform {

	/**
	 * The reference cannot be reassigned, but every transform call changes the object in place,
	 * and any holder of it can read or alter fields between calls.
	 */
	public final KeccakState state;

	public KeccakPermutation(final KeccakState vState, final PlaceholderBaseA vX) {
		super();
		// Stored without copying, so the caller's object is the one transform rewrites; a null
		// state is accepted here but makes transform throw NullPointerException at its first field
		// read.
		this.state = vState;
	}

	// Mixes the state words through a fixed bitwise circuit; the byte arrays are neither read nor written.
	@Override
	public final void transform(final byte[] input, final byte[] output) {
		// Null byte arrays are accepted because neither is dereferenced. The local alias only
		// shortens access, and every write goes to the shared object. Reads and writes are
		// interleaved, so moving a line may make a read see a value already replaced in this call.
		KeccakState state = this.state;
		int tmp0 = state.lane000 ^ state.lane001;
		int tmp1 = state.lane002;
		// Java binds & tighter than ^, and ^ tighter than |, so this is ((~tmp0 & tmp1) ^ lane003)
		// ^ lane004; with tmp0 = 0b1100, tmp1 = 0b1010, lane003 = 0b0001 and lane004 = 0 the low
		// bits give 0b0010 ^ 0b0001 = 0b0011.
		int tmp2 = ~tmp0 & tmp1 ^ state.lane003 ^ state.lane004;
		// lane004 is overwritten only after its old value was consumed above; tmp2 then drives
		// most of the first group of derived masks.
		state.lane004 = tmp2;
		int tmp3 = state.lane005;
		int tmp4 = tmp3 | tmp2;
		int tmp5 = state.lane006;
		int tmp6 = tmp5 | tmp2;
		int tmp7 = tmp2 & tmp5;
		int tmp8 = state.lane007;
		int tmp9 = tmp8 & tmp7;
		int tmp10 = tmp5 ^ tmp2;
		int tmp11 = ~tmp10 & tmp8;
		// The chained assignment stores the value in lane008 and keeps it in tmp12 for the later
		// rewrite of lane012.
		int tmp12 = state.lane008 = tmp6 ^ tmp11;
		int tmp13 = tmp8 & tmp10;
		state.lane009 = tmp11;
		int tmp14 = tmp10 ^ tmp8;
		int tmp15 = ~tmp2;
		int tmp16 = tmp8 & tmp15;
		int tmp17 = tmp8 & tmp2;
		int tmp18 = tmp2 & tmp3;
		int tmp19 = tmp5 & tmp15;
		int tmp20 = ~tmp19 & tmp8;
		int tmp21 = tmp19 | tmp2;
		int tmp22 = tmp8 & tmp21;
		int tmp23 = tmp21 ^ state.lane010;
		int tmp24 = state.lane011 = tmp5 ^ tmp17;
		int tmp25 = ~tmp5;
		// Cached because lane012 is replaced later in this call with tmp134, and tmp29 must use
		// the value left by the previous call.
		int lane012 = state.lane012;
		int tmp26 = tmp2 & tmp25;
		int tmp27 = ~tmp26;
		int tmp28 = tmp2 & tmp27;
		int tmp29 = tmp28 ^ lane012;
		int tmp30 = tmp27 & tmp8;
		// Cached because lane013 is reassigned later in this call; both the XOR into lane014 and
		// the final update of lane013 use this old value.
		int lane013 = state.lane013;
		int tmp31 = tmp26 ^ tmp8;
		int tmp32 = state.lane014 ^ lane013;
		state.lane014 = tmp32;
		int tmp33 = state.lane015 & tmp32;
		int tmp34 = state.lane016 ^ tmp33;
		int lane017 = state.lane017;
		// The right-hand side reads the old lane018 before the new value is stored, and the stored
		// value is then XORed with lane020 to give tmp35.
		int tmp35 = (state.lane018 = ~tmp34 & lane017 ^ state.lane019 ^ state.lane018) ^ state.lane020;
		state.lane020 = tmp35;
		int tmp36 = ~(state.lane021 ^ tmp32) & lane017 ^ state.lane022;
		int lane023 = state.lane023;
		// Nested assignments run inside out: lane026 is XORed with tmp32, its new value XORed with
		// the old lane025 becomes lane025, that feeds lane021, and the new lane021 XORed with the
		// old lane024 becomes lane024 and tmp37. The step above read lane021 before this
		// overwrite.
		int tmp37 = state.lane024 = (state.lane021 = ~lane023 & tmp36
				^ (state.lane025 = (state.lane026 ^= tmp32) ^ state.lane025)) ^ state.lane024;
		int lane027 = state.lane027;
		int lane028 = state.lane028;
		int tmp38 = lane027 & ~lane028;
		int tmp39 = state.lane029 ^= tmp38;
		// Reads lane030 before it is replaced two steps later with tmp41 ^ tmp40.
		int tmp40 = ~(state.lane030 ^ tmp39) & state.lane031 ^ state.lane032 ^ state.lane033;
		int tmp41 = state.lane034;
		int tmp42 = state.lane030 = tmp41 ^ tmp40;
		// lane035 is replaced by its own complement masked with tmp40, so its old value is
		// consumed in the same expression.
		int tmp43 = state.lane035 = ~state.lane035 & tmp40;
		int tmp44 = state.lane036 & tmp40;
		int tmp45 = state.lane037 ^ tmp44;
		int lane038 = state.lane038;
		int tmp46 = ~state.lane039;
		// lane040 is read here before the step two lines down replaces it.
		int tmp47 = (state.lane040 ^ tmp46 & tmp40) & lane038;
		int lane041 = state.lane041;
		int tmp48 = state.lane040 = state.lane042 ^ tmp40 & lane041;
		int tmp49 = state.lane043 & tmp40 & lane038;
		int lane044 = state.lane044;
		int tmp50 = state.lane045 & tmp40;
		int lane046 = state.lane046;
		int tmp51 = ~(state.lane047 & tmp40) & lane038;
		int tmp52 = tmp43 ^ tmp49 | lane044;
		// The first parenthesised term is ORed with lane044 before the XORs, and the result
		// replaces lane051 after XOR with its old value, so this field carries its history across
		// calls.
		int tmp53 = (~(~state.lane048 & tmp40 ^ tmp41) & lane038 ^ (tmp50 ^ lane046) | lane044) ^ (~tmp45 & lane038 ^ (~state.lane049 & tmp40 ^ state.lane050))
				^ state.lane051;
		state.lane051 = tmp53;
		int tmp54 = ~tmp35;
		int tmp55 = tmp35 | tmp53;
		int tmp56 = ~tmp18;
		int tmp57 = ~tmp53;
		int tmp58 = tmp35 & tmp57;
		int tmp59 = tmp53 & tmp35;
		int tmp60 = state.lane052 & tmp40;
		// lane052 is read just above and overwritten inside this expression. lane037, used earlier
		// for tmp45, and lane055, whose old value appears on its own right-hand side, are replaced
		// here too. The combined value XORed with the old lane053 becomes lane053 and tmp61.
		int tmp61 = state.lane053 = (state.lane037 = (tmp47 ^ (state.lane052 = state.lane054 ^ tmp60) | lane044)
				^ (state.lane055 = (~state.lane055 & tmp40 ^ state.lane056) & lane038 ^ tmp48))
				^ state.lane053;
		int tmp62 = ~tmp29;
		int tmp63 = (state.lane057 & tmp40 ^ state.lane058) & lane038;
		int tmp64 = ~state.lane059 & tmp40 ^ state.lane060;
		int tmp65 = ~state.lane061;
		// lane063 follows the same pattern as lane051 and lane053: it is a new term XORed with its
		// previous value. Many fields further down are instead overwritten outright.
		int tmp66 = (~(state.lane062 ^ tmp65 & tmp40) & lane038 ^ tmp64) & ~lane044 ^ (tmp42 ^ tmp63) ^ state.lane063;
		state.lane063 = tmp66;
		int lane064 = state.lane064;
		int tmp67 = state.lane065 = lane046 ^ state.lane066 & ~tmp40 ^ tmp51 ^ tmp52 ^ state.lane065;
		int tmp68 = state.lane067;
		int lane068 = state.lane068;
		// tmp69 is the pivot of the next large group, and many of the following terms AND or OR it
		// with a cached field. lane070 and lane071 are read here and replaced later in this call,
		// so the next call sees those replacements.
		int tmp69 = ~(tmp68 & ~tmp38) & lane068 ^ state.lane069 ^ state.lane070 ^ state.lane071;
		int tmp70 = ~state.lane072;
		int lane073 = state.lane073;
		int tmp71 = tmp70 & tmp69;
		int tmp72 = lane073 ^ tmp71;
		int tmp73 = tmp66 | lane064;
		int lane074 = state.lane074;
		int tmp74 = ~lane074;
		int tmp75 = lane074 | tmp72;
		int tmp76 = state.lane075;
		int tmp77 = tmp76 ^ tmp69;
		int tmp78 = tmp77 ^ state.lane076;
		int tmp79 = state.lane077;
		int tmp80 = tmp79 ^ tmp69;
		int tmp81 = tmp69 & tmp1;
		int tmp82 = lane073 ^ tmp81;
		// lane078 is read here and reassigned further down with lane099 ^ tmp81.
		int tmp83 = state.lane078 | tmp69;
		int tmp84 = state.lane079 ^ tmp83;
		int tmp85 = state.lane080 | tmp69;
		int tmp86 = state.lane081 ^ tmp85;
		int lane082 = state.lane082;
		int tmp87 = tmp86 | lane082;
		int lane083 = state.lane083;
		int tmp88 = lane083 ^ tmp69 ^ state.lane084;
		int tmp89 = ~tmp1 & tmp69;
		int tmp90 = tmp76 ^ tmp89;
		int tmp91 = state.lane085 | tmp69;
		int lane086 = state.lane086;
		// lane085 was read one step earlier for tmp91 and is then overwritten with tmp91 ^
		// lane086, so these two steps must stay in this order.
		int tmp92 = state.lane085 = tmp91 ^ lane086;
		int tmp93 = state.lane087;
		int tmp94 = lane082 | (tmp93 | tmp69);
		int tmp95 = tmp69 & lane073;
		int lane088 = state.lane088;
		int tmp96 = tmp69 & lane088;
		int tmp97 = lane088 ^ tmp96;
		int lane089 = state.lane089;
		int lane090 = state.lane090;
		// Grouped as (((~lane089 & tmp69) ^ lane073) ^ (tmp72 & tmp74)) | lane090, so every bit
		// set in lane090 comes out set.
		int tmp98 = ~lane089 & tmp69 ^ lane073 ^ tmp72 & tmp74 | lane090;
		int tmp99 = state.lane091 & tmp69;
		int lane092 = state.lane092;
		int tmp100 = state.lane091 = tmp99 ^ lane092;
		int lane093 = state.lane093;
		int tmp101 = ~tmp69 & lane093 ^ state.lane094;
		int tmp102 = ~lane082;
		int lane095 = state.lane095;
		int lane096 = state.lane096;
		// lane097 becomes a new term XORed with its old value. lane096 is held in a local because
		// it is overwritten near the end of this call.
		int tmp103 = state.lane097 = tmp88 ^ ~(tmp101 & tmp102 ^ lane095) & lane096 ^ state.lane097;
		int tmp104 = tmp96 & tmp74;
		int tmp105 = ~lane088 & tmp69;
		int tmp106 = ~lane090;
		int tmp107 = state.lane098;
		int tmp108 = tmp82 ^ (tmp90 ^ (lane073 ^ tmp105) & tmp74) & tmp106 | tmp107;
		int tmp109 = lane096 & (tmp69 & lane092 ^ tmp94);
		int lane099 = state.lane099;
		int tmp110 = lane099 ^ tmp89;
		int tmp111 = lane074 | tmp110;
		int tmp112 = state.lane100 | tmp69;
		// lane100 fed tmp112 one step earlier, so its new value still depends on the old one
		// through that OR.
		int tmp113 = state.lane100 = tmp84 ^ (state.lane101 ^ tmp112) & tmp102;
		int tmp114 = ((state.lane078 = lane099 ^ tmp81) ^ tmp80 & tmp74 | lane090) ^ (tmp97 ^ tmp77 & tmp74) | tmp107;
		int tmp115 = state.lane102 & tmp69;
		int tmp116 = state.lane103;
		int tmp117 = state.lane080 = tmp115 ^ tmp116 ^ tmp87;
		int tmp118 = ~lane099 & tmp69 ^ tmp76;
		state.lane102 = tmp118;
		int tmp119 = state.lane104 ^ tmp118;
		// The compound ^= folds a new term into lane105, which is read nowhere else in this call.
		state.lane105 ^= tmp117 ^ (tmp92 ^ (lane082 | tmp116 ^ (lane083 | tmp69))) & lane096;
		int tmp120 = lane089 ^ tmp96;
		int tmp121 = (~tmp120 & lane074 ^ tmp118) & tmp106 ^ (tmp110 ^ tmp104) | tmp107;
		int tmp122 = tmp95 ^ (tmp120 | lane074) | lane090;
		int tmp123 = ~tmp107;
		int tmp124 = tmp69 & tmp76 ^ lane099 ^ (lane074 | tmp71) ^ tmp98 ^ tmp108 ^ state.lane106;
		// lane106 now holds a new term XORed with its old value. tmp124 and its complement then
		// combine with lane064 into masks used in the final group of updates.
		state.lane106 = tmp124;
		int tmp125 = tmp124 ^ lane064;
		int tmp126 = ~tmp124;
		int tmp127 = lane064 & tmp126;
		int tmp128 = tmp127 & tmp5;
		int tmp129 = tmp124 ^ lane064 & tmp124;
		int tmp130 = tmp37 & ~(tmp129 ^ tmp125 & tmp25);
		// The local lane093 still holds the value read before this assignment, so both uses in
		// this expression see the old lane093.
		int tmp131 = state.lane093 = tmp113 ^ ~(tmp100 ^ (lane082 | lane092 ^ ~lane093 & tmp69)) & lane096;
		int tmp132 = tmp28 ^ tmp20;
		int tmp133 = tmp131 ^ state.lane107;
		state.lane107 = tmp133;
		// lane012 is rewritten here. Its old value was consumed earlier into tmp29, whose
		// complement tmp62 appears in this same expression.
		int tmp134 = state.lane012 = tmp12 ^ (tmp133 | tmp20) ^ tmp61 & tmp62;
		int tmp135 = ~tmp133;
		// lane109 is assigned inside the expression before the outer term uses it. The whole value
		// XORed with the old lane108 becomes lane108 and tmp136.
		int tmp136 = state.lane108 = tmp37 & ~(tmp61 & ~(tmp12 ^ (tmp7 ^ tmp17) & tmp133) ^ (state.lane109 = tmp11 ^ tmp132 & tmp133))
				^ tmp134 ^ state.lane108;
		int tmp137 = tmp61 & ~(state.lane110 ^ ~tmp31 & tmp133);
		int tmp138 = (tmp26 ^ tmp16) & tmp133;
		int tmp139 = state.lane111 = tmp14 ^ (tmp133 | tmp5) ^ tmp61 & (tmp24 ^ ~tmp14 & tmp133) ^ tmp37 & ~(tmp137 ^ (tmp5 ^ ~tmp132 & tmp133))
				^ lane096;
		state.lane112 = tmp37 & ~(tmp10 ^ tmp13 ^ tmp9 & tmp133 ^ tmp61 & (tmp26 ^ tmp30 ^ tmp138))
				^ (tmp5 ^ tmp133 & tmp23 ^ tmp61 & ~(tmp19 ^ tmp22 ^ tmp26 & tmp133)) ^ state.lane112;
		// The old lane044 is still in the local of the same name and is XORed in last.
		int tmp140 = state.lane044 = tmp37 & (tmp61 & ~(tmp10 ^ tmp22 ^ tmp138) ^ (tmp23 ^ (tmp2 ^ tmp30) & tmp135))
				^ (~(tmp6 ^ tmp17) & tmp133 ^ tmp14 ^ tmp61 & (tmp23 ^ tmp16 & tmp135)) ^ lane044;
		int tmp141 = (tmp93 ^ ~lane086 & tmp69) & tmp102;
		int tmp142 = state.lane028 = (tmp118 ^ tmp95 & tmp74) & tmp106 ^ (tmp79 ^ tmp89 ^ tmp111) ^ (tmp122 ^ tmp119) & tmp123 ^ lane028;
		int tmp143 = tmp77 ^ (lane099 ^ tmp105) & lane074 ^ (tmp110 ^ (lane088 ^ tmp69 & tmp79 | lane074)) & tmp106 ^ tmp121 ^ state.lane113;
		state.lane113 = tmp143;
		int tmp144 = tmp55 & tmp54;
		int tmp145 = tmp53 & tmp54;
		// lane089 is overwritten after its old value fed tmp98 and tmp120, so only the next call
		// reads this OR.
		state.lane089 = state.lane114 | tmp143;
		int tmp146 = state.lane115;
		// lane077 was read earlier as tmp79 and is replaced here.
		state.lane077 = ~tmp143 & tmp146;
		int tmp147 = tmp78 ^ (lane090 | state.lane116 ^ tmp71 ^ tmp75) ^ tmp114 ^ state.lane117;
		// tmp147 joins tmp53, tmp35 and tmp2 as inputs to the masks below, which feed lane121 to
		// lane124 and then lane003, lane023, lane041 and lane074.
		state.lane117 = tmp147;
		int tmp148 = tmp147 & tmp57;
		int tmp149 = tmp147 & tmp53;
		int tmp150 = tmp35 ^ tmp149;
		int tmp151 = tmp147 & tmp59;
		int tmp152 = tmp55 ^ tmp149;
		int tmp153 = ~tmp147;
		int tmp154 = tmp2 & tmp153;
		int tmp155 = ~tmp3;
		int tmp156 = tmp147 & tmp58;
		int tmp157 = tmp59 ^ tmp156;
		int tmp158 = tmp59 ^ tmp148;
		int tmp159 = tmp55 ^ tmp147 & tmp54;
		int tmp160 = tmp147 | tmp2;
		int tmp161 = tmp160 & tmp15;
		int tmp162 = tmp3 | tmp160;
		int tmp163 = tmp147 & tmp2;
		int tmp164 = ~tmp163;
		int tmp165 = tmp2 & tmp164;
		int tmp166 = tmp3 | tmp165;
		int tmp167 = tmp55 ^ tmp147;
		int tmp168 = tmp147 ^ tmp2;
		int tmp169 = tmp53 ^ ~tmp59 & tmp147;
		int tmp170 = tmp35 ^ ~tmp144 & tmp147;
		int tmp171 = tmp53 ^ tmp156;
		int tmp172 = tmp147 & tmp15;
		int tmp173 = tmp59 ^ tmp149;
		int tmp174 = lane095 ^ tmp105 ^ tmp141 ^ tmp109 ^ state.lane118;
		state.lane118 = tmp174;
		int tmp175 = tmp174 & tmp57;
		int tmp176 = ~tmp174;
		int lane119 = state.lane119;
		int tmp177 = ~lane119;
		int tmp178 = state.lane120;
		// lane048 was read for tmp53 earlier this call, so this value affects only the next call.
		state.lane048 = tmp67 & tmp176;
		state.lane121 = ~((tmp173 ^ tmp145 & tmp176) & tmp177 ^ (tmp149 ^ (tmp59 ^ tmp147 & tmp145) & tmp176)) & tmp178
				^ (tmp150 ^ tmp175 ^ (tmp158 ^ (tmp159 | tmp174) | lane119)) ^ state.lane121;
		int tmp179 = tmp174 & tmp148;
		int tmp180 = state.lane122;
		int tmp181 = tmp144 ^ tmp147;
		int tmp182 = ~(tmp170 ^ tmp157 & tmp176 ^ (tmp58 ^ tmp173 & tmp176) & tmp177) & tmp178
				^ (tmp169 & tmp176 ^ tmp150 ^ (tmp174 | tmp181) & tmp177) ^ tmp180;
		state.lane122 = tmp182;
		int tmp183 = (tmp35 ^ tmp151 & tmp176) & tmp177 ^ (tmp169 ^ ~tmp151 & tmp174)
				^ ~(tmp174 & ~tmp181 ^ tmp150 ^ (tmp152 ^ (tmp55 | tmp174)) & tmp177) & tmp178 ^ state.lane123;
		state.lane123 = tmp183;
		int tmp184 = (lane119 | tmp157 ^ tmp179) ^ (tmp167 ^ tmp171 & tmp176) ^ ~(tmp175 ^ tmp145 ^ tmp179 & tmp177) & tmp178 ^ state.lane124;
		state.lane124 = tmp184;
		// With tmp139 = 0b1100 and tmp184 = 0b1010: lane045 = 0b1110 (OR), lane047 = 0b0110 (XOR),
		// tmp187 = 0b0100, lane036 = tmp189 = 0b0010, and lane125 = ~tmp189 & tmp184 = 0b1000,
		// which equals tmp139 & tmp184.
		int tmp185 = state.lane045 = tmp139 | tmp184;
		int tmp186 = state.lane047 = tmp139 ^ tmp184;
		int tmp187 = tmp139 & ~tmp184;
		int tmp188 = ~tmp139;
		int tmp189 = tmp184 & tmp188;
		state.lane036 = tmp189;
		state.lane125 = ~tmp189 & tmp184;
		// lane126 to lane130 are read here, and each is replaced later in this call, so this
		// expression uses the previous call's values.
		int tmp190 = lane068 & ~(tmp38 ^ state.lane126 ^ state.lane127) ^ state.lane128 ^ state.lane129
				^ state.lane130;
		int lane131 = state.lane131;
		int tmp191 = ~lane131;
		int tmp192 = lane082 | tmp190;
		int tmp193 = tmp192 ^ (lane131 | tmp192) ^ state.lane132;
		int tmp194 = tmp184 & tmp139;
		int tmp195 = state.lane133;
		int tmp196 = lane131 | tmp192 & tmp102;
		int tmp197 = tmp190 & tmp102 & tmp191;
		int tmp198 = lane082 ^ lane096 & ~(tmp192 ^ tmp197) ^ state.lane134;
		int lane135 = state.lane135;
		int tmp199 = tmp198 | lane135;
		int tmp200 = lane082 & ~tmp190;
		int tmp201 = lane096 & (state.lane136 ^ tmp200);
		int tmp202 = ~lane135;
		// lane132 was read into tmp193 just above. The new value is masked by ~lane135, so bits
		// set in lane135 come out zero.
		state.lane132 = ((tmp193 | tmp195) ^ tmp201) & tmp202;
		int tmp203 = tmp200 & tmp191;
		int tmp204 = ~lane096 & tmp203 | tmp195;
		// Grouped as (tmp192 ^ tmp203 ^ old lane137) | tmp195, so bits set in tmp195 (the old
		// lane133) are forced on.
		state.lane137 = tmp192 ^ tmp203 ^ state.lane137 | tmp195;
		int tmp205 = tmp190 ^ lane082;
		int tmp206 = tmp192 ^ (lane131 | tmp205);
		state.lane070 = ~tmp206 & lane096;
		int tmp207 = tmp172 & tmp155;
		int tmp208 = tmp165 & tmp155;
		int tmp209 = tmp160 & tmp155;
		int tmp210 = tmp147 & tmp155;
		int tmp211 = tmp53 & tmp56;
		int tmp212 = tmp197 ^ tmp205 | lane096;
		int tmp213 = tmp190 & lane082;
		int tmp214 = state.lane138 ^ tmp213 | tmp195;
		int tmp215 = lane131 | tmp213;
		int tmp216 = tmp213 ^ tmp215 ^ state.lane139 | tmp195;
		int tmp217 = lane082 & ~tmp213;
		int tmp218 = tmp205 ^ tmp215 ^ tmp213 & lane096 ^ tmp204;
		int tmp219 = lane131 | tmp217;
		int tmp220 = tmp217 ^ tmp196;
		int tmp221 = state.lane140 ^ tmp220 ^ tmp214 ^ tmp199 ^ state.lane141;
		state.lane141 = tmp221;
		int tmp222 = tmp161 ^ tmp221;
		int tmp223 = tmp53 & ~(tmp222 ^ tmp222 & tmp3);
		int tmp224 = tmp221 & tmp164;
		int tmp225 = tmp160 ^ tmp224;
		int tmp226 = tmp202 & (tmp192 ^ tmp219 ^ ~tmp219 & lane096 ^ (tmp195 | tmp192 ^ tmp213 & tmp191));
		int tmp227 = ~tmp160 & tmp221;
		int tmp228 = tmp221 & tmp147;
		int tmp229 = tmp8 & (tmp228 ^ (tmp3 | tmp160 ^ tmp221 & tmp168) ^ tmp53 & ~(tmp154 ^ tmp227 ^ (tmp3 | tmp222)));
		int tmp230 = tmp165 ^ tmp221 & tmp160;
		// lane131 here is the cached old value; the field itself is replaced later in this call.
		state.lane003 = tmp230 ^ tmp4 ^ tmp211 ^ tmp8 & ~(tmp53 & (tmp2 ^ tmp228 ^ tmp208) ^ (tmp161 ^ tmp227)) ^ lane131;
		int tmp231 = tmp53 & ~((tmp147 ^ tmp228) & tmp3) ^ (tmp163 ^ ~tmp168 & tmp221 ^ tmp209) ^ tmp8 & ~(tmp53 & (tmp160 ^ tmp227 ^ tmp162)) ^ lane023;
		state.lane023 = tmp231;
		int tmp232 = ~tmp182;
		int tmp233 = tmp182 | tmp231;
		int tmp234 = tmp161 ^ tmp221 & tmp153;
		int tmp235 = tmp8 & (tmp53 & ~(tmp225 ^ tmp210) ^ (tmp207 ^ (tmp154 ^ tmp224))) ^ (tmp234 ^ tmp3 ^ tmp53 & (tmp230 ^ tmp166)) ^ lane041;
		state.lane041 = tmp235;
		// For tmp235 = 0b1100 and tmp183 = 0b1010: lane142 = 0b1000, lane099 = 0b0110, lane143 =
		// 0b0010, lane145 = 0b0100. lane144 reduces to tmp183 & tmp235, and lane072 reduces to
		// tmp183 | tmp235 = 0b1110.
		state.lane142 = tmp235 & tmp183;
		int tmp236 = state.lane099 = tmp235 ^ tmp183;
		int tmp237 = ~tmp235 & tmp183;
		state.lane143 = tmp237;
		int tmp238 = tmp183 | tmp235;
		int tmp239 = ~tmp237;
		int tmp240 = tmp183 & tmp239;
		state.lane144 = tmp240;
		int tmp241 = ~tmp183;
		int tmp242 = tmp235 & tmp241;
		state.lane145 = tmp242;
		state.lane072 = tmp183 | tmp242;
		state.lane074 = tmp225 ^ (tmp3 | tmp234) ^ tmp223 ^ tmp229 ^ lane074;
		int tmp243 = tmp218 ^ (lane135 | (lane096 | tmp213) ^ tmp216) ^ lane068;
		// The old lane068 is kept in a local because two earlier expressions in this call used it.
		state.lane068 = tmp243;
		int tmp244 = ~lane064 & tmp243;
		state.lane139 = tmp244;
		int lane146 = state.lane146;
		int tmp245 = ~lane146;
		int tmp246 = (tmp220 | lane096) ^ tmp206;
		int tmp247 = tmp243 ^ tmp244 & tmp245;
		state.lane136 = tmp247;
		int tmp248 = ~tmp195;
		int lane147 = state.lane147;
		int tmp249 = lane147 | tmp243 ^ (tmp66 | tmp247);
		int tmp250 = ~tmp66;
		int tmp251 = ~state.lane148 & tmp243 ^ state.lane149;
		int tmp252 = tmp142 & tmp251;
		int tmp253 = state.lane150 | tmp243;
		int tmp254 = ~tmp142;
		int tmp255 = ~tmp243;
		int tmp256 = lane064 & tmp255;
		int tmp257 = tmp256 & tmp245;
		int tmp258 = tmp66 | tmp257;
		int tmp259 = state.lane151 | tmp243;
		int tmp260 = state.lane152;
		int tmp261 = tmp259 ^ tmp260;
		int tmp262 = lane064 | tmp243;
		int tmp263 = lane146 | tmp262;
		int tmp264 = tmp66 | tmp262;
		int tmp265 = tmp262 & tmp245;
		int tmp266 = tmp244 & tmp250;
		int tmp267 = lane147 | lane064 ^ tmp265 ^ tmp266;
		int tmp268 = tmp262 & tmp255;
		int tmp269 = state.lane057 = tmp244 ^ (lane146 | tmp268);
		int tmp270 = tmp66 | tmp265;
		int tmp271 = ~(state.lane153 & tmp243) & tmp142;
		int tmp272 = lane064 & tmp243;
		int tmp273 = tmp272 & tmp245;
		int tmp274 = tmp243 ^ tmp273;
		int tmp275 = tmp66 | tmp274;
		int tmp276 = lane147 | tmp243 ^ tmp274 & tmp66;
		int tmp277 = ~tmp272 & tmp243;
		// lane076 fed tmp78 earlier this call and is replaced here.
		int tmp278 = state.lane076 = tmp262 ^ (lane146 | tmp277) ^ tmp258 ^ tmp249;
		int tmp279 = ~lane147;
		int tmp280 = tmp103 & ~(tmp262 ^ tmp264 ^ (tmp277 ^ tmp265 ^ tmp73) & tmp279);
		int tmp281 = state.lane154 = tmp272 ^ tmp257 & tmp250;
		int tmp282 = tmp187 | tmp184;
		int tmp283 = lane146 | tmp243;
		int tmp284 = state.lane155 & tmp255;
		int lane156 = state.lane156;
		int tmp285 = (~(tmp262 ^ tmp283) & tmp66 ^ tmp243) & tmp279;
		int tmp286 = tmp261 ^ tmp252 ^ ((tmp243 & lane156 ^ state.lane157) & tmp142 ^ state.lane158 | tmp66) ^ tmp40;
		// lane033 fed tmp40 near the start. Its new value, tmp286, drives many of the fields
		// written at the end of this call.
		state.lane033 = tmp286;
		int tmp287 = tmp140 | ~tmp240 & tmp286 ^ tmp235;
		int tmp288 = lane064 ^ tmp243;
		state.lane158 = tmp288;
		int tmp289 = tmp288 & tmp245;
		int tmp290 = tmp272 ^ tmp289 ^ tmp275 ^ tmp276;
		int tmp291 = ~tmp242;
		int tmp292 = state.lane159 ^ (tmp288 ^ tmp263 ^ tmp270 ^ tmp267 ^ tmp280);
		state.lane159 = tmp292;
		// The block below combines tmp292 with tmp139, tmp184 and their masks. It stores the
		// results in fields that earlier steps already read, such as lane010, lane027, lane050,
		// lane061 and lane083, so they take effect on the next call.
		int tmp293 = tmp292 & tmp139;
		state.lane061 = tmp139 ^ tmp293;
		state.lane027 = tmp185 ^ tmp292;
		state.lane134 = tmp292 & tmp189;
		int tmp294 = tmp292 & tmp188;
		state.lane160 = tmp139 ^ tmp294;
		state.lane157 = tmp189 ^ tmp292 & tmp184;
		state.lane083 = tmp282 ^ tmp292 & tmp187;
		state.lane066 = tmp194 ^ tmp292 & tmp282;
		int tmp295 = tmp184 ^ tmp293;
		state.lane151 = tmp189 ^ ~tmp186 & tmp292;
		state.lane010 = tmp184 ^ tmp294;
		state.lane086 = tmp187 ^ tmp294;
		state.lane140 = tmp186 ^ tmp292 & tmp186;
		state.lane050 = tmp194 ^ ~tmp185 & tmp292;
		state.lane081 = tmp187 ^ tmp293;
		// lane162 is assigned first and then XORed into lane161, so lane162 holds only this call's
		// term while lane161 accumulates.
		state.lane161 = (state.lane162 = tmp278 ^ tmp103 & (tmp279 & (tmp247 ^ (tmp66 | tmp288)) ^ tmp281)) ^ state.lane161;
		// lane133 was the source of tmp195. Its new value is the old value XORed with this call's
		// term, and lane049 is set along the way.
		state.lane133 = (state.lane049 = tmp269 ^ (tmp288 ^ tmp265 | tmp66)) ^ tmp285 ^ tmp103 & ~((tmp244 ^ tmp289 ^ tmp266) & tmp279) ^ tmp195;
		int tmp296 = state.lane163 & tmp255;
		int lane164 = state.lane164;
		int tmp297 = tmp231 ^ tmp233;
		int tmp298 = tmp231 & tmp232;
		int tmp299 = lane164 & tmp243 & tmp142;
		int tmp300 = tmp284 ^ (~state.lane165 & tmp243 ^ state.lane166) & tmp142 | tmp66;
		state.lane071 = (tmp296 ^ (state.lane167 & tmp243 ^ state.lane168) & tmp142 | tmp66) ^ (tmp251 ^ tmp253 & tmp254) ^ tmp69;
		int tmp301 = ~state.lane169 & tmp243 ^ state.lane170;
		int tmp302 = tmp103 & ~(tmp268 ^ (tmp66 | tmp283) ^ (lane147 | (tmp66 | tmp243) ^ (tmp256 ^ tmp273))) ^ tmp290 ^ lane090;
		state.lane090 = tmp302;
		int tmp303 = tmp182 | (tmp231 | tmp302);
		int tmp304 = tmp302 ^ tmp231;
		int tmp305 = tmp182 | tmp304;
		int tmp306 = tmp304 & tmp232;
		int tmp307 = tmp231 & ~tmp302;
		int tmp308 = ~tmp307;
		int tmp309 = tmp182 | tmp231 & tmp308;
		int tmp310 = tmp302 & tmp231 ^ tmp182;
		int tmp311 = tmp304 ^ tmp182;
		int tmp312 = ~tmp231;
		int tmp313 = tmp302 & tmp312;
		int tmp314 = tmp231 | tmp313;
		int tmp315 = tmp313 & tmp232;
		int tmp316 = tmp301 ^ tmp142 & ~(tmp146 ^ ~state.lane171 & tmp243) ^ tmp300 ^ lane013;
		state.lane013 = tmp316;
		int tmp317 = ~tmp316;
		int tmp318 = tmp297 & tmp316;
		state.lane165 = tmp318 ^ tmp303 ^ tmp136 & ~(tmp233 ^ tmp318);
		state.lane069 = tmp136 & ~(tmp307 & tmp317 ^ tmp307) ^ (tmp314 ^ tmp305 ^ tmp316 & ~tmp298);
		// lane001 was among the first fields read in this call, so replacing it now cannot affect
		// this call's results.
		state.lane001 = tmp136 & ~(~tmp233 & tmp316 ^ (tmp307 ^ tmp306)) ^ (tmp302 ^ tmp314 & tmp232 | tmp316);
		state.lane163 = tmp311 ^ (tmp303 ^ tmp302) & tmp317 ^ tmp136 & ~(tmp308 & tmp316 ^ tmp302);
		state.lane167 = (tmp302 ^ ~tmp310 & tmp316) & tmp136 ^ (tmp307 ^ tmp309 ^ tmp316);
		int tmp319 = tmp231 | tmp316;
		state.lane172 = tmp311 ^ tmp316 & ~(tmp304 ^ (tmp182 | tmp313)) ^ tmp136 & ~(tmp298 ^ tmp307 ^ (tmp313 ^ tmp298) & tmp316);
		// lane148 fed tmp251 earlier and is replaced here.
		int tmp320 = state.lane148 = tmp316 & tmp312;
		state.lane155 = tmp136 & ~(tmp311 ^ (tmp310 | tmp316)) ^ (tmp315 & tmp316 ^ tmp231);
		// lane173, lane174 and lane175 are read here and replaced below, so this expression uses
		// their previous values.
		state.lane164 = (state.lane173 & tmp243 ^ state.lane174 ^ tmp299) & tmp250 ^ (tmp243 & ~tmp260 ^ state.lane175 ^ tmp271) ^ tmp190;
		// lane131 is assigned inside the expression, and the result XORed with the old lane176
		// becomes lane176.
		int tmp321 = (state.lane131 = tmp205 ^ tmp190 & tmp191) ^ tmp212 ^ tmp246 & tmp248 ^ tmp226 ^ state.lane176;
		state.lane176 = tmp321;
		int tmp322 = ~tmp321;
		int tmp323 = tmp124 & tmp322;
		int tmp324 = tmp321 & tmp124;
		int tmp325 = tmp5 | tmp323 ^ lane064 & tmp324;
		int tmp326 = tmp125 ^ lane064 & ~(tmp124 | tmp321) & tmp5;
		int tmp327 = tmp321 & tmp126;
		int tmp328 = lane064 & tmp323 ^ tmp327;
		int tmp329 = tmp124 | tmp327;
		int tmp330 = (lane064 & tmp327 ^ tmp327) & tmp5;
		int tmp331 = tmp37 & ~(tmp129 ^ tmp5 & (tmp329 ^ lane064));
		int tmp332 = ~tmp103;
		int tmp333 = tmp321 ^ tmp124;
		int tmp334 = lane064 & ~tmp333;
		int tmp335 = tmp5 | tmp124 ^ tmp334;
		int tmp336 = tmp321 ^ tmp334;
		int tmp337 = tmp5 | tmp334;
		int tmp338 = tmp321 ^ tmp127;
		// lane088 is assigned inside the parentheses, from a term XORed with its cached old value.
		// lane079 then takes tmp295 masked by the complement of that new value.
		state.lane079 = tmp295 & ~(state.lane088 = (tmp37 & ~(tmp336 ^ tmp335) ^ (tmp5 | tmp328)) & tmp332 ^ (tmp338 ^ tmp325 ^ tmp130) ^ lane088);
		int tmp339 = tmp37 & tmp338 ^ (lane064 & tmp322 ^ tmp333 ^ tmp5)
				^ (tmp324 ^ lane064 & tmp329 ^ tmp328 & tmp5 ^ tmp37 & ~(tmp127 ^ tmp321 & tmp25)) & tmp332 ^ lane017;
		state.lane017 = tmp339;
		int tmp340 = tmp326 ^ tmp37 & (tmp333 ^ tmp128);
		// lane059 gets tmp339 ^ tmp316, and lane177 gets that value XORed with tmp231 | tmp339.
		state.lane177 = (state.lane059 = tmp339 ^ tmp316) ^ (tmp231 | tmp339);
		int tmp341 = tmp339 & tmp317;
		state.lane127 = tmp341;
		int tmp342 = tmp341 & tmp312;
		state.lane067 = tmp342;
		int tmp343 = tmp316 | tmp341;
		int tmp344 = tmp343 & tmp312;
		state.lane174 = tmp316 ^ tmp344;
		state.lane170 = tmp341 ^ tmp320;
		state.lane178 = tmp316 ^ tmp342;
		state.lane138 = (tmp339 | tmp316) ^ tmp319;
		int tmp345 = state.lane168 = tmp339 & tmp312;
		int tmp346 = ~tmp339 & tmp316;
		// Every earlier use of lane096 in this call read the cached local, which still holds the
		// old value.
		state.lane096 = tmp346;
		state.lane129 = tmp342 ^ tmp346;
		int tmp347 = ~tmp346 & tmp316;
		state.lane173 = tmp344 ^ tmp347;
		// lane000 was the first field read in this call and is written only after that use.
		state.lane000 = (tmp231 | tmp347) ^ tmp346;
		state.lane179 = tmp343 ^ tmp346 & tmp312;
		state.lane175 = tmp231 ^ tmp346;
		state.lane128 = tmp339 ^ tmp345;
		state.lane171 = tmp339 & tmp316 & tmp312 ^ tmp347;
		// Grouped as (A ^ B ^ C | tmp103) ^ tmp340 ^ old lane180, where the OR applies to the
		// whole XOR chain before it.
		state.lane180 = (tmp338 ^ tmp337 ^ tmp37 & (tmp338 ^ tmp335) | tmp103) ^ tmp340 ^ state.lane180;
		int tmp348 = lane064 & tmp321 ^ tmp333;
		int tmp349 = (tmp103 | tmp330 ^ tmp37 & (tmp336 ^ tmp5 & ~tmp348)) ^ (tmp338 ^ tmp5 & tmp348 ^ tmp331) ^ lane038;
		state.lane038 = tmp349;
		int tmp350 = tmp349 & tmp183;
		// The chained assignment stores the same value in lane130 and lane084.
		state.lane084 = state.lane130 = tmp286 & ~(tmp183 ^ tmp349 & tmp242);
		int tmp351 = state.lane126 = tmp236 ^ tmp349 & tmp236;
		state.lane043 = tmp286 & ~(tmp240 ^ tmp350);
		int tmp352 = tmp237 ^ tmp349 & tmp291;
		int tmp353 = ~tmp140;
		state.lane104 = (tmp286 & ~(tmp183 ^ tmp350) ^ tmp352) & tmp353;
		state.lane153 = tmp286 & (tmp237 ^ tmp349 & tmp241);
		state.lane116 = tmp237 ^ tmp349 & tmp237;
		int tmp354 = tmp349 & tmp239;
		state.lane152 = (tmp286 & ~(tmp183 ^ tmp349) ^ (tmp235 ^ tmp354)) & tmp353;
		state.lane087 = (~tmp238 & tmp349 & ~tmp286 | tmp140) ^ (tmp286 & ~tmp349 ^ tmp352);
		state.lane046 = ~(tmp240 ^ tmp349 & tmp235) & tmp286;
		state.lane169 = (~tmp350 & tmp286 ^ tmp351) & tmp353;
		// The chain runs inside out: lane166 gets tmp183 ^ tmp354, lane149 gets that XORed with
		// tmp286 & tmp291, and lane156 gets that XORed with tmp287. Earlier steps in this call
		// read each of these three fields first.
		state.lane156 = (state.lane149 = (state.lane166 = tmp183 ^ tmp354) ^ tmp286 & tmp291) ^ tmp287;
	}
}
