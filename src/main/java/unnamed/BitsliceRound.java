/*
 * Runs one fixed round step as a straight-line network of bitwise AND, OR, XOR and NOT statements
 * over the numbered word fields of a shared CipherState. It has no branches, loops or table
 * lookups. The constructor binds the state, and transform rewrites its words in place, so a call's
 * result is visible only through that state object. Every operator works bit by bit, so each bit
 * position of the words is an independent run of the same circuit. Order matters: fields serve as
 * both inputs and scratch registers, and a recurring step XORs a computed word into a state word,
 * then uses that updated word to mask the statements that follow.
 */
package unnamed;

/**
 * The class keeps nothing besides the state reference, so every effect of transform lands in the
 * CipherState given at construction. Two instances built on the same state would read and write
 * the same words, and their calls would act on common data.
 */
final class BitsliceRound implements RoundFunction{
	
	/**
	 * This is the shared target of every transform call. The reference is final, but the word
	 * fields behind it are rewritten on each call, so any other holder of this object sees the
	 * changed words afterwards.
	 */
	final CipherState state;
	
	/**
	 * The reference is stored as given, with no null check. A null state is accepted here and
	 * fails with a NullPointerException only at the first field access inside transform.
	 */
	BitsliceRound(CipherState state){
		this.state=state;
	}
	
