/*
 * Applies one fixed step of a Boolean circuit to state held in fields of an ag instance. The
 * single method reads and rewrites dozens of the owner's fields using only AND, OR, XOR and
 * AND-NOT. With no shifts or arithmetic, each bit of every result depends only on the same bit
 * position of the inputs, so every field acts as a set of independent parallel lanes. Many fields
 * serve in turn as input, scratch temporary and XOR-accumulated output, so statement order carries
 * the meaning. The class holds no state of its own; everything lives in the owner passed to the
 * constructor.
 */
package com.google.ads;

/**
 * Implementing x lets callers run this step through that interface; each instance is bound to
 * exactly one ag owner for its lifetime.
 */
final class ag$h implements x {
	
	/**
	 * Owner whose fields make up the whole working state; every read and write in the method goes
	 * through this reference, so instances sharing an owner work on the same state.
	 */
	final ag a;

  /**
   * Keeps the reference itself, so writes made by the method are visible in the owner and the
   * owner's later changes are seen by the next call.
   */
  ag$h(ag owner) {
    this.a = owner;
  }
  
  /**
   * Runs the whole circuit in one pass and leaves its results in the owner's fields rather than
   * returning them. A second call does not repeat the first, because many fields (T, R, D, E and
   * others) are updated by XOR with their previous values.
   */
  @Override
  public void a(byte[] in, byte[] out) {
   
    // Starts from ap's value on entry, so ap must already hold meaningful bits. Example on four
    // lanes: ap=1100 and I=1010 give 1100 AND 0101 = 0100.
    a.ap = a.ap & (~ a.I);
    a.ap = a.bJ ^ a.ap;
    a.ap = a.bb | a.ap;
    a.ap = a.ar ^ a.ap;
    // am and then T absorb the chain by XOR, so their new values depend on their values on entry;
    // T is read again further down when it is combined with D.
    a.am = a.ap ^ a.am;
    a.T = a.am ^ a.T;
    // Same shape as the ap chain: bk is seeded from its own entry value, masked by k in aS, and
    // finally folded into R by XOR.
    a.bk = a.c | a.bk;
    a.bk = a.aQ ^ a.bk;
    a.bk = a.bk | a.I;
    a.bk = a.bW ^ a.bk;
    a.aS = a.bk ^ a.aS;
    a.aS = a.k & a.aS;
    a.aS = a.bL ^ a.aS;
    a.R = a.aS ^ a.R;
    // E is updated from aA before aA is reused as scratch for E AND a; swapping these two lines
    // would feed a different aA into E.
    a.aA = a.bm ^ a.aA;
    a.E = a.aA ^ a.E;
    a.aA = a.E & a.a;
    // ak, ac and masks derived from E and a feed the block below. Example: ak=1100 and aA=1010
    // give bm=1100 AND 0101=0100, while aS and bL get 1000.
    a.bm = a.ak &(~ a.aA);
    a.aS = a.ak & a.aA;
    a.bL = a.ak & a.aA;
    a.bL = a.ac &(~ a.bL);
    a.bk = a.ac & a.aA;
    a.bW = a.a & (~ a.aA);
    // The same value, ak AND NOT bW, goes into aQ, am, ap and finally bW itself; bW is overwritten
    // last because the three earlier lines still need its old value, and each copy is then shaped
    // differently.
    a.aQ = a.ak &(~ a.bW);
    a.am = a.ak &(~ a.bW);
    a.am = a.E ^ a.am;
    a.ap = a.ak &(~ a.bW);
    a.ap = a.aA ^ a.ap;
    a.ap = a.ap | a.ac;
    a.bW = a.ak &(~ a.bW);
    // ar mixes E, ce, ch and M and is consumed by bJ after bJ is masked by g; ar is reassigned
    // right after, so only bJ keeps this first ar value.
    a.ar = a.E | a.ce;
    a.ar = a.ch ^ a.ar;
    a.ar = a.ar ^ a.M;
    a.bJ = a.be &(~ a.E);
    a.bJ = a.bJ & a.M;
    a.bJ = a.ch ^ a.bJ;
    a.bJ = a.bJ &(~ a.g);
    a.bJ = a.ar ^ a.bJ;
    a.ar = a.ce &(~ a.E);
    a.ar = a.ah ^ a.ar;
    a.ar = a.ar & a.M;
    // aT = E OR a; with E=0011 and a=0101 it is 0111, and it seeds the aJ, bh and cg masks below.
    a.aT = a.E | a.a;
    a.aJ = a.ak &(~ a.aT);
    a.aJ = a.aT ^ a.aJ;
    a.aJ = a.ac &(~ a.aJ);
    a.bh = a.ak & a.aT;
    a.bh = a.E ^ a.bh;
    a.bk = a.bh ^ a.bk;
    a.bk = a.M | a.bk;
    a.bh = a.ac & a.bh;
    a.cg = a.aT | a.ac;
    a.bm = a.aT ^ a.bm;
    a.aT = a.bm ^ a.ac;
    a.s = a.E &(~ a.a);
    a.bW = a.s ^ a.bW;
    a.bW = a.bW &(~ a.ac);
    a.bW = a.bX ^ a.bW;
    a.bA = a.s ^ a.ak;
    a.bh = a.bA ^ a.bh;
    a.bA = a.s &(~ a.ac);
    a.bA = a.bm ^ a.bA;
    a.bA = a.M | a.bA;
    a.aS = a.s ^ a.aS;
    a.bm = a.ak & a.s;
    a.bm = a.aA ^ a.bm;
    a.bm = a.ac &(~ a.bm);
    a.bm = a.aS ^ a.bm;
    a.bm = a.bm &(~ a.M);
    a.bm = a.aT ^ a.bm;
    a.s = a.ak & a.s;
    // aT is reloaded as E XOR a, the lanes where exactly one is set: E=0011 and a=0101 give 0110.
    // Its earlier value has already been consumed by aT's uses above.
    a.aT = a.E ^ a.a;
    a.s = a.aT ^ a.s;
    a.ap = a.s ^ a.ap;
    a.ap = a.ap &(~ a.M);
    a.aS = a.ak & a.aT;
    a.aS = a.aA ^ a.aS;
    a.aV = a.ak &(~ a.aT);
    a.aV = a.aA ^ a.aV;
    // The first two lines reduce to ai AND E, since XOR with ai AND NOT E removes exactly those
    // lanes: ai=0110 and E=0011 give 0100, then 0010. The result is alternately XORed with E and
    // masked by M and g, then kept only in lanes of o where it is clear; it waits until it is
    // combined with aQ to update D.
    a.aA = a.ai &(~ a.E);
    a.aA = a.ai ^ a.aA;
    a.aA = a.aA & a.M;
    a.aA = a.E ^ a.aA;
    a.aA = a.aA &(~ a.g);
    a.aA = a.E ^ a.aA;
    a.aA = a.o &(~ a.aA);
    // bR holds the lanes where a is set and E is clear; the block below reuses it through ao, aV
    // and aQ before it is redefined further on.
    a.bR = a.a &(~ a.E);
    a.bO = a.ak & a.bR;
    a.ao = a.ac &(~ a.bO);
    a.ao = a.am ^ a.ao;
    a.ao = a.M | a.ao;
    a.ao = a.bh ^ a.ao;
    a.bO = a.ac & a.bO;
    a.bO = a.aV ^ a.bO;
    a.aV = a.ak & a.bR;
    a.aV = a.aT ^ a.aV;
    a.bL = a.aV ^ a.bL;
    a.bL = a.M | a.bL;
    a.aV = a.ak & a.bR;
    a.aV = a.bR ^ a.aV;
    a.aV = a.ac & a.aV;
    a.aV = a.s ^ a.aV;
    a.bA = a.aV ^ a.bA;
    a.bA = a.U & a.bA;
    a.bA = a.ao ^ a.bA;
    // br is XOR-updated here and immediately gates cf, ay and bA, so those three lines must stay
    // after this one.
    a.br = a.bA ^ a.br;
    a.cf = a.br | a.cf;
    a.ay = a.ay &(~ a.br);
    a.bA = a.br | a.cb;
    a.ao = a.ac & a.bR;
    a.ao = a.bX ^ a.ao;
    a.ao = a.ao &(~ a.M);
    a.ao = a.bO ^ a.ao;
    a.ao = a.U &(~ a.ao);
    a.ao = a.bm ^ a.ao;
    // j absorbs ao, then ao is reused as j AND bE; the block that follows splits j, bE, bl and aL
    // into masks for ci, bm, bh, s and cc.
    a.j = a.ao ^ a.j;
    a.ao = a.j & a.bE;
    a.bm = a.ao &(~ a.bl);
    a.bO = a.ao &(~ a.bl);
    a.bH = a.ao ^ a.bH;
    a.ao = a.j &(~ a.bE);
    a.bX = a.ao &(~ a.bl);
    a.bX = a.ao ^ a.bX;
    a.aV = a.ao ^ a.bl;
    a.s = a.aL &(~ a.aV);
    a.aT = a.aL & a.aV;
    a.aT = a.bH ^ a.aT;
    a.ao = a.ao & a.aL;
    a.ao = a.bX ^ a.ao;
    // bX is set to bE XOR j; its value before this line has already been used by the ao line above
    // it.
    a.bX = a.bE ^ a.j;
    a.bH = a.bX &(~ a.aL);
    a.bV = a.bX ^ a.bV;
    a.bh = a.aL & a.bV;
    a.am = a.aL &(~ a.bV);
    a.am = a.j ^ a.am;
    a.aw = a.bE | a.j;
    a.bu = a.aw &(~ a.j);
    a.bN = a.aL | a.bu;
    a.bN = a.aV ^ a.bN;
    a.ci = a.bu ^ a.ci;
    a.bu = a.ci & a.aL;
    a.bu = a.j ^ a.bu;
    a.ci = a.ci & a.aL;
    a.bm = a.aw ^ a.bm;
    a.ci = a.bm ^ a.ci;
    a.aI = a.aw ^ a.aI;
    a.aI = a.aI &(~ a.aL);
    a.bm = a.j &(~ a.bl);
    a.bm = a.bE ^ a.bm;
    a.bm = a.bm &(~ a.aL);
    a.bm = a.bV ^ a.bm;
    // bm has just read bV's old value, so bV can now be redefined as bE AND NOT j; moving this up
    // would change bm.
    a.bV = a.bE &(~ a.j);
    a.bO = a.bV ^ a.bO;
    a.s = a.bO ^ a.s;
    a.bO = a.bV &(~ a.bl);
    a.bO = a.aw ^ a.bO;
    a.bh = a.bO ^ a.bh;
    a.bH = a.bO ^ a.bH;
    a.bV = a.bV &(~ a.bl);
    a.bV = a.j ^ a.bV;
    a.cc = a.bV ^ a.cc;
    a.bV = a.j ^ a.bl;
    a.bV = a.aL | a.bV;
    a.bV = a.bX ^ a.bV;
    a.aQ = a.bR ^ a.aQ;
    a.aQ = a.ac & a.aQ;
    a.aQ = a.aS ^ a.aQ;
    a.ap = a.aQ ^ a.ap;
    a.aQ = a.bw ^ a.E;
    a.aQ = a.aQ &(~ a.M);
    a.aQ = a.bw ^ a.aQ;
    a.aQ = a.g | a.aQ;
    a.bw = a.ai &(~ a.E);
    a.an = a.bw ^ a.an;
    a.an = a.g | a.an;
    a.aS = a.bw & a.M;
    a.aS = a.ch ^ a.aS;
    a.aS = a.g | a.aS;
    a.aS = a.bw ^ a.aS;
    a.aS = a.o & a.aS;
    a.aS = a.bJ ^ a.aS;
    // aS is finished by XOR with H; from here it is split against P, af and d into many masks that
    // the X and bE stages further down consume.
    a.aS = a.aS ^ a.H;
    a.ci = a.ci &(~ a.aS);
    a.ci = a.bH ^ a.ci;
    a.bH = a.aS &(~ a.P);
    a.bJ = a.af & a.bH;
    a.bH = a.bH ^ a.af;
    a.n = a.bH ^ a.n;
    a.cc = a.cc | a.aS;
    a.bH = a.P | a.aS;
    a.bw = a.af &(~ a.bH);
    a.bw = a.aS ^ a.bw;
    a.bw = a.bw & a.d;
    a.ch = a.af & a.bH;
    a.bR = a.af &(~ a.bH);
    a.bX = a.d &(~ a.bR);
    a.bX = a.by ^ a.bX;
    // by's entry value was folded into bX on the previous line, so by is free to hold bH AND NOT
    // aS.
    a.by = a.bH &(~ a.aS);
    a.bO = a.bH ^ a.af;
    a.aw = a.d | a.bO;
    a.bB = a.bH ^ a.bB;
    a.bw = a.bB ^ a.bw;
    a.bB = a.aS & a.P;
    a.aV = a.d | a.bB;
    a.aW = a.bB ^ a.af;
    a.aW = a.aW ^ a.d;
    a.bI = a.aS &(~ a.bB);
    a.bJ = a.bI ^ a.bJ;
    a.au = a.bI ^ a.au;
    a.au = a.d | a.au;
    a.au = a.af ^ a.au;
    a.bU = a.bI ^ a.bU;
    a.bI = a.d &(~ a.bU);
    // bc holds the lanes where exactly one of P and aS is set; it is then narrowed through af and
    // d into ch, bZ, bU and finally bc itself.
    a.bc = a.P ^ a.aS;
    a.ch = a.bc ^ a.ch;
    a.ch = a.d | a.ch;
    a.bZ = a.af & a.bc;
    a.bZ = a.bB ^ a.bZ;
    a.bZ = a.bZ &(~ a.d);
    a.bZ = a.bU ^ a.bZ;
    a.bU = a.af & a.bc;
    a.bU = a.by ^ a.bU;
    a.bU = a.d &(~ a.bU);
    a.bc = a.af &(~ a.bc);
    a.bc = a.bH ^ a.bc;
    a.bc = a.d | a.bc;
    a.bc = a.bR ^ a.bc;
    a.aB = a.aS ^ a.aB;
    a.ch = a.aB ^ a.ch;
    a.bx = a.aB ^ a.bx;
    a.bu = a.aS | a.bu;
    a.bu = a.ao ^ a.bu;
    a.ao = a.d &(~ a.aS);
    a.ao = a.bJ ^ a.ao;
    a.s = a.s &(~ a.aS);
    a.s = a.aT ^ a.s;
    a.am = a.am &(~ a.aS);
    a.am = a.bV ^ a.am;
    a.bV = a.af &(~ a.aS);
    a.bV = a.aS ^ a.bV;
    a.bU = a.bV ^ a.bU;
    a.bV = a.d | a.bV;
    a.bh = a.bh &(~ a.aS);
    a.bh = a.bm ^ a.bh;
    a.aI = a.aS | a.aI;
    a.aI = a.bN ^ a.aI;
    // ah is overwritten only now, after its entry value was read in the ar chain near the top; the
    // lines below rebuild ah, ax and be from ax, be, ce and E.
    a.bN = a.ax &(~ a.E);
    a.bN = a.ah ^ a.bN;
    a.ah = a.bN & a.M;
    a.at = a.bN ^ a.at;
    a.bN = a.be &(~ a.E);
    a.bN = a.ce ^ a.bN;
    a.ah = a.bN ^ a.ah;
    a.ah = a.g | a.ah;
    a.ax = a.ax &(~ a.E);
    a.ax = a.be ^ a.ax;
    a.ax = a.ax & a.M;
    a.ce = a.E ^ a.ak;
    a.cg = a.ce ^ a.cg;
    a.bL = a.cg ^ a.bL;
    a.aJ = a.ce ^ a.aJ;
    a.bk = a.aJ ^ a.bk;
    a.bk = a.U &(~ a.bk);
    a.bk = a.ap ^ a.bk;
    a.l = a.bk ^ a.l;
    a.bk = a.E | a.ai;
    a.bk = a.aO ^ a.bk;
    a.ar = a.bk ^ a.ar;
    a.ax = a.bk ^ a.ax;
    a.ah = a.ax ^ a.ah;
    a.ax = a.E | a.ai;
    a.ax = a.w ^ a.ax;
    a.ax = a.ax &(~ a.M);
    a.ax = a.g | a.ax;
    a.ax = a.ar ^ a.ax;
    a.ax = a.o &(~ a.ax);
    a.ar = a.E | a.be;
    a.ar = a.M & a.ar;
    a.ar = a.bN ^ a.ar;
    a.aQ = a.ar ^ a.aQ;
    a.aA = a.aQ ^ a.aA;
    // D is updated by XOR with the pending aA, and aA is then reused as T XOR D; the lines below
    // derive bg, aQ, bN and bP from T and the new D.
    a.D = a.aA ^ a.D;
    a.aA = a.T ^ a.D;
    a.aR = a.D | a.aR;
    a.aR = a.av ^ a.aR;
    a.av = a.aR &(~ a.br);
    a.aR = a.br &(~ a.aR);
    a.bj = a.bj &(~ a.D);
    a.bj = a.bg ^ a.bj;
    a.av = a.bj ^ a.av;
    a.I = a.av ^ a.I;
    a.aR = a.bj ^ a.aR;
    a.bT = a.aR ^ a.bT;
    a.bP = a.bP &(~ a.D);
    a.bP = a.aH ^ a.bP;
    a.aH = a.bP &(~ a.br);
    a.bP = a.br &(~ a.bP);
    a.aR = a.T &(~ a.D);
    a.bj = a.aR &(~ a.L);
    a.av = a.aR &(~ a.L);
    a.bg = a.T & a.D;
    a.aQ = a.D &(~ a.bg);
    a.ar = a.L | a.aQ;
    // These two lines reduce to T AND NOT D: D=0101 and T=0011 give 0111, then 0111 AND 1010 =
    // 0010, the same as 0011 AND 1010.
    a.bN = a.D | a.T;
    a.bN = a.bN &(~ a.D);
    a.bd = a.D | a.bd;
    a.bd = a.bq ^ a.bd;
    a.aH = a.bd ^ a.aH;
    // ak gets its XOR update only here, after all of its reads in the upper blocks, which
    // therefore see its entry value.
    a.ak = a.aH ^ a.ak;
    a.bP = a.bd ^ a.bP;
    a.aa = a.bP ^ a.aa;
    a.bP = a.D &(~ a.T);
    a.bs = a.E ^ a.bs;
    a.aq = a.bs ^ a.aq;
    a.aq = a.aq &(~ a.M);
    a.aq = a.bW ^ a.aq;
    a.aq = a.U & a.aq;
    a.aq = a.bL ^ a.aq;
    // aj absorbs aq; the block up to G's update combines the new aj with p, x, F, h and N.
    a.aj = a.aq ^ a.aj;
    a.aq = a.F | a.aj;
    a.bL = a.p &(~ a.aj);
    a.bW = a.p &(~ a.aj);
    a.bs = a.p & a.aj;
    a.bs = a.F &(~ a.bs);
    a.bD = a.aj ^ a.bD;
    a.bd = a.aj &(~ a.x);
    a.aH = a.p & a.bd;
    a.bq = a.aj &(~ a.bd);
    a.bk = a.F &(~ a.bq);
    a.aO = a.p &(~ a.bd);
    a.aO = a.bd ^ a.aO;
    a.ap = a.aj & a.x;
    a.aJ = a.ap ^ a.p;
    a.aq = a.aJ ^ a.aq;
    a.aJ = a.aJ & a.F;
    // p AND aj is computed again into ce, bd and others below because each earlier copy has since
    // been overwritten or shaped differently.
    a.ce = a.p & a.aj;
    a.cg = a.p &(~ a.aj);
    a.cg = a.cg & a.F;
    a.cg = a.bK ^ a.cg;
    a.cg = a.h &(~ a.cg);
    a.bK = a.p &(~ a.aj);
    a.bK = a.bd ^ a.bK;
    a.bd = a.p & a.aj;
    a.bd = a.ap ^ a.bd;
    a.bm = a.bd & a.F;
    a.aT = a.bd &(~ a.F);
    a.aT = a.bd ^ a.aT;
    a.aT = a.h & a.aT;
    a.aT = a.N | a.aT;
    // bd is reloaded with p AND aj because its previous value has just been consumed by bm and aT.
    a.bd = a.p & a.aj;
    a.bJ = a.p &(~ a.aj);
    a.bJ = a.ap ^ a.bJ;
    a.bJ = a.bJ & a.F;
    a.bJ = a.bD ^ a.bJ;
    a.bJ = a.h & a.bJ;
    a.bD = a.x ^ a.aj;
    a.bd = a.bD ^ a.bd;
    a.bd = a.bd &(~ a.F);
    a.bd = a.bK ^ a.bd;
    a.ap = a.p &(~ a.bD);
    a.ap = a.ap & a.F;
    a.bL = a.bD ^ a.bL;
    a.bm = a.bL ^ a.bm;
    a.bm = a.h & a.bm;
    a.bm = a.aq ^ a.bm;
    a.aJ = a.bD ^ a.aJ;
    a.bG = a.aJ ^ a.bG;
    a.aJ = a.aj &(~ a.bg);
    a.bD = a.x &(~ a.aj);
    a.aq = a.F &(~ a.bD);
    a.aq = a.bK ^ a.aq;
    a.aq = a.h & a.aq;
    a.bW = a.bD ^ a.bW;
    a.bK = a.F &(~ a.bW);
    a.bK = a.bq ^ a.bK;
    a.aq = a.bK ^ a.aq;
    a.aq = a.aq &(~ a.N);
    a.aq = a.bm ^ a.aq;
    // Y takes its XOR update here and is read later when e and A are combined into the cc, am, bq
    // and bL masks.
    a.Y = a.aq ^ a.Y;
    a.bW = a.F &(~ a.bW);
    a.bW = a.aO ^ a.bW;
    a.cg = a.bW ^ a.cg;
    a.bW = a.bD | a.aj;
    a.ce = a.bW ^ a.ce;
    a.bs = a.ce ^ a.bs;
    a.bs = a.h & a.bs;
    a.bs = a.bk ^ a.bs;
    a.bs = a.bs | a.N;
    a.bs = a.bG ^ a.bs;
    // bs is finished by XOR with C; it later enters aU and the g-based masks cf and aK.
    a.bs = a.bs ^ a.C;
    a.aH = a.bW ^ a.aH;
    a.ap = a.aH ^ a.ap;
    a.bJ = a.ap ^ a.bJ;
    a.bJ = a.bJ &(~ a.N);
    a.bJ = a.cg ^ a.bJ;
    a.ac = a.bJ ^ a.ac;
    a.bJ = a.p & a.bD;
    a.bJ = a.bD ^ a.bJ;
    a.bJ = a.h &(~ a.bJ);
    a.bJ = a.bd ^ a.bJ;
    a.aT = a.bJ ^ a.aT;
    a.G = a.aT ^ a.G;
    // be is rebuilt from its own value, which until now still held the entry value read several
    // times in the top blocks.
    a.be = a.be &(~ a.E);
    a.be = a.ai ^ a.be;
    a.be = a.be & a.M;
    a.be = a.g | a.be;
    a.be = a.at ^ a.be;
    a.ax = a.be ^ a.ax;
    // ad absorbs ax; W then keeps only lanes where ad is clear, and aN keeps lanes of ad where its
    // own old bit was clear.
    a.ad = a.ax ^ a.ad;
    a.W = a.W &(~ a.ad);
    a.aN = a.ad &(~ a.aN);
    a.ax = a.E | a.ai;
    a.ax = a.M &(~ a.ax);
    a.an = a.ax ^ a.an;
    a.an = a.o & a.an;
    a.an = a.ah ^ a.an;
    // Z is XOR-updated, then split against f, B and br into masks that are folded into cf, ay, bA,
    // ah and bM.
    a.Z = a.an ^ a.Z;
    a.bM = a.Z ^ a.bM;
    a.an = a.f | a.Z;
    a.ah = a.B | a.an;
    a.ah = a.br | a.ah;
    a.an = a.B | a.an;
    // ax = Z AND NOT f: Z=0110 and f=0011 give 0100.
    a.ax = a.Z &(~ a.f);
    a.be = a.ax &(~ a.B);
    a.at = a.ax &(~ a.br);
    a.aT = a.ax ^ a.B;
    a.aT = a.aT ^ a.br;
    a.bJ = a.Z &(~ a.ax);
    a.bd = a.br | a.bJ;
    a.bd = a.Z ^ a.bd;
    a.bD = a.bJ ^ a.B;
    a.bD = a.bD &(~ a.br);
    a.bD = a.cb ^ a.bD;
    a.an = a.bJ ^ a.an;
    a.an = a.an &(~ a.br);
    a.an = a.Z ^ a.an;
    a.bJ = a.ax &(~ a.B);
    a.cb = a.B | a.ax;
    a.ay = a.cb ^ a.ay;
    a.cb = a.Z &(~ a.B);
    a.cg = a.Z & a.f;
    a.ap = a.f ^ a.Z;
    a.aH = a.ap &(~ a.B);
    a.aH = a.cg ^ a.aH;
    a.cf = a.aH ^ a.cf;
    a.aH = a.ap &(~ a.B);
    a.aH = a.ax ^ a.aH;
    a.cb = a.ap ^ a.cb;
    a.cb = a.br | a.cb;
    a.ax = a.f &(~ a.Z);
    a.cg = a.B | a.ax;
    a.cg = a.ap ^ a.cg;
    a.cb = a.cg ^ a.cb;
    a.cg = a.B | a.ax;
    a.cg = a.f ^ a.cg;
    a.bW = a.br | a.cg;
    a.at = a.cg ^ a.at;
    a.cg = a.ax | a.Z;
    a.bG = a.cg &(~ a.B);
    a.bA = a.bG ^ a.bA;
    a.ah = a.bG ^ a.ah;
    a.bG = a.cg &(~ a.B);
    a.bG = a.Z ^ a.bG;
    a.bW = a.bG ^ a.bW;
    a.bG = a.cg &(~ a.B);
    a.bG = a.ap ^ a.bG;
    a.bG = a.br | a.bG;
    a.bJ = a.cg ^ a.bJ;
    a.bG = a.bJ ^ a.bG;
    a.bJ = a.ax &(~ a.B);
    a.bJ = a.ap ^ a.bJ;
    a.bJ = a.br | a.bJ;
    a.bJ = a.bM ^ a.bJ;
    a.be = a.ax ^ a.be;
    a.be = a.be ^ a.br;
    // b and z are built from the entry values of r and H, which are both overwritten a few lines
    // later, so this chain must come first.
    a.b = a.r &(~ a.b);
    a.z = a.b &(~ a.z);
    a.z = a.H &(~ a.z);
    a.aC = a.z ^ a.aC;
    a.aC = a.aC | a.al;
    a.aC = a.aZ ^ a.aC;
    // m absorbs aC; the lines below derive masks from m against e, bi, bQ, u and K, and m receives
    // a second XOR update after al is set.
    a.m = a.aC ^ a.m;
    a.aC = a.m &(~ a.aX);
    a.aC = a.aC &(~ a.K);
    a.aZ = a.m & a.e;
    a.aZ = a.u ^ a.aZ;
    a.z = a.e ^ a.m;
    a.H = a.m &(~ a.bi);
    a.H = a.bi ^ a.H;
    a.H = a.H | a.K;
    a.b = a.m & a.e;
    a.b = a.as ^ a.b;
    a.as = a.m &(~ a.bQ);
    a.as = a.bi ^ a.as;
    a.r = a.as | a.K;
    a.r = a.z ^ a.r;
    a.as = a.as | a.K;
    a.as = a.b ^ a.as;
    a.as = a.C | a.as;
    a.b = a.m &(~ a.u);
    a.b = a.aU ^ a.b;
    a.H = a.b ^ a.H;
    a.ba = a.m & a.ba;
    a.ba = a.K | a.ba;
    a.b = a.m &(~ a.e);
    a.b = a.bQ ^ a.b;
    a.ba = a.b ^ a.ba;
    a.as = a.ba ^ a.as;
    a.bz = a.m &(~ a.bz);
    a.bz = a.aX ^ a.bz;
    a.aC = a.bz ^ a.aC;
    a.bz = a.m &(~ a.bQ);
    a.bz = a.bz &(~ a.K);
    a.bz = a.aZ ^ a.bz;
    a.bz = a.bz &(~ a.C);
    a.bz = a.r ^ a.bz;
    a.bQ = a.m & a.bQ;
    a.bQ = a.bi ^ a.bQ;
    a.az = a.bQ ^ a.az;
    a.az = a.C | a.az;
    a.az = a.H ^ a.az;
    // H serves here and below purely as scratch, taking several unrelated values in turn.
    a.H = a.ag &(~ a.az);
    a.H = a.as ^ a.H;
    a.al = a.H ^ a.al;
    a.H = a.F &(~ a.al);
    a.bi = a.N &(~ a.H);
    a.r = a.H ^ a.N;
    a.r = a.r &(~ a.ad);
    a.aZ = a.N & a.H;
    a.aZ = a.aZ &(~ a.ad);
    a.aZ = a.H ^ a.aZ;
    a.aX = a.F &(~ a.H);
    a.ba = a.N &(~ a.aX);
    a.ba = a.aX ^ a.ba;
    a.aX = a.N &(~ a.aX);
    a.aX = a.ad | a.aX;
    a.b = a.N &(~ a.H);
    a.aU = a.al ^ a.F;
    a.z = a.N & a.aU;
    a.z = a.H ^ a.z;
    a.bM = a.N & a.aU;
    a.ap = a.aU ^ a.N;
    a.ap = a.ap &(~ a.ad);
    a.bi = a.aU ^ a.bi;
    a.aX = a.bi ^ a.aX;
    a.aU = a.N &(~ a.aU);
    a.aU = a.H ^ a.aU;
    a.W = a.aU ^ a.W;
    a.W = a.V &(~ a.W);
    a.aU = a.al & a.F;
    a.aU = a.N & a.aU;
    a.aU = a.F ^ a.aU;
    a.aU = a.ad | a.aU;
    a.H = a.N &(~ a.al);
    a.aU = a.H ^ a.aU;
    a.bu = a.al &(~ a.bu);
    a.bu = a.am ^ a.bu;
    // m's second XOR update; its value from the earlier update has already been used by every mask
    // that needed it.
    a.m = a.bu ^ a.m;
    a.ci = a.ci &(~ a.al);
    a.ci = a.aI ^ a.ci;
    // E's second XOR update: reads above saw the value set near the top, reads below see this one.
    a.E = a.ci ^ a.E;
    a.ci = a.al | a.F;
    a.bo = a.ci ^ a.bo;
    a.bu = a.ad &(~ a.bo);
    a.bu = a.ba ^ a.bu;
    a.bu = a.V &(~ a.bu);
    a.bo = a.ad | a.bo;
    a.am = a.ad &(~ a.ci);
    a.am = a.bi ^ a.am;
    a.am = a.V & a.am;
    a.bi = a.N & a.al;
    a.bh = a.al &(~ a.bh);
    a.bh = a.aI ^ a.bh;
    a.A = a.bh ^ a.A;
    a.bh = a.Y & a.A;
    a.aI = a.I ^ a.A;
    a.H = a.I & a.A;
    a.cg = a.I &(~ a.A);
    a.bk = a.A | a.cg;
    a.ce = a.A &(~ a.I);
    a.aO = a.A | a.I;
    a.aq = a.N &(~ a.al);
    a.aq = a.al ^ a.aq;
    a.bm = a.aq &(~ a.ad);
    a.cc = a.al & a.cc;
    a.cc = a.s ^ a.cc;
    a.O = a.cc ^ a.O;
    a.bt = a.al ^ a.bt;
    a.aN = a.bt ^ a.aN;
    a.ap = a.bt ^ a.ap;
    a.ap = a.V & a.ap;
    a.ap = a.aN ^ a.ap;
    a.aN = a.al &(~ a.F);
    a.bM = a.aN ^ a.bM;
    a.r = a.bM ^ a.r;
    a.W = a.r ^ a.W;
    a.bv = a.aN ^ a.bv;
    a.bv = a.bv &(~ a.ad);
    a.bv = a.z ^ a.bv;
    a.bv = a.V & a.bv;
    a.bv = a.aZ ^ a.bv;
    a.bv = a.aL | a.bv;
    a.bi = a.aN ^ a.bi;
    a.bi = a.V &(~ a.bi);
    a.bi = a.aX ^ a.bi;
    a.bv = a.bi ^ a.bv;
    a.i = a.bv ^ a.i;
    a.bv = a.N & a.aN;
    a.bv = a.aN ^ a.bv;
    a.bv = a.bv &(~ a.ad);
    a.bv = a.ci ^ a.bv;
    a.bu = a.bv ^ a.bu;
    a.bu = a.bu &(~ a.aL);
    a.bu = a.W ^ a.bu;
    a.bu = a.bu ^ a.ag;
    a.b = a.aN ^ a.b;
    a.bm = a.b ^ a.bm;
    a.am = a.bm ^ a.am;
    a.aN = a.F | a.aN;
    a.bm = a.aN ^ a.N;
    a.bm = a.bm &(~ a.ad);
    a.bm = a.aq ^ a.bm;
    a.bm = a.V &(~ a.bm);
    a.bm = a.aU ^ a.bm;
    a.bm = a.aL | a.bm;
    a.bm = a.ap ^ a.bm;
    // ai is updated here, so the lines right after combine the new ai with E, while ai's old value
    // was used in the upper blocks.
    a.ai = a.bm ^ a.ai;
    a.bm = a.E | a.ai;
    a.bm = a.ai ^ a.bm;
    a.ap = a.ai &(~ a.E);
    a.aU = a.ai &(~ a.bs);
    a.aq = a.ai &(~ a.E);
    a.b = a.E | a.ai;
    a.W = a.ai &(~ a.E);
    a.aN = a.N & a.aN;
    a.aN = a.ci ^ a.aN;
    a.bo = a.aN ^ a.bo;
    a.bo = a.V & a.bo;
    a.aN = a.ad | a.aN;
    a.aN = a.ba ^ a.aN;
    a.bo = a.aN ^ a.bo;
    a.bo = a.bo &(~ a.aL);
    a.bo = a.am ^ a.bo;
    a.k = a.bo ^ a.k;
    a.az = a.az &(~ a.ag);
    a.az = a.as ^ a.az;
    // ab absorbs az and is crossed with D, T, L, bg and aA to produce the masks that update c and
    // e.
    a.ab = a.az ^ a.ab;
    a.az = a.D ^ a.ab;
    a.az = a.az &(~ a.L);
    a.as = a.ab & a.bg;
    a.as = a.as &(~ a.L);
    a.bo = a.ab & a.bP;
    a.bo = a.aA ^ a.bo;
    a.bo = a.bo &(~ a.L);
    a.am = a.ab & a.aA;
    a.am = a.aA ^ a.am;
    a.aN = a.ab &(~ a.D);
    a.aN = a.aN & a.L;
    a.ba = a.ab &(~ a.T);
    a.bj = a.ba ^ a.bj;
    a.bj = a.aj & a.bj;
    a.ba = a.ab &(~ a.T);
    a.ba = a.aQ ^ a.ba;
    a.bo = a.ba ^ a.bo;
    a.bj = a.bo ^ a.bj;
    a.bj = a.bj | a.h;
    a.bo = a.aR ^ a.ab;
    a.bo = a.bo ^ a.L;
    a.ba = a.ab &(~ a.D);
    a.ba = a.D ^ a.ba;
    a.ci = a.ba &(~ a.L);
    a.ci = a.aA ^ a.ci;
    a.ba = a.L | a.ba;
    a.ba = a.ab ^ a.ba;
    a.ba = a.aj & a.ba;
    a.ba = a.ci ^ a.ba;
    a.bj = a.ba ^ a.bj;
    // c takes its XOR update and is read right away against bT, ce, aI and k; the masks built from
    // c are needed by the bb block.
    a.c = a.bj ^ a.c;
    a.bj = a.c &(~ a.bT);
    a.ba = a.c &(~ a.bT);
    a.ci = a.cg & a.c;
    a.ci = a.k | a.ci;
    a.bv = a.c &(~ a.bT);
    a.bv = a.c ^ a.bv;
    a.bi = a.aI &(~ a.c);
    a.aX = a.c &(~ a.ce);
    a.aX = a.aX &(~ a.k);
    a.aZ = a.ab &(~ a.D);
    a.aZ = a.bg ^ a.aZ;
    a.av = a.aZ ^ a.av;
    a.av = a.aj & a.av;
    a.aZ = a.ab & a.bg;
    a.aZ = a.aA ^ a.aZ;
    a.z = a.ab & a.T;
    a.aN = a.z ^ a.aN;
    a.aN = a.aj & a.aN;
    a.aN = a.as ^ a.aN;
    a.aN = a.h | a.aN;
    a.z = a.L | a.z;
    a.z = a.am ^ a.z;
    a.av = a.z ^ a.av;
    a.aR = a.ab & a.aR;
    a.aR = a.D ^ a.aR;
    a.ar = a.aR ^ a.ar;
    a.ar = a.aj &(~ a.ar);
    a.bP = a.bP ^ a.ab;
    a.aR = a.ab &(~ a.bg);
    a.aR = a.bN ^ a.aR;
    a.aR = a.L &(~ a.aR);
    a.aR = a.aZ ^ a.aR;
    a.aJ = a.aR ^ a.aJ;
    a.aN = a.aJ ^ a.aN;
    // e is XOR-updated; the lines below split e, A and Y into many masks that are stored for later
    // reads.
    a.e = a.aN ^ a.e;
    a.aN = a.m & a.e;
    a.aJ = a.e & a.A;
    a.aR = a.Y & a.aJ;
    a.bh = a.aJ ^ a.bh;
    a.bN = a.e &(~ a.A);
    a.z = a.e &(~ a.bN);
    a.am = a.Y &(~ a.z);
    a.as = a.Y &(~ a.bN);
    a.r = a.Y & a.bN;
    a.bM = a.Y & a.bN;
    a.bt = a.Y & a.bN;
    a.bt = a.A ^ a.bt;
    a.aR = a.bN ^ a.aR;
    a.cc = a.Y & a.bN;
    a.bN = a.Y &(~ a.bN);
    a.bN = a.A ^ a.bN;
    a.s = a.Y &(~ a.e);
    a.s = a.e ^ a.s;
    a.bK = a.A ^ a.e;
    a.as = a.bK ^ a.as;
    a.bq = a.Y &(~ a.bK);
    a.bq = a.aJ ^ a.bq;
    a.aJ = a.Y & a.bK;
    a.aJ = a.z ^ a.aJ;
    a.z = a.A | a.e;
    a.cc = a.z ^ a.cc;
    a.am = a.z ^ a.am;
    a.bL = a.Y &(~ a.e);
    a.bL = a.bK ^ a.bL;
    a.aB = a.Y &(~ a.e);
    a.aB = a.z ^ a.aB;
    a.z = a.A &(~ a.e);
    a.bR = a.Y & a.z;
    a.bM = a.z ^ a.bM;
    a.bH = a.z | a.e;
    a.by = a.Y & a.bH;
    a.by = a.bK ^ a.by;
    a.bB = a.Y & a.bH;
    a.bB = a.A ^ a.bB;
    a.bY = a.ab &(~ a.aQ);
    a.bY = a.aA ^ a.bY;
    a.bY = a.L | a.bY;
    a.bY = a.aZ ^ a.bY;
    a.ar = a.bY ^ a.ar;
    a.ar = a.ar &(~ a.h);
    a.ar = a.av ^ a.ar;
    // q is XOR-updated and combined with G into ar, av, bY and aZ.
    a.q = a.ar ^ a.q;
    a.ar = a.q &(~ a.G);
    a.ar = a.G ^ a.ar;
    a.av = a.q &(~ a.G);
    a.bY = a.G ^ a.q;
    a.aZ = a.q & a.G;
    a.aQ = a.ab &(~ a.aQ);
    a.aQ = a.bg ^ a.aQ;
    a.az = a.aQ ^ a.az;
    a.aQ = a.aj &(~ a.az);
    a.aQ = a.bo ^ a.aQ;
    a.az = a.aj & a.az;
    a.bo = a.T ^ a.ab;
    a.bo = a.bo &(~ a.L);
    a.bo = a.bP ^ a.bo;
    a.az = a.bo ^ a.az;
    a.az = a.az &(~ a.h);
    a.az = a.aQ ^ a.az;
    // w absorbs az, and the lines below cross w, ai and E into masks stored in W, aQ, bP, bg, aD,
    // aY, ae, bp and az.
    a.w = a.az ^ a.w;
    a.az = a.ai | a.w;
    a.W = a.az ^ a.W;
    a.aQ = a.az &(~ a.ai);
    a.aQ = a.E | a.aQ;
    a.bo = a.w & a.ai;
    a.bP = a.E | a.bo;
    a.bP = a.az ^ a.bP;
    a.bg = a.E | a.bo;
    a.aA = a.ai &(~ a.bo);
    a.bC = a.aA ^ a.E;
    a.aq = a.w ^ a.aq;
    a.aE = a.w ^ a.ai;
    a.aD = a.E | a.aE;
    a.aD = a.bo ^ a.aD;
    a.aY = a.aE &(~ a.E);
    a.aY = a.az ^ a.aY;
    a.az = a.w &(~ a.ai);
    a.bg = a.az ^ a.bg;
    a.ae = a.az &(~ a.E);
    a.ae = a.ai ^ a.ae;
    a.bp = a.az &(~ a.E);
    a.az = a.az &(~ a.E);
    a.az = a.aE ^ a.az;
    a.aK = a.bQ ^ a.aK;
    a.aK = a.C | a.aK;
    a.aK = a.aC ^ a.aK;
    a.aC = a.ag &(~ a.aK);
    a.aC = a.bz ^ a.aC;
    // X is XOR-updated and used as an OR mask on bI, au, bU, aw and bZ, and to clear lanes of bO,
    // n and bV.
    a.X = a.aC ^ a.X;
    a.bI = a.X | a.bI;
    a.bI = a.aV ^ a.bI;
    a.bI = a.bE | a.bI;
    a.au = a.X | a.au;
    a.au = a.bx ^ a.au;
    a.bU = a.X | a.bU;
    a.bU = a.ao ^ a.bU;
    a.bU = a.bU &(~ a.bE);
    a.bO = a.bO &(~ a.X);
    a.bO = a.aW ^ a.bO;
    a.aw = a.X | a.aw;
    a.aw = a.bc ^ a.aw;
    a.aw = a.bE | a.aw;
    a.aw = a.bO ^ a.aw;
    // o's update reads aw, which was just rebuilt from X and bE; o is then combined with E and b.
    a.o = a.aw ^ a.o;
    a.aw = a.o | a.E;
    a.bO = a.b &(~ a.o);
    a.bZ = a.X | a.bZ;
    a.bZ = a.ch ^ a.bZ;
    a.bI = a.bZ ^ a.bI;
    // Here a is the owner's field named a, not this class's owner reference; it absorbs bI and is
    // then crossed with ac.
    a.a = a.bI ^ a.a;
    a.bI = a.G &(~ a.a);
    a.bI = a.i &(~ a.bI);
    a.bZ = a.ac &(~ a.a);
    a.ch = a.ac &(~ a.a);
    a.bc = a.ac & a.a;
    a.aW = a.ac & a.a;
    a.aW = a.E &(~ a.aW);
    a.ao = a.ac &(~ a.a);
    a.av = a.a & a.av;
    a.bY = a.bY &(~ a.a);
    a.bx = a.ac &(~ a.a);
    a.bx = a.bx & a.E;
    a.aV = a.ac &(~ a.a);
    a.n = a.n &(~ a.X);
    a.n = a.bX ^ a.n;
    a.n = a.bE | a.n;
    a.n = a.au ^ a.n;
    a.K = a.n ^ a.K;
    a.bV = a.bV &(~ a.X);
    a.bV = a.bw ^ a.bV;
    a.bU = a.bV ^ a.bU;
    // bb absorbs bU, and the long block below combines bb with ce, I, bk, aI and A, each masked by
    // c and k.
    a.bb = a.bU ^ a.bb;
    a.bU = a.bb & a.ce;
    a.bU = a.bU &(~ a.c);
    a.bV = a.ce ^ a.bb;
    a.bV = a.c | a.bV;
    a.bw = a.bb & a.I;
    a.bw = a.H ^ a.bw;
    a.H = a.bw &(~ a.c);
    a.n = a.bb & a.bk;
    a.n = a.c | a.n;
    a.au = a.bb &(~ a.aO);
    a.au = a.aI ^ a.au;
    a.bi = a.au ^ a.bi;
    a.bi = a.bi &(~ a.k);
    a.bi = a.bU ^ a.bi;
    a.bU = a.bb &(~ a.I);
    a.bU = a.aI ^ a.bU;
    a.n = a.bU ^ a.n;
    a.bU = a.bb & a.I;
    a.bU = a.I ^ a.bU;
    a.bU = a.c | a.bU;
    a.cg = a.bb & a.cg;
    a.bV = a.cg ^ a.bV;
    a.bV = a.bV | a.k;
    a.cg = a.bb & a.I;
    a.cg = a.ce ^ a.cg;
    a.cg = a.cg &(~ a.c);
    a.cg = a.bw ^ a.cg;
    a.cg = a.cg &(~ a.k);
    a.cg = a.n ^ a.cg;
    a.n = a.c | a.bb;
    a.n = a.k & a.n;
    a.bw = a.bb &(~ a.aI);
    a.bw = a.I ^ a.bw;
    a.bX = a.c | a.bw;
    a.aC = a.bb &(~ a.I);
    a.aC = a.c | a.aC;
    a.aC = a.bw ^ a.aC;
    a.aO = a.bb &(~ a.aO);
    a.aO = a.ce ^ a.aO;
    a.bw = a.bb & a.ce;
    a.bw = a.A ^ a.bw;
    a.bw = a.c | a.bw;
    a.bw = a.au ^ a.bw;
    a.aX = a.bw ^ a.aX;
    a.bw = a.bb &(~ a.A);
    a.bw = a.aI ^ a.bw;
    a.bU = a.bw ^ a.bU;
    a.n = a.bU ^ a.n;
    a.bU = a.k | a.bU;
    a.bU = a.aC ^ a.bU;
    a.H = a.bw ^ a.H;
    a.H = a.H | a.k;
    a.H = a.aO ^ a.H;
    a.aO = a.bb &(~ a.ce);
    a.aO = a.I ^ a.aO;
    a.aO = a.aO &(~ a.c);
    a.bV = a.aO ^ a.bV;
    a.bk = a.bb & a.bk;
    a.bk = a.ce ^ a.bk;
    a.bX = a.bk ^ a.bX;
    a.ci = a.bX ^ a.ci;
    // ag is rebuilt from its own value and aK, then folded into J; J drives the t, B, af and d
    // masks that follow.
    a.ag = a.aK &(~ a.ag);
    a.ag = a.bz ^ a.ag;
    a.J = a.ag ^ a.J;
    a.cf = a.J | a.cf;
    a.cf = a.bD ^ a.cf;
    a.cf = a.cf & a.R;
    a.an = a.an &(~ a.J);
    a.an = a.be ^ a.an;
    a.ax = a.J | a.ax;
    a.ax = a.aT ^ a.ax;
    a.aT = a.t &(~ a.J);
    a.be = a.t &(~ a.aT);
    a.bD = a.d | a.be;
    a.ag = a.B | a.be;
    a.be = a.B | a.be;
    a.be = a.af & a.be;
    a.bz = a.aT &(~ a.B);
    a.bz = a.aT ^ a.bz;
    a.bz = a.af & a.bz;
    a.cb = a.cb &(~ a.J);
    a.cb = a.bW ^ a.cb;
    a.cf = a.cb ^ a.cf;
    // g is XOR-updated from cf, and cf is then reused as g OR bs XOR bs, which is g AND NOT bs:
    // g=0101 and bs=0011 give 0111 XOR 0011 = 0100.
    a.g = a.cf ^ a.g;
    a.cf = a.g | a.bs;
    a.cf = a.bs ^ a.cf;
    a.cb = a.cf & a.ai;
    a.cf = a.cf & a.ai;
    a.bW = a.ai &(~ a.g);
    a.bW = a.aa &(~ a.bW);
    a.aK = a.g | a.bs;
    a.bX = a.aK &(~ a.ai);
    a.aK = a.ai | a.aK;
    a.bk = a.J ^ a.B;
    a.bk = a.af & a.bk;
    a.ce = a.J &(~ a.B);
    a.ce = a.t ^ a.ce;
    a.ce = a.af &(~ a.ce);
    a.ce = a.t ^ a.ce;
    a.ce = a.d | a.ce;
    a.ce = a.bz ^ a.ce;
    a.ce = a.ce &(~ a.l);
    a.bA = a.J | a.bA;
    a.bA = a.ah ^ a.bA;
    a.bA = a.R &(~ a.bA);
    a.bA = a.an ^ a.bA;
    // bF absorbs bA; N, T, bE and H are then finished by masking the pending values with bF and
    // XOR-folding them in.
    a.bF = a.bA ^ a.bF;
    a.bV = a.bV &(~ a.bF);
    a.bV = a.n ^ a.bV;
    a.N = a.bV ^ a.N;
    a.aX = a.aX &(~ a.bF);
    a.aX = a.ci ^ a.aX;
    a.T = a.aX ^ a.T;
    a.aX = a.c &(~ a.bF);
    a.bi = a.bF | a.bi;
    a.bi = a.cg ^ a.bi;
    a.bE = a.bi ^ a.bE;
    a.H = a.bF | a.H;
    a.H = a.bU ^ a.H;
    a.H = a.H ^ a.R;
    a.bv = a.bv &(~ a.bF);
    a.ay = a.J | a.ay;
    a.ay = a.bd ^ a.ay;
    a.ay = a.ay & a.R;
    // bd is reused as J XOR t after its last read as an input to ay; cd then absorbs it.
    a.bd = a.J ^ a.t;
    a.cd = a.bd ^ a.cd;
    a.bU = a.cd ^ a.af;
    a.cd = a.af | a.cd;
    a.bi = a.J &(~ a.t);
    a.cg = a.bi ^ a.B;
    a.cg = a.cg ^ a.af;
    a.aP = a.bi ^ a.aP;
    a.be = a.aP ^ a.be;
    a.be = a.be &(~ a.d);
    a.ci = a.bi &(~ a.B);
    a.bV = a.bi &(~ a.B);
    a.bV = a.aT ^ a.bV;
    a.ag = a.bi ^ a.ag;
    a.n = a.af &(~ a.ag);
    a.n = a.bV ^ a.n;
    a.be = a.n ^ a.be;
    a.ag = a.af & a.ag;
    a.n = a.J &(~ a.B);
    a.n = a.aT ^ a.n;
    a.bk = a.n ^ a.bk;
    a.bk = a.bk &(~ a.d);
    a.n = a.J &(~ a.B);
    a.n = a.af &(~ a.n);
    // bV and bA are reset from B, J, aT and af; these are the last writes of the pass and leave
    // their values in the owner's fields.
    a.bV = a.B | a.J;
    a.bV = a.aT ^ a.bV;
    a.bA = a.bV | a.af;

  }
}
