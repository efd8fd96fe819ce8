/*
 * Runs one fixed, straight-line sequence of AND, OR, XOR and AND-NOT steps over the fields of a
 * shared zzbn object, rewriting many of them in place. Every operator is bitwise, so each bit
 * position is computed on its own, with no carries or shifts, and one call evaluates the same
 * boolean circuit in every bit lane at once. Many fields serve as scratch values that are
 * reassigned several times, so each read sees whichever assignment came last above it. Because the
 * steps read values left by earlier calls and leave their results in the same object, the outcome
 * depends on the state's prior contents and on the order of calls.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbn;

// Updates the shared state fields with a fixed network of bitwise operations.
public final class BitslicedCipher implements BlockTransform {
    /**
     * The one object whose fields every step reads and writes; the instance holds no other state,
     * so two instances built on the same zzbn act on the same fields.
     */
    private final zzbn state;

    /**
     * Stores the given object as is; the field is final, so the instance never switches to another
     * state object.
     */
    private BitslicedCipher(zzbn state) {
        this.state = state;
    }

    /**
     * Delegates to the private constructor; the marker argument is not read, so only the state
     * argument affects the new instance.
     */
    public BitslicedCipher(zzbn state, ConstructorMarker marker) {
        this(state);
    }

    /**
     * The body has no branches or loops, so every call performs exactly the same steps whatever
     * the field values. Calls on one state object must not overlap, because later steps read
     * fields written by earlier steps of the same call.
     */
    @Override
    public final void transformBlock(
        byte[] in,
        byte[] out
    ) {
        // ap is folded with I, bJ, bb and ar in turn before it feeds am and then T; for example,
        // with ap=1100, I=1010, bJ=0001, bb=0000 and ar=0011 the four steps give 0100, 0101, 0101
        // and then 0110.
        state.ap &= ~state.I;

        state.ap ^= state.bJ;

        state.ap |= state.bb;

        state.ap ^= state.ar;

        state.am ^= state.ap;

        state.T ^= state.am;

        state.bk |= state.c;

        state.bk ^= state.aQ;

        state.bk |= state.I;

        state.bk ^= state.bW;

        state.aS ^= state.bk;

        // The AND with k acts as a mask: where k is 0 the value after the next step is simply bL,
        // and where k is 1 it is aS^bk^bL. With aS^bk=0110, k=0011 and bL=1000 this gives 0010 and
        // then 1010, which is XORed into R.
        state.aS &= state.k;

        state.aS ^= state.bL;

        state.R ^= state.aS;

        // E is updated through aA here and from then on drives most of the first section; the
        // steps below read the new E, so moving them above this line would change every result
        // that depends on E.
        state.aA ^= state.bm;

        state.E ^= state.aA;

        // aA is overwritten only after its previous value has been folded into E; from here it
        // holds E & a and serves as a scratch mask for the following steps.
        state.aA = state.E & state.a;

        state.bm = state.ak & ~state.aA;

        state.aS = state.ak & state.aA;

        // bL gets the same value as aS just above, but it is immediately reduced to ac & ~(ak &
        // aA), while aS keeps the plain product for later XORs.
        state.bL = state.ak & state.aA;

        state.bL = state.ac & ~state.bL;

        state.bk = state.ac & state.aA;

        state.bW = state.a & ~state.aA;

        // ak & ~bW is computed four times, into aQ, am, ap and finally bW itself; bW has to be
        // overwritten last, because the three earlier lines still need the value it got from the a
        // & ~aA step.
        state.aQ = state.ak & ~state.bW;

        state.am = state.ak & ~state.bW;

        state.am ^= state.E;

        state.ap = state.ak & ~state.bW;

        state.ap ^= state.aA;

        state.ap |= state.ac;

        state.bW = state.ak & ~state.bW;

        // ar combines E, ce, ch and M and is then absorbed into bJ; ar is reset at the ce & ~E
        // step, so the XOR into bJ has to happen before that reassignment.
        state.ar = state.E | state.ce;

        state.ar ^= state.ch;

        state.ar ^= state.M;

        state.bJ = state.be & ~state.E;

        state.bJ &= state.M;

        state.bJ ^= state.ch;

        state.bJ &= ~state.g;

        state.bJ ^= state.ar;

        state.ar = state.ce & ~state.E;

        state.ar ^= state.ah;

        state.ar &= state.M;

        state.aT = state.E | state.a;

        // ak & ~aT and aT share no set bits, so XORing them equals ak | aT; with ak=0101 and
        // aT=1100 the two steps give 0001 and then 1101.
        state.aJ = state.ak & ~state.aT;

        state.aJ ^= state.aT;

        state.aJ = state.ac & ~state.aJ;

        state.bh = state.ak & state.aT;

        state.bh ^= state.E;

        state.bk ^= state.bh;

        state.bk |= state.M;

        // bh is read by the XOR into bk before it is narrowed by ac here; swapping these lines
        // would feed the masked value into bk instead.
        state.bh = state.ac & state.bh;

        state.cg = state.aT | state.ac;

        state.bm ^= state.aT;

        state.aT = state.bm ^ state.ac;

        // s here, bR and aT further down hold E & ~a, a & ~E and E ^ a. The first two never share
        // a set bit and together make up the third; for example, E=1100 and a=1010 give 0100, 1000
        // and 0110.
        state.s = state.E & ~state.a;

        state.bW ^= state.s;

        state.bW &= ~state.ac;

        state.bW ^= state.bX;

        state.bA = state.s ^ state.ak;

        state.bh ^= state.bA;

        state.bA = state.s & ~state.ac;

        state.bA ^= state.bm;

        state.bA |= state.M;

        state.aS ^= state.s;

        state.bm = state.ak & state.s;

        state.bm ^= state.aA;

        state.bm = state.ac & ~state.bm;

        state.bm ^= state.aS;

        state.bm &= ~state.M;

        state.bm ^= state.aT;

        // s is narrowed by ak and then XORed with aT, which must already hold E ^ a when that XOR
        // runs, not the bm ^ ac value it held a few lines earlier.
        state.s = state.ak & state.s;

        state.aT = state.E ^ state.a;

        state.s ^= state.aT;

        state.ap ^= state.s;

        state.ap &= ~state.M;

        state.aS = state.ak & state.aT;

        state.aS ^= state.aA;

        state.aV = state.ak & ~state.aT;

        state.aV ^= state.aA;

        // (ai & ~E) ^ ai equals ai & E, so after these two steps aA keeps ai only where E is set;
        // for ai=1100 and E=1010 that is 0100, then 1000.
        state.aA = state.ai & ~state.E;

        state.aA ^= state.ai;

        state.aA &= state.M;

        state.aA ^= state.E;

        state.aA &= ~state.g;

        state.aA ^= state.E;

        state.aA = state.o & ~state.aA;

        state.bR = state.a & ~state.E;

        state.bO = state.ak & state.bR;

        state.ao = state.ac & ~state.bO;

        state.ao ^= state.am;

        state.ao |= state.M;

        state.ao ^= state.bh;

        state.bO = state.ac & state.bO;

        state.bO ^= state.aV;

        state.aV = state.ak & state.bR;

        state.aV ^= state.aT;

        state.bL ^= state.aV;

        state.bL |= state.M;

        // aV is rebuilt as (ak & bR) ^ bR, which equals bR & ~ak; with bR=0110 and ak=0011 this
        // gives 0010 and then 0100, which is then masked by ac and XORed with s.
        state.aV = state.ak & state.bR;

        state.aV ^= state.bR;

        state.aV = state.ac & state.aV;

        state.aV ^= state.s;

        state.bA ^= state.aV;

        state.bA &= state.U;

        state.bA ^= state.ao;

        // br takes the combined value of the first section here, and cf, ay and bA are derived
        // from the new br at once; br is not written again in this method, so every later reader
        // sees this value.
        state.br ^= state.bA;

        state.cf |= state.br;

        state.ay &= ~state.br;

        state.bA = state.br | state.cb;

        state.ao = state.ac & state.bR;

        state.ao ^= state.bX;

        state.ao &= ~state.M;

        state.ao ^= state.bO;

        state.ao = state.U & ~state.ao;

        state.ao ^= state.bm;

        // j is updated once here and then, together with bE, bl and aL, drives many steps down to
        // the final bV = bX ^ bV.
        state.j ^= state.ao;

        state.ao = state.j & state.bE;

        state.bm = state.ao & ~state.bl;

        // bm and bO both start as j & bE & ~bl but diverge later: bm is XORed with aw and bO with
        // bV.
        state.bO = state.ao & ~state.bl;

        state.bH ^= state.ao;

        // ao is reused: after being XORed into bH, it now holds j & ~bE.
        state.ao = state.j & ~state.bE;

        // (ao & ~bl) ^ ao equals ao & bl, so bX keeps the bits of ao where bl is set; ao=0110 and
        // bl=0011 give 0100 and then 0010.
        state.bX = state.ao & ~state.bl;

        state.bX ^= state.ao;

        state.aV = state.ao ^ state.bl;

        state.s = state.aL & ~state.aV;

        state.aT = state.aL & state.aV;

        state.aT ^= state.bH;

        state.ao &= state.aL;

        state.ao ^= state.bX;

        // bX is reassigned to bE ^ j only after its earlier value has been folded into ao; the new
        // value is read by bH, bV and the final bV = bX ^ bV.
        state.bX = state.bE ^ state.j;

        state.bH = state.bX & ~state.aL;

        state.bV ^= state.bX;

        state.bh = state.aL & state.bV;

        state.am = state.aL & ~state.bV;

        state.am ^= state.j;

        // bu becomes aw & ~j, which reduces to bE & ~j because aw is bE | j.
        state.aw = state.bE | state.j;

        state.bu = state.aw & ~state.j;

        state.bN = state.aL | state.bu;

        state.bN ^= state.aV;

        state.ci ^= state.bu;

        // bu is taken from ci before ci is masked by aL two lines below; both lines read ci, so
        // their order decides which value bu sees.
        state.bu = state.ci & state.aL;

        state.bu ^= state.j;

        state.ci &= state.aL;

        state.bm ^= state.aw;

        state.ci ^= state.bm;

        state.aI ^= state.aw;

        state.aI &= ~state.aL;

        state.bm = state.j & ~state.bl;

        state.bm ^= state.bE;

        state.bm &= ~state.aL;

        state.bm ^= state.bV;

        // bV is recycled as bE & ~j only after its previous value has been consumed by bh, am and
        // bm.
        state.bV = state.bE & ~state.j;

        state.bO ^= state.bV;

        state.s ^= state.bO;

        state.bO = state.bV & ~state.bl;

        state.bO ^= state.aw;

        state.bh ^= state.bO;

        state.bH ^= state.bO;

        state.bV &= ~state.bl;

        state.bV ^= state.j;

        state.cc ^= state.bV;

        state.bV = state.j ^ state.bl;

        state.bV |= state.aL;

        state.bV = state.bX ^ state.bV;

        state.aQ ^= state.bR;

        state.aQ &= state.ac;

        state.aQ ^= state.aS;

        state.ap ^= state.aQ;

        // These three steps select per bit: where M is 1, aQ becomes bw, and where M is 0 it
        // becomes E. With bw=1100, E=1010 and M=0011 the steps give 0110, 0100 and 1000.
        state.aQ = state.bw ^ state.E;

        state.aQ &= ~state.M;

        state.aQ = state.bw ^ state.aQ;

        state.aQ |= state.g;

        state.bw = state.ai & ~state.E;

        state.an ^= state.bw;

        state.an |= state.g;

        // aS is rebuilt through a chain that ends with the XOR with H; the result drives the next
        // block, where it is combined with P, af and d to set bH, bB, bc and the other scratch
        // values down to the aI update.
        state.aS = state.bw & state.M;

        state.aS = state.ch ^ state.aS;

        state.aS = state.g | state.aS;

        state.aS = state.bw ^ state.aS;

        state.aS = state.o & state.aS;

        state.aS = state.bJ ^ state.aS;

        state.aS ^= state.H;

        state.ci &= ~state.aS;

        state.ci = state.bH ^ state.ci;

        // bH first holds aS & ~P, gives bJ its value and is then XORed with af before n absorbs
        // it; it is reset to P | aS afterwards.
        state.bH = state.aS & ~state.P;

        state.bJ = state.af & state.bH;

        state.bH ^= state.af;

        state.n ^= state.bH;

        state.cc |= state.aS;

        state.bH = state.P | state.aS;

        state.bw = state.af & ~state.bH;

        state.bw ^= state.aS;

        state.bw &= state.d;

        state.ch = state.af & state.bH;

        state.bR = state.af & ~state.bH;

        state.bX = state.d & ~state.bR;

        state.bX = state.by ^ state.bX;

        // Because bH now equals P | aS, bH & ~aS is P & ~aS; likewise bI below is aS & ~(aS & P),
        // which is aS & ~P.
        state.by = state.bH & ~state.aS;

        state.bO = state.bH ^ state.af;

        state.aw = state.d | state.bO;

        state.bB ^= state.bH;

        state.bw = state.bB ^ state.bw;

        state.bB = state.aS & state.P;

        state.aV = state.d | state.bB;

        state.aW = state.bB ^ state.af;

        state.aW ^= state.d;

        state.bI = state.aS & ~state.bB;

        state.bJ = state.bI ^ state.bJ;

        state.au ^= state.bI;

        state.au = state.d | state.au;

        state.au ^= state.af;

        state.bU = state.bI ^ state.bU;

        state.bI = state.d & ~state.bU;

        // bc holds P ^ aS, and ch, bZ and bU read it before it is rewritten by the chain that ends
        // in bc = bR ^ bc.
        state.bc = state.P ^ state.aS;

        state.ch = state.bc ^ state.ch;

        state.ch = state.d | state.ch;

        state.bZ = state.af & state.bc;

        state.bZ = state.bB ^ state.bZ;

        state.bZ &= ~state.d;

        state.bZ = state.bU ^ state.bZ;

        state.bU = state.af & state.bc;

        state.bU = state.by ^ state.bU;

        state.bU = state.d & ~state.bU;

        state.bc = state.af & ~state.bc;

        state.bc = state.bH ^ state.bc;

        state.bc = state.d | state.bc;

        state.bc = state.bR ^ state.bc;

        state.aB = state.aS ^ state.aB;

        state.ch = state.aB ^ state.ch;

        state.bx = state.aB ^ state.bx;

        state.bu = state.aS | state.bu;

        state.bu = state.ao ^ state.bu;

        // ao is reused as d & ~aS after its earlier value has been consumed by bu, and is then
        // XORed with bJ.
        state.ao = state.d & ~state.aS;

        state.ao = state.bJ ^ state.ao;

        state.s &= ~state.aS;

        state.s = state.aT ^ state.s;

        state.am &= ~state.aS;

        state.am = state.bV ^ state.am;

        state.bV = state.af & ~state.aS;

        state.bV = state.aS ^ state.bV;

        state.bU = state.bV ^ state.bU;

        state.bV = state.d | state.bV;

        state.bh &= ~state.aS;

        state.bh = state.bm ^ state.bh;

        state.aI = state.aS | state.aI;

        state.aI = state.bN ^ state.aI;

        // ax has not been written earlier in this method, so bN is built from the value ax had
        // when the call began; ax is narrowed in place further down.
        state.bN = state.ax & ~state.E;

        state.bN = state.ah ^ state.bN;

        state.ah = state.bN & state.M;

        state.at ^= state.bN;

        state.bN = state.be & ~state.E;

        state.bN = state.ce ^ state.bN;

        state.ah ^= state.bN;

        state.ah |= state.g;

        // ax is narrowed here and then rebuilt from E | ai; the last step of that chain, o & ~ax,
        // gives the value the be chain later XORs with before placing it into ad.
        state.ax &= ~state.E;

        state.ax ^= state.be;

        state.ax &= state.M;

        state.ce = state.E ^ state.ak;

        state.cg ^= state.ce;

        state.bL ^= state.cg;

        state.aJ ^= state.ce;

        state.bk ^= state.aJ;

        state.bk = state.U & ~state.bk;

        state.bk ^= state.ap;

        state.l ^= state.bk;

        // bk and ax both start from E | ai; bk first absorbs aO and is then folded into both ar
        // and ax.
        state.bk = state.E | state.ai;

        state.bk = state.aO ^ state.bk;

        state.ar ^= state.bk;

        state.ax ^= state.bk;

        state.ah ^= state.ax;

        state.ax = state.E | state.ai;

        state.ax ^= state.w;

        state.ax &= ~state.M;

        state.ax = state.g | state.ax;

        state.ax ^= state.ar;

        state.ax = state.o & ~state.ax;

        state.ar = state.E | state.be;

        state.ar = state.M & state.ar;

        state.ar ^= state.bN;

        state.aQ = state.ar ^ state.aQ;

        state.aA ^= state.aQ;

        // D receives the accumulated result through aA; aA is then reused as T ^ D, and T and D
        // together drive the block down to bP = D & ~T.
        state.D ^= state.aA;

        state.aA = state.T ^ state.D;

        state.aR |= state.D;

        state.aR ^= state.av;

        state.av = state.aR & ~state.br;

        state.aR = state.br & ~state.aR;

        state.bj &= ~state.D;

        state.bj = state.bg ^ state.bj;

        state.av ^= state.bj;

        state.I ^= state.av;

        state.aR ^= state.bj;

        state.bT ^= state.aR;

        state.bP &= ~state.D;

        state.bP = state.aH ^ state.bP;

        state.aH = state.bP & ~state.br;

        state.bP = state.br & ~state.bP;

        // bj and av both start as aR & ~L, that is T & ~D & ~L; they are kept as separate fields
        // because each is changed differently later.
        state.aR = state.T & ~state.D;

        state.bj = state.aR & ~state.L;

        state.av = state.aR & ~state.L;

        state.bg = state.T & state.D;

        // aQ is D & ~(T & D), which is D & ~T, and bN below is (D | T) & ~D, which is T & ~D; with
        // D=1100 and T=1010 these are 0100 and 0010.
        state.aQ = state.D & ~state.bg;

        state.ar = state.L | state.aQ;

        state.bN = state.D | state.T;

        state.bN &= ~state.D;

        state.bd = state.D | state.bd;

        state.bd ^= state.bq;

        state.aH ^= state.bd;

        state.ak ^= state.aH;

        state.bP = state.bd ^ state.bP;

        state.aa = state.bP ^ state.aa;

        state.bP = state.D & ~state.T;

        state.bs ^= state.E;

        state.aq ^= state.bs;

        state.aq &= ~state.M;

        state.aq = state.bW ^ state.aq;

        state.aq &= state.U;

        state.aq = state.bL ^ state.aq;

        // aj changes once here and then, with p, x, F, h and N, drives the block that ends with
        // the XOR into G.
        state.aj ^= state.aq;

        state.aq = state.F | state.aj;

        state.bL = state.p & ~state.aj;

        state.bW = state.p & ~state.aj;

        state.bs = state.p & state.aj;

        state.bs = state.F & ~state.bs;

        state.bD ^= state.aj;

        // bq becomes aj & ~(aj & ~x), which is aj & x, the same value ap gets below; with aj=0110
        // and x=0011, bd is 0100 and bq is 0010.
        state.bd = state.aj & ~state.x;

        state.aH = state.p & state.bd;

        state.bq = state.aj & ~state.bd;

        state.bk = state.F & ~state.bq;

        state.aO = state.p & ~state.bd;

        state.aO = state.bd ^ state.aO;

        state.ap = state.aj & state.x;

        state.aJ = state.ap ^ state.p;

        state.aq = state.aJ ^ state.aq;

        state.aJ &= state.F;

        state.ce = state.p & state.aj;

        state.cg = state.p & ~state.aj;

        state.cg &= state.F;

        state.cg = state.bK ^ state.cg;

        state.cg = state.h & ~state.cg;

        // bd, bK and bD are each reassigned several times in this block; each value is read only
        // by the lines up to its next assignment, so moving an assignment changes which value
        // those lines see.
        state.bK = state.p & ~state.aj;

        state.bK = state.bd ^ state.bK;

        state.bd = state.p & state.aj;

        state.bd = state.ap ^ state.bd;

        state.bm = state.bd & state.F;

        state.aT = state.bd & ~state.F;

        state.aT ^= state.bd;

        state.aT = state.h & state.aT;

        state.aT = state.N | state.aT;

        state.bd = state.p & state.aj;

        state.bJ = state.p & ~state.aj;

        state.bJ = state.ap ^ state.bJ;

        state.bJ &= state.F;

        state.bJ = state.bD ^ state.bJ;

        state.bJ = state.h & state.bJ;

        state.bD = state.x ^ state.aj;

        state.bd = state.bD ^ state.bd;

        state.bd &= ~state.F;

        state.bd = state.bK ^ state.bd;

        state.ap = state.p & ~state.bD;

        state.ap &= state.F;

        state.bL = state.bD ^ state.bL;

        state.bm = state.bL ^ state.bm;

        state.bm = state.h & state.bm;

        state.bm = state.aq ^ state.bm;

        state.aJ = state.bD ^ state.aJ;

        state.bG = state.aJ ^ state.bG;

        state.aJ = state.aj & ~state.bg;

        state.bD = state.x & ~state.aj;

        state.aq = state.F & ~state.bD;

        state.aq = state.bK ^ state.aq;

        state.aq = state.h & state.aq;

        state.bW = state.bD ^ state.bW;

        state.bK = state.F & ~state.bW;

        state.bK = state.bq ^ state.bK;

        state.aq = state.bK ^ state.aq;

        state.aq &= ~state.N;

        state.aq = state.bm ^ state.aq;

        // Y, bs (through C), ac and G receive results of this block; Y is read again later
        // together with A and with e.
        state.Y = state.aq ^ state.Y;

        state.bW = state.F & ~state.bW;

        state.bW = state.aO ^ state.bW;

        state.cg = state.bW ^ state.cg;

        state.bW = state.bD | state.aj;

        state.ce = state.bW ^ state.ce;

        state.bs = state.ce ^ state.bs;

        state.bs = state.h & state.bs;

        state.bs = state.bk ^ state.bs;

        state.bs |= state.N;

        state.bs = state.bG ^ state.bs;

        state.bs ^= state.C;

        state.aH = state.bW ^ state.aH;

        state.ap = state.aH ^ state.ap;

        state.bJ = state.ap ^ state.bJ;

        state.bJ &= ~state.N;

        state.bJ = state.cg ^ state.bJ;

        state.ac = state.bJ ^ state.ac;

        state.bJ = state.p & state.bD;

        state.bJ = state.bD ^ state.bJ;

        state.bJ = state.h & ~state.bJ;

        state.bJ = state.bd ^ state.bJ;

        state.aT = state.bJ ^ state.aT;

        state.G = state.aT ^ state.G;

        state.be &= ~state.E;

        state.be = state.ai ^ state.be;

        state.be &= state.M;

        state.be |= state.g;

        state.be = state.at ^ state.be;

        state.ax = state.be ^ state.ax;

        state.ad = state.ax ^ state.ad;

        // W and aN both react to the new ad: W keeps only the bits not set in ad, while aN becomes
        // ad with the bits of aN's old value cleared.
        state.W &= ~state.ad;

        state.aN = state.ad & ~state.aN;

        state.ax = state.E | state.ai;

        state.ax = state.M & ~state.ax;

        state.an = state.ax ^ state.an;

        state.an = state.o & state.an;

        state.an = state.ah ^ state.an;

        // Z changes here and, with f, B and br, drives the block that feeds ay, cf, bA, ah, bW, bD
        // and bJ.
        state.Z = state.an ^ state.Z;

        state.bM = state.Z ^ state.bM;

        state.an = state.f | state.Z;

        state.ah = state.B | state.an;

        state.ah = state.br | state.ah;

        state.an = state.B | state.an;

        // ax is Z & ~f, so bJ below, Z & ~ax, is Z & f; with Z=1100 and f=1010, ax is 0100 and bJ
        // is 1000.
        state.ax = state.Z & ~state.f;

        state.be = state.ax & ~state.B;

        state.at = state.ax & ~state.br;

        state.aT = state.ax ^ state.B;

        state.aT ^= state.br;

        state.bJ = state.Z & ~state.ax;

        state.bd = state.br | state.bJ;

        state.bd = state.Z ^ state.bd;

        state.bD = state.bJ ^ state.B;

        state.bD &= ~state.br;

        state.bD = state.cb ^ state.bD;

        state.an = state.bJ ^ state.an;

        state.an &= ~state.br;

        state.an = state.Z ^ state.an;

        state.bJ = state.ax & ~state.B;

        state.cb = state.B | state.ax;

        state.ay = state.cb ^ state.ay;

        state.cb = state.Z & ~state.B;

        state.cg = state.Z & state.f;

        state.ap = state.f ^ state.Z;

        state.aH = state.ap & ~state.B;

        state.aH = state.cg ^ state.aH;

        state.cf = state.aH ^ state.cf;

        state.aH = state.ap & ~state.B;

        state.aH = state.ax ^ state.aH;

        state.cb = state.ap ^ state.cb;

        state.cb = state.br | state.cb;

        state.ax = state.f & ~state.Z;

        state.cg = state.B | state.ax;

        state.cg = state.ap ^ state.cg;

        state.cb = state.cg ^ state.cb;

        state.cg = state.B | state.ax;

        state.cg = state.f ^ state.cg;

        state.bW = state.br | state.cg;

        state.at = state.cg ^ state.at;

        // ax now holds f & ~Z, so cg = ax | Z equals f | Z.
        state.cg = state.ax | state.Z;

        // cg & ~B is computed three times into bG because each copy is consumed, first by bA and
        // ah, then by bW, then by the br OR, before bG is reassigned.
        state.bG = state.cg & ~state.B;

        state.bA ^= state.bG;

        state.ah ^= state.bG;

        state.bG = state.cg & ~state.B;

        state.bG = state.Z ^ state.bG;

        state.bW ^= state.bG;

        state.bG = state.cg & ~state.B;

        state.bG = state.ap ^ state.bG;

        state.bG = state.br | state.bG;

        state.bJ = state.cg ^ state.bJ;

        state.bG = state.bJ ^ state.bG;

        state.bJ = state.ax & ~state.B;

        state.bJ = state.ap ^ state.bJ;

        state.bJ = state.br | state.bJ;

        state.bJ ^= state.bM;

        state.be = state.ax ^ state.be;

        state.be ^= state.br;

        // b, z, aC and m form a chain that ends in the update of m; the new m then drives the
        // block that sets H, r, as, ba, bz, bQ and az.
        state.b = state.r & ~state.b;

        state.z = state.b & ~state.z;

        state.z = state.H & ~state.z;

        state.aC ^= state.z;

        state.aC |= state.al;

        state.aC = state.aZ ^ state.aC;

        state.m ^= state.aC;

        state.aC = state.m & ~state.aX;

        state.aC &= ~state.K;

        state.aZ = state.m & state.e;

        state.aZ = state.u ^ state.aZ;

        state.z = state.e ^ state.m;

        state.H = state.m & ~state.bi;

        state.H = state.bi ^ state.H;

        state.H |= state.K;

        state.b = state.m & state.e;

        state.b = state.as ^ state.b;

        state.as = state.m & ~state.bQ;

        state.as = state.bi ^ state.as;

        state.r = state.as | state.K;

        state.r = state.z ^ state.r;

        state.as |= state.K;

        state.as = state.b ^ state.as;

        state.as |= state.C;

        state.b = state.m & ~state.u;

        state.b = state.aU ^ state.b;

        state.H = state.b ^ state.H;

        state.ba = state.m & state.ba;

        state.ba = state.K | state.ba;

        state.b = state.m & ~state.e;

        state.b = state.bQ ^ state.b;

        state.ba = state.b ^ state.ba;

        state.as = state.ba ^ state.as;

        state.bz = state.m & ~state.bz;

        state.bz = state.aX ^ state.bz;

        state.aC = state.bz ^ state.aC;

        state.bz = state.m & ~state.bQ;

        state.bz &= ~state.K;

        state.bz = state.aZ ^ state.bz;

        state.bz &= ~state.C;

        state.bz = state.r ^ state.bz;

        state.bQ = state.m & state.bQ;

        state.bQ = state.bi ^ state.bQ;

        state.az ^= state.bQ;

        state.az |= state.C;

        state.az = state.H ^ state.az;

        // al receives a value built from ag, az and as; from here al, F, N, ad and V drive the
        // block that updates m, E, A, O, i, ai and k.
        state.H = state.ag & ~state.az;

        state.H = state.as ^ state.H;

        state.al ^= state.H;

        state.H = state.F & ~state.al;

        state.bi = state.N & ~state.H;

        state.r = state.H ^ state.N;

        state.r &= ~state.ad;

        state.aZ = state.N & state.H;

        state.aZ &= ~state.ad;

        state.aZ = state.H ^ state.aZ;

        // aX is F & ~(F & ~al), which is F & al, and ba then becomes (N & ~aX) ^ aX, which is N |
        // aX; with F=1100, al=1010 and N=0001, aX is 1000 and ba is 1001.
        state.aX = state.F & ~state.H;

        state.ba = state.N & ~state.aX;

        state.ba = state.aX ^ state.ba;

        // aX is narrowed again by N and ORed with ad only after ba has taken its copy.
        state.aX = state.N & ~state.aX;

        state.aX = state.ad | state.aX;

        state.b = state.N & ~state.H;

        state.aU = state.al ^ state.F;

        state.z = state.N & state.aU;

        state.z = state.H ^ state.z;

        state.bM = state.N & state.aU;

        state.ap = state.aU ^ state.N;

        state.ap &= ~state.ad;

        state.bi = state.aU ^ state.bi;

        state.aX = state.bi ^ state.aX;

        state.aU = state.N & ~state.aU;

        state.aU = state.H ^ state.aU;

        state.W ^= state.aU;

        state.W = state.V & ~state.W;

        state.aU = state.al & state.F;

        state.aU = state.N & state.aU;

        state.aU = state.F ^ state.aU;

        state.aU = state.ad | state.aU;

        state.H = state.N & ~state.al;

        state.aU = state.H ^ state.aU;

        state.bu = state.al & ~state.bu;

        state.bu = state.am ^ state.bu;

        state.m ^= state.bu;

        state.ci &= ~state.al;

        state.ci = state.aI ^ state.ci;

        // E is updated again, so steps below that read E use this new value, while steps above
        // used the value set near the start of the method.
        state.E ^= state.ci;

        state.ci = state.al | state.F;

        state.bo ^= state.ci;

        state.bu = state.ad & ~state.bo;

        state.bu = state.ba ^ state.bu;

        state.bu = state.V & ~state.bu;

        state.bo |= state.ad;

        state.am = state.ad & ~state.ci;

        state.am = state.bi ^ state.am;

        state.am &= state.V;

        state.bi = state.N & state.al;

        state.bh = state.al & ~state.bh;

        state.bh = state.aI ^ state.bh;

        state.A ^= state.bh;

        state.bh = state.Y & state.A;

        state.aI = state.I ^ state.A;

        state.H = state.I & state.A;

        state.cg = state.I & ~state.A;

        // bk becomes A | (I & ~A), which equals A | I, the same value aO gets two lines later;
        // both fields are kept because later steps change bk and aO differently.
        state.bk = state.A | state.cg;

        state.ce = state.A & ~state.I;

        state.aO = state.A | state.I;

        state.aq = state.N & ~state.al;

        state.aq = state.al ^ state.aq;

        state.bm = state.aq & ~state.ad;

        state.cc = state.al & state.cc;

        state.cc = state.s ^ state.cc;

        state.O = state.cc ^ state.O;

        state.bt = state.al ^ state.bt;

        state.aN = state.bt ^ state.aN;

        state.ap ^= state.bt;

        state.ap &= state.V;

        state.ap = state.aN ^ state.ap;

        state.aN = state.al & ~state.F;

        state.bM = state.aN ^ state.bM;

        state.r = state.bM ^ state.r;

        state.W = state.r ^ state.W;

        state.bv = state.aN ^ state.bv;

        state.bv &= ~state.ad;

        state.bv = state.z ^ state.bv;

        state.bv &= state.V;

        state.bv = state.aZ ^ state.bv;

        state.bv |= state.aL;

        state.bi = state.aN ^ state.bi;

        state.bi = state.V & ~state.bi;

        state.bi = state.aX ^ state.bi;

        state.bv = state.bi ^ state.bv;

        state.i ^= state.bv;

        state.bv = state.N & state.aN;

        state.bv = state.aN ^ state.bv;

        state.bv &= ~state.ad;

        state.bv = state.ci ^ state.bv;

        state.bu = state.bv ^ state.bu;

        state.bu &= ~state.aL;

        state.bu = state.W ^ state.bu;

        state.bu ^= state.ag;

        state.b = state.aN ^ state.b;

        state.bm = state.b ^ state.bm;

        state.am = state.bm ^ state.am;

        state.aN = state.F | state.aN;

        state.bm = state.aN ^ state.N;

        state.bm &= ~state.ad;

        state.bm = state.aq ^ state.bm;

        state.bm = state.V & ~state.bm;

        state.bm = state.aU ^ state.bm;

        state.bm |= state.aL;

        state.bm = state.ap ^ state.bm;

        // ai changes here; bm = (E | ai) ^ ai on the next two lines equals E & ~ai, for example
        // E=1100 and ai=1010 give 1110 and then 0100.
        state.ai = state.bm ^ state.ai;

        state.bm = state.E | state.ai;

        state.bm = state.ai ^ state.bm;

        state.ap = state.ai & ~state.E;

        state.aU = state.ai & ~state.bs;

        state.aq = state.ai & ~state.E;

        state.b = state.E | state.ai;

        state.W = state.ai & ~state.E;

        state.aN = state.N & state.aN;

        state.aN = state.ci ^ state.aN;

        state.bo = state.aN ^ state.bo;

        state.bo &= state.V;

        state.aN = state.ad | state.aN;

        state.aN = state.ba ^ state.aN;

        state.bo = state.aN ^ state.bo;

        state.bo &= ~state.aL;

        state.bo = state.am ^ state.bo;

        state.k = state.bo ^ state.k;

        state.az &= ~state.ag;

        state.az = state.as ^ state.az;

        // ab receives the result of the az chain, and az is then reused as (D ^ ab) & ~L; ab, D,
        // T, L, aj and h drive the block that ends with e being updated.
        state.ab = state.az ^ state.ab;

        state.az = state.D ^ state.ab;

        state.az &= ~state.L;

        state.as = state.ab & state.bg;

        state.as &= ~state.L;

        state.bo = state.ab & state.bP;

        state.bo = state.aA ^ state.bo;

        state.bo &= ~state.L;

        state.am = state.ab & state.aA;

        state.am = state.aA ^ state.am;

        state.aN = state.ab & ~state.D;

        state.aN &= state.L;

        state.ba = state.ab & ~state.T;

        state.bj = state.ba ^ state.bj;

        state.bj = state.aj & state.bj;

        state.ba = state.ab & ~state.T;

        state.ba = state.aQ ^ state.ba;

        state.bo = state.ba ^ state.bo;

        state.bj ^= state.bo;

        state.bj |= state.h;

        state.bo = state.aR ^ state.ab;

        state.bo ^= state.L;

        state.ba = state.ab & ~state.D;

        state.ba = state.D ^ state.ba;

        state.ci = state.ba & ~state.L;

        state.ci = state.aA ^ state.ci;

        state.ba = state.L | state.ba;

        state.ba = state.ab ^ state.ba;

        state.ba = state.aj & state.ba;

        state.ba = state.ci ^ state.ba;

        state.bj = state.ba ^ state.bj;

        // c changes here and its new value is read straight away to build bj, ba, ci and bv
        // together with bT, cg, ce and k.
        state.c = state.bj ^ state.c;

        state.bj = state.c & ~state.bT;

        state.ba = state.c & ~state.bT;

        state.ci = state.cg & state.c;

        state.ci = state.k | state.ci;

        state.bv = state.c & ~state.bT;

        state.bv = state.c ^ state.bv;

        state.bi = state.aI & ~state.c;

        state.aX = state.c & ~state.ce;

        state.aX &= ~state.k;

        state.aZ = state.ab & ~state.D;

        state.aZ = state.bg ^ state.aZ;

        state.av ^= state.aZ;

        state.av = state.aj & state.av;

        state.aZ = state.ab & state.bg;

        state.aZ = state.aA ^ state.aZ;

        state.z = state.ab & state.T;

        state.aN = state.z ^ state.aN;

        state.aN = state.aj & state.aN;

        state.aN = state.as ^ state.aN;

        state.aN = state.h | state.aN;

        state.z = state.L | state.z;

        state.z = state.am ^ state.z;

        state.av = state.z ^ state.av;

        state.aR = state.ab & state.aR;

        state.aR = state.D ^ state.aR;

        state.ar ^= state.aR;

        state.ar = state.aj & ~state.ar;

        state.bP ^= state.ab;

        state.aR = state.ab & ~state.bg;

        state.aR = state.bN ^ state.aR;

        state.aR = state.L & ~state.aR;

        state.aR = state.aZ ^ state.aR;

        state.aJ = state.aR ^ state.aJ;

        state.aN = state.aJ ^ state.aN;

        // e changes here; e, A and Y then feed a run of scratch values such as bh, aR, bt, bN, as,
        // bq, aJ and bL.
        state.e = state.aN ^ state.e;

        state.aN = state.m & state.e;

        state.aJ = state.e & state.A;

        state.aR = state.Y & state.aJ;

        state.bh = state.aJ ^ state.bh;

        // bN is e & ~A, so z below is e & ~bN, which is e & A; bM, bt and cc each start as Y & bN
        // and are then XORed with different values.
        state.bN = state.e & ~state.A;

        state.z = state.e & ~state.bN;

        state.am = state.Y & ~state.z;

        state.as = state.Y & ~state.bN;

        state.r = state.Y & state.bN;

        state.bM = state.Y & state.bN;

        state.bt = state.Y & state.bN;

        state.bt = state.A ^ state.bt;

        state.aR = state.bN ^ state.aR;

        state.cc = state.Y & state.bN;

        state.bN = state.Y & ~state.bN;

        state.bN = state.A ^ state.bN;

        state.s = state.Y & ~state.e;

        state.s = state.e ^ state.s;

        state.bK = state.A ^ state.e;

        state.as = state.bK ^ state.as;

        state.bq = state.Y & ~state.bK;

        state.bq = state.aJ ^ state.bq;

        state.aJ = state.Y & state.bK;

        state.aJ = state.z ^ state.aJ;

        state.z = state.A | state.e;

        state.cc = state.z ^ state.cc;

        state.am = state.z ^ state.am;

        state.bL = state.Y & ~state.e;

        state.bL = state.bK ^ state.bL;

        state.aB = state.Y & ~state.e;

        state.aB = state.z ^ state.aB;

        state.z = state.A & ~state.e;

        state.bR = state.Y & state.z;

        state.bM = state.z ^ state.bM;

        state.bH = state.z | state.e;

        state.by = state.Y & state.bH;

        state.by = state.bK ^ state.by;

        state.bB = state.Y & state.bH;

        state.bB = state.A ^ state.bB;

        state.bY = state.ab & ~state.aQ;

        state.bY = state.aA ^ state.bY;

        state.bY = state.L | state.bY;

        state.bY = state.aZ ^ state.bY;

        state.ar = state.bY ^ state.ar;

        state.ar &= ~state.h;

        state.ar = state.av ^ state.ar;

        // q changes and is combined with G; ar = (q & ~G) ^ G equals q | G, for example q=1100 and
        // G=1010 give 0100 and then 1110.
        state.q = state.ar ^ state.q;

        state.ar = state.q & ~state.G;

        state.ar = state.G ^ state.ar;

        state.av = state.q & ~state.G;

        state.bY = state.G ^ state.q;

        state.aZ = state.q & state.G;

        state.aQ = state.ab & ~state.aQ;

        state.aQ = state.bg ^ state.aQ;

        state.az ^= state.aQ;

        state.aQ = state.aj & ~state.az;

        state.aQ = state.bo ^ state.aQ;

        state.az = state.aj & state.az;

        state.bo = state.T ^ state.ab;

        state.bo &= ~state.L;

        state.bo = state.bP ^ state.bo;

        state.az = state.bo ^ state.az;

        state.az &= ~state.h;

        state.az = state.aQ ^ state.az;

        // w changes here and, with ai and E, sets W, aQ, bo, bP, bg, aA, bC, aq, aE, aD, aY, ae,
        // bp and az.
        state.w = state.az ^ state.w;

        state.az = state.ai | state.w;

        state.W = state.az ^ state.W;

        state.aQ = state.az & ~state.ai;

        state.aQ = state.E | state.aQ;

        state.bo = state.w & state.ai;

        state.bP = state.E | state.bo;

        state.bP = state.az ^ state.bP;

        state.bg = state.E | state.bo;

        state.aA = state.ai & ~state.bo;

        state.bC = state.aA ^ state.E;

        state.aq = state.w ^ state.aq;

        state.aE = state.w ^ state.ai;

        state.aD = state.E | state.aE;

        state.aD = state.bo ^ state.aD;

        state.aY = state.aE & ~state.E;

        state.aY = state.az ^ state.aY;

        state.az = state.w & ~state.ai;

        state.bg = state.az ^ state.bg;

        state.ae = state.az & ~state.E;

        state.ae = state.ai ^ state.ae;

        state.bp = state.az & ~state.E;

        state.az &= ~state.E;

        state.az = state.aE ^ state.az;

        state.aK = state.bQ ^ state.aK;

        state.aK = state.C | state.aK;

        state.aK = state.aC ^ state.aK;

        state.aC = state.ag & ~state.aK;

        state.aC = state.bz ^ state.aC;

        // X changes through aC; the values built from X and bE then update o, a and K in that
        // order.
        state.X ^= state.aC;

        state.bI = state.X | state.bI;

        state.bI = state.aV ^ state.bI;

        state.bI = state.bE | state.bI;

        state.au = state.X | state.au;

        state.au = state.bx ^ state.au;

        state.bU = state.X | state.bU;

        state.bU = state.ao ^ state.bU;

        state.bU &= ~state.bE;

        state.bO &= ~state.X;

        state.bO = state.aW ^ state.bO;

        state.aw = state.X | state.aw;

        state.aw = state.bc ^ state.aw;

        state.aw = state.bE | state.aw;

        state.aw = state.bO ^ state.aw;

        state.o = state.aw ^ state.o;

        state.aw = state.o | state.E;

        state.bO = state.b & ~state.o;

        state.bZ = state.X | state.bZ;

        state.bZ = state.ch ^ state.bZ;

        state.bI = state.bZ ^ state.bI;

        // a changes here, and every later step that reads a, such as those building bZ, ch, bc, aW
        // and bY, uses the new value.
        state.a = state.bI ^ state.a;

        state.bI = state.G & ~state.a;

        state.bI = state.i & ~state.bI;

        state.bZ = state.ac & ~state.a;

        state.ch = state.ac & ~state.a;

        state.bc = state.ac & state.a;

        state.aW = state.ac & state.a;

        state.aW = state.E & ~state.aW;

        state.ao = state.ac & ~state.a;

        state.av = state.a & state.av;

        state.bY = state.bY & ~state.a;

        state.bx = state.ac & ~state.a;

        state.bx &= state.E;

        state.aV = state.ac & ~state.a;

        state.n &= ~state.X;

        state.n = state.bX ^ state.n;

        state.n |= state.bE;

        state.n = state.au ^ state.n;

        state.K = state.n ^ state.K;

        state.bV &= ~state.X;

        state.bV = state.bw ^ state.bV;

        state.bU = state.bV ^ state.bU;

        // bb changes and then, with I, c, k, ce, aO and bk, feeds scratch values whose results
        // reach N, T, bE and H further down once bF is known.
        state.bb = state.bU ^ state.bb;

        state.bU = state.bb & state.ce;

        state.bU &= ~state.c;

        state.bV = state.ce ^ state.bb;

        state.bV = state.c | state.bV;

        state.bw = state.bb & state.I;

        state.bw = state.H ^ state.bw;

        state.H = state.bw & ~state.c;

        state.n = state.bb & state.bk;

        state.n = state.c | state.n;

        state.au = state.bb & ~state.aO;

        state.au = state.aI ^ state.au;

        state.bi = state.au ^ state.bi;

        state.bi &= ~state.k;

        state.bi = state.bU ^ state.bi;

        state.bU = state.bb & ~state.I;

        state.bU = state.aI ^ state.bU;

        state.n = state.bU ^ state.n;

        state.bU = state.bb & state.I;

        state.bU = state.I ^ state.bU;

        state.bU = state.c | state.bU;

        state.cg = state.bb & state.cg;

        state.bV = state.cg ^ state.bV;

        state.bV |= state.k;

        state.cg = state.bb & state.I;

        state.cg = state.ce ^ state.cg;

        state.cg &= ~state.c;

        state.cg = state.bw ^ state.cg;

        state.cg &= ~state.k;

        state.cg = state.n ^ state.cg;

        state.n = state.c | state.bb;

        state.n = state.k & state.n;

        state.bw = state.bb & ~state.aI;

        state.bw = state.I ^ state.bw;

        state.bX = state.c | state.bw;

        state.aC = state.bb & ~state.I;

        state.aC = state.c | state.aC;

        state.aC = state.bw ^ state.aC;

        state.aO = state.bb & ~state.aO;

        state.aO = state.ce ^ state.aO;

        state.bw = state.bb & state.ce;

        state.bw = state.A ^ state.bw;

        state.bw = state.c | state.bw;

        state.bw = state.au ^ state.bw;

        state.aX = state.bw ^ state.aX;

        state.bw = state.bb & ~state.A;

        state.bw = state.aI ^ state.bw;

        state.bU = state.bw ^ state.bU;

        state.n = state.bU ^ state.n;

        state.bU = state.k | state.bU;

        state.bU = state.aC ^ state.bU;

        state.H = state.bw ^ state.H;

        state.H |= state.k;

        state.H = state.aO ^ state.H;

        state.aO = state.bb & ~state.ce;

        state.aO = state.I ^ state.aO;

        state.aO &= ~state.c;

        state.bV = state.aO ^ state.bV;

        state.bk = state.bb & state.bk;

        state.bk = state.ce ^ state.bk;

        state.bX = state.bk ^ state.bX;

        state.ci = state.bX ^ state.ci;

        state.ag = state.aK & ~state.ag;

        state.ag = state.bz ^ state.ag;

        // J changes and is read by the cf, an, ax, aT, cb and bA chains; the t, B, af and d terms
        // built with it feed be, bk and the final bA.
        state.J = state.ag ^ state.J;

        state.cf = state.J | state.cf;

        state.cf = state.bD ^ state.cf;

        state.cf &= state.R;

        state.an &= ~state.J;

        state.an = state.be ^ state.an;

        state.ax = state.J | state.ax;

        state.ax = state.aT ^ state.ax;

        // aT is t & ~J, so be on the next line, t & ~aT, is t & J; with t=1100 and J=1010 these
        // are 0100 and 1000.
        state.aT = state.t & ~state.J;

        state.be = state.t & ~state.aT;

        state.bD = state.d | state.be;

        state.ag = state.B | state.be;

        state.be = state.B | state.be;

        state.be = state.af & state.be;

        state.bz = state.aT & ~state.B;

        state.bz = state.aT ^ state.bz;

        state.bz = state.af & state.bz;

        state.cb = state.cb & ~state.J;

        state.cb = state.bW ^ state.cb;

        state.cf = state.cb ^ state.cf;

        // g changes; cf = (g | bs) ^ bs then equals g & ~bs, for example g=1100 and bs=1010 give
        // 1110 and then 0100.
        state.g = state.cf ^ state.g;

        state.cf = state.g | state.bs;

        state.cf = state.bs ^ state.cf;

        state.cb = state.cf & state.ai;

        state.cf &= state.ai;

        state.bW = state.ai & ~state.g;

        state.bW = state.aa & ~state.bW;

        state.aK = state.g | state.bs;

        state.bX = state.aK & ~state.ai;

        state.aK = state.ai | state.aK;

        state.bk = state.J ^ state.B;

        state.bk = state.af & state.bk;

        state.ce = state.J & ~state.B;

        state.ce = state.t ^ state.ce;

        state.ce = state.af & ~state.ce;

        state.ce = state.t ^ state.ce;

        state.ce = state.d | state.ce;

        state.ce = state.bz ^ state.ce;

        state.ce &= ~state.l;

        state.bA = state.J | state.bA;

        state.bA = state.ah ^ state.bA;

        state.bA = state.R & ~state.bA;

        state.bA = state.an ^ state.bA;

        // bF changes, and four of the following chains combine it with a value, by AND-NOT or by
        // OR, before updating N, T, bE and H respectively.
        state.bF = state.bA ^ state.bF;

        state.bV &= ~state.bF;

        state.bV = state.n ^ state.bV;

        state.N = state.bV ^ state.N;

        state.aX &= ~state.bF;

        state.aX = state.ci ^ state.aX;

        state.T = state.aX ^ state.T;

        state.aX = state.c & ~state.bF;

        state.bi = state.bF | state.bi;

        state.bi = state.cg ^ state.bi;

        state.bE = state.bi ^ state.bE;

        state.H = state.bF | state.H;

        state.H = state.bU ^ state.H;

        state.H ^= state.R;

        state.bv &= ~state.bF;

        state.ay = state.J | state.ay;

        state.ay = state.bd ^ state.ay;

        state.ay &= state.R;

        // bd is reused as J ^ t only after its previous value has been consumed by ay.
        state.bd = state.J ^ state.t;

        state.cd = state.bd ^ state.cd;

        state.bU = state.cd ^ state.af;

        state.cd = state.af | state.cd;

        state.bi = state.J & ~state.t;

        state.cg = state.bi ^ state.B;

        state.cg = state.cg ^ state.af;

        state.aP = state.bi ^ state.aP;

        state.be = state.aP ^ state.be;

        state.be &= ~state.d;

        state.ci = state.bi & ~state.B;

        state.bV = state.bi & ~state.B;

        state.bV = state.aT ^ state.bV;

        state.ag = state.bi ^ state.ag;

        state.n = state.af & ~state.ag;

        state.n = state.bV ^ state.n;

        state.be = state.n ^ state.be;

        state.ag = state.af & state.ag;

        state.n = state.J & ~state.B;

        state.n = state.aT ^ state.n;

        state.bk = state.n ^ state.bk;

        state.bk &= ~state.d;

        state.n = state.J & ~state.B;

        state.n = state.af & ~state.n;

        state.bV = state.B | state.J;

        state.bV = state.aT ^ state.bV;

        // bA is the last field written; like the other values set in this call, it stays in the
        // shared state after the method returns.
        state.bA = state.bV | state.af;

    }
}