	/**
	 * Updates the bitsliced state words in place; the arguments are not used.
	 */
	@Override
	public void transform(byte[] input, byte[] output){	
    // The first three statements reuse slice91 as an accumulator, giving ((slice95 ^ slice91) &
    // ~slice121) ^ slice28. For one bit lane with slice95=1, slice91=0, slice121=0 and slice28=1:
    // 1^0=1, then 1&~0=1, then 1^1=0, so that lane of slice91 ends at 0. The incoming slice91 is
    // read only here before it is replaced.
    state.slice91 = state.slice95 ^ state.slice91;
    state.slice91 = state.slice91 & ~state.slice121;
    state.slice91 = state.slice28 ^ state.slice91;
    // slice66 is chained the same way, and its result is folded into slice46 just below. The
    // incoming values of slice123 and slice177 are read in this chain before later statements
    // overwrite them, so these statements must stay ahead of those writes. Once slice46 absorbs
    // slice66, slice66 is reassigned, so the chain reaches later code only through slice46.
    state.slice66 = state.slice91 ^ state.slice66;
    state.slice66 = state.slice123 & ~state.slice66;
    state.slice66 = state.slice177 ^ state.slice66;
    state.slice46 = state.slice66 ^ state.slice46;
    state.slice66 = state.slice46 & ~state.slice164;
    // slice177, slice123, slice91 and slice28 become products of slice38, slice46, slice164 and
    // slice66. Their incoming values were consumed by the statements above. Any later read of
    // these names sees these products, not what the state held when transform began.
    state.slice177 = state.slice38 & state.slice66;
    state.slice123 = state.slice38 & ~state.slice46;
    state.slice91 = state.slice38 & state.slice46;
    state.slice28 = state.slice46 & state.slice164;
    // slice28 is slice46 & slice164 at this point, so this yields slice164 & ~slice46. For a lane
    // with slice46=0 and slice164=1, slice28 is 0 and the result is 1. With both inputs set,
    // slice28 is 1 and the result is 0.
    state.slice95 = state.slice164 & ~state.slice28;
    // slice131, slice173, slice58 and slice6 are each first updated from their own previous
    // contents within this stage. Unlike pure scratch fields, their results depend on what the
    // state held when transform was called.
    state.slice131 = state.slice28 ^ state.slice131;
    state.slice91 = state.slice28 ^ state.slice91;
    // slice33 captures slice76 & slice91 before slice91 is widened by OR with slice76. Swapping
    // the two statements would give (slice91 | slice76) & slice76, which is just slice76, and
    // would lose the product.
    state.slice33 = state.slice76 & state.slice91;
    state.slice91 = state.slice91 | state.slice76;
    state.slice185 = state.slice38 & state.slice28;
    state.slice185 = state.slice46 ^ state.slice185;
    state.slice185 = state.slice185 | state.slice76;
    state.slice173 = state.slice28 ^ state.slice173;
    state.slice74 = state.slice76 & state.slice173;
    state.slice74 = state.slice131 ^ state.slice74;
    state.slice85 = state.slice173 | state.slice76;
    state.slice85 = state.slice131 ^ state.slice85;
    state.slice58 = state.slice46 ^ state.slice58;
    state.slice58 = state.slice76 & state.slice58;
    state.slice58 = state.slice173 ^ state.slice58;
    // slice30 acts as a lane mask throughout this first stage. AND NOT with slice30 clears a lane
    // wherever slice30 is 1, and the OR with slice30 used further on sets such lanes instead.
    // Lanes with slice30=0 pass through unchanged.
    state.slice58 = state.slice58 & ~state.slice30;
    state.slice173 = state.slice46 | state.slice164;
    state.slice131 = state.slice38 & ~state.slice173;
    state.slice131 = state.slice164 ^ state.slice131;
    state.slice131 = state.slice76 & state.slice131;
    // slice187 receives slice38 & slice173 here, is folded with slice95, and is consumed by
    // slice94 and slice131. The same product is formed again a few statements later because this
    // copy has been overwritten by then. slice173 is unchanged in between, so both products are
    // equal.
    state.slice187 = state.slice38 & state.slice173;
    state.slice187 = state.slice95 ^ state.slice187;
    state.slice94 = state.slice76 | state.slice187;
    state.slice94 = state.slice119 ^ state.slice94;
    state.slice131 = state.slice187 ^ state.slice131;
    state.slice131 = state.slice131 & ~state.slice30;
    state.slice187 = state.slice38 & state.slice173;
    // slice173 held slice46 | slice164, so clearing the slice164 bits leaves slice46 & ~slice164,
    // since (a | b) & ~b = a & ~b. Example: slice46=1 and slice164=1 gives (1|1)&~1 = 0.
    state.slice173 = state.slice173 & ~state.slice164;
    state.slice187 = state.slice173 ^ state.slice187;
    state.slice187 = state.slice76 | state.slice187;
    state.slice119 = state.slice38 & ~state.slice173;
    state.slice119 = state.slice66 ^ state.slice119;
    state.slice119 = state.slice119 & ~state.slice76;
    // slice99 gets slice164 & ~slice46, the same value slice95 has held since its assignment
    // above, because neither input has changed since. slice6 then absorbs it by XOR with its own
    // incoming contents.
    state.slice99 = state.slice164 & ~state.slice46;
    state.slice6 = state.slice99 ^ state.slice6;
    state.slice73 = state.slice6 & ~state.slice76;
    state.slice73 = state.slice123 ^ state.slice73;
    state.slice73 = state.slice30 | state.slice73;
    state.slice73 = state.slice94 ^ state.slice73;
    state.slice94 = state.slice6 & ~state.slice76;
    state.slice94 = state.slice46 ^ state.slice94;
    state.slice94 = state.slice30 | state.slice94;
    state.slice123 = state.slice38 & state.slice99;
    state.slice123 = state.slice173 ^ state.slice123;
    state.slice119 = state.slice123 ^ state.slice119;
    state.slice119 = state.slice30 | state.slice119;
    // slice173 is reused a third time, now as slice46 ^ slice164. This value persists untouched
    // until the first-stage inputs are revisited much later, so those later statements still see
    // this XOR.
    state.slice173 = state.slice46 ^ state.slice164;
    state.slice177 = state.slice173 ^ state.slice177;
    state.slice185 = state.slice177 ^ state.slice185;
    state.slice58 = state.slice185 ^ state.slice58;
    state.slice185 = state.slice38 & ~state.slice173;
    state.slice185 = state.slice95 ^ state.slice185;
    state.slice187 = state.slice185 ^ state.slice187;
    state.slice119 = state.slice187 ^ state.slice119;
    state.slice187 = state.slice38 & ~state.slice173;
    state.slice187 = state.slice66 ^ state.slice187;
    state.slice187 = state.slice76 & state.slice187;
    state.slice187 = state.slice6 ^ state.slice187;
    state.slice187 = state.slice187 & ~state.slice30;
    state.slice187 = state.slice74 ^ state.slice187;
    // slice54 gates the result. Lanes where slice54 is 0 come out 0 regardless of slice187, and
    // lanes where it is 1 carry the complement of slice187. The AND with slice54 a few statements
    // below gates slice74 the same way, using slice54 as it stood before its own update later in
    // the method.
    state.slice187 = state.slice54 & ~state.slice187;
    state.slice74 = state.slice38 & state.slice173;
    state.slice74 = state.slice66 ^ state.slice74;
    state.slice74 = state.slice74 & ~state.slice76;
    state.slice74 = state.slice28 ^ state.slice74;
    state.slice74 = state.slice74 & ~state.slice30;
    state.slice74 = state.slice85 ^ state.slice74;
    state.slice74 = state.slice74 & state.slice54;
    state.slice74 = state.slice119 ^ state.slice74;
    // The first stage's result is XORed into slice129. The updated slice129 then masks the next
    // group, which feeds slice143, slice52, slice49, slice60, slice128, slice150, slice65 and
    // slice146. These must run after this line to see the new value.
    state.slice129 = state.slice74 ^ state.slice129;
    state.slice143 = state.slice143 & state.slice129;
    state.slice143 = state.slice52 ^ state.slice143;
    // slice52 was read as an input just above, so it must be consumed before this statement
    // replaces it with slice129 & slice126.
    state.slice52 = state.slice129 & state.slice126;
    state.slice52 = state.slice90 ^ state.slice52;
    state.slice49 = state.slice129 & state.slice49;
    state.slice49 = state.slice8 ^ state.slice49;
    state.slice49 = state.slice161 & state.slice49;
    state.slice60 = state.slice129 | state.slice60;
    state.slice60 = state.slice126 ^ state.slice60;
    state.slice49 = state.slice60 ^ state.slice49;
    // slice38 has not been written yet in this method, so this folds the incoming slice38 into
    // slice49. slice38 stays read-only until the slice9 stage reassigns it.
    state.slice49 = state.slice49 ^ state.slice38;
    // These statements derive the basic two-input combinations of the new slice49 and slice64.
    // slice126 = slice64 & ~(slice49 & slice64), which equals slice85. Example with slice49=1 and
    // slice64=1: slice60=1, slice126=0, slice8=0, slice74=0, slice119=1, slice85=0.
    state.slice60 = state.slice49 & state.slice64;
    state.slice126 = state.slice64 & ~state.slice60;
    state.slice8 = state.slice49 & ~state.slice64;
    state.slice90 = state.slice14 & state.slice49;
    state.slice74 = state.slice49 ^ state.slice64;
    state.slice119 = state.slice64 | state.slice49;
    state.slice85 = state.slice64 & ~state.slice49;
    // slice128 reads its own old value, cleared wherever slice129 is 0. The incoming slice128
    // therefore affects only lanes where the updated slice129 is 1.
    state.slice128 = state.slice129 & ~state.slice128;
    state.slice128 = state.slice3 ^ state.slice128;
    state.slice128 = state.slice161 & ~state.slice128;
    state.slice128 = state.slice143 ^ state.slice128;
    state.slice24 = state.slice128 ^ state.slice24;
    // (slice24 | slice86) ^ slice86 reduces to slice24 & ~slice86. With slice24=1 and slice86=0,
    // that is 1^0=1. With both set, it is 1^1=0. The & ~slice44 step then clears lanes where
    // slice44 is set.
    state.slice128 = state.slice24 | state.slice86;
    state.slice128 = state.slice86 ^ state.slice128;
    state.slice128 = state.slice128 & ~state.slice44;
    // slice143 had already been consumed above and now takes a complement snapshot of slice24.
    // Later changes to slice24 do not update it.
    state.slice143 = ~state.slice24;
    state.slice3 = state.slice86 & ~state.slice24;
    state.slice3 = state.slice44 | state.slice3;
    state.slice66 = state.slice86 ^ state.slice24;
    state.slice6 = state.slice66 & state.slice44;
    state.slice185 = state.slice24 | state.slice86;
    state.slice150 = state.slice150 & state.slice129;
    state.slice150 = state.slice168 ^ state.slice150;
    state.slice150 = state.slice161 & ~state.slice150;
    state.slice65 = state.slice129 & ~state.slice65;
    state.slice65 = state.slice17 ^ state.slice65;
    state.slice150 = state.slice65 ^ state.slice150;
    // After slice93 absorbs slice150, both slice150 and slice65 are assigned the same expression,
    // slice93 & ~slice122. They hold equal words until one of them is written again.
    state.slice93 = state.slice150 ^ state.slice93;
    state.slice150 = state.slice93 & ~state.slice122;
    state.slice65 = state.slice93 & ~state.slice122;
    state.slice146 = state.slice146 & state.slice129;
    state.slice146 = state.slice165 ^ state.slice146;
    state.slice146 = state.slice161 & ~state.slice146;
    state.slice146 = state.slice52 ^ state.slice146;
    state.slice42 = state.slice146 ^ state.slice42;
    state.slice146 = state.slice124 & ~state.slice42;
    // slice52 is read as an input before this point, and only then replaced by the complement of
    // the freshly updated slice42. Moving this statement earlier would change what that input
    // sees.
    state.slice52 = ~state.slice42;
    state.slice165 = state.slice38 & ~state.slice173;
    state.slice165 = state.slice164 ^ state.slice165;
    state.slice165 = state.slice165 | state.slice76;
    state.slice165 = state.slice123 ^ state.slice165;
    state.slice131 = state.slice165 ^ state.slice131;
    state.slice187 = state.slice131 ^ state.slice187;
    // slice121 absorbs slice187, and the updated word then selects through the following group of
    // statements by AND, AND NOT and OR. That group includes slice183, slice96, slice142, slice92,
    // slice48, slice157, slice182, slice166, slice19, slice162 and slice87.
    state.slice121 = state.slice187 ^ state.slice121;
    state.slice183 = state.slice183 & ~state.slice121;
    state.slice183 = state.slice179 ^ state.slice183;
    // slice179 is read on the previous line as an input, so the reassignment here must come after
    // it. The same holds for slice138, slice142, slice92 and slice48, each of which reads its own
    // earlier value before being overwritten.
    state.slice179 = state.slice121 | state.slice88;
    state.slice179 = state.slice125 ^ state.slice179;
    state.slice179 = state.slice97 & ~state.slice179;
    state.slice179 = state.slice0 ^ state.slice179;
    // OR with slice83 forces a lane to 1 wherever slice83 is 1. The same word is used as an AND
    // NOT mask on the slice48, slice141 and slice19 paths below.
    state.slice179 = state.slice179 | state.slice83;
    state.slice96 = state.slice96 & ~state.slice121;
    state.slice96 = state.slice138 ^ state.slice96;
    state.slice96 = state.slice97 & ~state.slice96;
    state.slice142 = state.slice121 & ~state.slice142;
    state.slice142 = state.slice163 ^ state.slice142;
    state.slice138 = state.slice88 & ~state.slice121;
    state.slice138 = state.slice163 ^ state.slice138;
    state.slice92 = state.slice121 | state.slice92;
    state.slice92 = state.slice180 ^ state.slice92;
    state.slice92 = state.slice97 & ~state.slice92;
    state.slice92 = state.slice142 ^ state.slice92;
    state.slice48 = state.slice121 | state.slice48;
    state.slice48 = state.slice43 ^ state.slice48;
    state.slice48 = state.slice48 & state.slice97;
    state.slice48 = state.slice138 ^ state.slice48;
    state.slice48 = state.slice48 | state.slice83;
    state.slice48 = state.slice92 ^ state.slice48;
    // slice132 absorbs slice48 and then drives the next block. That block combines slice132 with
    // slice49, slice60, slice119, slice64, slice85, slice8 and slice14 into candidates later
    // selected by slice22.
    state.slice132 = state.slice48 ^ state.slice132;
    state.slice48 = state.slice132 & ~state.slice49;
    state.slice48 = state.slice85 ^ state.slice48;
    state.slice48 = state.slice14 & state.slice48;
    state.slice92 = state.slice132 & ~state.slice49;
    state.slice92 = state.slice49 ^ state.slice92;
    state.slice48 = state.slice92 ^ state.slice48;
    state.slice138 = state.slice132 & state.slice60;
    state.slice138 = state.slice74 ^ state.slice138;
    state.slice90 = state.slice138 ^ state.slice90;
    state.slice43 = state.slice132 & ~state.slice60;
    state.slice142 = state.slice43 & ~state.slice14;
    state.slice142 = state.slice138 ^ state.slice142;
    state.slice43 = state.slice14 | state.slice43;
    state.slice43 = state.slice92 ^ state.slice43;
    state.slice92 = state.slice132 & ~state.slice119;
    state.slice92 = state.slice119 ^ state.slice92;
    state.slice92 = state.slice92 | state.slice14;
    state.slice138 = state.slice132 & state.slice119;
    state.slice138 = state.slice8 ^ state.slice138;
    state.slice180 = state.slice132 & state.slice49;
    state.slice180 = state.slice74 ^ state.slice180;
    // (slice132 & ~slice64) ^ slice64 equals slice132 | slice64, since (a & ~b) ^ b = a | b.
    // Check: slice132=1 and slice64=0 gives 1^0=1; slice132=0 and slice64=1 gives 0^1=1; both set
    // gives 0^1=1.
    state.slice74 = state.slice132 & ~state.slice64;
    state.slice74 = state.slice64 ^ state.slice74;
    state.slice163 = state.slice132 & ~state.slice64;
    state.slice163 = state.slice163 & ~state.slice14;
    state.slice163 = state.slice74 ^ state.slice163;
    state.slice74 = state.slice132 & state.slice60;
    state.slice0 = state.slice132 & state.slice85;
    state.slice0 = state.slice64 ^ state.slice0;
    state.slice125 = state.slice132 & ~state.slice60;
    state.slice125 = state.slice85 ^ state.slice125;
    state.slice187 = state.slice132 & state.slice8;
    state.slice131 = state.slice132 & state.slice64;
    state.slice131 = state.slice8 ^ state.slice131;
    state.slice131 = state.slice131 & ~state.slice14;
    state.slice131 = state.slice180 ^ state.slice131;
    // slice180 becomes slice49 ^ slice132 ^ slice14, replacing the value it was given earlier in
    // the slice132 block. That earlier value was already consumed by slice131 before this line.
    state.slice180 = state.slice49 ^ state.slice132;
    state.slice180 = state.slice180 ^ state.slice14;
    state.slice126 = state.slice126 ^ state.slice132;
    state.slice126 = state.slice14 & ~state.slice126;
    state.slice126 = state.slice74 ^ state.slice126;
    state.slice119 = state.slice132 & ~state.slice119;
    state.slice119 = state.slice14 | state.slice119;
    state.slice119 = state.slice0 ^ state.slice119;
    state.slice60 = state.slice132 & state.slice60;
    state.slice60 = state.slice64 ^ state.slice60;
    state.slice60 = state.slice14 & state.slice60;
    state.slice60 = state.slice74 ^ state.slice60;
    // slice88 reads its own value, which earlier statements have already used as an input. That is
    // why the XOR with slice121 comes after them, before slice88 is reused for fresh terms.
    state.slice88 = state.slice88 ^ state.slice121;
    state.slice96 = state.slice88 ^ state.slice96;
    state.slice88 = state.slice121 | state.slice181;
    state.slice88 = state.slice18 ^ state.slice88;
    state.slice141 = state.slice88 ^ state.slice141;
    state.slice141 = state.slice141 & ~state.slice83;
    state.slice88 = state.slice182 & ~state.slice121;
    state.slice88 = state.slice184 ^ state.slice88;
    // slice164, a main mask in the first stage, is updated here. slice88 then keeps its complement
    // as a snapshot. Later masks using slice164 see this new value until it is rewritten in the
    // slice32 stage.
    state.slice164 = state.slice88 ^ state.slice164;
    state.slice88 = ~state.slice164;
    state.slice18 = state.slice87 & state.slice121;
    state.slice18 = state.slice57 ^ state.slice18;
    state.slice34 = state.slice18 ^ state.slice34;
    // The updated slice34 and slice124 give the two-input set. Example with slice34=1 and
    // slice124=0: slice18=1, slice0=0, slice8=0, slice165=0 (slice124 & ~slice8), slice123=1,
    // slice95=1, and slice177 = slice95 & ~slice124 = 1.
    state.slice18 = state.slice34 & ~state.slice124;
    state.slice0 =  state.slice124 & ~state.slice34;
    state.slice8 = state.slice34 & state.slice124;
    state.slice165 =  state.slice124 & ~state.slice8;
    state.slice123 = state.slice34 ^ state.slice124;
    state.slice17 = state.slice123 & state.slice42;
    state.slice168 = ~state.slice34;
    state.slice95 = state.slice34 | state.slice124;
    state.slice177 = state.slice95 & ~state.slice124;
    // slice157, slice182, slice166, slice19 and slice162 each reset from their own incoming value
    // combined with slice121 or its complement. Their results therefore also depend on the state
    // as it stood when transform began.
    state.slice157 = state.slice121 | state.slice157;
    state.slice157 = state.slice114 ^ state.slice157;
    state.slice157 = state.slice157 & state.slice97;
    state.slice182 = state.slice121 & ~state.slice182;
    state.slice182 = state.slice184 ^ state.slice182;
    state.slice108 = state.slice182 ^ state.slice108;
    state.slice182 = state.slice108 & state.slice122;
    state.slice184 = state.slice108 & ~state.slice93;
    state.slice166 = state.slice121 | state.slice166;
    state.slice166 = state.slice162 ^ state.slice166;
    state.slice144 = state.slice166 ^ state.slice144;
    state.slice141 = state.slice144 ^ state.slice141;
    state.slice20 = state.slice141 ^ state.slice20;
    state.slice19 = state.slice19 & state.slice121;
    state.slice19 = state.slice181 ^ state.slice19;
    state.slice19 = state.slice97 & ~state.slice19;
    state.slice19 = state.slice183 ^ state.slice19;
    state.slice19 = state.slice19 & ~state.slice83;
    state.slice19 = state.slice96 ^ state.slice19;
    state.slice135 = state.slice19 ^ state.slice135;
    state.slice19 = state.slice135 & state.slice24;
    state.slice162 = state.slice162 & ~state.slice121;
    state.slice162 = state.slice70 ^ state.slice162;
    state.slice157 = state.slice162 ^ state.slice157;
    state.slice179 = state.slice157 ^ state.slice179;
    state.slice179 = state.slice179 ^ state.slice46;
    state.slice157 = state.slice179 | state.slice44;
    state.slice162 = state.slice179 & state.slice44;
    state.slice70 = ~state.slice179;
    state.slice87 = state.slice121 | state.slice87;
    state.slice87 = state.slice57 ^ state.slice87;
    state.slice149 = state.slice87 ^ state.slice149;
    state.slice87 = ~state.slice149;
    // This returns to first-stage inputs. slice173 still holds the slice46 ^ slice164 XOR formed
    // there, built from slice164's earlier value rather than the one updated above. slice46 is
    // still the word produced at the start.
    state.slice173 = state.slice38 & state.slice173;
    state.slice173 = state.slice99 ^ state.slice173;
    state.slice173 = state.slice76 & state.slice173;
    state.slice46 = state.slice38 & ~state.slice46;
    state.slice46 = state.slice28 ^ state.slice46;
    state.slice173 = state.slice46 ^ state.slice173;
    state.slice173 = state.slice30 | state.slice173;
    state.slice33 = state.slice46 ^ state.slice33;
    state.slice173 = state.slice33 ^ state.slice173;
    state.slice173 = state.slice54 & ~state.slice173;
    state.slice173 = state.slice58 ^ state.slice173;
    // slice9 absorbs the result and becomes the selector for the next block, together with
    // slice89, slice115, slice112, slice134 and slice63. It receives a second XOR contribution
    // near the end of the method.
    state.slice9 = state.slice173 ^ state.slice9;
    state.slice173 = state.slice9 | state.slice89;
    state.slice58 = state.slice115 | state.slice173;
    state.slice58 = state.slice9 ^ state.slice58;
    state.slice33 = state.slice173 & state.slice112;
    state.slice173 = state.slice112 & ~state.slice173;
    state.slice173 = state.slice58 ^ state.slice173;
    state.slice58 = state.slice89 & ~state.slice9;
    state.slice28 = state.slice89 & ~state.slice58;
    state.slice133 = state.slice58 ^ state.slice133;
    state.slice133 = state.slice133 & ~state.slice112;
    state.slice133 = state.slice158 ^ state.slice133;
    state.slice118 = state.slice58 ^ state.slice118;
    // slice38 is overwritten here for the first time. Every earlier read of slice38 in this method
    // used the incoming value.
    state.slice38 = state.slice9 & ~state.slice89;
    state.slice76 = state.slice112 & ~state.slice38;
    state.slice76 = state.slice118 ^ state.slice76;
    state.slice35 = state.slice76 ^ state.slice35;
    state.slice153 = state.slice38 ^ state.slice153;
    state.slice153 = state.slice112 & ~state.slice153;
    state.slice153 = state.slice28 ^ state.slice153;
    state.slice153 = state.slice134 & ~state.slice153;
    // slice38 is slice9 & ~slice89 at this point, so slice89 | slice38 equals slice89 | slice9.
    // Example: slice9=1 and slice89=0 gives slice38=1 and slice28=1.
    state.slice28 = state.slice89 | state.slice38;
    state.slice76 = state.slice9 ^ state.slice89;
    // (slice76 & ~slice115) ^ slice76 keeps slice76 only where slice115 is set, i.e. slice76 &
    // slice115. With slice76=1 and slice115=0, the result is 1^1=0.
    state.slice118 = state.slice76 & ~state.slice115;
    state.slice118 = state.slice76 ^ state.slice118;
    state.slice118 = state.slice118 & state.slice112;
    state.slice118 = state.slice158 ^ state.slice118;
    state.slice118 = state.slice134 & ~state.slice118;
    state.slice118 = state.slice173 ^ state.slice118;
    state.slice118 = state.slice63 | state.slice118;
    state.slice109 = state.slice76 ^ state.slice109;
    // By the same identity, slice173 becomes slice109 & slice112, equal to the slice158 assigned
    // next. slice109 is rewritten right afterwards, so both must read it first.
    state.slice173 = state.slice109 & ~state.slice112;
    state.slice173 = state.slice109 ^ state.slice173;
    state.slice158 = state.slice109 & state.slice112;
    state.slice109 = state.slice112 & ~state.slice109;
    state.slice109 = state.slice58 ^ state.slice109;
    state.slice58 = state.slice115 | state.slice76;
    state.slice58 = state.slice38 ^ state.slice58;
    state.slice58 = state.slice112 & ~state.slice58;
    state.slice38 = state.slice76 ^ state.slice115;
    state.slice33 = state.slice38 ^ state.slice33;
    state.slice153 = state.slice33 ^ state.slice153;
    state.slice118 = state.slice153 ^ state.slice118;
    // slice26 absorbs the combined result. Together with slice42, slice34, slice124 and slice135,
    // it then feeds a long run of terms: masking with slice26 first, then gating with slice42.
    state.slice26 = state.slice118 ^ state.slice26;
    state.slice118 = state.slice135 & ~state.slice26;
    state.slice33 = state.slice26 & state.slice95;
    state.slice38 = state.slice26 & state.slice18;
    state.slice38 = state.slice177 ^ state.slice38;
    state.slice99 = state.slice26 & state.slice34;
    state.slice99 = state.slice123 ^ state.slice99;
    state.slice99 = state.slice99 & state.slice42;
    state.slice57 = state.slice26 ^ state.slice135;
    state.slice96 = state.slice26 & state.slice124;
    state.slice96 = state.slice34 ^ state.slice96;
    state.slice183 = state.slice96 & ~state.slice42;
    state.slice181 = state.slice26 & ~state.slice34;
    state.slice181 = state.slice18 ^ state.slice181;
    state.slice181 = state.slice181 & ~state.slice42;
    state.slice177 = state.slice26 & ~state.slice177;
    state.slice177 = state.slice0 ^ state.slice177;
    state.slice177 = state.slice177 & ~state.slice42;
    state.slice18 = state.slice26 & ~state.slice8;
    state.slice18 = state.slice95 ^ state.slice18;
    state.slice141 = state.slice26 & state.slice124;
    state.slice183 = state.slice141 ^ state.slice183;
    state.slice141 = state.slice26 & ~state.slice165;
    state.slice141 = state.slice123 ^ state.slice141;
    state.slice144 = state.slice42 | state.slice141;
    state.slice166 = state.slice26 & ~state.slice34;
    state.slice166 = state.slice124 ^ state.slice166;
    // This must run before the next statement. Both read slice166 and compute slice42 | slice166,
    // but the next one overwrites slice166 with that same value. The two stay equal until later
    // XORs separate them.
    state.slice114 = state.slice42 | state.slice166;
    state.slice166 = state.slice42 | state.slice166;
    state.slice0 = state.slice26 & state.slice0;
    state.slice0 = state.slice42 | state.slice0;
    // These form the combinations of slice26 and slice135. Example with slice26=1 and slice135=0:
    // slice175=0, slice71 = slice135 & ~slice175 = 0, slice127=1, slice101=1, slice139=1. slice147
    // and slice154 both take slice105's lane bit.
    state.slice175 = state.slice26 & state.slice135;
    state.slice71 = state.slice135 & ~state.slice175;
    state.slice104 = state.slice105 & state.slice175;
    state.slice127 = state.slice26 | state.slice135;
    state.slice101 = state.slice127 & ~state.slice135;
    state.slice139 = state.slice26 & ~state.slice135;
    state.slice147 = state.slice105 & state.slice139;
    state.slice154 = state.slice105 & state.slice139;
    state.slice156 = state.slice26 & ~state.slice165;
    state.slice156 = state.slice95 ^ state.slice156;
    state.slice0 = state.slice156 ^ state.slice0;
    state.slice144 = state.slice156 ^ state.slice144;
    state.slice156 = state.slice26 & ~state.slice95;
    state.slice156 = state.slice95 ^ state.slice156;
    state.slice156 = state.slice42 | state.slice156;
    state.slice156 = state.slice33 ^ state.slice156;
    state.slice33 = state.slice26 & ~state.slice165;
    state.slice72 = state.slice42 | state.slice33;
    state.slice72 = state.slice141 ^ state.slice72;
    state.slice114 = state.slice33 ^ state.slice114;
    state.slice33 = state.slice26 & ~state.slice123;
    state.slice141 = state.slice33 & ~state.slice42;
    state.slice141 = state.slice18 ^ state.slice141;
    state.slice17 = state.slice33 ^ state.slice17;
    state.slice33 = state.slice26 & ~state.slice124;
    state.slice33 = state.slice124 ^ state.slice33;
    state.slice33 = state.slice33 & ~state.slice42;
    state.slice33 = state.slice96 ^ state.slice33;
    state.slice96 = state.slice26 & ~state.slice34;
    state.slice96 = state.slice123 ^ state.slice96;
    state.slice166 = state.slice96 ^ state.slice166;
    // slice42 is overwritten here, so every masking with its earlier value must precede this
    // point. It is reused as an accumulator with slice38.
    state.slice42 = state.slice96 & ~state.slice42;
    state.slice42 = state.slice38 ^ state.slice42;
    state.slice177 = state.slice96 ^ state.slice177;
    state.slice95 = state.slice26 & state.slice95;
    state.slice95 = state.slice8 ^ state.slice95;
    state.slice146 = state.slice95 ^ state.slice146;
    // slice95, no longer needed as the slice34 | slice124 term after the previous statement, is
    // reused for slice9 & ~slice115. That value gates slice8 and is read again when slice28 is
    // formed.
    state.slice95 = state.slice9 & ~state.slice115;
    state.slice8 = state.slice95 & state.slice112;
    state.slice8 = state.slice134 & state.slice8;
    state.slice8 = state.slice173 ^ state.slice8;
    state.slice8 = state.slice63 | state.slice8;
    state.slice173 = state.slice9 & state.slice89;
    state.slice36 = state.slice173 ^ state.slice36;
    state.slice36 = state.slice36 & state.slice112;
    state.slice173 = state.slice9 & ~state.slice115;
    state.slice173 = state.slice76 ^ state.slice173;
    state.slice58 = state.slice173 ^ state.slice58;
    state.slice58 = state.slice134 & ~state.slice58;
    state.slice58 = state.slice109 ^ state.slice58;
    state.slice58 = state.slice63 & state.slice58;
    state.slice58 = state.slice153 ^ state.slice58;
    // slice30 absorbs slice58, and its combinations with slice44 follow. Example with slice44=0
    // and slice30=1: slice58=1, slice153=0, slice109=0, slice76=1, slice96 = slice30 & ~slice76 =
    // 0, slice18=1, slice111=0.
    state.slice30 = state.slice58 ^ state.slice30;
    state.slice58 = state.slice44 ^ state.slice30;
    state.slice153 = state.slice44 & state.slice30;
    state.slice109 = state.slice44 & ~state.slice30;
    state.slice173 = state.slice30 | state.slice109;
    state.slice173 = state.slice173 & ~state.slice179;
    state.slice76 = state.slice30 & ~state.slice44;
    state.slice96 = state.slice30 & ~state.slice76;
    state.slice38 = state.slice96 & ~state.slice179;
    state.slice123 = state.slice179 | state.slice96;
    state.slice18 = state.slice44 | state.slice30;
    state.slice111 = ~state.slice30;
    state.slice69 = state.slice115 | state.slice9;
    state.slice69 = state.slice28 ^ state.slice69;
    state.slice28 = state.slice112 | state.slice69;
    state.slice28 = state.slice95 ^ state.slice28;
    state.slice28 = state.slice134 & state.slice28;
    state.slice28 = state.slice133 ^ state.slice28;
    state.slice8 = state.slice28 ^ state.slice8;
    state.slice40 = state.slice8 ^ state.slice40;
    // slice40 is updated just above, and slice8 now keeps its complement. slice8 had been a
    // scratch term consumed in slice40's update, so its old value is no longer needed.
    state.slice8 = ~state.slice40;
    state.slice36 = state.slice69 ^ state.slice36;
    state.slice36 = state.slice134 & state.slice36;
    state.slice158 = state.slice69 ^ state.slice158;
    state.slice36 = state.slice158 ^ state.slice36;
    state.slice36 = state.slice36 & ~state.slice63;
    state.slice36 = state.slice35 ^ state.slice36;
    // slice12 absorbs the result and is combined with slice20. Example with slice12=1 and
    // slice20=0: slice36=0, slice158=1, slice69=1, slice28 = slice69 | slice20 = 1, slice133=0,
    // slice95=0.
    state.slice12 = state.slice36 ^ state.slice12;
    state.slice36 = state.slice20 & ~state.slice12;
    state.slice35 = state.slice36 & ~state.slice122;
    state.slice158 = state.slice12 ^ state.slice20;
    state.slice69 = state.slice12 & ~state.slice20;
    state.slice28 = state.slice69 | state.slice20;
    state.slice133 = ~state.slice12;
    state.slice95 = state.slice20 & state.slice12;
    state.slice91 = state.slice46 ^ state.slice91;
    state.slice94 = state.slice91 ^ state.slice94;
    state.slice94 = state.slice54 & state.slice94;
    state.slice94 = state.slice73 ^ state.slice94;
    // slice61 absorbs the result and selects among slice39, slice136, slice171, slice186,
    // slice100, slice1, slice7, slice151, slice148, slice110 and slice102. Each of these is
    // combined with slice61 before the later stages use them.
    state.slice61 = state.slice94 ^ state.slice61;
    state.slice94 = state.slice61 & ~state.slice100;
    state.slice94 = state.slice136 ^ state.slice94;
    state.slice73 = state.slice61 & ~state.slice39;
    state.slice73 = state.slice1 ^ state.slice73;
    state.slice73 = state.slice73 & ~state.slice15;
    state.slice73 = state.slice81 ^ state.slice73;
    state.slice91 = state.slice61 & ~state.slice39;
    state.slice91 = state.slice39 ^ state.slice91;
    state.slice91 = state.slice31 | state.slice91;
    state.slice46 = state.slice61 & state.slice136;
    state.slice46 = state.slice39 ^ state.slice46;
    state.slice98 = state.slice61 & state.slice171;
    state.slice98 = state.slice155 ^ state.slice98;
    state.slice113 = state.slice98 ^ state.slice113;
    state.slice98 = state.slice61 & ~state.slice136;
    state.slice98 = state.slice1 ^ state.slice98;
    state.slice68 = state.slice61 & state.slice171;
    state.slice91 = state.slice68 ^ state.slice91;
    state.slice91 = state.slice23 & state.slice91;
    state.slice68 = state.slice61 & ~state.slice186;
    state.slice68 = state.slice15 | state.slice68;
    state.slice68 = state.slice46 ^ state.slice68;
    state.slice46 = state.slice61 & ~state.slice100;
    state.slice46 = state.slice155 ^ state.slice46;
    state.slice13 = state.slice61 & state.slice171;
    state.slice13 = state.slice100 ^ state.slice13;
    state.slice13 = state.slice31 | state.slice13;
    state.slice151 = state.slice61 & ~state.slice151;
    state.slice151 = state.slice130 ^ state.slice151;
    // slice159 absorbs a slice61-selected term and is combined with slice86, slice24 and slice44
    // into many candidates. These are later chosen by slice32.
    state.slice159 = state.slice151 ^ state.slice159;
    state.slice151 = state.slice159 & state.slice86;
    state.slice151 = state.slice151 & ~state.slice24;
    state.slice151 = state.slice86 ^ state.slice151;
    state.slice6 = state.slice151 ^ state.slice6;
    state.slice130 = state.slice86 & ~state.slice159;
    state.slice130 = state.slice130 & ~state.slice24;
    state.slice130 = state.slice86 ^ state.slice130;
    state.slice137 = state.slice159 & ~state.slice86;
    state.slice116 = state.slice137 & ~state.slice24;
    state.slice116 = state.slice137 ^ state.slice116;
    state.slice128 = state.slice116 ^ state.slice128;
    state.slice116 = state.slice24 | state.slice137;
    state.slice116 = state.slice86 ^ state.slice116;
    state.slice137 = state.slice24 | state.slice137;
    state.slice79 = state.slice159 | state.slice86;
    state.slice79 = state.slice79 ^ state.slice24;
    state.slice79 = state.slice79 & state.slice44;
    state.slice106 = state.slice159 & ~state.slice24;
    state.slice106 = state.slice86 ^ state.slice106;
    state.slice152 = state.slice44 | state.slice106;
    state.slice152 = state.slice151 ^ state.slice152;
    state.slice151 = state.slice106 & ~state.slice44;
    state.slice151 = state.slice86 ^ state.slice151;
    state.slice79 = state.slice106 ^ state.slice79;
    state.slice106 = ~state.slice159;
    state.slice80 = state.slice159 ^ state.slice86;
    state.slice185 = state.slice80 ^ state.slice185;
    state.slice59 = state.slice44 | state.slice185;
    state.slice59 = state.slice137 ^ state.slice59;
    state.slice185 = state.slice185 & ~state.slice44;
    state.slice137 = state.slice24 | state.slice80;
    state.slice137 = state.slice159 ^ state.slice137;
    state.slice16 = state.slice44 | state.slice137;
    state.slice16 = state.slice86 ^ state.slice16;
    state.slice137 = state.slice44 | state.slice137;
    state.slice137 = state.slice116 ^ state.slice137;
    state.slice116 = state.slice24 | state.slice80;
    state.slice116 = state.slice86 ^ state.slice116;
    // (slice116 & ~slice44) ^ slice116 reduces to slice116 & slice44. slice86's incoming value is
    // no longer read after this point, and the slice32 stage sees this product.
    state.slice86 = state.slice116 & ~state.slice44;
    state.slice86 = state.slice116 ^ state.slice86;
    state.slice116 = state.slice80 ^ state.slice24;
    state.slice3 = state.slice116 ^ state.slice3;
    state.slice116 = state.slice80 & ~state.slice24;
    state.slice116 = state.slice159 ^ state.slice116;
    state.slice185 = state.slice116 ^ state.slice185;
    state.slice80 = state.slice80 & state.slice44;
    state.slice80 = state.slice66 ^ state.slice80;
    state.slice159 = state.slice159 & ~state.slice44;
    state.slice159 = state.slice130 ^ state.slice159;
    state.slice148 = state.slice61 & ~state.slice148;
    state.slice148 = state.slice172 ^ state.slice148;
    // slice2 absorbs the result and becomes the selector for a large block. Within it, slice135,
    // slice24, slice105, slice149 and slice10 are combined and gated, ending with the update of
    // slice134.
    state.slice2 = state.slice148 ^ state.slice2;
    state.slice148 = state.slice105 & state.slice2;
    state.slice148 = state.slice57 ^ state.slice148;
    state.slice172 = state.slice135 & state.slice2;
    state.slice101 = state.slice2 | state.slice101;
    state.slice101 = state.slice118 ^ state.slice101;
    // slice130 = slice2 & ~slice24, and slice116 = (slice135 & slice130) ^ slice130 = slice130 &
    // ~slice135. Example with slice2=1, slice24=0 and slice135=1: slice130=1, slice66=0,
    // slice116=0.
    state.slice130 = state.slice2 & ~state.slice24;
    state.slice66 =  state.slice130 ^ state.slice135;
    state.slice116 = state.slice135 & state.slice130;
    state.slice116 = state.slice130 ^ state.slice116;
    state.slice116 = state.slice116 & state.slice149;
    state.slice130 = state.slice127 & ~state.slice2;
    state.slice130 = state.slice139 ^ state.slice130;
    state.slice75 = state.slice2 | state.slice71;
    state.slice75 = state.slice10 & ~state.slice75;
    state.slice175 = state.slice175 ^ state.slice2;
    state.slice104 = state.slice175 ^ state.slice104;
    state.slice104 = state.slice10 & ~state.slice104;
    state.slice104 = state.slice148 ^ state.slice104;
    // (slice2 | slice127) ^ slice127 gives slice2 & ~slice127. Likewise (slice135 & ~slice175) ^
    // slice175 below equals slice135 | slice175, by the identity (a & ~b) ^ b = a | b.
    state.slice148 = state.slice2 | state.slice127;
    state.slice148 = state.slice127 ^ state.slice148;
    state.slice147 = state.slice148 ^ state.slice147;
    state.slice147 = state.slice10 & state.slice147;
    state.slice175 = state.slice2 | state.slice24;
    state.slice169 = state.slice135 & ~state.slice175;
    state.slice169 = state.slice175 ^ state.slice169;
    state.slice169 = state.slice149 | state.slice169;
    state.slice116 = state.slice175 ^ state.slice116;
    state.slice120 = state.slice135 & state.slice175;
    state.slice103 = state.slice149 | state.slice175;
    state.slice25 = state.slice135 & state.slice175;
    state.slice25 = state.slice24 ^ state.slice25;
    state.slice169 = state.slice25 ^ state.slice169;
    state.slice169 = state.slice169 & ~state.slice40;
    state.slice175 = state.slice175 & ~state.slice24;
    state.slice25 = state.slice118 & ~state.slice2;
    state.slice25 = state.slice57 ^ state.slice25;
    state.slice145 = state.slice105 & ~state.slice25;
    state.slice77 = state.slice105 & state.slice25;
    state.slice107 = ~state.slice2;
    state.slice188 = state.slice2 | state.slice127;
    state.slice188 = state.slice71 ^ state.slice188;
    state.slice188 = state.slice105 & state.slice188;
    state.slice188 = state.slice101 ^ state.slice188;
    state.slice101 = state.slice2 | state.slice135;
    state.slice101 = state.slice127 ^ state.slice101;
    state.slice170 = state.slice105 & ~state.slice101;
    state.slice62 = state.slice24 & ~state.slice2;
    // slice189 through slice194 are assigned before they are read in this method, so their
    // incoming values do not affect any result. slice192 holds slice2 ^ slice24 and is reused in
    // several terms below.
    state.slice189 = state.slice135 & state.slice62;
    state.slice189 = state.slice189 & ~state.slice149;
    state.slice190 = state.slice149 | state.slice62;
    state.slice190 = state.slice66 ^ state.slice190;
    state.slice66 = state.slice135 & state.slice62;
    state.slice62 = state.slice62 & state.slice149;
    state.slice191 = state.slice139 & ~state.slice2;
    state.slice191 = state.slice10 & ~state.slice191;
    state.slice192 = state.slice2 ^ state.slice24;
    state.slice193 = state.slice192 & ~state.slice149;
    state.slice194 = state.slice135 & ~state.slice192;
    state.slice194 = state.slice24 ^ state.slice194;
    state.slice62 = state.slice194 ^ state.slice62;
    state.slice62 = state.slice40 | state.slice62;
    state.slice62 = state.slice116 ^ state.slice62;
    state.slice66 = state.slice192 ^ state.slice66;
    state.slice193 = state.slice66 ^ state.slice193;
    state.slice193 = state.slice193 & ~state.slice40;
    state.slice66 = state.slice127 & ~state.slice2;
    state.slice66 = state.slice57 ^ state.slice66;
    state.slice66 = state.slice105 & state.slice66;
    state.slice66 = state.slice25 ^ state.slice66;
    state.slice75 = state.slice66 ^ state.slice75;
    state.slice75 = state.slice34 | state.slice75;
    state.slice57 = state.slice57 & ~state.slice2;
    state.slice77 = state.slice57 ^ state.slice77;
    state.slice71 = state.slice2 | state.slice71;
    state.slice71 = state.slice135 ^ state.slice71;
    state.slice66 = state.slice71 | state.slice105;
    state.slice66 = state.slice25 ^ state.slice66;
    state.slice191 = state.slice66 ^ state.slice191;
    state.slice75 = state.slice191 ^ state.slice75;
    state.slice45 = state.slice75 ^ state.slice45;
    state.slice145 = state.slice71 ^ state.slice145;
    state.slice127 = state.slice127 & ~state.slice2;
    state.slice127 = state.slice135 ^ state.slice127;
    state.slice170 = state.slice127 ^ state.slice170;
    state.slice127 = state.slice127 & ~state.slice105;
    state.slice127 = state.slice101 ^ state.slice127;
    state.slice147 = state.slice127 ^ state.slice147;
    state.slice147 = state.slice34 | state.slice147;
    state.slice127 = state.slice2 & state.slice24;
    state.slice101 = state.slice149 | state.slice127;
    state.slice101 = state.slice19 ^ state.slice101;
    state.slice101 = state.slice40 | state.slice101;
    state.slice120 = state.slice127 ^ state.slice120;
    state.slice19 = state.slice135 & state.slice127;
    state.slice71 = state.slice40 | state.slice19;
    state.slice101 = state.slice19 ^ state.slice101;
    state.slice19 = state.slice135 & ~state.slice127;
    state.slice19 = state.slice2 ^ state.slice19;
    state.slice19 = state.slice19 & ~state.slice149;
    state.slice19 = state.slice120 ^ state.slice19;
    state.slice120 = state.slice135 & ~state.slice127;
    state.slice120 = state.slice149 | state.slice120;
    state.slice120 = state.slice192 ^ state.slice120;
    state.slice71 = state.slice120 ^ state.slice71;
    state.slice172 = state.slice127 ^ state.slice172;
    state.slice120 = state.slice135 & ~state.slice127;
    state.slice120 = state.slice24 ^ state.slice120;
    state.slice189 = state.slice120 ^ state.slice189;
    state.slice189 = state.slice189 & ~state.slice40;
    state.slice189 = state.slice190 ^ state.slice189;
    state.slice127 = state.slice24 & ~state.slice127;
    state.slice127 = state.slice135 & ~state.slice127;
    state.slice127 = state.slice175 ^ state.slice127;
    state.slice127 = state.slice149 & ~state.slice127;
    state.slice175 = state.slice135 & state.slice2;
    state.slice175 = state.slice2 ^ state.slice175;
    state.slice175 = state.slice175 & ~state.slice149;
    state.slice175 = state.slice172 ^ state.slice175;
    state.slice172 = state.slice135 & ~state.slice2;
    state.slice172 = state.slice135 ^ state.slice172;
    // slice24 has served as an input up to here and now becomes scratch. slice172 above is
    // (slice135 & ~slice2) ^ slice135, i.e. slice135 & slice2, which this statement masks with
    // ~slice105.
    state.slice24 = state.slice172 & ~state.slice105;
    state.slice24 = state.slice148 ^ state.slice24;
    state.slice24 = state.slice10 & ~state.slice24;
    state.slice24 = state.slice188 ^ state.slice24;
    state.slice147 = state.slice24 ^ state.slice147;
    state.slice147 = state.slice147 ^ state.slice39;
    state.slice172 = state.slice105 & state.slice172;
    state.slice172 = state.slice130 ^ state.slice172;
    state.slice172 = state.slice10 & state.slice172;
    state.slice172 = state.slice170 ^ state.slice172;
    state.slice172 = state.slice172 & ~state.slice34;
    state.slice172 = state.slice104 ^ state.slice172;
    // XOR then NOT leaves slice56 as the complement of slice172 ^ slice56. For a lane with
    // slice172=1 and slice56=1: 1^1=0, then ~0=1. The same pattern updates slice55, slice51,
    // slice7, slice161, slice129, slice83, slice137 and slice101.
    state.slice56 = state.slice172 ^ state.slice56;
    state.slice56 = ~state.slice56;
    state.slice118 = state.slice118 & ~state.slice2;
    state.slice118 = state.slice26 ^ state.slice118;
    state.slice154 = state.slice118 ^ state.slice154;
    state.slice154 = state.slice10 & ~state.slice154;
    state.slice154 = state.slice145 ^ state.slice154;
    state.slice145 = state.slice135 & state.slice2;
    state.slice145 = state.slice192 ^ state.slice145;
    state.slice127 = state.slice145 ^ state.slice127;
    state.slice169 = state.slice127 ^ state.slice169;
    state.slice103 = state.slice145 ^ state.slice103;
    state.slice103 = state.slice103 & ~state.slice40;
    state.slice103 = state.slice175 ^ state.slice103;
    state.slice149 = state.slice145 & ~state.slice149;
    state.slice149 = state.slice194 ^ state.slice149;
    state.slice149 = state.slice40 | state.slice149;
    state.slice149 = state.slice19 ^ state.slice149;
    state.slice2 = state.slice139 ^ state.slice2;
    state.slice2 = state.slice105 & ~state.slice2;
    state.slice2 = state.slice57 ^ state.slice2;
    state.slice2 = state.slice10 & state.slice2;
    state.slice2 = state.slice77 ^ state.slice2;
    state.slice2 = state.slice34 | state.slice2;
    state.slice2 = state.slice154 ^ state.slice2;
    // slice134 absorbs slice2 after its earlier uses as a mask in the slice9 stage. slice2 is then
    // immediately reused as scratch, so it holds a temporary when transform returns.
    state.slice134 = state.slice2 ^ state.slice134;
    state.slice136 = state.slice61 & ~state.slice136;
    state.slice81 = state.slice61 & ~state.slice81;
    state.slice81 = state.slice7 ^ state.slice81;
    state.slice81 = state.slice31 | state.slice81;
    state.slice81 = state.slice98 ^ state.slice81;
    state.slice81 = state.slice23 & ~state.slice81;
    state.slice98 = state.slice61 & ~state.slice7;
    state.slice2 = state.slice98 & ~state.slice15;
    state.slice2 = state.slice61 ^ state.slice2;
    state.slice13 = state.slice2 ^ state.slice13;
    state.slice13 = state.slice23 & ~state.slice13;
    state.slice98 = state.slice15 | state.slice98;
    state.slice1 = state.slice61 & state.slice1;
    state.slice1 = state.slice39 ^ state.slice1;
    state.slice1 = state.slice1 & state.slice15;
    state.slice39 = state.slice61 & ~state.slice155;
    state.slice39 = state.slice7 ^ state.slice39;
    state.slice39 = state.slice15 | state.slice39;
    state.slice39 = state.slice94 ^ state.slice39;
    state.slice39 = state.slice31 | state.slice39;
    state.slice39 = state.slice68 ^ state.slice39;
    state.slice81 = state.slice39 ^ state.slice81;
    // slice50 absorbs the result and slice81 keeps its complement. slice50 is then used as an OR
    // or AND NOT mask in the slice4 block before being reused as scratch. After that, only slice81
    // carries this value.
    state.slice50 = state.slice81 ^ state.slice50;
    state.slice81 = ~state.slice50;
    state.slice155 = state.slice155 ^ state.slice61;
    state.slice98 = state.slice155 ^ state.slice98;
    state.slice110 = state.slice61 & ~state.slice110;
    state.slice110 = state.slice78 ^ state.slice110;
    // slice22 absorbs the result and gates the candidates built in the slice132 block. The chosen
    // terms, masked again by slice30, end in slice55, slice29, slice112 and slice51.
    state.slice22 = state.slice110 ^ state.slice22;
    state.slice187 = state.slice22 & ~state.slice187;
    state.slice187 = state.slice142 ^ state.slice187;
    state.slice90 = state.slice22 & ~state.slice90;
    state.slice90 = state.slice92 ^ state.slice90;
    state.slice90 = state.slice30 & state.slice90;
    state.slice48 = state.slice22 & state.slice48;
    state.slice48 = state.slice126 ^ state.slice48;
    state.slice90 = state.slice48 ^ state.slice90;
    state.slice55 = state.slice90 ^ state.slice55;
    state.slice55 = ~state.slice55;
    state.slice125 = state.slice22 & state.slice125;
    state.slice125 = state.slice119 ^ state.slice125;
    state.slice85 = state.slice22 & state.slice85;
    state.slice85 = state.slice43 ^ state.slice85;
    state.slice85 = state.slice30 & ~state.slice85;
    state.slice85 = state.slice187 ^ state.slice85;
    state.slice29 = state.slice85 ^ state.slice29;
    state.slice163 = state.slice22 & ~state.slice163;
    state.slice163 = state.slice180 ^ state.slice163;
    state.slice74 = state.slice22 & ~state.slice74;
    state.slice74 = state.slice60 ^ state.slice74;
    state.slice74 = state.slice74 & state.slice30;
    state.slice74 = state.slice163 ^ state.slice74;
    state.slice112 = state.slice74 ^ state.slice112;
    state.slice138 = state.slice22 & state.slice138;
    state.slice138 = state.slice131 ^ state.slice138;
    state.slice138 = state.slice30 & ~state.slice138;
    state.slice138 = state.slice125 ^ state.slice138;
    state.slice51 = state.slice138 ^ state.slice51;
    state.slice51 = ~state.slice51;
    state.slice102 = state.slice61 & state.slice102;
    state.slice102 = state.slice27 ^ state.slice102;
    // slice4 absorbs the result and chooses among the slice26 and slice42 terms. slice50 decides
    // lanes by OR or AND NOT, and the outcomes reach slice7, slice161, slice47 and slice21.
    state.slice4 = state.slice102 ^ state.slice4;
    state.slice156 = state.slice4 & ~state.slice156;
    state.slice156 = state.slice72 ^ state.slice156;
    state.slice17 = state.slice4 & state.slice17;
    state.slice17 = state.slice42 ^ state.slice17;
    state.slice17 = state.slice50 | state.slice17;
    state.slice114 = state.slice4 & ~state.slice114;
    state.slice114 = state.slice146 ^ state.slice114;
    state.slice114 = state.slice114 & ~state.slice50;
    state.slice144 = state.slice4 & ~state.slice144;
    state.slice144 = state.slice177 ^ state.slice144;
    state.slice17 = state.slice144 ^ state.slice17;
    state.slice7 = state.slice17 ^ state.slice7;
    state.slice7 = ~state.slice7;
    state.slice99 = state.slice4 & ~state.slice99;
    state.slice99 = state.slice33 ^ state.slice99;
    state.slice141 = state.slice4 & state.slice141;
    state.slice141 = state.slice165 ^ state.slice141;
    state.slice141 = state.slice50 | state.slice141;
    state.slice141 = state.slice156 ^ state.slice141;
    state.slice161 = state.slice141 ^ state.slice161;
    state.slice161 = ~state.slice161;
    state.slice181 = state.slice4 & ~state.slice181;
    state.slice181 = state.slice0 ^ state.slice181;
    state.slice114 = state.slice181 ^ state.slice114;
    state.slice47 = state.slice114 ^ state.slice47;
    state.slice183 = state.slice4 & state.slice183;
    state.slice183 = state.slice166 ^ state.slice183;
    state.slice183 = state.slice50 | state.slice183;
    state.slice183 = state.slice99 ^ state.slice183;
    state.slice21 = state.slice183 ^ state.slice21;
    state.slice183 = state.slice61 & ~state.slice100;
    state.slice183 = state.slice100 ^ state.slice183;
    state.slice176 = state.slice183 ^ state.slice176;
    state.slice176 = state.slice176 & ~state.slice31;
    state.slice176 = state.slice73 ^ state.slice176;
    state.slice176 = state.slice23 & ~state.slice176;
    state.slice1 = state.slice183 ^ state.slice1;
    state.slice1 = state.slice31 | state.slice1;
    state.slice1 = state.slice113 ^ state.slice1;
    state.slice176 = state.slice1 ^ state.slice176;
    // slice54 absorbs the result. Its earlier uses as a gate saw the pre-update word. It is now
    // combined with slice44, slice30, slice179, slice164 and slice49 to produce the second updates
    // of slice9, slice121 and slice129.
    state.slice54 = state.slice176 ^ state.slice54;
    state.slice176 = state.slice44 ^ state.slice54;
    state.slice1 = state.slice54 | state.slice18;
    state.slice1 = state.slice58 ^ state.slice1;
    state.slice1 = state.slice179 | state.slice1;
    state.slice113 = state.slice54 | state.slice30;
    state.slice113 = state.slice58 ^ state.slice113;
    state.slice38 = state.slice113 ^ state.slice38;
    state.slice113 = state.slice76 & ~state.slice54;
    state.slice173 = state.slice113 ^ state.slice173;
    state.slice173 = state.slice164 | state.slice173;
    state.slice73 = state.slice54 | state.slice76;
    state.slice73 = state.slice30 ^ state.slice73;
    state.slice100 = state.slice58 & ~state.slice54;
    state.slice18 = state.slice54 | state.slice18;
    state.slice18 = state.slice44 ^ state.slice18;
    state.slice99 = state.slice179 | state.slice18;
    state.slice157 = state.slice18 ^ state.slice157;
    state.slice157 = state.slice164 | state.slice157;
    state.slice50 = state.slice153 & ~state.slice54;
    state.slice50 = state.slice50 & ~state.slice179;
    state.slice50 = state.slice164 | state.slice50;
    state.slice166 = state.slice54 | state.slice30;
    state.slice166 = state.slice96 ^ state.slice166;
    state.slice96 = state.slice76 & ~state.slice54;
    state.slice96 = state.slice76 ^ state.slice96;
    state.slice96 = state.slice179 | state.slice96;
    state.slice114 = state.slice30 & ~state.slice54;
    state.slice96 = state.slice114 ^ state.slice96;
    state.slice114 = state.slice54 | state.slice30;
    state.slice114 = state.slice30 ^ state.slice114;
    state.slice114 = state.slice114 & ~state.slice179;
    state.slice114 = state.slice100 ^ state.slice114;
    state.slice100 = state.slice109 & ~state.slice54;
    state.slice100 = state.slice109 ^ state.slice100;
    state.slice181 = state.slice179 | state.slice100;
    state.slice181 = state.slice176 ^ state.slice181;
    state.slice176 = state.slice44 & ~state.slice54;
    state.slice176 = state.slice30 ^ state.slice176;
    state.slice1 = state.slice176 ^ state.slice1;
    state.slice50 = state.slice1 ^ state.slice50;
    state.slice176 = state.slice179 & state.slice176;
    state.slice176 = state.slice113 ^ state.slice176;
    state.slice157 = state.slice176 ^ state.slice157;
    state.slice157 = state.slice157 & ~state.slice49;
    // slice44 has been read-only up to here and is now reused as scratch. Afterwards it is set to
    // the complement of slice54, which it holds on return.
    state.slice44 = state.slice54 | state.slice44;
    state.slice44 = state.slice76 ^ state.slice44;
    state.slice99 = state.slice44 ^ state.slice99;
    state.slice44 = state.slice54 | state.slice76;
    state.slice44 = state.slice44 & ~state.slice179;
    state.slice44 = state.slice18 ^ state.slice44;
    state.slice44 = state.slice164 | state.slice44;
    state.slice44 = state.slice114 ^ state.slice44;
    state.slice157 = state.slice44 ^ state.slice157;
    // The candidate is XORed with slice61, as updated in its own stage, then complemented into
    // slice157. For a lane with slice157=0 and slice61=1, the XOR gives 1 and the NOT gives 0.
    state.slice157 = state.slice157 ^ state.slice61;
    state.slice157 = ~state.slice157;
    state.slice44 = ~state.slice54;
    state.slice114 = state.slice76 & ~state.slice54;
    state.slice114 = state.slice153 ^ state.slice114;
    state.slice153 = state.slice179 | state.slice114;
    state.slice153 = state.slice100 ^ state.slice153;
    state.slice153 = state.slice153 & ~state.slice164;
    state.slice153 = state.slice38 ^ state.slice153;
    state.slice114 = state.slice114 & ~state.slice179;
    state.slice114 = state.slice166 ^ state.slice114;
    state.slice114 = state.slice114 & ~state.slice164;
    state.slice114 = state.slice181 ^ state.slice114;
    state.slice181 = state.slice109 & ~state.slice54;
    state.slice181 = state.slice58 ^ state.slice181;
    state.slice162 = state.slice181 ^ state.slice162;
    state.slice162 = state.slice164 | state.slice162;
    state.slice162 = state.slice96 ^ state.slice162;
    state.slice162 = state.slice49 | state.slice162;
    state.slice162 = state.slice153 ^ state.slice162;
    // slice9, slice121 and slice129 now receive a second XOR contribution in the same call.
    // Statements between the two updates that mask with these words saw only the first one.
    state.slice9 = state.slice162 ^ state.slice9;
    state.slice179 = state.slice181 & ~state.slice179;
    state.slice179 = state.slice73 ^ state.slice179;
    state.slice173 = state.slice179 ^ state.slice173;
    state.slice173 = state.slice173 & ~state.slice49;
    state.slice173 = state.slice114 ^ state.slice173;
    state.slice121 = state.slice173 ^ state.slice121;
    state.slice76 = state.slice54 | state.slice76;
    state.slice76 = state.slice109 ^ state.slice76;
    state.slice123 = state.slice76 ^ state.slice123;
    state.slice123 = state.slice123 & ~state.slice164;
    state.slice123 = state.slice99 ^ state.slice123;
    state.slice123 = state.slice49 | state.slice123;
    state.slice123 = state.slice50 ^ state.slice123;
    state.slice129 = state.slice123 ^ state.slice129;
    state.slice129 = ~state.slice129;
    state.slice183 = state.slice15 | state.slice183;
    state.slice183 = state.slice183 & ~state.slice31;
    state.slice183 = state.slice98 ^ state.slice183;
    state.slice13 = state.slice183 ^ state.slice13;
    // slice32 absorbs the result and selects among the slice159, slice86 and slice24 candidates
    // and the slice2-stage terms. The outcomes are folded into slice37, slice89, slice83,
    // slice137, slice41, slice67, slice84 and slice101.
    state.slice32 = state.slice13 ^ state.slice32;
    state.slice193 = state.slice32 | state.slice193;
    state.slice193 = state.slice149 ^ state.slice193;
    state.slice37 = state.slice193 ^ state.slice37;
    state.slice137 = state.slice32 & ~state.slice137;
    state.slice137 = state.slice6 ^ state.slice137;
    state.slice137 = state.slice164 & ~state.slice137;
    state.slice152 = state.slice32 & state.slice152;
    state.slice152 = state.slice79 ^ state.slice152;
    state.slice152 = state.slice152 & ~state.slice164;
    state.slice159 = state.slice32 & state.slice159;
    state.slice159 = state.slice164 | state.slice159;
    state.slice103 = state.slice103 | state.slice32;
    state.slice103 = state.slice169 ^ state.slice103;
    state.slice89 = state.slice103 ^ state.slice89;
    state.slice86 = state.slice32 & ~state.slice86;
    state.slice86 = state.slice3 ^ state.slice86;
    state.slice152 = state.slice86 ^ state.slice152;
    state.slice83 = state.slice152 ^ state.slice83;
    state.slice83 = ~state.slice83;
    state.slice137 = state.slice86 ^ state.slice137;
    state.slice137 = state.slice137 ^ state.slice31;
    state.slice137 = ~state.slice137;
    state.slice59 = state.slice32 & state.slice59;
    state.slice59 = state.slice185 ^ state.slice59;
    state.slice159 = state.slice59 ^ state.slice159;
    state.slice41 = state.slice159 ^ state.slice41;
    state.slice62 = state.slice62 & ~state.slice32;
    state.slice62 = state.slice189 ^ state.slice62;
    state.slice67 = state.slice62 ^ state.slice67;
    state.slice16 = state.slice32 & ~state.slice16;
    state.slice16 = state.slice128 ^ state.slice16;
    // slice164 reads its own value from the slice88 stage before being overwritten. It is then
    // XORed with slice151 and folded into slice84, and later reused again as scratch.
    state.slice164 = state.slice16 & ~state.slice164;
    state.slice151 = state.slice32 & ~state.slice151;
    state.slice151 = state.slice80 ^ state.slice151;
    state.slice164 = state.slice151 ^ state.slice164;
    state.slice84 = state.slice164 ^ state.slice84;
    state.slice101 = state.slice101 & ~state.slice32;
    state.slice101 = state.slice71 ^ state.slice101;
    state.slice101 = state.slice101 ^ state.slice15;
    state.slice101 = ~state.slice101;
    // slice186 is read as an input before it is overwritten. slice31, untouched until this point,
    // is cleared by its own incoming value. slice15 is likewise still its incoming value here.
    state.slice171 = state.slice61 & state.slice171;
    state.slice171 = state.slice186 ^ state.slice171;
    state.slice186 = state.slice171 & ~state.slice15;
    state.slice186 = state.slice136 ^ state.slice186;
    state.slice31 =  state.slice186 & ~state.slice31;
    state.slice171 = state.slice15 | state.slice171;
    state.slice171 = state.slice46 ^ state.slice171;
    state.slice31 = state.slice171 ^ state.slice31;
    state.slice91 = state.slice31 ^ state.slice91;
    // slice140 absorbs the result and drives the last block. It combines with slice122, slice108,
    // slice93, slice20, slice12 and slice4 to form the final updates of slice11 and slice97.
    state.slice140 = state.slice91 ^ state.slice140;
    state.slice91 = state.slice108 & ~state.slice140;
    state.slice95 = state.slice95 & ~state.slice140;
    state.slice95 = state.slice20 ^ state.slice95;
    state.slice95 = state.slice95 & state.slice122;
    state.slice31 = state.slice93 & state.slice140;
    state.slice171 = state.slice31 & ~state.slice122;
    state.slice171 = state.slice108 & state.slice171;
    state.slice171 = state.slice132 & ~state.slice171;
    state.slice46 = state.slice28 & ~state.slice140;
    state.slice46 = state.slice20 ^ state.slice46;
    // slice186 must read slice122 | slice140 before slice15 is widened by OR with slice108.
    // Example with slice122=0, slice140=1 and slice108=1: slice15=1, then slice186 = 1&~1 = 0, and
    // slice15 stays 1.
    state.slice15 = state.slice122 | state.slice140;
    state.slice186 = state.slice15 & ~state.slice108;
    state.slice15 = state.slice15 | state.slice108;
    state.slice136 = state.slice20 & ~state.slice140;
    state.slice136 = state.slice69 ^ state.slice136;
    state.slice136 = state.slice122 & ~state.slice136;
    state.slice61 = state.slice12 & ~state.slice140;
    state.slice61 = state.slice20 ^ state.slice61;
    state.slice61 = state.slice122 | state.slice61;
    state.slice61 = state.slice158 ^ state.slice61;
    state.slice61 = state.slice4 & ~state.slice61;
    state.slice71 = state.slice140 | state.slice20;
    state.slice71 = state.slice158 ^ state.slice71;
    state.slice164 =  state.slice71 & ~state.slice122;
    state.slice164 = state.slice46 ^ state.slice164;
    state.slice95 = state.slice71 ^ state.slice95;
    state.slice61 = state.slice95 ^ state.slice61;
    state.slice95 = state.slice93 & ~state.slice140;
    state.slice71 = state.slice95 & ~state.slice122;
    state.slice71 = state.slice31 ^ state.slice71;
    state.slice91 = state.slice71 ^ state.slice91;
    state.slice71 = state.slice108 & state.slice95;
    state.slice46 = state.slice95 & ~state.slice122;
    state.slice184 = state.slice46 ^ state.slice184;
    state.slice184 = state.slice132 & state.slice184;
    state.slice184 = state.slice186 ^ state.slice184;
    state.slice184 = state.slice184 & ~state.slice64;
    // slice95 ends as (slice93 & ~slice140) ^ slice122 ^ slice108, after its masked form was
    // already taken into slice71 and slice46.
    state.slice95 = state.slice95 ^ state.slice122;
    state.slice95 = state.slice95 ^ state.slice108;
    state.slice186 = state.slice140 | state.slice158;
    state.slice186 = state.slice20 ^ state.slice186;
    state.slice46 = state.slice140 | state.slice20;
    state.slice46 = state.slice36 ^ state.slice46;
    state.slice46 = state.slice46 & ~state.slice122;
    state.slice151 = state.slice140 | state.slice12;
    state.slice151 = state.slice20 ^ state.slice151;
    state.slice151 = state.slice122 & ~state.slice151;
    state.slice151 = state.slice158 ^ state.slice151;
    state.slice151 = state.slice4 & state.slice151;
    state.slice80 = state.slice140 & ~state.slice122;
    state.slice80 = state.slice31 ^ state.slice80;
    state.slice36 = state.slice36 & ~state.slice140;
    state.slice36 = state.slice122 | state.slice36;
    state.slice36 = state.slice186 ^ state.slice36;
    state.slice151 = state.slice36 ^ state.slice151;
    state.slice158 = state.slice140 | state.slice158;
    state.slice158 = state.slice12 ^ state.slice158;
    state.slice46 = state.slice158 ^ state.slice46;
    state.slice46 = state.slice4 & state.slice46;
    state.slice46 = state.slice164 ^ state.slice46;
    // slice164 = (slice46 & slice124) ^ slice61 and slice46 = (slice124 | slice46) ^ slice61.
    // Example with slice46=1, slice124=0 and slice61=1: slice164=1 and slice46=0, so slice11 flips
    // in that lane and slice97 does not.
    state.slice164 = state.slice46 & state.slice124;
    state.slice164 = state.slice61 ^ state.slice164;
    state.slice11 = state.slice164 ^ state.slice11;
    state.slice46 = state.slice124 | state.slice46;
    state.slice46 = state.slice61 ^ state.slice46;
    state.slice97 = state.slice46 ^ state.slice97;
    state.slice136 = state.slice158 ^ state.slice136;
    state.slice136 = state.slice4 & ~state.slice136;
    // The last two statements leave slice158 as slice122 | slice140 and slice46 as the complement
    // of slice140. These are the values they hold when transform returns.
    state.slice158 = state.slice122 | state.slice140;
    state.slice46 = ~state.slice140;	
	}
}
