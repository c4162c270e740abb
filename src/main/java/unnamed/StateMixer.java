package unnamed;

/**
 * Holds a reference to one CipherState and rewrites its fields in place. The constructor stores
 * the reference as given, so every StateMixer built on the same state reads and writes the same
 * fields.
 */
final class StateMixer implements RoundFunction
{
	final CipherState state;

	/**
	 * state must be non-null. It is not checked here, so a null only shows up as a
	 * NullPointerException on the first statement of transform.
	 */
	StateMixer(CipherState state)
	{
		this.state = state;
	}

	/**
	 * One fixed, branch-free sequence of bitwise operations over the state fields. Only &, |, ^
	 * and ~ are used, so each bit position is computed on its own: there are no carries, no
	 * overflow and no value out of range. The same operations run whatever the contents. Most
	 * fields are reused as scratch, so a statement's meaning depends on which earlier write it
	 * sees. Moving, merging or deduplicating lines changes the result even where two expressions
	 * look identical.
	 */
	@Override
	public void transform(byte[] input, byte[] output)
	{
		// Worked bits: A = 1100 and ao = 1010 give b = 1000. With bJ = 0110, the XOR on the next
		// line makes it 1110.
		state.b = state.A & state.ao;  //out: b
		  // bJ is read here in its incoming form. It is overwritten from line 35 on, so this read
		  // must stay above that.
		  state.b = state.bJ ^ state.b;  //out: b
		  state.b = state.b | state.Q;  //out: b
		  state.b = state.b & ~state.bu;  //out: b
		  // Example: A = 1100, e = 1010 and Y = 0110 give cv = 0110 ^ 0100 = 0010. Line 28
		  // recomputes A & ~e into bI after this copy has been consumed.
		  state.cv = state.A & ~state.e;  //out: cv
		  state.cv = state.Y ^ state.cv;  //out: cv
		  state.bO = state.cv ^ state.bO;  //out: bO
		  state.b = state.bO ^ state.b;  //out: b
		  // Reads the incoming cz before replacing it. cz is reassigned again at lines 79 and 87.
		  state.cz = state.A & ~state.cz;  //out: cz
		  state.cz = state.cC ^ state.cz;  //out: cz
		  state.bI = state.cz ^ state.bI;  //out: bI
		  state.cs = state.bI ^ state.cs;  //out: cs
		  // bI was folded into cs on line 27, so it is free to be reused here.
		  state.bI = state.A & ~state.e;  //out: bI
		  state.bI = state.ao ^ state.bI;  //out: bI
		  state.aW = state.bI ^ state.aW;  //out: aW
		  state.bS = state.aW ^ state.bS;  //out: bS
		  state.aW = state.A & ~state.Y;  //out: aW
		  state.S = state.aW ^ state.S;  //out: S
		  state.am = state.S ^ state.am;  //out: am
		  state.bJ = state.A & state.bJ;  //out: bJ
		  state.bJ = state.cy ^ state.bJ;  //out: bJ
		  state.cm = state.bJ ^ state.cm;  //out: cm
		  state.bJ = state.Q & state.bJ;  //out: bJ
		  state.bJ = state.at ^ state.bJ;  //out: bJ
		  // The incoming cE is folded in once by this XOR. The AND-NOT with Q, the XOR with bx and
		  // the OR with bu that follow must keep this order.
		  state.cE = state.cE ^ state.A;  //out: cE
		  state.cE = state.Q & ~state.cE;  //out: cE
		  state.cE = state.bx ^ state.cE;  //out: cE
		  state.cE = state.bu | state.cE;  //out: cE
		  state.cE = state.cm ^ state.cE;  //out: cE
		  state.by = state.bs ^ state.by;  //out: by
		  state.aX = state.by ^ state.aX;  //out: aX
		  state.aE = state.aX ^ state.aE;  //out: aE
		  // First update of f in this method. Every f read after this, up to line 816, sees this
		  // value. Line 816 updates it again.
		  state.f = state.aE ^ state.f;  //out: f
		  state.aE = state.v | state.f;  //out: aE
		  state.aX = state.L | state.aE;  //out: aX
		  // aE is v | f here, so this reduces to f & ~v.
		  state.by = state.aE & ~state.v;  //out: by
		  state.aE = state.aE & ~state.L;  //out: aE
		  state.aE = state.f ^ state.aE;  //out: aE
		  state.bs = state.f & state.v;  //out: bs
		  state.cm = state.L | state.bs;  //out: cm
		  state.cm = state.by ^ state.cm;  //out: cm
		  state.cj = state.cm ^ state.cj;  //out: cj
		  // (L | bs) ^ bs equals L & ~bs. For example, L = 1010 and bs = 0110 give 1110 ^ 0110 =
		  // 1000.
		  state.by = state.L | state.bs;  //out: by
		  state.by = state.bs ^ state.by;  //out: by
		  state.bx = state.bs & ~state.L;  //out: bx
		  state.at = state.L | state.bs;  //out: at
		  state.at = state.D & state.at;  //out: at
		  // bs ^ (bs & ~L) equals bs & L, so cy holds bs & L after the next line.
		  state.cy = state.bs & ~state.L;  //out: cy
		  state.cy = state.bs ^ state.cy;  //out: cy
		  state.cy = state.D & ~state.cy;  //out: cy
		  state.bs = state.bY & ~state.f;  //out: bs
		  state.X = state.bs ^ state.X;  //out: X
		  state.X = state.br | state.X;  //out: X
		  // bs ^ (H & ~bs) equals H | bs, since the two terms never share a 1 bit. For example, H
		  // = 1100 and bs = 1010 give 1010 ^ 0100 = 1110.
		  state.S = state.H & ~state.bs;  //out: S
		  state.S = state.bs ^ state.S;  //out: S
		  state.S = state.S & ~state.br;  //out: S
		  state.aW = state.H & ~state.bs;  //out: aW
		  state.aW = state.f ^ state.aW;  //out: aW
		  state.X = state.aW ^ state.X;  //out: X
		  // Recomputes the value from line 72 because that copy was consumed on lines 73 and 74.
		  // This copy is read at line 241.
		  state.aW = state.H & ~state.bs;  //out: aW
		  state.bI = state.f | state.bs;  //out: bI
		  state.ao = state.bI & ~state.br;  //out: ao
		  state.C = state.bI ^ state.C;  //out: C
		  state.cz = state.bI ^ state.H;  //out: cz
		  state.bI = state.H & state.bI;  //out: bI
		  state.bI = state.bs ^ state.bI;  //out: bI
		  state.cC = state.bI & ~state.br;  //out: cC
		  state.bO = state.H & ~state.f;  //out: bO
		  state.cv = state.br | state.bO;  //out: cv
		  state.cv = state.cz ^ state.cv;  //out: cv
		  state.cv = state.Z | state.cv;  //out: cv
		  // From here cz means f ^ v. It uses the f from line 48 and the incoming v, because v
		  // only changes at line 157.
		  state.cz = state.f ^ state.v;  //out: cz
		  state.aa = state.cz & ~state.L;  //out: aa
		  state.aa = state.f ^ state.aa;  //out: aa
		  state.ck = state.D & ~state.cz;  //out: ck
		  state.ck = state.aE ^ state.ck;  //out: ck
		  state.ck = state.aG & ~state.ck;  //out: ck
		  state.aX = state.cz ^ state.aX;  //out: aX
		  state.aX = state.D & ~state.aX;  //out: aX
		  state.aX = state.aa ^ state.aX;  //out: aX
		  state.aa = state.cz & ~state.L;  //out: aa
		  state.aa = state.v ^ state.aa;  //out: aa
		  state.aE = state.D & ~state.aa;  //out: aE
		  state.aE = state.f ^ state.aE;  //out: aE
		  state.aE = state.aG & state.aE;  //out: aE
		  state.aE = state.cj ^ state.aE;  //out: aE
		  state.aa = state.D & ~state.aa;  //out: aa
		  state.aa = state.by ^ state.aa;  //out: aa
		  state.aa = state.aG & ~state.aa;  //out: aa
		  state.by = state.D & ~state.cz;  //out: by
		  state.by = state.cm ^ state.by;  //out: by
		  state.by = state.aG & state.by;  //out: by
		  state.by = state.aX ^ state.by;  //out: by
		  state.aX = state.br | state.by;  //out: aX
		  state.by = state.by & state.br;  //out: by
		  state.bx = state.cz ^ state.bx;  //out: bx
		  state.cy = state.bx ^ state.cy;  //out: cy
		  state.ck = state.cy ^ state.ck;  //out: ck
		  state.cy = state.br | state.ck;  //out: cy
		  state.cy = state.aE ^ state.cy;  //out: cy
		  // be is accumulated by XOR. Line 117 reads the new value, and lines from 571 on read it
		  // again.
		  state.be = state.cy ^ state.be;  //out: be
		  state.cy = state.aP ^ state.be;  //out: cy
		  state.ck = state.br & state.ck;  //out: ck
		  state.ck = state.aE ^ state.ck;  //out: ck
		  state.ci = state.ck ^ state.ci;  //out: ci
		  state.bp = state.ci & state.bp;  //out: bp
		  state.bp = state.bB ^ state.bp;  //out: bp
		  state.P = state.bp ^ state.P;  //out: P
		  state.bp = state.ci ^ state.M;  //out: bp
		  state.bB = state.M & state.ci;  //out: bB
		  state.g = state.ci & ~state.g;  //out: g
		  state.g = state.cr ^ state.g;  //out: g
		  state.aG = state.g ^ state.aG;  //out: aG
		  state.g = state.M & ~state.ci;  //out: g
		  state.cr = state.M & ~state.ci;  //out: cr
		  state.ag = state.ci & ~state.ag;  //out: ag
		  state.ag = state.cq ^ state.ag;  //out: ag
		  state.F = state.ag ^ state.F;  //out: F
		  state.ag = state.M & state.ci;  //out: ag
		  state.aF = state.aF & ~state.ci;  //out: aF
		  state.aF = state.cq ^ state.aF;  //out: aF
		  // Reads bY before its first overwrite at line 448.
		  state.aF = state.aF ^ state.bY;  //out: aF
		  state.at = state.bx ^ state.at;  //out: at
		  state.aa = state.at ^ state.aa;  //out: aa
		  state.aX = state.aa ^ state.aX;  //out: aX
		  state.I = state.aX ^ state.I;  //out: I
		  state.bS = state.I & state.bS;  //out: bS
		  state.bS = state.aq ^ state.bS;  //out: bS
		  state.cf = state.bS ^ state.cf;  //out: cf
		  state.cs = state.I & state.cs;  //out: cs
		  state.cs = state.cE ^ state.cs;  //out: cs
		  state.h = state.cs ^ state.h;  //out: h
		  state.am = state.I & ~state.am;  //out: am
		  state.am = state.aw ^ state.am;  //out: am
		  state.V = state.am ^ state.V;  //out: V
		  // am, aw, cs and cE all start from the same V & F. Each is then combined differently
		  // (lines 403, 356, 375 and 343), so they cannot share one field.
		  state.am = state.V & state.F;  //out: am
		  state.aw = state.V & state.F;  //out: aw
		  state.cs = state.V & state.F;  //out: cs
		  state.cE = state.V & state.F;  //out: cE
		  state.bJ = state.I & ~state.bJ;  //out: bJ
		  state.bJ = state.b ^ state.bJ;  //out: bJ
		  // v changes here. Lines 49 to 97 used the previous v, and line 158 onward uses this one.
		  state.v = state.bJ ^ state.v;  //out: v
		  state.bJ = state.aG | state.v;  //out: bJ
		  state.by = state.aa ^ state.by;  //out: by
		  // bT is folded in once here and then serves as the mask for lines 161 to 201.
		  state.bT = state.by ^ state.bT;  //out: bT
		  state.bk = state.bk & state.bT;  //out: bk
		  state.bk = state.cp ^ state.bk;  //out: bk
		  state.ai = state.ai & state.bT;  //out: ai
		  state.ai = state.aT ^ state.ai;  //out: ai
		  state.ai = state.ai & ~state.c;  //out: ai
		  state.ai = state.bk ^ state.ai;  //out: ai
		  state.bk = state.bT & ~state.aD;  //out: bk
		  state.bk = state.ct ^ state.bk;  //out: bk
		  state.bk = state.bk | state.c;  //out: bk
		  state.ct = state.bT & ~state.bM;  //out: ct
		  state.ct = state.t ^ state.ct;  //out: ct
		  state.ct = state.ct | state.c;  //out: ct
		  state.aQ = state.bT & ~state.aQ;  //out: aQ
		  state.aQ = state.bM ^ state.aQ;  //out: aQ
		  state.aQ = state.c & state.aQ;  //out: aQ
		  state.ae = state.ae & state.bT;  //out: ae
		  state.ae = state.O ^ state.ae;  //out: ae
		  state.cp = state.bT | state.cp;  //out: cp
		  state.cp = state.aD ^ state.cp;  //out: cp
		  state.bk = state.cp ^ state.bk;  //out: bk
		  state.aQ = state.cp ^ state.aQ;  //out: aQ
		  state.aY = state.aY ^ state.bT;  //out: aY
		  state.ct = state.aY ^ state.ct;  //out: ct
		  state.cl = state.bT & state.cl;  //out: cl
		  state.cl = state.aT ^ state.cl;  //out: cl
		  state.cl = state.cl | state.c;  //out: cl
		  state.cl = state.ae ^ state.cl;  //out: cl
		  state.ae = state.t & ~state.bT;  //out: ae
		  state.ae = state.c | state.ae;  //out: ae
		  state.aT = state.bT & ~state.aT;  //out: aT
		  state.aT = state.aR ^ state.aT;  //out: aT
		  state.ae = state.aT ^ state.ae;  //out: ae
		  state.aT = state.bT & ~state.y;  //out: aT
		  state.aT = state.au ^ state.aT;  //out: aT
		  state.aT = state.aT & ~state.c;  //out: aT
		  // t was read at lines 171 and 188 in its incoming form, before this XOR changes it.
		  state.t = state.t ^ state.bT;  //out: t
		  state.aT = state.t ^ state.aT;  //out: aT
		  state.bG = state.bT & ~state.bG;  //out: bG
		  state.bG = state.cc ^ state.bG;  //out: bG
		  state.bG = state.c | state.bG;  //out: bG
		  state.cB = state.bT & state.cB;  //out: cB
		  state.cB = state.cD ^ state.cB;  //out: cB
		  state.bG = state.cB ^ state.bG;  //out: bG
		  // cB and cD both get H & ~f. cD is reshaped on the next lines, while cB keeps the raw
		  // value until line 433.
		  state.cB = state.H & ~state.f;  //out: cB
		  state.cD = state.H & ~state.f;  //out: cD
		  state.cD = state.bs ^ state.cD;  //out: cD
		  state.cD = state.cD & ~state.br;  //out: cD
		  state.cc = state.bY | state.f;  //out: cc
		  // t, au and bs all start from H & ~cc. cc is overwritten on line 214, so all three must
		  // be taken before that.
		  state.t = state.H & ~state.cc;  //out: t
		  state.au = state.H & ~state.cc;  //out: au
		  state.au = state.bs ^ state.au;  //out: au
		  // cc ^ (H & ~cc) equals cc | H.
		  state.bs = state.H & ~state.cc;  //out: bs
		  state.bs = state.cc ^ state.bs;  //out: bs
		  state.cc = state.bY & state.f;  //out: cc
		  state.aR = state.f & ~state.bY;  //out: aR
		  state.cD = state.aR ^ state.cD;  //out: cD
		  state.cD = state.Z | state.cD;  //out: cD
		  state.cD = state.X ^ state.cD;  //out: cD
		  // aR ^ (H & ~aR) equals aR | H. Line 221 then keeps br & ~(aR | H).
		  state.X = state.H & ~state.aR;  //out: X
		  state.X = state.aR ^ state.X;  //out: X
		  state.X = state.br & ~state.X;  //out: X
		  state.X = state.bO ^ state.X;  //out: X
		  state.X = state.Z | state.X;  //out: X
		  state.bO = state.f & ~state.aR;  //out: bO
		  state.aY = state.br | state.bO;  //out: aY
		  state.aN = state.bO ^ state.aN;  //out: aN
		  state.cv = state.aN ^ state.cv;  //out: cv
		  // aR ^ (H & aR) equals aR & ~H.
		  state.aN = state.H & state.aR;  //out: aN
		  state.aN = state.aR ^ state.aN;  //out: aN
		  state.cp = state.aN & state.br;  //out: cp
		  state.cp = state.bO ^ state.cp;  //out: cp
		  state.cp = state.Z | state.cp;  //out: cp
		  state.ao = state.aN ^ state.ao;  //out: ao
		  state.ao = state.Z | state.ao;  //out: ao
		  state.bO = state.br | state.aN;  //out: bO
		  state.bO = state.bI ^ state.bO;  //out: bO
		  state.cp = state.bO ^ state.cp;  //out: cp
		  state.aY = state.aN ^ state.aY;  //out: aY
		  state.aY = state.aY & ~state.Z;  //out: aY
		  // From here aN means bY ^ f. Its earlier value was consumed by lines 230 to 238.
		  state.aN = state.bY ^ state.f;  //out: aN
		  state.aW = state.aN ^ state.aW;  //out: aW
		  state.aW = state.aW & ~state.br;  //out: aW
		  state.aW = state.bs ^ state.aW;  //out: aW
		  state.aY = state.aW ^ state.aY;  //out: aY
		  state.aY = state.bt & ~state.aY;  //out: aY
		  state.aY = state.cp ^ state.aY;  //out: aY
		  state.bF = state.aY ^ state.bF;  //out: bF
		  state.aY = state.A & state.bF;  //out: aY
		  state.aY = state.aY & ~state.I;  //out: aY
		  state.aY = state.bb | state.aY;  //out: aY
		  state.cp = state.k ^ state.bF;  //out: cp
		  state.aW = state.A & state.cp;  //out: aW
		  state.bs = state.cp ^ state.A;  //out: bs
		  state.bO = state.k & ~state.bF;  //out: bO
		  state.bI = state.A & state.bO;  //out: bI
		  state.bI = state.k ^ state.bI;  //out: bI
		  state.aD = state.bI | state.I;  //out: aD
		  state.aD = state.k ^ state.aD;  //out: aD
		  state.aD = state.bb | state.aD;  //out: aD
		  state.bM = state.A & state.bO;  //out: bM
		  state.by = state.I & ~state.bM;  //out: by
		  state.by = state.k ^ state.by;  //out: by
		  state.aa = state.I & ~state.bM;  //out: aa
		  state.aa = state.cp ^ state.aa;  //out: aa
		  state.bM = state.I & state.bM;  //out: bM
		  state.bM = state.A ^ state.bM;  //out: bM
		  state.bM = state.bM & ~state.bb;  //out: bM
		  state.bM = state.aa ^ state.bM;  //out: bM
		  state.aa = state.A & ~state.bO;  //out: aa
		  state.aa = state.bF ^ state.aa;  //out: aa
		  state.b = state.A & ~state.bF;  //out: b
		  state.b = state.bF ^ state.b;  //out: b
		  state.bS = state.b & ~state.I;  //out: bS
		  state.bS = state.A ^ state.bS;  //out: bS
		  state.bS = state.bb | state.bS;  //out: bS
		  state.b = state.b & ~state.I;  //out: b
		  state.ct = state.bF & ~state.ct;  //out: ct
		  state.ct = state.aQ ^ state.ct;  //out: ct
		  // L is updated here. Every L read above this line, from line 50 on, used the incoming
		  // value.
		  state.L = state.ct ^ state.L;  //out: L
		  state.ct = state.h ^ state.L;  //out: ct
		  state.aQ = state.h & state.L;  //out: aQ
		  // aQ is h & L, so aq becomes L & ~h, the same value aX gets on the next line.
		  state.aq = state.L & ~state.aQ;  //out: aq
		  state.aX = state.L & ~state.h;  //out: aX
		  state.at = state.h | state.L;  //out: at
		  // at is h | L, so bx becomes h & ~L, the same value cq gets on the next line.
		  state.bx = state.at & ~state.L;  //out: bx
		  state.cq = state.h & ~state.L;  //out: cq
		  state.cl = state.bF & ~state.cl;  //out: cl
		  state.cl = state.bk ^ state.cl;  //out: cl
		  state.aL = state.cl ^ state.aL;  //out: aL
		  state.cl = state.bF & state.k;  //out: cl
		  state.cl = state.A & state.cl;  //out: cl
		  state.cl = state.bO ^ state.cl;  //out: cl
		  state.cl = state.I & state.cl;  //out: cl
		  state.bk = state.k | state.bF;  //out: bk
		  state.ck = state.A & ~state.bk;  //out: ck
		  state.ck = state.bO ^ state.ck;  //out: ck
		  state.ck = state.ck & ~state.I;  //out: ck
		  state.bO = state.bk ^ state.A;  //out: bO
		  state.cl = state.bO ^ state.cl;  //out: cl
		  state.aD = state.cl ^ state.aD;  //out: aD
		  state.aW = state.bk ^ state.aW;  //out: aW
		  state.aW = state.aW | state.I;  //out: aW
		  state.aW = state.bI ^ state.aW;  //out: aW
		  state.ai = state.bF & ~state.ai;  //out: ai
		  state.ai = state.bG ^ state.ai;  //out: ai
		  state.ap = state.ai ^ state.ap;  //out: ap
		  state.ai = state.A & ~state.bF;  //out: ai
		  state.ai = state.I & ~state.ai;  //out: ai
		  state.bG = state.A & state.bF;  //out: bG
		  state.bG = state.cp ^ state.bG;  //out: bG
		  state.bG = state.bG | state.I;  //out: bG
		  state.bG = state.k ^ state.bG;  //out: bG
		  state.bG = state.bG & ~state.bb;  //out: bG
		  state.bG = state.aW ^ state.bG;  //out: bG
		  state.bG = state.c & ~state.bG;  //out: bG
		  state.bG = state.aD ^ state.bG;  //out: bG
		  state.bE = state.bG ^ state.bE;  //out: bE
		  state.aT = state.bF & ~state.aT;  //out: aT
		  state.aT = state.ae ^ state.aT;  //out: aT
		  state.p = state.aT ^ state.p;  //out: p
		  state.aT = state.bF & ~state.k;  //out: aT
		  state.ae = state.bF & ~state.aT;  //out: ae
		  state.ae = state.I & ~state.ae;  //out: ae
		  state.ae = state.bb | state.ae;  //out: ae
		  state.ae = state.by ^ state.ae;  //out: ae
		  state.ae = state.c & ~state.ae;  //out: ae
		  state.b = state.aT ^ state.b;  //out: b
		  state.b = state.bb | state.b;  //out: b
		  state.b = state.ck ^ state.b;  //out: b
		  state.b = state.c & state.b;  //out: b
		  state.b = state.bM ^ state.b;  //out: b
		  // N is accumulated here and read as an operand through line 408.
		  state.N = state.b ^ state.N;  //out: N
		  state.b = state.N & state.F;  //out: b
		  state.bM = state.V & state.b;  //out: bM
		  state.bM = state.N ^ state.bM;  //out: bM
		  state.bM = state.aL & ~state.bM;  //out: bM
		  state.ck = state.V & state.b;  //out: ck
		  state.by = state.V & ~state.N;  //out: by
		  state.by = state.F ^ state.by;  //out: by
		  state.by = state.by | state.aL;  //out: by
		  state.bG = state.N & state.h;  //out: bG
		  // h & ~(N & h) equals h & ~N, the value b also gets at line 369.
		  state.aD = state.h & ~state.bG;  //out: aD
		  state.cE = state.N ^ state.cE;  //out: cE
		  state.aW = state.V & ~state.N;  //out: aW
		  state.cp = state.N & ~state.h;  //out: cp
		  state.cl = state.F ^ state.N;  //out: cl
		  state.bO = state.V & ~state.cl;  //out: bO
		  state.bO = state.F ^ state.bO;  //out: bO
		  state.bO = state.aL & state.bO;  //out: bO
		  state.bO = state.N ^ state.bO;  //out: bO
		  state.aE = state.V & ~state.cl;  //out: aE
		  state.aE = state.b ^ state.aE;  //out: aE
		  state.aE = state.aE & ~state.aL;  //out: aE
		  state.cz = state.V & state.cl;  //out: cz
		  state.cm = state.V & state.cl;  //out: cm
		  state.aw = state.cl ^ state.aw;  //out: aw
		  state.aw = state.aw & ~state.aL;  //out: aw
		  state.cj = state.V & ~state.cl;  //out: cj
		  state.cu = state.N & state.p;  //out: cu
		  state.cA = state.F | state.N;  //out: cA
		  state.aW = state.cA ^ state.aW;  //out: aW
		  state.bh = state.aW | state.aL;  //out: bh
		  state.bh = state.cm ^ state.bh;  //out: bh
		  state.bM = state.aW ^ state.bM;  //out: bM
		  state.cA = state.V & ~state.cA;  //out: cA
		  state.cA = state.b ^ state.cA;  //out: cA
		  state.aw = state.cA ^ state.aw;  //out: aw
		  state.cA = state.aL & state.cA;  //out: cA
		  state.b = state.h & ~state.N;  //out: b
		  state.aW = state.F & ~state.N;  //out: aW
		  state.cz = state.aW ^ state.cz;  //out: cz
		  state.by = state.cz ^ state.by;  //out: by
		  state.cz = state.aW | state.aL;  //out: cz
		  state.cw = state.V & ~state.aW;  //out: cw
		  state.cs = state.aW ^ state.cs;  //out: cs
		  state.aV = state.cs & ~state.aL;  //out: aV
		  state.aV = state.cE ^ state.aV;  //out: aV
		  state.cs = state.cs & ~state.aL;  //out: cs
		  state.cs = state.F ^ state.cs;  //out: cs
		  state.aW = state.aW | state.N;  //out: aW
		  state.ch = state.V & state.aW;  //out: ch
		  state.ch = state.ch & ~state.aL;  //out: ch
		  state.cj = state.aW ^ state.cj;  //out: cj
		  state.cj = state.aL & state.cj;  //out: cj
		  state.cj = state.cm ^ state.cj;  //out: cj
		  state.cm = state.V & state.aW;  //out: cm
		  state.cm = state.aW ^ state.cm;  //out: cm
		  state.cm = state.cm & ~state.aL;  //out: cm
		  state.cm = state.cE ^ state.cm;  //out: cm
		  state.cE = state.N | state.h;  //out: cE
		  // (N | h) & ~h equals N & ~h, the value cp got at line 345.
		  state.aW = state.cE & ~state.h;  //out: aW
		  state.bj = state.p | state.aW;  //out: bj
		  state.bZ = state.N & ~state.F;  //out: bZ
		  state.ck = state.bZ ^ state.ck;  //out: ck
		  state.cA = state.ck ^ state.cA;  //out: cA
		  state.ck = state.ck & ~state.aL;  //out: ck
		  state.ck = state.N ^ state.ck;  //out: ck
		  state.cw = state.bZ ^ state.cw;  //out: cw
		  state.cz = state.cw ^ state.cz;  //out: cz
		  state.cw = state.V & state.bZ;  //out: cw
		  state.cw = state.cl ^ state.cw;  //out: cw
		  state.ch = state.cw ^ state.ch;  //out: ch
		  state.am = state.bZ ^ state.am;  //out: am
		  state.cw = state.am & ~state.aL;  //out: cw
		  state.cw = state.bZ ^ state.cw;  //out: cw
		  state.am = state.am & ~state.aL;  //out: am
		  state.am = state.V ^ state.am;  //out: am
		  state.bZ = state.N ^ state.h;  //out: bZ
		  state.cl = state.A & state.aT;  //out: cl
		  state.ai = state.cl ^ state.ai;  //out: ai
		  state.ai = state.ai & ~state.bb;  //out: ai
		  state.cl = state.I & ~state.aT;  //out: cl
		  state.cl = state.bs ^ state.cl;  //out: cl
		  state.ai = state.cl ^ state.ai;  //out: ai
		  state.ae = state.ai ^ state.ae;  //out: ae
		  state.ae = state.ae ^ state.H;  //out: ae
		  state.aT = state.A & ~state.aT;  //out: aT
		  state.aT = state.bk ^ state.aT;  //out: aT
		  state.bk = state.I & ~state.aT;  //out: bk
		  state.bk = state.aa ^ state.bk;  //out: bk
		  state.bS = state.bk ^ state.bS;  //out: bS
		  state.bS = state.c & ~state.bS;  //out: bS
		  state.aT = state.I & state.aT;  //out: aT
		  state.aT = state.bI ^ state.aT;  //out: aT
		  state.aY = state.aT ^ state.aY;  //out: aY
		  state.bS = state.aY ^ state.bS;  //out: bS
		  // T is accumulated here. It is used on lines 428 to 430 and again from line 914.
		  state.T = state.bS ^ state.T;  //out: T
		  state.bS = state.h & state.T;  //out: bS
		  state.aY = state.h & state.T;  //out: aY
		  state.bx = state.T & ~state.bx;  //out: bx
		  state.t = state.aN ^ state.t;  //out: t
		  state.cC = state.t ^ state.cC;  //out: cC
		  state.cB = state.aN ^ state.cB;  //out: cB
		  state.S = state.cB ^ state.S;  //out: S
		  state.X = state.S ^ state.X;  //out: X
		  state.S = state.H & ~state.aN;  //out: S
		  state.S = state.bY ^ state.S;  //out: S
		  state.S = state.S & ~state.Z;  //out: S
		  state.S = state.au ^ state.S;  //out: S
		  state.S = state.bt & ~state.S;  //out: S
		  state.S = state.X ^ state.S;  //out: S
		  state.u = state.S ^ state.u;  //out: u
		  // (e | u) & ~e equals u & ~e. The same value is recomputed for S at line 458, after S
		  // has been reused.
		  state.S = state.e | state.u;  //out: S
		  state.S = state.S & ~state.e;  //out: S
		  state.X = state.K | state.S;  //out: X
		  state.X = state.e ^ state.X;  //out: X
		  // au, bY and cB all start from K | S while S still holds u & ~e. S is overwritten on
		  // line 454.
		  state.au = state.K | state.S;  //out: au
		  state.bY = state.K | state.S;  //out: bY
		  state.cB = state.K | state.S;  //out: cB
		  state.t = state.e & ~state.u;  //out: t
		  state.t = state.t & ~state.K;  //out: t
		  state.t = state.S ^ state.t;  //out: t
		  state.t = state.bK & ~state.t;  //out: t
		  state.S = state.u & state.e;  //out: S
		  // S is u & e here, so aT becomes e & ~u.
		  state.aT = state.e & ~state.S;  //out: aT
		  state.bI = state.K | state.aT;  //out: bI
		  state.bI = state.S ^ state.bI;  //out: bI
		  state.S = state.u & ~state.e;  //out: S
		  state.au = state.S ^ state.au;  //out: au
		  state.au = state.bK & ~state.au;  //out: au
		  state.bk = state.S & ~state.K;  //out: bk
		  state.bk = state.bK & ~state.bk;  //out: bk
		  state.S = state.S & ~state.K;  //out: S
		  state.S = state.aT ^ state.S;  //out: S
		  state.au = state.S ^ state.au;  //out: au
		  state.bk = state.S ^ state.bk;  //out: bk
		  state.S = state.bK & state.u;  //out: S
		  state.aT = state.u ^ state.e;  //out: aT
		  state.bY = state.aT ^ state.bY;  //out: bY
		  state.S = state.bY ^ state.S;  //out: S
		  state.bY = state.bK & state.aT;  //out: bY
		  state.bY = state.X ^ state.bY;  //out: bY
		  state.bY = state.bY & state.m;  //out: bY
		  state.X = state.K | state.aT;  //out: X
		  state.X = state.u ^ state.X;  //out: X
		  state.t = state.X ^ state.t;  //out: t
		  state.bY = state.t ^ state.bY;  //out: bY
		  // t takes the bits of bu that are outside bY, and bY then drops the bits of bu. t must
		  // be computed before bY is masked.
		  state.t = state.bu & ~state.bY;  //out: t
		  state.bY = state.bY & ~state.bu;  //out: bY
		  state.X = state.K | state.aT;  //out: X
		  state.X = state.e ^ state.X;  //out: X
		  state.aa = state.bK & ~state.X;  //out: aa
		  state.aa = state.cB ^ state.aa;  //out: aa
		  state.aa = state.m & state.aa;  //out: aa
		  state.aa = state.au ^ state.aa;  //out: aa
		  state.t = state.aa ^ state.t;  //out: t
		  // al is accumulated once here and is the mask for lines 488 to 502.
		  state.al = state.t ^ state.al;  //out: al
		  state.cw = state.al & state.cw;  //out: cw
		  state.cw = state.ck ^ state.cw;  //out: cw
		  state.bM = state.al & state.bM;  //out: bM
		  state.bM = state.cz ^ state.bM;  //out: bM
		  state.aV = state.al & ~state.aV;  //out: aV
		  state.aV = state.cm ^ state.aV;  //out: aV
		  state.cs = state.al & ~state.cs;  //out: cs
		  state.cs = state.ch ^ state.cs;  //out: cs
		  state.aE = state.al & ~state.aE;  //out: aE
		  state.aE = state.aw ^ state.aE;  //out: aE
		  state.bh = state.al & state.bh;  //out: bh
		  state.bh = state.cj ^ state.bh;  //out: bh
		  state.cA = state.al & ~state.cA;  //out: cA
		  state.cA = state.by ^ state.cA;  //out: cA
		  state.am = state.al & state.am;  //out: am
		  state.am = state.bO ^ state.am;  //out: am
		  state.bY = state.aa ^ state.bY;  //out: bY
		  state.ab = state.bY ^ state.ab;  //out: ab
		  state.X = state.bK & ~state.X;  //out: X
		  state.X = state.e ^ state.X;  //out: X
		  state.X = state.m & ~state.X;  //out: X
		  state.X = state.S ^ state.X;  //out: X
		  state.aT = state.bK & state.aT;  //out: aT
		  state.aT = state.bI ^ state.aT;  //out: aT
		  state.aT = state.m & state.aT;  //out: aT
		  state.aT = state.bk ^ state.aT;  //out: aT
		  state.bk = state.bu & ~state.aT;  //out: bk
		  state.bk = state.X ^ state.bk;  //out: bk
		  state.l = state.bk ^ state.l;  //out: l
		  // P ^ (l & ~P) equals P | l. For example, l = 1100 and P = 1010 give 1010 ^ 0100 = 1110.
		  state.bk = state.l & ~state.P;  //out: bk
		  state.bk = state.P ^ state.bk;  //out: bk
		  state.bI = state.l & state.P;  //out: bI
		  // P ^ (l & P) equals P & ~l.
		  state.S = state.l & state.P;  //out: S
		  state.S = state.P ^ state.S;  //out: S
		  state.bY = state.S & ~state.bE;  //out: bY
		  state.bY = state.bI ^ state.bY;  //out: bY
		  state.S = state.S & ~state.bE;  //out: S
		  state.bI = state.l & ~state.P;  //out: bI
		  state.aT = state.aT & ~state.bu;  //out: aT
		  state.aT = state.X ^ state.aT;  //out: aT
		  state.aT = state.aT ^ state.bt;  //out: aT
		  state.X = state.aT & ~state.aF;  //out: X
		  state.aa = state.X | state.aF;  //out: aa
		  state.bO = state.aT | state.aF;  //out: bO
		  state.by = state.ap | state.bO;  //out: by
		  state.cj = state.ap | state.bO;  //out: cj
		  state.aw = state.aT ^ state.aF;  //out: aw
		  state.ch = state.aF & state.aT;  //out: ch
		  state.cm = state.aF & ~state.aT;  //out: cm
		  state.cj = state.cm ^ state.cj;  //out: cj
		  state.cz = state.aF & ~state.cm;  //out: cz
		  state.ck = state.H & state.aN;  //out: ck
		  state.ck = state.cc ^ state.ck;  //out: ck
		  state.bv = state.ck ^ state.bv;  //out: bv
		  state.bv = state.bv & ~state.Z;  //out: bv
		  state.bv = state.cC ^ state.bv;  //out: bv
		  state.bv = state.bt & state.bv;  //out: bv
		  state.bv = state.cD ^ state.bv;  //out: bv
		  // bC is accumulated once here and is used as an operand through line 1004.
		  state.bC = state.bv ^ state.bC;  //out: bC
		  state.bv = state.a ^ state.bC;  //out: bv
		  state.cD = state.K | state.bC;  //out: cD
		  state.cC = state.bC & ~state.W;  //out: cC
		  state.cC = state.bL ^ state.cC;  //out: cC
		  state.cC = state.E | state.cC;  //out: cC
		  state.ck = state.ba & ~state.bC;  //out: ck
		  state.ck = state.cF ^ state.ck;  //out: ck
		  state.ck = state.E | state.ck;  //out: ck
		  state.ca = state.bC & ~state.ca;  //out: ca
		  state.ca = state.d ^ state.ca;  //out: ca
		  state.cC = state.ca ^ state.cC;  //out: cC
		  state.ca = state.bC & state.o;  //out: ca
		  state.ca = state.s ^ state.ca;  //out: ca
		  state.ca = state.E | state.ca;  //out: ca
		  state.ca = state.bv ^ state.ca;  //out: ca
		  state.bL = state.bC & ~state.bL;  //out: bL
		  state.bL = state.W ^ state.bL;  //out: bL
		  state.bL = state.E | state.bL;  //out: bL
		  state.W = state.bC & state.ba;  //out: W
		  // ba ^ (bC & ba) equals ba & ~bC.
		  state.W = state.ba ^ state.W;  //out: W
		  // W ^ (W & ~E) equals W & E once the next line runs.
		  state.bv = state.W & ~state.E;  //out: bv
		  state.bv = state.W ^ state.bv;  //out: bv
		  state.bv = state.bv | state.M;  //out: bv
		  state.W = state.bC & ~state.aP;  //out: W
		  state.s = state.be & state.W;  //out: s
		  state.d = state.W ^ state.be;  //out: d
		  state.d = state.d & state.K;  //out: d
		  state.d = state.d & ~state.cF;  //out: d
		  state.cc = state.W & state.K;  //out: cc
		  state.cg = state.bC & ~state.cg;  //out: cg
		  state.cg = state.bH ^ state.cg;  //out: cg
		  state.r = state.cg ^ state.r;  //out: r
		  state.bv = state.r ^ state.bv;  //out: bv
		  // bi is accumulated here. Lines 581 to 633 read the new value.
		  state.bi = state.bv ^ state.bi;  //out: bi
		  state.bv = state.P ^ state.bi;  //out: bv
		  state.r = state.bv ^ state.l;  //out: r
		  state.r = state.r | state.bE;  //out: r
		  state.cg = state.l & ~state.bv;  //out: cg
		  state.bH = state.l & ~state.bv;  //out: bH
		  state.bH = state.bv ^ state.bH;  //out: bH
		  state.bH = state.bH | state.bE;  //out: bH
		  state.t = state.bi & ~state.P;  //out: t
		  state.bI = state.t ^ state.bI;  //out: bI
		  state.bI = state.bE & state.bI;  //out: bI
		  state.bI = state.bk ^ state.bI;  //out: bI
		  // t is bi & ~P at this point, so au is bi & P here, before the next lines reshape it.
		  state.au = state.bi & ~state.t;  //out: au
		  state.au = state.l & ~state.au;  //out: au
		  state.au = state.t ^ state.au;  //out: au
		  state.au = state.au | state.bE;  //out: au
		  state.cB = state.l & state.t;  //out: cB
		  state.cB = state.cB & ~state.bE;  //out: cB
		  state.ai = state.t & ~state.bE;  //out: ai
		  state.ai = state.l ^ state.ai;  //out: ai
		  state.cl = state.t ^ state.l;  //out: cl
		  state.bs = state.cl | state.bE;  //out: bs
		  state.bs = state.bk ^ state.bs;  //out: bs
		  state.bk = state.l & ~state.t;  //out: bk
		  state.bk = state.bv ^ state.bk;  //out: bk
		  state.bv = state.bk | state.bE;  //out: bv
		  state.bk = state.bk ^ state.bE;  //out: bk
		  state.i = state.P & ~state.bi;  //out: i
		  state.cg = state.i ^ state.cg;  //out: cg
		  state.S = state.cg ^ state.S;  //out: S
		  state.cg = state.bi | state.i;  //out: cg
		  state.aH = state.l & state.cg;  //out: aH
		  state.aH = state.i ^ state.aH;  //out: aH
		  state.cx = state.bE & state.cg;  //out: cx
		  state.cx = state.cl ^ state.cx;  //out: cx
		  state.cl = state.l & state.cg;  //out: cl
		  state.cl = state.t ^ state.cl;  //out: cl
		  state.cl = state.cl ^ state.bE;  //out: cl
		  state.ce = state.l & state.cg;  //out: ce
		  state.ce = state.bi ^ state.ce;  //out: ce
		  state.ce = state.ce | state.bE;  //out: ce
		  state.i = state.l & state.i;  //out: i
		  state.i = state.t ^ state.i;  //out: i
		  state.ce = state.i ^ state.ce;  //out: ce
		  // i gets l & bi twice because the first copy is consumed on line 625.
		  state.i = state.l & state.bi;  //out: i
		  state.au = state.i ^ state.au;  //out: au
		  state.i = state.l & state.bi;  //out: i
		  state.t = state.P & state.bi;  //out: t
		  state.i = state.t ^ state.i;  //out: i
		  state.bH = state.i ^ state.bH;  //out: bH
		  state.t = state.t ^ state.l;  //out: t
		  state.bv = state.t ^ state.bv;  //out: bv
		  state.t = state.bi | state.P;  //out: t
		  state.t = state.l & ~state.t;  //out: t
		  state.t = state.cg ^ state.t;  //out: t
		  state.t = state.t & ~state.bE;  //out: t
		  state.t = state.aH ^ state.t;  //out: t
		  state.aS = state.bC & ~state.aS;  //out: aS
		  state.aS = state.aU ^ state.aS;  //out: aS
		  state.aS = state.aS & ~state.E;  //out: aS
		  state.aU = state.aP ^ state.bC;  //out: aU
		  state.cc = state.aU ^ state.cc;  //out: cc
		  state.cc = state.cF | state.cc;  //out: cc
		  state.aH = state.be & state.bC;  //out: aH
		  state.cg = state.aP & state.bC;  //out: cg
		  state.aH = state.cg ^ state.aH;  //out: aH
		  state.aH = state.K | state.aH;  //out: aH
		  state.i = state.be & ~state.cg;  //out: i
		  state.i = state.cg ^ state.i;  //out: i
		  state.i = state.i & ~state.cF;  //out: i
		  state.bX = state.be & ~state.cg;  //out: bX
		  state.bX = state.W ^ state.bX;  //out: bX
		  state.bX = state.bX & ~state.K;  //out: bX
		  state.bD = state.be & ~state.cg;  //out: bD
		  state.bD = state.bC ^ state.bD;  //out: bD
		  state.bX = state.bD ^ state.bX;  //out: bX
		  state.d = state.bX ^ state.d;  //out: d
		  state.d = state.bK | state.d;  //out: d
		  state.bX = state.be & state.cg;  //out: bX
		  state.bX = state.W ^ state.bX;  //out: bX
		  state.bX = state.bX & ~state.K;  //out: bX
		  state.bD = state.bC & ~state.cg;  //out: bD
		  state.bD = state.be & ~state.bD;  //out: bD
		  state.bU = state.be & state.cg;  //out: bU
		  state.bU = state.K | state.bU;  //out: bU
		  state.bU = state.aU ^ state.bU;  //out: bU
		  state.i = state.bU ^ state.i;  //out: i
		  state.d = state.i ^ state.d;  //out: d
		  state.bn = state.d ^ state.bn;  //out: bn
		  state.aa = state.bn & state.aa;  //out: aa
		  state.aa = state.cm ^ state.aa;  //out: aa
		  state.aa = state.ap | state.aa;  //out: aa
		  state.d = state.bn & ~state.cm;  //out: d
		  state.d = state.cm ^ state.d;  //out: d
		  state.i = state.ap | state.d;  //out: i
		  state.bU = state.bn & ~state.cm;  //out: bU
		  state.aU = state.bn & state.cm;  //out: aU
		  state.aU = state.aF ^ state.aU;  //out: aU
		  state.au = state.bn & state.au;  //out: au
		  state.au = state.bv ^ state.au;  //out: au
		  state.bv = state.bn & state.aT;  //out: bv
		  state.bv = state.aw ^ state.bv;  //out: bv
		  state.bQ = state.ap | state.bv;  //out: bQ
		  state.bw = state.ap | state.bv;  //out: bw
		  state.an = state.bn & state.aw;  //out: an
		  state.by = state.an ^ state.by;  //out: by
		  state.an = state.bn & state.X;  //out: an
		  state.bN = state.bn & state.aT;  //out: bN
		  state.bN = state.bN & ~state.ap;  //out: bN
		  state.bN = state.aU ^ state.bN;  //out: bN
		  state.r = state.bn & ~state.r;  //out: r
		  state.r = state.ai ^ state.r;  //out: r
		  state.r = state.cf & state.r;  //out: r
		  state.X = state.X ^ state.bn;  //out: X
		  state.X = state.ap | state.X;  //out: X
		  state.X = state.d ^ state.X;  //out: X
		  state.d = state.bn & state.cm;  //out: d
		  state.d = state.cm ^ state.d;  //out: d
		  state.d = state.d & ~state.ap;  //out: d
		  state.ai = state.ap & ~state.bn;  //out: ai
		  state.cm = state.bn & state.cm;  //out: cm
		  state.cm = state.aT ^ state.cm;  //out: cm
		  state.cm = state.ap | state.cm;  //out: cm
		  state.aU = state.bn & ~state.aT;  //out: aU
		  state.aU = state.aF ^ state.aU;  //out: aU
		  state.aM = state.aU & state.ap;  //out: aM
		  state.aM = state.bv ^ state.aM;  //out: aM
		  state.bw = state.aU ^ state.bw;  //out: bw
		  state.ch = state.bn & state.ch;  //out: ch
		  state.ch = state.bO ^ state.ch;  //out: ch
		  state.bQ = state.ch ^ state.bQ;  //out: bQ
		  state.ch = state.bn & ~state.aF;  //out: ch
		  state.ch = state.aT ^ state.ch;  //out: ch
		  state.cm = state.ch ^ state.cm;  //out: cm
		  state.ce = state.bn & ~state.ce;  //out: ce
		  state.ce = state.t ^ state.ce;  //out: ce
		  state.ch = state.bn & ~state.aT;  //out: ch
		  state.ch = state.bO ^ state.ch;  //out: ch
		  state.cB = state.bn & ~state.cB;  //out: cB
		  state.cB = state.bk ^ state.cB;  //out: cB
		  state.r = state.cB ^ state.r;  //out: r
		  state.o = state.r ^ state.o;  //out: o
		  state.r = state.bn & ~state.aw;  //out: r
		  state.r = state.cz ^ state.r;  //out: r
		  state.r = state.ap | state.r;  //out: r
		  state.r = state.ch ^ state.r;  //out: r
		  state.ch = state.bn & state.aT;  //out: ch
		  state.ch = state.aT ^ state.ch;  //out: ch
		  state.i = state.ch ^ state.i;  //out: i
		  state.cl = state.cl | state.bn;  //out: cl
		  state.cl = state.t ^ state.cl;  //out: cl
		  state.bH = state.bn & ~state.bH;  //out: bH
		  state.bH = state.bI ^ state.bH;  //out: bH
		  state.bH = state.bH & state.cf;  //out: bH
		  state.bH = state.au ^ state.bH;  //out: bH
		  state.bb = state.bH ^ state.bb;  //out: bb
		  state.S = state.bn & state.S;  //out: S
		  state.S = state.bY ^ state.S;  //out: S
		  state.S = state.cf & ~state.S;  //out: S
		  state.S = state.ce ^ state.S;  //out: S
		  state.S = state.S ^ state.ay;  //out: S
		  // ce keeps the complement of the final S. Neither S nor ce is written again in this
		  // method.
		  state.ce = ~state.S;  //out: ce
		  state.bs = state.bn & ~state.bs;  //out: bs
		  state.bs = state.cx ^ state.bs;  //out: bs
		  state.bs = state.cf & ~state.bs;  //out: bs
		  state.bs = state.cl ^ state.bs;  //out: bs
		  state.bs = state.bs ^ state.K;  //out: bs
		  // Same pattern: cl keeps ~bs, and neither field is written again here.
		  state.cl = ~state.bs;  //out: cl
		  state.aw = state.aw ^ state.bn;  //out: aw
		  state.aa = state.aw ^ state.aa;  //out: aa
		  state.bR = state.bC & state.bR;  //out: bR
		  state.bR = state.cF ^ state.bR;  //out: bR
		  state.bL = state.bR ^ state.bL;  //out: bL
		  state.bL = state.M | state.bL;  //out: bL
		  state.bR = state.be & state.bC;  //out: bR
		  state.bR = state.bC ^ state.bR;  //out: bR
		  state.bR = state.bR & ~state.K;  //out: bR
		  state.bR = state.aP ^ state.bR;  //out: bR
		  state.bR = state.cF | state.bR;  //out: bR
		  state.aw = state.be & ~state.bC;  //out: aw
		  state.aw = state.aw & ~state.K;  //out: aw
		  state.a = state.bC & ~state.a;  //out: a
		  state.a = state.B ^ state.a;  //out: a
		  state.ck = state.a ^ state.ck;  //out: ck
		  state.bL = state.ck ^ state.bL;  //out: bL
		  // Z changes here. Earlier Z reads used the incoming value, and lines 766 to 880 use this
		  // one.
		  state.Z = state.bL ^ state.Z;  //out: Z
		  state.bL = state.Z & ~state.ae;  //out: bL
		  state.ck = state.Z & ~state.ae;  //out: ck
		  state.av = state.bC & ~state.av;  //out: av
		  state.av = state.ba ^ state.av;  //out: av
		  state.av = state.av & ~state.E;  //out: av
		  state.bA = state.bC & ~state.bA;  //out: bA
		  state.bA = state.af ^ state.bA;  //out: bA
		  state.aS = state.bA ^ state.aS;  //out: aS
		  state.aS = state.aS & ~state.M;  //out: aS
		  state.aS = state.cC ^ state.aS;  //out: aS
		  state.ad = state.aS ^ state.ad;  //out: ad
		  state.cs = state.ad & ~state.cs;  //out: cs
		  state.cs = state.cA ^ state.cs;  //out: cs
		  state.bu = state.cs ^ state.bu;  //out: bu
		  // cs keeps ~bu. Likewise aE keeps ~am (line 784) and cw keeps ~aI (line 788). Each
		  // complement and its source is left as is for the rest of the method.
		  state.cs = ~state.bu;  //out: cs
		  state.am = state.ad & state.am;  //out: am
		  state.am = state.aE ^ state.am;  //out: am
		  state.am = state.am ^ state.cF;  //out: am
		  state.aE = ~state.am;  //out: aE
		  state.cw = state.ad & ~state.cw;  //out: cw
		  state.cw = state.bh ^ state.cw;  //out: cw
		  state.aI = state.cw ^ state.aI;  //out: aI
		  state.cw = ~state.aI;  //out: cw
		  state.aV = state.ad & state.aV;  //out: aV
		  state.aV = state.bM ^ state.aV;  //out: aV
		  state.k = state.aV ^ state.k;  //out: k
		  state.aV = state.bC ^ state.be;  //out: aV
		  state.aH = state.aV ^ state.aH;  //out: aH
		  // aV is aP | bC here. Line 885 turns it into aP & ~bC.
		  state.aV = state.aP | state.bC;  //out: aV
		  state.bM = state.be & ~state.aV;  //out: bM
		  state.bM = state.cg ^ state.bM;  //out: bM
		  // aV ^ (be & aV) equals aV & ~be.
		  state.cg = state.be & state.aV;  //out: cg
		  state.cg = state.aV ^ state.cg;  //out: cg
		  state.cg = state.K | state.cg;  //out: cg
		  state.cg = state.bM ^ state.cg;  //out: cg
		  state.s = state.aV ^ state.s;  //out: s
		  state.s = state.s & ~state.cF;  //out: s
		  state.s = state.cg ^ state.s;  //out: s
		  state.cg = state.be & ~state.aV;  //out: cg
		  state.cg = state.aP ^ state.cg;  //out: cg
		  state.cg = state.cg & ~state.K;  //out: cg
		  state.cg = state.cy ^ state.cg;  //out: cg
		  state.cc = state.cg ^ state.cc;  //out: cc
		  state.cg = state.be & ~state.aV;  //out: cg
		  state.cg = state.W ^ state.cg;  //out: cg
		  state.cg = state.cg & state.K;  //out: cg
		  state.cg = state.aP ^ state.cg;  //out: cg
		  state.bR = state.cg ^ state.bR;  //out: bR
		  state.bR = state.bR | state.bK;  //out: bR
		  state.bR = state.s ^ state.bR;  //out: bR
		  // Second update of f. Lines 817 to 884 read this value, not the one from line 48.
		  state.f = state.bR ^ state.f;  //out: f
		  state.bR = state.f & ~state.aG;  //out: bR
		  state.s = state.f & ~state.ae;  //out: s
		  state.cg = state.f & ~state.s;  //out: cg
		  state.cg = state.Z & ~state.cg;  //out: cg
		  state.ck = state.s ^ state.ck;  //out: ck
		  state.W = state.s ^ state.Z;  //out: W
		  state.cy = state.Z & state.s;  //out: cy
		  state.bM = state.Z & state.s;  //out: bM
		  state.bh = state.f & ~state.aG;  //out: bh
		  state.bh = state.v ^ state.bh;  //out: bh
		  state.cA = state.f & ~state.v;  //out: cA
		  state.aS = state.f ^ state.v;  //out: aS
		  state.cC = state.aG | state.aS;  //out: cC
		  state.bA = state.aS & ~state.aG;  //out: bA
		  state.af = state.aG | state.aS;  //out: af
		  state.ba = state.aS & ~state.aG;  //out: ba
		  state.a = state.Z & state.f;  //out: a
		  state.cx = state.Z & ~state.f;  //out: cx
		  state.bY = state.aG | state.f;  //out: bY
		  state.bY = state.aS ^ state.bY;  //out: bY
		  state.aS = state.v | state.f;  //out: aS
		  state.bH = state.aG | state.aS;  //out: bH
		  state.aS = state.aS & ~state.v;  //out: aS
		  state.au = state.aG | state.aS;  //out: au
		  state.bH = state.aS ^ state.bH;  //out: bH
		  state.aS = state.Z & state.f;  //out: aS
		  state.bI = state.Z & ~state.f;  //out: bI
		  state.t = state.ae | state.f;  //out: t
		  state.ch = state.t ^ state.Z;  //out: ch
		  state.cz = state.Z & ~state.t;  //out: cz
		  state.cz = state.ae ^ state.cz;  //out: cz
		  state.cB = state.Z & ~state.t;  //out: cB
		  state.bL = state.t ^ state.bL;  //out: bL
		  state.bL = state.aT & ~state.bL;  //out: bL
		  state.t = state.Z & ~state.f;  //out: t
		  state.t = state.s ^ state.t;  //out: t
		  state.bk = state.f & state.v;  //out: bk
		  state.bO = state.v & ~state.bk;  //out: bO
		  state.cC = state.bO ^ state.cC;  //out: cC
		  state.ba = state.bO ^ state.ba;  //out: ba
		  state.aU = state.aG | state.bO;  //out: aU
		  state.aU = state.bO ^ state.aU;  //out: aU
		  state.bJ = state.bk ^ state.bJ;  //out: bJ
		  state.bk = state.ae & ~state.f;  //out: bk
		  state.bO = state.Z & ~state.bk;  //out: bO
		  state.cg = state.bk ^ state.cg;  //out: cg
		  state.aS = state.bk ^ state.aS;  //out: aS
		  state.bM = state.bk ^ state.bM;  //out: bM
		  state.bv = state.bk | state.f;  //out: bv
		  state.cy = state.bv ^ state.cy;  //out: cy
		  state.bO = state.bv ^ state.bO;  //out: bO
		  state.bO = state.aT & state.bO;  //out: bO
		  state.bv = state.Z & ~state.bk;  //out: bv
		  state.bv = state.bk ^ state.bv;  //out: bv
		  state.as = state.Z & state.bk;  //out: as
		  state.as = state.s ^ state.as;  //out: as
		  state.bI = state.bk ^ state.bI;  //out: bI
		  state.cb = state.bk ^ state.Z;  //out: cb
		  state.aK = state.Z & state.f;  //out: aK
		  state.aK = state.ae ^ state.aK;  //out: aK
		  state.aJ = state.ae ^ state.f;  //out: aJ
		  state.R = state.Z & state.aJ;  //out: R
		  state.R = state.ae ^ state.R;  //out: R
		  state.aO = state.aJ ^ state.Z;  //out: aO
		  state.cx = state.aJ ^ state.cx;  //out: cx
		  state.aJ = state.v & ~state.f;  //out: aJ
		  state.bR = state.aJ ^ state.bR;  //out: bR
		  state.ar = state.f ^ state.aG;  //out: ar
		  state.aV = state.aV & ~state.bC;  //out: aV
		  // Last use of the incoming K. All earlier K reads, up to line 811, must stay above this
		  // block. After line 895 folds the result into bl, K is replaced by aL & ~bl.
		  state.K = state.K | state.aV;  //out: K
		  state.K = state.bD ^ state.K;  //out: K
		  state.K = state.K & ~state.cF;  //out: K
		  // bC ^ (be & ~bC) equals bC | be.
		  state.bD = state.be & ~state.bC;  //out: bD
		  state.bD = state.bC ^ state.bD;  //out: bD
		  state.bX = state.bD ^ state.bX;  //out: bX
		  state.K = state.bX ^ state.K;  //out: K
		  state.K = state.K & ~state.bK;  //out: K
		  state.K = state.cc ^ state.K;  //out: K
		  state.bl = state.K ^ state.bl;  //out: bl
		  // K, bD and bf all get aL & ~bl, and bX and bo (lines 898 and 900) both get bl | aL.
		  state.K = state.aL & ~state.bl;  //out: K
		  state.cc = state.aL ^ state.bl;  //out: cc
		  state.bX = state.bl | state.aL;  //out: bX
		  state.bD = state.aL & ~state.bl;  //out: bD
		  state.bo = state.bl | state.aL;  //out: bo
		  state.bf = state.aL & ~state.bl;  //out: bf
		  // aL ^ (aL & ~bl) equals aL & bl.
		  state.J = state.aL & ~state.bl;  //out: J
		  state.J = state.aL ^ state.J;  //out: J
		  state.J = state.J & state.bi;  //out: J
		  state.J = state.bE & ~state.J;  //out: J
		  state.aA = state.bC & ~state.aA;  //out: aA
		  state.aA = state.B ^ state.aA;  //out: aA
		  state.av = state.aA ^ state.av;  //out: av
		  state.av = state.av | state.M;  //out: av
		  state.av = state.ca ^ state.av;  //out: av
		  // D is updated here. Lines 62 to 105 used the incoming D, and lines 912 to 1002 use this
		  // one.
		  state.D = state.av ^ state.D;  //out: D
		  state.av = state.at & ~state.D;  //out: av
		  state.av = state.L ^ state.av;  //out: av
		  state.av = state.T | state.av;  //out: av
		  state.ca = state.cq & ~state.D;  //out: ca
		  state.ca = state.cq ^ state.ca;  //out: ca
		  state.aA = state.ca & ~state.T;  //out: aA
		  state.cA = state.cA & state.D;  //out: cA
		  state.cA = state.aU ^ state.cA;  //out: cA
		  state.cA = state.L & state.cA;  //out: cA
		  state.B = state.D | state.at;  //out: B
		  state.B = state.h ^ state.B;  //out: B
		  state.B = state.T & ~state.B;  //out: B
		  state.bA = state.D & ~state.bA;  //out: bA
		  state.bA = state.bH ^ state.bA;  //out: bA
		  state.bH = state.aX & ~state.D;  //out: bH
		  // L ^ (D | L) equals D & ~L.
		  state.bV = state.D | state.L;  //out: bV
		  state.bV = state.L ^ state.bV;  //out: bV
		  state.aA = state.bV ^ state.aA;  //out: aA
		  state.bS = state.bV ^ state.bS;  //out: bS
		  state.bS = state.ab & ~state.bS;  //out: bS
		  state.bS = state.aA ^ state.bS;  //out: bS
		  state.bV = state.bV & ~state.T;  //out: bV
		  state.aA = state.D | state.h;  //out: aA
		  state.bg = state.T & ~state.aA;  //out: bg
		  state.bg = state.aX ^ state.bg;  //out: bg
		  state.bg = state.ab & state.bg;  //out: bg
		  state.n = state.T & ~state.aA;  //out: n
		  state.n = state.bH ^ state.n;  //out: n
		  state.bg = state.n ^ state.bg;  //out: bg
		  state.aA = state.T & ~state.aA;  //out: aA
		  state.aA = state.L ^ state.aA;  //out: aA
		  state.aA = state.ab & ~state.aA;  //out: aA
		  state.aq = state.D | state.aq;  //out: aq
		  state.aq = state.at ^ state.aq;  //out: aq
		  state.bx = state.aq ^ state.bx;  //out: bx
		  state.aA = state.bx ^ state.aA;  //out: aA
		  state.bx = state.ct ^ state.D;  //out: bx
		  state.bV = state.bx ^ state.bV;  //out: bV
		  state.cC = state.cC & ~state.D;  //out: cC
		  state.cC = state.aU ^ state.cC;  //out: cC
		  state.cC = state.L & ~state.cC;  //out: cC
		  state.aU = state.aQ & ~state.D;  //out: aU
		  state.aU = state.cq ^ state.aU;  //out: aU
		  state.aY = state.aU ^ state.aY;  //out: aY
		  state.aY = state.ab & state.aY;  //out: aY
		  state.av = state.aU ^ state.av;  //out: av
		  state.aQ = state.aQ & ~state.D;  //out: aQ
		  state.aQ = state.T & ~state.aQ;  //out: aQ
		  state.aQ = state.bx ^ state.aQ;  //out: aQ
		  state.bh = state.D & state.bh;  //out: bh
		  state.bh = state.ar ^ state.bh;  //out: bh
		  state.ar = state.T | state.D;  //out: ar
		  state.aY = state.ar ^ state.aY;  //out: aY
		  state.af = state.D | state.af;  //out: af
		  state.af = state.aJ ^ state.af;  //out: af
		  state.af = state.L & state.af;  //out: af
		  state.af = state.bh ^ state.af;  //out: af
		  state.aJ = state.D & state.aJ;  //out: aJ
		  state.aJ = state.au ^ state.aJ;  //out: aJ
		  state.aJ = state.L & ~state.aJ;  //out: aJ
		  state.aJ = state.bA ^ state.aJ;  //out: aJ
		  state.bA = state.cq & ~state.D;  //out: bA
		  state.bA = state.ct ^ state.bA;  //out: bA
		  state.bA = state.bA & ~state.T;  //out: bA
		  state.bA = state.ca ^ state.bA;  //out: bA
		  state.bA = state.ab & ~state.bA;  //out: bA
		  state.bR = state.D & state.bR;  //out: bR
		  state.bR = state.bY ^ state.bR;  //out: bR
		  state.cC = state.bR ^ state.cC;  //out: cC
		  state.ba = state.D & ~state.ba;  //out: ba
		  state.ba = state.bJ ^ state.ba;  //out: ba
		  state.cA = state.ba ^ state.cA;  //out: cA
		  state.ba = state.at & ~state.D;  //out: ba
		  state.ba = state.aX ^ state.ba;  //out: ba
		  state.ba = state.ba & ~state.T;  //out: ba
		  state.ba = state.bx ^ state.ba;  //out: ba
		  state.bA = state.ba ^ state.bA;  //out: bA
		  state.ct = state.D | state.ct;  //out: ct
		  state.ct = state.at ^ state.ct;  //out: ct
		  state.B = state.ct ^ state.B;  //out: B
		  state.B = state.ab & ~state.B;  //out: B
		  state.B = state.bV ^ state.B;  //out: B
		  // h ^ (h & ~D) equals h & D.
		  state.bV = state.h & ~state.D;  //out: bV
		  state.bV = state.h ^ state.bV;  //out: bV
		  state.bV = state.bV & ~state.T;  //out: bV
		  state.bV = state.D ^ state.bV;  //out: bV
		  state.bV = state.ab & state.bV;  //out: bV
		  state.bV = state.av ^ state.bV;  //out: bV
		  state.cq = state.cq & ~state.D;  //out: cq
		  state.cq = state.cq & state.T;  //out: cq
		  state.cq = state.ab & ~state.cq;  //out: cq
		  state.cq = state.aQ ^ state.cq;  //out: cq
		  state.aQ = state.aP & ~state.bC;  //out: aQ
		  state.aQ = state.be & state.aQ;  //out: aQ
		  state.cD = state.aQ ^ state.cD;  //out: cD
		  state.cD = state.cF | state.cD;  //out: cD
		  state.cD = state.aV ^ state.cD;  //out: cD
		  state.cD = state.cD & ~state.bK;  //out: cD
		  state.aw = state.aQ ^ state.aw;  //out: aw
		  state.aw = state.cF | state.aw;  //out: aw
		  state.aw = state.aH ^ state.aw;  //out: aw
		  state.cD = state.aw ^ state.cD;  //out: cD
		  // x takes the last accumulated term of the method.
		  state.x = state.cD ^ state.x;  //out: x
		  // aN still holds bY ^ f from line 240 here. It becomes H & ~aN and is not read again in
		  // this method.
		  state.aN = state.H & ~state.aN;  //out: aN
	}
}
