/*
 * Runs one fixed round of bitwise mixing over the fields of the ag object given to the
 * constructor. The single method is a straight-line run of AND, OR, XOR and NOT steps, with no
 * branches or loops, so every call does the same operations in the same order. Many fields act as
 * scratch slots that are overwritten and reread several times. Others are folded with XOR and
 * carry results forward, and some of those are then reread as masks by later steps. Because later
 * steps read what earlier ones wrote, the order of the statements is part of the logic. Nothing is
 * returned, and the outcome exists only as changed fields on the shared object.
 */
package com.google.ads;

/**
 * Each instance stays bound to one ag object, because the field below is final and is set only in
 * the constructor. Every call through x therefore changes that same object.
 */
final class ag$g implements x {
    /**
     * This is the object whose fields every step reads and writes. Several instances built on the
     * same object would all change the same state.
     */
    final ag a;

    /**
     * Only the reference is kept, so changes made by the method are visible to every other holder
     * of that object.
     */
    ag$g(ag cipherState) {
        this.a = cipherState;
    }

    @Override
    public void a(byte[] sourceState, byte[] bdata) {
        // Caching the reference in a local does not change behaviour, and every assignment below
        // still lands on the shared object.
        ag cipherState = this.a;
        // In this code, x ^ (-1) is bitwise NOT because -1 has every bit set, so this keeps the
        // bits of D where T is clear. For D = 0b1100 and T = 0b1010 it gives 0b0100.
        cipherState.bo = cipherState.D & (cipherState.T ^ (-1));
        cipherState.bT ^= cipherState.bo;
        // bo is replaced right after its value is XORed into bT, so only bT keeps D AND NOT T. The
        // new bo (ab OR T, XORed with the incoming aZ) is held until it is narrowed by the updated
        // L.
        cipherState.bo = cipherState.ab | cipherState.T;
        cipherState.bo ^= cipherState.aZ;
        // T XOR D is kept in aK because the next two steps and a much later step that ORs it with
        // the updated L all depend on it.
        cipherState.aK = cipherState.T ^ cipherState.D;
        cipherState.bL = cipherState.aK ^ cipherState.ab;
        cipherState.az = cipherState.aK & (cipherState.ab ^ (-1));
        // bJ, the bits set in both T and D, feeds most of the following steps, so it has to exist
        // before any of them run.
        cipherState.bJ = cipherState.T & cipherState.D;
        cipherState.bK = cipherState.bJ & (cipherState.ab ^ (-1));
        // XORing bJ with its own bits outside ab leaves bJ AND ab. With bJ = 0b0110 and ab =
        // 0b0011, the previous step gives 0b0100 and this step gives 0b0010.
        cipherState.bK = cipherState.bJ ^ cipherState.bK;
        cipherState.cd = cipherState.ab | cipherState.bJ;
        cipherState.cd ^= cipherState.aZ;
        // bi gets the same ab OR bJ value that cd got before cd's XOR. The two then part ways: cd
        // is mixed with aZ and L, while bi is ORed with L and XORed with az.
        cipherState.bi = cipherState.ab | cipherState.bJ;
        // Since bJ is T AND D, D AND NOT bJ equals D AND NOT T, the same product bo held at the
        // first step. For example, D = 0b1100 and T = 0b1010 give 0b0100 either way.
        cipherState.ba = cipherState.D & (cipherState.bJ ^ (-1));
        cipherState.ap = cipherState.ab | cipherState.ba;
        cipherState.ap ^= cipherState.aZ;
        // The masked value bJ AND NOT ab is built twice, here and two lines down. One copy is
        // XORed into T to make ci and the other into D to make bz.
        cipherState.ci = cipherState.bJ & (cipherState.ab ^ (-1));
        cipherState.ci = cipherState.T ^ cipherState.ci;
        cipherState.bz = cipherState.bJ & (cipherState.ab ^ (-1));
        cipherState.bz = cipherState.D ^ cipherState.bz;
        cipherState.aE = (cipherState.I ^ (-1)) & cipherState.aE;
        cipherState.aE = cipherState.aV ^ cipherState.aE;
        cipherState.au = cipherState.I | cipherState.au;
        cipherState.au ^= cipherState.aW;
        cipherState.au = cipherState.Y & (cipherState.au ^ (-1));
        cipherState.au = cipherState.aE ^ cipherState.au;
        // h gets its first contribution of the call here. It then serves as a mask in the L-based
        // steps and is XORed a second time in the A-based block near the end.
        cipherState.h ^= cipherState.au;
        // au is reused as scratch. The value just folded into h is not needed again.
        cipherState.au = cipherState.A & cipherState.I;
        cipherState.au = cipherState.c ^ cipherState.au;
        cipherState.bD = cipherState.au ^ cipherState.bD;
        cipherState.av = cipherState.bD ^ cipherState.av;
        cipherState.aH = cipherState.av ^ cipherState.aH;
        // z changes here, and every later step that reads z, starting with the next one, sees the
        // new value. Moving this line would change all of those results.
        cipherState.z ^= cipherState.aH;
        cipherState.aH = (cipherState.z ^ (-1)) & cipherState.r;
        cipherState.av = cipherState.z | cipherState.r;
        cipherState.bD = cipherState.r | cipherState.z;
        // (r OR z) XOR r keeps the z bits outside r. With r = 0b1010 and z = 0b0110, the OR gives
        // 0b1110 and the XOR gives 0b0100.
        cipherState.bD = cipherState.bD ^ cipherState.r;
        cipherState.bD = cipherState.H & (cipherState.bD ^ (-1));
        cipherState.bD = cipherState.bD & (cipherState.j ^ (-1));
        // bc combines its incoming value with the new z. After an XOR with a term built from af
        // and ao, it reaches the result folded into a.
        cipherState.bc = cipherState.z | cipherState.bc;
        cipherState.bn = (cipherState.I ^ (-1)) & cipherState.bn;
        cipherState.bn = cipherState.bZ ^ cipherState.bn;
        cipherState.bC = cipherState.bn ^ cipherState.bC;
        // af is updated here and is the main input of the block that follows. It gets a second XOR
        // much later, once au has been rebuilt from A, Q and Y.
        cipherState.af ^= cipherState.bC;
        cipherState.bC = cipherState.af & cipherState.P;
        cipherState.bR = cipherState.bC ^ cipherState.bR;
        cipherState.bR = cipherState.bR | cipherState.d;
        cipherState.bR = cipherState.af ^ cipherState.bR;
        cipherState.bn = cipherState.H & cipherState.bC;
        // bC XOR (H AND bC) equals bC AND NOT H. For example, bC = 0b1100 and H = 0b1010 give
        // 0b0100.
        cipherState.bn = cipherState.bC ^ cipherState.bn;
        cipherState.aY = cipherState.bn ^ cipherState.aY;
        cipherState.aY = cipherState.z | cipherState.aY;
        // bZ and au both start from H AND NOT bn. au is then masked by d, while bZ waits to be
        // XORed with ao further down.
        cipherState.bn = cipherState.P & (cipherState.bC ^ (-1));
        cipherState.bZ = cipherState.H & (cipherState.bn ^ (-1));
        cipherState.au = cipherState.H & (cipherState.bn ^ (-1));
        cipherState.au = cipherState.d & (cipherState.au ^ (-1));
        cipherState.aE = cipherState.bn ^ cipherState.H;
        cipherState.aW = cipherState.P & (cipherState.af ^ (-1));
        cipherState.aW = cipherState.H & cipherState.aW;
        cipherState.aV = cipherState.d & (cipherState.aW ^ (-1));
        // bp XORs af into bp's incoming value. The resulting bp feeds aw before bp is reused for H
        // AND af.
        cipherState.bp = cipherState.af ^ cipherState.bp;
        cipherState.aw = cipherState.bp | cipherState.d;
        cipherState.aw = cipherState.z | cipherState.aw;
        cipherState.aw = cipherState.bp ^ cipherState.aw;
        cipherState.aw = cipherState.X | cipherState.aw;
        cipherState.bp = cipherState.H & cipherState.af;
        cipherState.ae = (cipherState.d ^ (-1)) & cipherState.bp;
        cipherState.bu = (cipherState.P ^ (-1)) & cipherState.af;
        cipherState.bY = cipherState.bu ^ cipherState.bY;
        cipherState.bu = cipherState.d & cipherState.bY;
        cipherState.bu = cipherState.z | cipherState.bu;
        // bI (af OR P) is needed three times: against ao here, against aV, and in the later
        // H-masked chain that ends in o.
        cipherState.bI = cipherState.af | cipherState.P;
        cipherState.ao = cipherState.bI ^ cipherState.ao;
        cipherState.au = cipherState.ao ^ cipherState.au;
        cipherState.aY = cipherState.au ^ cipherState.aY;
        cipherState.aV = cipherState.bI ^ cipherState.aV;
        cipherState.aV = (cipherState.z ^ (-1)) & cipherState.aV;
        cipherState.au = (cipherState.af ^ (-1)) & cipherState.d;
        // ao is overwritten with af XOR P. Its incoming value survives only inside au and aY,
        // which were built just above.
        cipherState.ao = cipherState.af ^ cipherState.P;
        cipherState.aD = cipherState.H & cipherState.ao;
        cipherState.aD = cipherState.bn ^ cipherState.aD;
        cipherState.aD = cipherState.d & (cipherState.aD ^ (-1));
        cipherState.aD = cipherState.bp ^ cipherState.aD;
        cipherState.aD = (cipherState.z ^ (-1)) & cipherState.aD;
        cipherState.aD ^= cipherState.ae;
        cipherState.aD = cipherState.X | cipherState.aD;
        cipherState.aD = cipherState.aY ^ cipherState.aD;
        // bb takes the aD chain here and is later read as a mask in the A-based block, so that
        // block sees this updated value.
        cipherState.bb ^= cipherState.aD;
        cipherState.bN = cipherState.ao ^ cipherState.bN;
        cipherState.bN ^= cipherState.d;
        cipherState.bZ = cipherState.ao ^ cipherState.bZ;
        cipherState.bZ = (cipherState.d ^ (-1)) & cipherState.bZ;
        cipherState.bZ = cipherState.aE ^ cipherState.bZ;
        cipherState.bc ^= cipherState.bZ;
        cipherState.bZ = cipherState.d & cipherState.ao;
        cipherState.bZ = cipherState.aE ^ cipherState.bZ;
        cipherState.aV = cipherState.bZ ^ cipherState.aV;
        cipherState.bZ = cipherState.H & cipherState.ao;
        cipherState.bZ = cipherState.bC ^ cipherState.bZ;
        cipherState.bZ = cipherState.bZ | cipherState.d;
        cipherState.bZ = cipherState.bY ^ cipherState.bZ;
        cipherState.bu = cipherState.bZ ^ cipherState.bu;
        cipherState.bu = (cipherState.X ^ (-1)) & cipherState.bu;
        cipherState.bu = cipherState.bc ^ cipherState.bu;
        // This is the a field of the held object, not the final field a of this class. Its new
        // value is then used as a mask for ak, G, y and the i-masked terms.
        cipherState.a ^= cipherState.bu;
        cipherState.bu = cipherState.H & (cipherState.ao ^ (-1));
        cipherState.bu = cipherState.bI ^ cipherState.bu;
        cipherState.bu = cipherState.bu | cipherState.d;
        cipherState.bu = cipherState.aW ^ cipherState.bu;
        cipherState.bu = (cipherState.z ^ (-1)) & cipherState.bu;
        cipherState.bu = cipherState.bN ^ cipherState.bu;
        cipherState.aw = cipherState.bu ^ cipherState.aw;
        // o receives the H/d chain combined with aw and is not read again in this call.
        cipherState.o ^= cipherState.aw;
        cipherState.bO = cipherState.ao ^ cipherState.bO;
        cipherState.au = cipherState.bO ^ cipherState.au;
        cipherState.au = cipherState.z | cipherState.au;
        cipherState.au = cipherState.bR ^ cipherState.au;
        cipherState.au = cipherState.au | cipherState.X;
        cipherState.au = cipherState.aV ^ cipherState.au;
        // K is updated before the g/C/S terms are built, so every K mask below uses this value.
        cipherState.K ^= cipherState.au;
        // This g OR K value stays untouched in au through the following blocks. It is only
        // consumed once ah has been built from C and S. Any write to au in between would break
        // that link.
        cipherState.au = cipherState.g | cipherState.K;
        cipherState.ah = cipherState.bA | cipherState.ah;
        cipherState.ah ^= cipherState.s;
        // W first combines bA, ah and s into ah, and ah is then folded into W. The new W masks the
        // next group of steps and is later reused as scratch once b has been updated.
        cipherState.W ^= cipherState.ah;
        // as, bU, bB and aP each read their incoming values here and mask them with the new W. as
        // and aP reach L straight away, bU waits until it reaches p, and bB waits until it is
        // folded into aI just before b changes.
        cipherState.as = cipherState.as & cipherState.W;
        cipherState.as ^= cipherState.bt;
        cipherState.bU = cipherState.W & (cipherState.bU ^ (-1));
        cipherState.bU = cipherState.bs ^ cipherState.bU;
        cipherState.bU = (cipherState.aI ^ (-1)) & cipherState.bU;
        cipherState.bB = cipherState.W & (cipherState.bB ^ (-1));
        cipherState.bB = cipherState.bX ^ cipherState.bB;
        cipherState.aP = cipherState.W & (cipherState.aP ^ (-1));
        cipherState.aP = cipherState.bk ^ cipherState.aP;
        cipherState.aP = cipherState.aI | cipherState.aP;
        cipherState.aP = cipherState.as ^ cipherState.aP;
        // L changes here and drives the long block that follows. It is XORed again later, once aR
        // has been selected by O.
        cipherState.L ^= cipherState.aP;
        // aZ still holds its incoming value at this point, since it is first overwritten only a
        // few dozen steps further down.
        cipherState.aP = cipherState.L | cipherState.aZ;
        cipherState.aP = cipherState.cb ^ cipherState.aP;
        cipherState.aP = cipherState.h & (cipherState.aP ^ (-1));
        // bL, which held aK XOR ab, now also takes in L. It is reread once for bK and then
        // overwritten.
        cipherState.bL = cipherState.bL ^ cipherState.L;
        cipherState.cb = cipherState.L & (cipherState.bQ ^ (-1));
        cipherState.cb = cipherState.bK ^ cipherState.cb;
        cipherState.as = cipherState.cb & cipherState.h;
        cipherState.as = cipherState.cb ^ cipherState.as;
        cipherState.as = cipherState.aj & (cipherState.as ^ (-1));
        cipherState.bi = cipherState.L | cipherState.bi;
        cipherState.bi = cipherState.az ^ cipherState.bi;
        cipherState.bi = cipherState.h & cipherState.bi;
        cipherState.cd = cipherState.cd & (cipherState.L ^ (-1));
        cipherState.cd = cipherState.aL ^ cipherState.cd;
        cipherState.cd = cipherState.h & (cipherState.cd ^ (-1));
        // bo, built from ab, T and aZ at the start, is narrowed by NOT L and then XORed with bQ
        // before it joins cd.
        cipherState.bo = cipherState.L & (cipherState.bo ^ (-1));
        cipherState.bo = cipherState.bQ ^ cipherState.bo;
        cipherState.cd = cipherState.bo ^ cipherState.cd;
        cipherState.cc = cipherState.cc & (cipherState.L ^ (-1));
        cipherState.cc = cipherState.ab ^ cipherState.cc;
        cipherState.aP = cipherState.cc ^ cipherState.aP;
        cipherState.aP = cipherState.aj & cipherState.aP;
        cipherState.bK = (cipherState.L ^ (-1)) & cipherState.bK;
        cipherState.bK = cipherState.bJ ^ cipherState.bK;
        cipherState.bK = cipherState.h & (cipherState.bK ^ (-1));
        cipherState.bK = cipherState.bL ^ cipherState.bK;
        cipherState.aP = cipherState.bK ^ cipherState.aP;
        // c is updated here, and the bF/c products that follow must come after it.
        cipherState.c ^= cipherState.aP;
        // aP, bK and cc all start from the same bF OR c value. Each is then mixed separately later
        // on: aP with c OR y, bK with y, and cc with bT.
        cipherState.aP = cipherState.bF | cipherState.c;
        cipherState.bK = cipherState.bF | cipherState.c;
        cipherState.bL = cipherState.bF & (cipherState.c ^ (-1));
        cipherState.cc = cipherState.bF | cipherState.c;
        // (c OR bF) XOR bF leaves the c bits outside bF. With c = 0b0110 and bF = 0b0011, the OR
        // gives 0b0111 and the XOR gives 0b0100. This bo stays fixed and is reread as a mask much
        // later.
        cipherState.bo = cipherState.c | cipherState.bF;
        cipherState.bo = cipherState.bF ^ cipherState.bo;
        // This is the last read of aZ's incoming value. From here on, aZ is scratch.
        cipherState.aZ = cipherState.L | cipherState.aZ;
        cipherState.aZ = cipherState.bT ^ cipherState.aZ;
        cipherState.ap = cipherState.L | cipherState.ap;
        cipherState.ap = cipherState.bQ ^ cipherState.ap;
        cipherState.bi = cipherState.ap ^ cipherState.bi;
        cipherState.ap = cipherState.v & (cipherState.L ^ (-1));
        cipherState.bQ = (cipherState.L ^ (-1)) & cipherState.bQ;
        cipherState.bQ = cipherState.ci ^ cipherState.bQ;
        // ci = L OR f is used for two identical v AND ci products, bT and aL, which later evolve
        // separately. ci itself is then narrowed to L AND NOT f.
        cipherState.ci = cipherState.L | cipherState.f;
        cipherState.bT = cipherState.v & cipherState.ci;
        cipherState.aL = cipherState.v & cipherState.ci;
        cipherState.ci = (cipherState.f ^ (-1)) & cipherState.ci;
        cipherState.bT = cipherState.ci ^ cipherState.bT;
        cipherState.bT = cipherState.D & (cipherState.bT ^ (-1));
        cipherState.ci = (cipherState.L ^ (-1)) & cipherState.v;
        cipherState.cb = cipherState.v & cipherState.L;
        cipherState.bk = (cipherState.L ^ (-1)) & cipherState.f;
        cipherState.aL = cipherState.bk ^ cipherState.aL;
        cipherState.aX = cipherState.aL ^ cipherState.aX;
        cipherState.aX = cipherState.aG & cipherState.aX;
        cipherState.bk = cipherState.v & cipherState.bk;
        cipherState.bk = cipherState.f ^ cipherState.bk;
        cipherState.aL = cipherState.L & cipherState.f;
        cipherState.cb = cipherState.aL ^ cipherState.cb;
        cipherState.cb = cipherState.D & (cipherState.cb ^ (-1));
        cipherState.cb = cipherState.bk ^ cipherState.cb;
        cipherState.bX = cipherState.v & cipherState.aL;
        cipherState.bX = cipherState.D & (cipherState.bX ^ (-1));
        cipherState.bX = cipherState.bq ^ cipherState.bX;
        cipherState.aX = cipherState.bX ^ cipherState.aX;
        // Both the OR and the AND of aX with br are taken from the same aX. That is why bX must be
        // computed before aX is narrowed on the next line.
        cipherState.bX = cipherState.aX | cipherState.br;
        cipherState.aX = cipherState.aX & cipherState.br;
        cipherState.bq = cipherState.v & (cipherState.aL ^ (-1));
        cipherState.bq = cipherState.D & (cipherState.bq ^ (-1));
        cipherState.bs = cipherState.v & (cipherState.aL ^ (-1));
        cipherState.bs = cipherState.L ^ cipherState.bs;
        cipherState.aS = cipherState.bs ^ cipherState.aS;
        cipherState.aS = cipherState.aG & (cipherState.aS ^ (-1));
        cipherState.ci = cipherState.aL ^ cipherState.ci;
        cipherState.bs = cipherState.D & cipherState.ci;
        cipherState.bs = cipherState.bk ^ cipherState.bs;
        cipherState.bs = cipherState.aG & (cipherState.bs ^ (-1));
        cipherState.ci = cipherState.D & cipherState.ci;
        cipherState.aL = cipherState.f & (cipherState.aL ^ (-1));
        cipherState.ap = cipherState.aL ^ cipherState.ap;
        cipherState.ci = cipherState.ap ^ cipherState.ci;
        cipherState.ci = cipherState.aG & (cipherState.ci ^ (-1));
        cipherState.ci = cipherState.cb ^ cipherState.ci;
        cipherState.aL = cipherState.v & (cipherState.aL ^ (-1));
        cipherState.aL = cipherState.L ^ cipherState.aL;
        cipherState.bT = cipherState.aL ^ cipherState.bT;
        cipherState.aS = cipherState.bT ^ cipherState.aS;
        // Once W has been XORed in two lines down, bT is not written again in this call. It then
        // acts as a mask throughout the c/y/bF block.
        cipherState.bT = cipherState.aS | cipherState.br;
        cipherState.bT = cipherState.ci ^ cipherState.bT;
        cipherState.bT = cipherState.bT ^ cipherState.W;
        cipherState.cc = cipherState.bT & (cipherState.cc ^ (-1));
        cipherState.aS = cipherState.br & cipherState.aS;
        cipherState.aS = cipherState.ci ^ cipherState.aS;
        cipherState.I = cipherState.aS ^ cipherState.I;
        cipherState.aS = cipherState.bo & (cipherState.I ^ (-1));
        cipherState.bq = cipherState.aL ^ cipherState.bq;
        cipherState.bs = cipherState.bq ^ cipherState.bs;
        cipherState.aX = cipherState.bs ^ cipherState.aX;
        // aa takes the aX result and is later used as an OR or AND-NOT mask when the ai-based
        // terms are built.
        cipherState.aa ^= cipherState.aX;
        cipherState.bX = cipherState.bs ^ cipherState.bX;
        // ak takes the bX result and is later used as a mask on the i-selected terms that end in P
        // and F.
        cipherState.ak ^= cipherState.bX;
        cipherState.bX = cipherState.ak & (cipherState.a ^ (-1));
        cipherState.bX ^= cipherState.a;
        cipherState.bs = cipherState.ak & cipherState.a;
        cipherState.aK = cipherState.L | cipherState.aK;
        cipherState.aK = cipherState.bz ^ cipherState.aK;
        cipherState.aK = cipherState.h & (cipherState.aK ^ (-1));
        cipherState.aK = cipherState.bQ ^ cipherState.aK;
        cipherState.as = cipherState.aK ^ cipherState.as;
        cipherState.w ^= cipherState.as;
        cipherState.aU = cipherState.L | cipherState.aU;
        cipherState.aU = cipherState.az ^ cipherState.aU;
        cipherState.aU = cipherState.h & (cipherState.aU ^ (-1));
        cipherState.aU = cipherState.ba ^ cipherState.aU;
        cipherState.aU = cipherState.aj & (cipherState.aU ^ (-1));
        cipherState.aU = cipherState.bi ^ cipherState.aU;
        // e changes here. The later steps in the A-based block that OR with e or mask by NOT e all
        // see this value.
        cipherState.e ^= cipherState.aU;
        cipherState.aU = cipherState.e & cipherState.u;
        cipherState.bi = cipherState.u & (cipherState.aU ^ (-1));
        cipherState.ba = cipherState.e & (cipherState.u ^ (-1));
        cipherState.az = cipherState.ba & (cipherState.K ^ (-1));
        cipherState.as = cipherState.u & (cipherState.e ^ (-1));
        cipherState.aK = cipherState.K & cipherState.as;
        cipherState.bQ = cipherState.e ^ cipherState.u;
        cipherState.bz = cipherState.u | cipherState.e;
        cipherState.aX = cipherState.bz & (cipherState.u ^ (-1));
        // bj is read with its incoming value here, since nothing earlier in the call writes it.
        // After this step it becomes scratch.
        cipherState.bJ = cipherState.L | cipherState.bJ;
        cipherState.bJ = cipherState.bj ^ cipherState.bJ;
        cipherState.bJ = cipherState.bJ & cipherState.h;
        cipherState.bJ = cipherState.aZ ^ cipherState.bJ;
        cipherState.bJ = cipherState.bJ & cipherState.aj;
        cipherState.bJ = cipherState.cd ^ cipherState.bJ;
        // q is updated before G is, so the G and q products that follow G's update use this new q.
        cipherState.q ^= cipherState.bJ;
        cipherState.bd = cipherState.W & (cipherState.bd ^ (-1));
        cipherState.bd = cipherState.n ^ cipherState.bd;
        cipherState.bd = cipherState.aI | cipherState.bd;
        cipherState.bh = cipherState.W & cipherState.bh;
        cipherState.bh = cipherState.bg ^ cipherState.bh;
        cipherState.bU = cipherState.bh ^ cipherState.bU;
        // p gets its first XOR of the call here. The next block combines it with N, aj and F, and
        // p is XORed again later once O is available.
        cipherState.p ^= cipherState.bU;
        cipherState.bU = cipherState.p ^ cipherState.N;
        cipherState.bh = cipherState.bU & cipherState.F;
        cipherState.bh = cipherState.bV ^ cipherState.bh;
        cipherState.at = cipherState.bh ^ cipherState.at;
        cipherState.bh = cipherState.p & (cipherState.aj ^ (-1));
        // Because bh is p AND NOT aj, aj OR bh equals aj OR p. For example, aj = 0b1100 and p =
        // 0b1010 give 0b1110.
        cipherState.bV = cipherState.aj | cipherState.bh;
        cipherState.bV = (cipherState.N ^ (-1)) & cipherState.bV;
        cipherState.bg = (cipherState.N ^ (-1)) & cipherState.bh;
        cipherState.bg = cipherState.bh ^ cipherState.bg;
        cipherState.bg = cipherState.bg & cipherState.F;
        cipherState.n = cipherState.bh ^ cipherState.N;
        cipherState.n = cipherState.F & cipherState.n;
        cipherState.bh = cipherState.N | cipherState.bh;
        cipherState.bJ = cipherState.p ^ cipherState.aj;
        cipherState.bG = cipherState.bJ ^ cipherState.bG;
        cipherState.cd = cipherState.p & (cipherState.N ^ (-1));
        cipherState.aq = cipherState.cd ^ cipherState.aq;
        cipherState.aq = cipherState.aq & (cipherState.x ^ (-1));
        // cd is assigned p AND NOT N again, the same value it held two lines up, which aq has
        // already consumed. This copy then starts the chain that mixes in bJ, F, bV and x.
        cipherState.cd = cipherState.p & (cipherState.N ^ (-1));
        cipherState.cd = cipherState.bJ ^ cipherState.cd;
        cipherState.cd = cipherState.cd & cipherState.F;
        cipherState.cd = cipherState.bV ^ cipherState.cd;
        cipherState.cd = cipherState.x | cipherState.cd;
        cipherState.bV = cipherState.p | cipherState.aj;
        cipherState.aZ = cipherState.F & (cipherState.bV ^ (-1));
        cipherState.aZ = cipherState.bU ^ cipherState.aZ;
        cipherState.aB = cipherState.aZ ^ cipherState.aB;
        cipherState.bV = cipherState.N | cipherState.bV;
        cipherState.bV = cipherState.p ^ cipherState.bV;
        cipherState.aZ = cipherState.aj & (cipherState.p ^ (-1));
        // With aZ = aj AND NOT p, aj AND NOT aZ equals aj AND p. For aj = 0b1100 and p = 0b1010,
        // aZ is 0b0100 and this step gives 0b1000.
        cipherState.bU = cipherState.aj & (cipherState.aZ ^ (-1));
        cipherState.bU = cipherState.N | cipherState.bU;
        cipherState.bU = cipherState.aZ ^ cipherState.bU;
        cipherState.bU = cipherState.F & cipherState.bU;
        cipherState.bU = cipherState.bJ ^ cipherState.bU;
        cipherState.ce = cipherState.bU ^ cipherState.ce;
        cipherState.ay = cipherState.aZ ^ cipherState.ay;
        cipherState.ay = cipherState.ay & (cipherState.x ^ (-1));
        cipherState.ay = cipherState.bg ^ cipherState.ay;
        cipherState.ay = cipherState.h & (cipherState.ay ^ (-1));
        cipherState.ay = cipherState.aB ^ cipherState.ay;
        // G is updated here. The products that follow, with q and a, are held until y and i exist
        // further down.
        cipherState.G ^= cipherState.ay;
        cipherState.ay = cipherState.G & (cipherState.q ^ (-1));
        // Since ay is G AND NOT q, G AND NOT ay equals G AND q. For G = 0b1100 and q = 0b1010, ay
        // is 0b0100 and this step gives 0b1000.
        cipherState.aB = cipherState.G & (cipherState.ay ^ (-1));
        cipherState.bg = cipherState.a | cipherState.G;
        cipherState.bU = cipherState.G & cipherState.q;
        cipherState.bJ = cipherState.bU & cipherState.a;
        cipherState.bj = cipherState.q | cipherState.G;
        cipherState.bq = cipherState.q & (cipherState.G ^ (-1));
        cipherState.aL = cipherState.bq | cipherState.G;
        cipherState.ci = cipherState.q ^ cipherState.G;
        cipherState.cb = cipherState.a | cipherState.ci;
        cipherState.aZ = cipherState.N | cipherState.aZ;
        cipherState.n = cipherState.aZ ^ cipherState.n;
        // bM's incoming value is XORed with n, so unlike most scratch slots it carries earlier
        // state into the result that reaches Y.
        cipherState.bM ^= cipherState.n;
        cipherState.bM = cipherState.h & cipherState.bM;
        cipherState.bM = cipherState.ce ^ cipherState.bM;
        // Y was read with its incoming value near the start. From here on, the A-based block sees
        // this new Y.
        cipherState.Y ^= cipherState.bM;
        cipherState.bM = cipherState.p & cipherState.aj;
        cipherState.bh = cipherState.bM ^ cipherState.bh;
        cipherState.bh = cipherState.F | cipherState.bh;
        cipherState.bh = cipherState.by ^ cipherState.bh;
        cipherState.aQ ^= cipherState.bh;
        cipherState.aQ = cipherState.aQ & cipherState.h;
        cipherState.aQ = cipherState.at ^ cipherState.aQ;
        // C is updated before the g, K and S products below are formed. All of them use this
        // value.
        cipherState.C ^= cipherState.aQ;
        cipherState.aQ = cipherState.C | cipherState.g;
        cipherState.aQ = cipherState.K & (cipherState.aQ ^ (-1));
        cipherState.at = cipherState.C | cipherState.K;
        cipherState.bh = cipherState.C | cipherState.g;
        cipherState.by = (cipherState.C ^ (-1)) & cipherState.g;
        cipherState.ce = (cipherState.K ^ (-1)) & cipherState.by;
        cipherState.by = (cipherState.K ^ (-1)) & cipherState.by;
        // n gets the same g AND NOT C value that by started from, since by has already been masked
        // with K. n is later XORed with cg and folded into ce.
        cipherState.n = (cipherState.C ^ (-1)) & cipherState.g;
        // bM here holds p AND aj from a few lines up. Masking it with NOT N gives the value used
        // both with F and, inverted, with bV.
        cipherState.bM = (cipherState.N ^ (-1)) & cipherState.bM;
        cipherState.aZ = cipherState.bM & cipherState.F;
        cipherState.aZ = cipherState.bG ^ cipherState.aZ;
        cipherState.aq = cipherState.aZ ^ cipherState.aq;
        cipherState.aq = cipherState.h & (cipherState.aq ^ (-1));
        cipherState.bM = cipherState.F & (cipherState.bM ^ (-1));
        cipherState.bM = cipherState.bV ^ cipherState.bM;
        cipherState.cd = cipherState.bM ^ cipherState.cd;
        cipherState.aq = cipherState.cd ^ cipherState.aq;
        cipherState.ac ^= cipherState.aq;
        cipherState.aq = cipherState.ac & (cipherState.a ^ (-1));
        cipherState.bl = cipherState.W & (cipherState.bl ^ (-1));
        cipherState.bl = cipherState.aR ^ cipherState.bl;
        cipherState.bd = cipherState.bl ^ cipherState.bd;
        // t is updated here. The block that follows combines it with d, l, J and af.
        cipherState.t ^= cipherState.bd;
        // From here, t, d, l and J build the terms that end up in Q, M and y. These use d and af
        // as they stand now, before both are XORed again later in the call.
        cipherState.bd = (cipherState.t ^ (-1)) & cipherState.d;
        cipherState.bd = cipherState.bE ^ cipherState.bd;
        cipherState.bd = (cipherState.l ^ (-1)) & cipherState.bd;
        cipherState.cg = cipherState.t | cipherState.cg;
        // cg and aN still hold their incoming values here. aN is only overwritten once bm has been
        // rebuilt from t.
        cipherState.cg = cipherState.aN ^ cipherState.cg;
        cipherState.cg ^= cipherState.l;
        cipherState.bl = cipherState.aO & (cipherState.t ^ (-1));
        cipherState.bl = cipherState.bm ^ cipherState.bl;
        cipherState.aR = cipherState.t | cipherState.aN;
        cipherState.aR = cipherState.d ^ cipherState.aR;
        cipherState.be = cipherState.aR ^ cipherState.be;
        cipherState.aR = cipherState.J & (cipherState.t ^ (-1));
        cipherState.aR = cipherState.aO ^ cipherState.aR;
        cipherState.aR = cipherState.aR & cipherState.l;
        cipherState.cd = cipherState.t | cipherState.J;
        cipherState.cd = cipherState.aN ^ cipherState.cd;
        cipherState.cd = cipherState.l | cipherState.cd;
        cipherState.bM = cipherState.t | cipherState.J;
        cipherState.bV = cipherState.bm ^ cipherState.t;
        cipherState.bV = cipherState.l & (cipherState.bV ^ (-1));
        cipherState.bV = cipherState.bM ^ cipherState.bV;
        cipherState.bV = cipherState.af | cipherState.bV;
        cipherState.bM = cipherState.d & (cipherState.t ^ (-1));
        cipherState.bM = cipherState.l | cipherState.bM;
        cipherState.aZ = cipherState.bE & (cipherState.t ^ (-1));
        // bE XOR (bE AND NOT t) equals bE AND t. With bE = 0b1100 and t = 0b1010, the previous
        // step gives 0b0100 and this step gives 0b1000.
        cipherState.aZ = cipherState.bE ^ cipherState.aZ;
        cipherState.bw = cipherState.aZ ^ cipherState.bw;
        cipherState.bw = cipherState.af | cipherState.bw;
        cipherState.bd = cipherState.aZ ^ cipherState.bd;
        cipherState.bd = cipherState.af | cipherState.bd;
        cipherState.aR = cipherState.aZ ^ cipherState.aR;
        cipherState.aR = cipherState.aR & (cipherState.af ^ (-1));
        cipherState.aR = cipherState.t ^ cipherState.aR;
        cipherState.aR = cipherState.B & (cipherState.aR ^ (-1));
        // cf keeps its incoming value XORed with bE AND t and is reread only in the af-masked
        // chain that ends in y.
        cipherState.cf ^= cipherState.aZ;
        cipherState.aZ = cipherState.l | cipherState.t;
        cipherState.bV = cipherState.aZ ^ cipherState.bV;
        cipherState.bV = (cipherState.bV ^ (-1)) & cipherState.B;
        cipherState.aZ = cipherState.bm & (cipherState.t ^ (-1));
        cipherState.aZ = cipherState.J ^ cipherState.aZ;
        cipherState.aZ = cipherState.aZ & cipherState.l;
        cipherState.aZ = cipherState.J ^ cipherState.aZ;
        cipherState.aZ = cipherState.af | cipherState.aZ;
        cipherState.bG = cipherState.t | cipherState.aN;
        // bE is narrowed only after the two steps above have read its full value. Reordering would
        // change aZ.
        cipherState.bE = cipherState.bE & (cipherState.t ^ (-1));
        cipherState.bE = cipherState.aO ^ cipherState.bE;
        cipherState.ax ^= cipherState.bE;
        cipherState.ax = cipherState.ax & (cipherState.af ^ (-1));
        cipherState.ax ^= cipherState.cg;
        cipherState.cg = cipherState.bv & (cipherState.t ^ (-1));
        cipherState.cg = cipherState.d ^ cipherState.cg;
        cipherState.cg = cipherState.cg & cipherState.l;
        cipherState.cg = cipherState.bG ^ cipherState.cg;
        cipherState.bw = cipherState.cg ^ cipherState.bw;
        // bm's incoming value is masked with NOT t and XORed with aN. aN is still at its incoming
        // value here and is overwritten on the next line.
        cipherState.bm = cipherState.bm & (cipherState.t ^ (-1));
        cipherState.bm = cipherState.aN ^ cipherState.bm;
        cipherState.aN = cipherState.l & (cipherState.bm ^ (-1));
        cipherState.aN = cipherState.bl ^ cipherState.aN;
        cipherState.aZ = cipherState.aN ^ cipherState.aZ;
        cipherState.bV = cipherState.aZ ^ cipherState.bV;
        cipherState.Q ^= cipherState.bV;
        cipherState.bM = cipherState.bm ^ cipherState.bM;
        cipherState.bd = cipherState.bM ^ cipherState.bd;
        cipherState.aR = cipherState.bd ^ cipherState.aR;
        cipherState.M ^= cipherState.aR;
        // ch's incoming value is ORed with t and later XORed into aJ, so it passes earlier state
        // on to S.
        cipherState.ch = cipherState.t | cipherState.ch;
        cipherState.ch = cipherState.bv ^ cipherState.ch;
        cipherState.cd = cipherState.ch ^ cipherState.cd;
        cipherState.cd = cipherState.cd & (cipherState.af ^ (-1));
        cipherState.cd = cipherState.cf ^ cipherState.cd;
        cipherState.cd = cipherState.B & (cipherState.cd ^ (-1));
        cipherState.cd ^= cipherState.bw;
        // y is updated from the B-masked chain. The large block that follows pairs it with c, bF,
        // bT, G, q and a.
        cipherState.y ^= cipherState.cd;
        // This block prepares many values from c, y, bF, bT, G, q and a. They are held until O and
        // i exist further down. There they are selected by O or masked by i and folded into p, L,
        // t, P, B, F and aG.
        cipherState.cd = cipherState.c | cipherState.y;
        cipherState.aP = cipherState.cd ^ cipherState.aP;
        cipherState.cc ^= cipherState.aP;
        cipherState.cc = (cipherState.cc ^ (-1)) & cipherState.G;
        // cd was c OR y, so after this step it is bF OR c OR y, before bT is ORed in.
        cipherState.cd = cipherState.bF | cipherState.cd;
        cipherState.cd = cipherState.bT | cipherState.cd;
        cipherState.aL = cipherState.y & cipherState.aL;
        cipherState.aL = cipherState.G ^ cipherState.aL;
        cipherState.bw = cipherState.bF | cipherState.y;
        cipherState.cf = cipherState.y & cipherState.bq;
        cipherState.bv = cipherState.c ^ cipherState.y;
        cipherState.aR = cipherState.bT | cipherState.bv;
        cipherState.bd = (cipherState.bF ^ (-1)) & cipherState.bv;
        cipherState.bd = cipherState.c ^ cipherState.bd;
        cipherState.bM = cipherState.bv ^ cipherState.bF;
        cipherState.bm = (cipherState.bF ^ (-1)) & cipherState.bv;
        cipherState.bV = cipherState.y & cipherState.G;
        cipherState.bV = cipherState.a | cipherState.bV;
        cipherState.bV = cipherState.aL ^ cipherState.bV;
        cipherState.aL = cipherState.c & (cipherState.y ^ (-1));
        cipherState.aZ = (cipherState.bF ^ (-1)) & cipherState.aL;
        cipherState.aZ = (cipherState.bT ^ (-1)) & cipherState.aZ;
        cipherState.cd = cipherState.aL ^ cipherState.cd;
        cipherState.cd = cipherState.G & (cipherState.cd ^ (-1));
        cipherState.aN = cipherState.aL | cipherState.y;
        cipherState.bl = cipherState.aN ^ cipherState.bF;
        cipherState.aZ = cipherState.bl ^ cipherState.aZ;
        cipherState.aL = (cipherState.bT ^ (-1)) & cipherState.aL;
        cipherState.aL = cipherState.aP ^ cipherState.aL;
        cipherState.aL = cipherState.G & cipherState.aL;
        cipherState.aL = cipherState.aZ ^ cipherState.aL;
        cipherState.aZ = cipherState.y & cipherState.c;
        cipherState.aP = (cipherState.bT ^ (-1)) & cipherState.aZ;
        cipherState.aP = cipherState.bd ^ cipherState.aP;
        cipherState.aP = cipherState.G & (cipherState.aP ^ (-1));
        cipherState.bl = (cipherState.bF ^ (-1)) & cipherState.aZ;
        cipherState.bl = cipherState.aZ ^ cipherState.bl;
        cipherState.aR = cipherState.bl ^ cipherState.aR;
        cipherState.aR = cipherState.G & (cipherState.aR ^ (-1));
        cipherState.bl = (cipherState.bT ^ (-1)) & cipherState.bl;
        cipherState.bl = cipherState.bw ^ cipherState.bl;
        cipherState.aP = cipherState.bl ^ cipherState.aP;
        cipherState.aZ = cipherState.bT | cipherState.aZ;
        cipherState.aZ = cipherState.bM ^ cipherState.aZ;
        cipherState.cd = cipherState.aZ ^ cipherState.cd;
        cipherState.aZ = cipherState.ci ^ cipherState.y;
        cipherState.bM = (cipherState.bq ^ (-1)) & cipherState.y;
        cipherState.bM = cipherState.bU ^ cipherState.bM;
        cipherState.bl = cipherState.y & cipherState.bU;
        cipherState.cb = cipherState.bl ^ cipherState.cb;
        cipherState.bl = (cipherState.bF ^ (-1)) & cipherState.y;
        // bK has held bF OR c since just after c was updated. XORing y in here starts the chain
        // that later reaches p through O.
        cipherState.bK = cipherState.y ^ cipherState.bK;
        cipherState.bw = cipherState.bT & (cipherState.bK ^ (-1));
        cipherState.bw = cipherState.bd ^ cipherState.bw;
        cipherState.aR = cipherState.bw ^ cipherState.aR;
        cipherState.bw = cipherState.y & (cipherState.ci ^ (-1));
        // ci XOR (y AND NOT ci) equals ci OR y. With ci = 0b1010 and y = 0b0110, the masked term
        // is 0b0100 and the result is 0b1110.
        cipherState.bw = cipherState.ci ^ cipherState.bw;
        cipherState.bj = cipherState.y & (cipherState.bj ^ (-1));
        cipherState.bj = cipherState.bq ^ cipherState.bj;
        cipherState.bd = cipherState.y & (cipherState.c ^ (-1));
        // Since bd is y AND NOT c, y AND NOT bd equals y AND c. For y = 0b1100 and c = 0b1010, bd
        // is 0b0100 and cg is 0b1000.
        cipherState.cg = cipherState.y & (cipherState.bd ^ (-1));
        cipherState.bG = cipherState.bF | cipherState.cg;
        cipherState.bG = cipherState.bv ^ cipherState.bG;
        cipherState.bG = cipherState.bG & (cipherState.bT ^ (-1));
        cipherState.bG = cipherState.bK ^ cipherState.bG;
        cipherState.cc = cipherState.bG ^ cipherState.cc;
        cipherState.bm = cipherState.cg ^ cipherState.bm;
        cipherState.bl = cipherState.cg ^ cipherState.bl;
        cipherState.cg = cipherState.bd & (cipherState.bF ^ (-1));
        // bd XOR (bd AND NOT bF) leaves bd AND bF. For example, bd = 0b0110 and bF = 0b0011 give
        // 0b0010.
        cipherState.cg = cipherState.bd ^ cipherState.cg;
        cipherState.bG = cipherState.G & (cipherState.cg ^ (-1));
        cipherState.bK = cipherState.bF | cipherState.bd;
        // (bF OR bd) XOR bd leaves bF AND NOT bd. With bF = 0b0011 and bd = 0b0110, this gives
        // 0b0001.
        cipherState.bK = cipherState.bd ^ cipherState.bK;
        cipherState.bK = cipherState.bT & (cipherState.bK ^ (-1));
        cipherState.bK = cipherState.bv ^ cipherState.bK;
        cipherState.bG = cipherState.bK ^ cipherState.bG;
        cipherState.bK = cipherState.bT | cipherState.bd;
        cipherState.bK = cipherState.bl ^ cipherState.bK;
        cipherState.bK = cipherState.G & cipherState.bK;
        cipherState.bK = cipherState.cg ^ cipherState.bK;
        cipherState.bd = cipherState.bF | cipherState.bd;
        cipherState.bd = cipherState.aN ^ cipherState.bd;
        cipherState.bd = cipherState.bT | cipherState.bd;
        cipherState.bd = cipherState.bm ^ cipherState.bd;
        // bd is complete at this point and is held until O selects it into the value XORed into L.
        cipherState.bd = cipherState.bd ^ cipherState.G;
        cipherState.bm = (cipherState.ay ^ (-1)) & cipherState.y;
        cipherState.bm = cipherState.aB ^ cipherState.bm;
        cipherState.aN = cipherState.a | cipherState.bm;
        cipherState.aN = cipherState.bj ^ cipherState.aN;
        cipherState.bm = cipherState.a | cipherState.bm;
        cipherState.bm = cipherState.ay ^ cipherState.bm;
        cipherState.bj = cipherState.y & (cipherState.G ^ (-1));
        cipherState.bj = cipherState.bq ^ cipherState.bj;
        cipherState.bj = cipherState.a | cipherState.bj;
        cipherState.bj = cipherState.bM ^ cipherState.bj;
        cipherState.aB = cipherState.y & (cipherState.aB ^ (-1));
        cipherState.aB = cipherState.ci ^ cipherState.aB;
        cipherState.aB = cipherState.a | cipherState.aB;
        cipherState.aB = cipherState.cf ^ cipherState.aB;
        cipherState.cf = (cipherState.G ^ (-1)) & cipherState.y;
        // G XOR (NOT G AND y) equals G OR y. With G = 0b1010 and y = 0b0110, the masked term is
        // 0b0100 and the result is 0b1110.
        cipherState.cf = cipherState.G ^ cipherState.cf;
        cipherState.ci = (cipherState.a ^ (-1)) & cipherState.cf;
        cipherState.ci = cipherState.y ^ cipherState.ci;
        cipherState.cf = cipherState.a | cipherState.cf;
        cipherState.ay = cipherState.y & cipherState.ay;
        cipherState.ay = cipherState.G ^ cipherState.ay;
        cipherState.cf = cipherState.ay ^ cipherState.cf;
        cipherState.bM = cipherState.a | cipherState.ay;
        cipherState.bM = cipherState.aZ ^ cipherState.bM;
        cipherState.bq = cipherState.y & (cipherState.G ^ (-1));
        cipherState.bq = cipherState.a | cipherState.bq;
        cipherState.bq = cipherState.bw ^ cipherState.bq;
        cipherState.bU = cipherState.y & cipherState.bU;
        cipherState.bU = cipherState.q ^ cipherState.bU;
        cipherState.bU = cipherState.a & cipherState.bU;
        cipherState.bU = cipherState.aZ ^ cipherState.bU;
        // aJ's incoming value is XORed with ch and then mixed with af, be, B and ax. The result is
        // folded into S.
        cipherState.aJ ^= cipherState.ch;
        cipherState.aJ = cipherState.af | cipherState.aJ;
        cipherState.aJ ^= cipherState.be;
        cipherState.aJ = cipherState.aJ & cipherState.B;
        cipherState.aJ ^= cipherState.ax;
        // S changes here. Together with g, C and K, it builds the terms that are later masked by
        // ai.
        cipherState.S ^= cipherState.aJ;
        cipherState.aJ = cipherState.S & (cipherState.g ^ (-1));
        cipherState.ax = cipherState.g & (cipherState.S ^ (-1));
        cipherState.be = cipherState.ax & (cipherState.C ^ (-1));
        cipherState.be = cipherState.ax ^ cipherState.be;
        cipherState.be = cipherState.be & (cipherState.K ^ (-1));
        cipherState.ax = cipherState.ax & (cipherState.C ^ (-1));
        cipherState.ax = cipherState.aJ ^ cipherState.ax;
        cipherState.ch = cipherState.ax & (cipherState.K ^ (-1));
        cipherState.ax = cipherState.ax & (cipherState.K ^ (-1));
        cipherState.aZ = cipherState.S ^ cipherState.g;
        cipherState.bw = cipherState.aZ & (cipherState.C ^ (-1));
        cipherState.cg = cipherState.S & cipherState.g;
        // cg is S AND g, so g AND NOT cg equals g AND NOT S. For g = 0b1100 and S = 0b1010, cg is
        // 0b1000 and bl is 0b0100.
        cipherState.bl = (cipherState.cg ^ (-1)) & cipherState.g;
        cipherState.at ^= cipherState.bl;
        cipherState.bv = cipherState.C | cipherState.bl;
        cipherState.bv = cipherState.aJ ^ cipherState.bv;
        cipherState.bv = cipherState.bv ^ cipherState.K;
        cipherState.bh ^= cipherState.bl;
        cipherState.bE = cipherState.bh & (cipherState.K ^ (-1));
        cipherState.ax = cipherState.bh ^ cipherState.ax;
        // n, which held g AND NOT C, takes in cg and is then folded into ce. ce still holds the
        // K-masked g AND NOT C product from before S changed.
        cipherState.n ^= cipherState.cg;
        cipherState.ce ^= cipherState.n;
        cipherState.aO = cipherState.cg & (cipherState.C ^ (-1));
        cipherState.aO = cipherState.aO & (cipherState.K ^ (-1));
        cipherState.aO = cipherState.bl ^ cipherState.aO;
        cipherState.bl = cipherState.C | cipherState.cg;
        cipherState.ap = cipherState.g | cipherState.S;
        cipherState.bk = cipherState.ap & (cipherState.C ^ (-1));
        cipherState.bt = cipherState.C | cipherState.ap;
        // (C OR ap) XOR ap leaves C AND NOT ap, which is then XORed with K to form bt.
        cipherState.bt = cipherState.ap ^ cipherState.bt;
        cipherState.bt = cipherState.bt ^ cipherState.K;
        cipherState.ah = cipherState.C | cipherState.ap;
        cipherState.ah = cipherState.aJ ^ cipherState.ah;
        // au still holds g OR K from right after K was updated. It is combined here with the C/ap
        // term and carried to the ai mask.
        cipherState.au = cipherState.ah ^ cipherState.au;
        cipherState.ah = cipherState.ap & (cipherState.C ^ (-1));
        cipherState.ah = cipherState.cg ^ cipherState.ah;
        cipherState.ah = cipherState.ah & (cipherState.K ^ (-1));
        // Because ap is g OR S, ap AND NOT g is again S AND NOT g, the value aJ held right after S
        // changed. For g = 0b1100 and S = 0b1010, both give 0b0010.
        cipherState.aJ = cipherState.ap & (cipherState.g ^ (-1));
        cipherState.ch = cipherState.aJ ^ cipherState.ch;
        cipherState.bw = cipherState.aJ ^ cipherState.bw;
        cipherState.by = cipherState.bw ^ cipherState.by;
        cipherState.bw = cipherState.K & (cipherState.bw ^ (-1));
        cipherState.bw = cipherState.bh ^ cipherState.bw;
        cipherState.bh = cipherState.C | cipherState.aJ;
        cipherState.bh = cipherState.cg ^ cipherState.bh;
        cipherState.bE = cipherState.bh ^ cipherState.bE;
        cipherState.bk = cipherState.aJ ^ cipherState.bk;
        cipherState.bk = cipherState.K | cipherState.bk;
        cipherState.bk = cipherState.n ^ cipherState.bk;
        cipherState.ap = cipherState.C | cipherState.ap;
        cipherState.ap = cipherState.aZ ^ cipherState.ap;
        cipherState.ah = cipherState.ap ^ cipherState.ah;
        // aA, ar and aI are read here before anything in this call writes them, so their incoming
        // values feed the update of b together with bB.
        cipherState.W = cipherState.aA & cipherState.W;
        cipherState.W ^= cipherState.ar;
        cipherState.aI = cipherState.aI | cipherState.W;
        cipherState.aI ^= cipherState.bB;
        // b changes here. Every product below that pairs b with r, z, H, j or al uses the new b,
        // and those products reach O through bD and A through bB.
        cipherState.b ^= cipherState.aI;
        cipherState.aI = cipherState.r & cipherState.b;
        cipherState.bB = cipherState.r & (cipherState.aI ^ (-1));
        cipherState.bB = cipherState.z | cipherState.bB;
        cipherState.bB = cipherState.H & cipherState.bB;
        cipherState.av ^= cipherState.aI;
        cipherState.av = cipherState.H & (cipherState.av ^ (-1));
        cipherState.bD ^= cipherState.av;
        cipherState.bD = cipherState.al | cipherState.bD;
        cipherState.av = cipherState.aI & (cipherState.z ^ (-1));
        cipherState.av ^= cipherState.aI;
        cipherState.aI = cipherState.H & cipherState.av;
        // aI takes H AND av and then av keeps H AND NOT av. The order matters because this line
        // overwrites av, which the previous line reads.
        cipherState.av = cipherState.H & (cipherState.av ^ (-1));
        // W is reused as scratch for b XOR r. Its earlier value has already been folded into b.
        cipherState.W = cipherState.b ^ cipherState.r;
        cipherState.ar = cipherState.z | cipherState.W;
        cipherState.aA = cipherState.z | cipherState.W;
        // (z OR W) XOR W leaves z AND NOT W. With z = 0b0110 and W = 0b1010, this gives 0b0100.
        cipherState.aA ^= cipherState.W;
        cipherState.aA = cipherState.H & (cipherState.aA ^ (-1));
        cipherState.ap = cipherState.W & (cipherState.z ^ (-1));
        // (W AND NOT z) XOR W leaves W AND z. For W = 0b1010 and z = 0b0110, the result is 0b0010.
        cipherState.ap ^= cipherState.W;
        cipherState.aI ^= cipherState.ap;
        cipherState.bB ^= cipherState.ap;
        // aH has held NOT z AND r since just after z was updated. XORing W in here prepares the
        // pair split by H on the lines below.
        cipherState.aH ^= cipherState.W;
        cipherState.aA ^= cipherState.aH;
        cipherState.aA = cipherState.j | cipherState.aA;
        cipherState.aA ^= cipherState.bB;
        cipherState.aA = cipherState.al | cipherState.aA;
        // bB must read aH before the next line narrows aH to the bits outside H.
        cipherState.bB = cipherState.H & cipherState.aH;
        cipherState.aH = cipherState.aH & (cipherState.H ^ (-1));
        cipherState.W = cipherState.z | cipherState.W;
        cipherState.W ^= cipherState.b;
        cipherState.ap = cipherState.b & (cipherState.r ^ (-1));
        cipherState.ap ^= cipherState.z;
        cipherState.aH ^= cipherState.ap;
        cipherState.aZ = cipherState.z | cipherState.b;
        cipherState.aZ = cipherState.H & (cipherState.aZ ^ (-1));
        cipherState.aZ ^= cipherState.W;
        cipherState.aZ &= cipherState.j ^ (-1);
        cipherState.W = cipherState.b | cipherState.r;
        cipherState.n = cipherState.H & cipherState.W;
        cipherState.n ^= cipherState.ap;
        cipherState.aZ ^= cipherState.n;
        cipherState.W &= cipherState.r ^ (-1);
        cipherState.bB ^= cipherState.W;
        cipherState.bB = cipherState.j | cipherState.bB;
        cipherState.bB ^= cipherState.aI;
        cipherState.bB = cipherState.al & cipherState.bB;
        // an's and aT's incoming values, with the new b, form the term folded into ai. ai then
        // masks the C/K/S products.
        cipherState.an = cipherState.b | cipherState.an;
        cipherState.an ^= cipherState.aT;
        cipherState.ai ^= cipherState.an;
        cipherState.an = cipherState.M | cipherState.ai;
        cipherState.by = cipherState.ai & (cipherState.by ^ (-1));
        cipherState.by = cipherState.ax ^ cipherState.by;
        cipherState.at = cipherState.ai & cipherState.at;
        cipherState.at = cipherState.be ^ cipherState.at;
        cipherState.at = cipherState.at | cipherState.aa;
        cipherState.be = cipherState.ai & (cipherState.w ^ (-1));
        cipherState.ax = cipherState.w | cipherState.be;
        cipherState.aQ = cipherState.ai & (cipherState.aQ ^ (-1));
        cipherState.aQ = cipherState.bE ^ cipherState.aQ;
        cipherState.bl = cipherState.ai & (cipherState.bl ^ (-1));
        cipherState.bl = cipherState.ch ^ cipherState.bl;
        cipherState.bl = cipherState.aa | cipherState.bl;
        cipherState.ch = cipherState.w | cipherState.ai;
        cipherState.aO = cipherState.ai & cipherState.aO;
        cipherState.aO = cipherState.bv ^ cipherState.aO;
        cipherState.at = cipherState.aO ^ cipherState.at;
        // d changes here. The t-based block above used its earlier value, and the af/d products
        // near the end use this one.
        cipherState.d ^= cipherState.at;
        cipherState.ah = cipherState.ai & (cipherState.ah ^ (-1));
        cipherState.ah = cipherState.bw ^ cipherState.ah;
        cipherState.bl = cipherState.ah ^ cipherState.bl;
        // bl is kept rather than folded. It is combined with aL and with bE further down, so it
        // must not be overwritten before then.
        cipherState.bl = cipherState.bl ^ cipherState.r;
        cipherState.ah = cipherState.ai & cipherState.w;
        cipherState.bw = cipherState.w & (cipherState.ai ^ (-1));
        cipherState.at = cipherState.M & (cipherState.bw ^ (-1));
        cipherState.aO = cipherState.w & (cipherState.bw ^ (-1));
        // au carries g OR K mixed with the C/ap term. Masking it with ai and OR-ing in aa
        // completes the value that goes into x.
        cipherState.au = cipherState.ai & cipherState.au;
        cipherState.au = cipherState.bt ^ cipherState.au;
        cipherState.au = cipherState.aa | cipherState.au;
        cipherState.au = cipherState.aQ ^ cipherState.au;
        cipherState.x ^= cipherState.au;
        cipherState.ce = cipherState.ai & cipherState.ce;
        cipherState.ce = cipherState.bk ^ cipherState.ce;
        cipherState.ce = cipherState.ce & (cipherState.aa ^ (-1));
        cipherState.ce = cipherState.by ^ cipherState.ce;
        // f was read with its incoming value in the L-based block. From here on, the v and B
        // products use this new f.
        cipherState.f ^= cipherState.ce;
        cipherState.ce = cipherState.ai ^ cipherState.w;
        // bx's incoming value is ORed with b and XORed with aC's incoming value. The result is
        // folded into k, which later masks the A-based terms.
        cipherState.bx = cipherState.b | cipherState.bx;
        cipherState.bx ^= cipherState.aC;
        cipherState.k ^= cipherState.bx;
        cipherState.bx = cipherState.b & (cipherState.z ^ (-1));
        cipherState.bx ^= cipherState.r;
        cipherState.av ^= cipherState.bx;
        cipherState.bx = cipherState.z | cipherState.b;
        // (z OR b) XOR b leaves z AND NOT b. For z = 0b0110 and b = 0b1010, this gives 0b0100.
        cipherState.bx = cipherState.b ^ cipherState.bx;
        cipherState.aC = cipherState.H & (cipherState.bx ^ (-1));
        cipherState.aC ^= cipherState.ar;
        cipherState.aC = cipherState.j | cipherState.aC;
        // bH's and bW's incoming values, with the new b, form the term folded into i. i then
        // selects among the products held since the y block.
        cipherState.bH = cipherState.b | cipherState.bH;
        cipherState.bH = cipherState.bW ^ cipherState.bH;
        cipherState.i ^= cipherState.bH;
        // Each of these steps masks a held value with i, XORs in a partner, and masks or ORs with
        // ak. The results reach F, B, P and aG.
        cipherState.bV = cipherState.i & cipherState.bV;
        cipherState.bV = cipherState.bm ^ cipherState.bV;
        cipherState.bV = cipherState.ak & cipherState.bV;
        cipherState.cb = cipherState.i & cipherState.cb;
        cipherState.cb = cipherState.aB ^ cipherState.cb;
        cipherState.cb |= cipherState.ak;
        cipherState.ay = cipherState.i & cipherState.ay;
        cipherState.ay = cipherState.bJ ^ cipherState.ay;
        cipherState.ay |= cipherState.ak;
        cipherState.bq = cipherState.i & cipherState.bq;
        cipherState.bq = cipherState.aN ^ cipherState.bq;
        cipherState.bq = cipherState.bq & (cipherState.ak ^ (-1));
        cipherState.cf = cipherState.i & cipherState.cf;
        cipherState.cf = cipherState.bj ^ cipherState.cf;
        cipherState.ay = cipherState.cf ^ cipherState.ay;
        cipherState.P ^= cipherState.ay;
        cipherState.ci = cipherState.i & (cipherState.ci ^ (-1));
        cipherState.ci = cipherState.bM ^ cipherState.ci;
        cipherState.cb = cipherState.ci ^ cipherState.cb;
        cipherState.B ^= cipherState.cb;
        cipherState.cb = cipherState.f & (cipherState.B ^ (-1));
        cipherState.cb = cipherState.f ^ cipherState.cb;
        cipherState.bM = cipherState.B | cipherState.f;
        cipherState.ay = cipherState.f ^ cipherState.B;
        cipherState.cf = cipherState.f & (cipherState.B ^ (-1));
        cipherState.bV = cipherState.ci ^ cipherState.bV;
        // F is updated from bV. bV by now combines the y-block product, the i-selected ci and the
        // ak mask.
        cipherState.F ^= cipherState.bV;
        cipherState.bg = cipherState.i & cipherState.bg;
        cipherState.bg = cipherState.bU ^ cipherState.bg;
        cipherState.bq = cipherState.bg ^ cipherState.bq;
        // aG is updated here, and the f/aG pair is then taken as both an OR and an AND-NOT for the
        // v-based chain.
        cipherState.aG ^= cipherState.bq;
        cipherState.bq = cipherState.f | cipherState.aG;
        cipherState.bg = cipherState.f & (cipherState.aG ^ (-1));
        cipherState.am = (cipherState.b ^ (-1)) & cipherState.am;
        cipherState.am = cipherState.bP ^ cipherState.am;
        cipherState.ag ^= cipherState.am;
        cipherState.am = cipherState.Q & cipherState.ag;
        cipherState.bP = cipherState.I ^ cipherState.ag;
        cipherState.bU = cipherState.Q & cipherState.bP;
        cipherState.bV = cipherState.I & (cipherState.ag ^ (-1));
        cipherState.ci = cipherState.ag | cipherState.bV;
        cipherState.bj = cipherState.I | cipherState.ag;
        cipherState.aN = cipherState.ag & (cipherState.I ^ (-1));
        cipherState.bJ = cipherState.ag & (cipherState.aN ^ (-1));
        cipherState.aB = cipherState.Y & (cipherState.aN ^ (-1));
        cipherState.bm = cipherState.b & (cipherState.z ^ (-1));
        cipherState.bH = cipherState.bm & (cipherState.H ^ (-1));
        cipherState.bH = cipherState.j | cipherState.bH;
        cipherState.bH = cipherState.aH ^ cipherState.bH;
        cipherState.bD ^= cipherState.bH;
        // O changes here. It is then used as a mask to pick among the values bK, aL, aR and aP
        // prepared in the y block.
        cipherState.O ^= cipherState.bD;
        // For example, O = 0b1100, bK = 0b1010 and bG = 0b0110 give O AND NOT bK = 0b0100, and
        // XORing bG gives 0b0010. That value is the second contribution to p.
        cipherState.bK = cipherState.O & (cipherState.bK ^ (-1));
        cipherState.bK = cipherState.bG ^ cipherState.bK;
        cipherState.p ^= cipherState.bK;
        cipherState.bK = cipherState.p & (cipherState.x ^ (-1));
        cipherState.bG = cipherState.F | cipherState.p;
        cipherState.bD = cipherState.p & cipherState.x;
        cipherState.aL = cipherState.O & (cipherState.aL ^ (-1));
        cipherState.aL = cipherState.cc ^ cipherState.aL;
        cipherState.aL ^= cipherState.b;
        cipherState.cc = cipherState.aL & cipherState.bl;
        cipherState.aR = cipherState.O & (cipherState.aR ^ (-1));
        cipherState.aR = cipherState.bd ^ cipherState.aR;
        // L gets its second update here. The v/f/aG products below read this new L.
        cipherState.L ^= cipherState.aR;
        cipherState.aR = cipherState.L & (cipherState.f ^ (-1));
        cipherState.bd = cipherState.f | cipherState.L;
        cipherState.aP = cipherState.O & cipherState.aP;
        cipherState.aP = cipherState.cd ^ cipherState.aP;
        cipherState.t ^= cipherState.aP;
        cipherState.aP = cipherState.t & (cipherState.B ^ (-1));
        cipherState.cd = cipherState.B | cipherState.t;
        cipherState.bm = cipherState.H & cipherState.bm;
        cipherState.bm = cipherState.bx ^ cipherState.bm;
        cipherState.bm = cipherState.j | cipherState.bm;
        cipherState.bm = cipherState.av ^ cipherState.bm;
        cipherState.bB = cipherState.bm ^ cipherState.bB;
        // A changes here from the b/z/H chain. A is combined with I, ag, Q, bF and c in the steps
        // that follow.
        cipherState.A ^= cipherState.bB;
        cipherState.bB = cipherState.A & (cipherState.bj ^ (-1));
        cipherState.bB = cipherState.Q & cipherState.bB;
        cipherState.av = cipherState.A & (cipherState.ag ^ (-1));
        cipherState.av = cipherState.Q | cipherState.av;
        // bj held I OR ag. XORing A in here gives the term used for bB and, later, for n.
        cipherState.bj = cipherState.bj ^ cipherState.A;
        cipherState.bB = cipherState.bj ^ cipherState.bB;
        cipherState.bx = cipherState.A & cipherState.I;
        cipherState.bx = cipherState.ag ^ cipherState.bx;
        cipherState.bx = cipherState.Q & cipherState.bx;
        cipherState.bH = cipherState.A & (cipherState.aN ^ (-1));
        cipherState.bH = cipherState.bV ^ cipherState.bH;
        cipherState.aH = cipherState.Q & cipherState.bH;
        cipherState.aH = cipherState.bJ ^ cipherState.aH;
        cipherState.bW = cipherState.A & cipherState.ci;
        cipherState.bW ^= cipherState.I;
        cipherState.am = cipherState.bW ^ cipherState.am;
        cipherState.am = cipherState.Y & cipherState.am;
        // bW ends up as A XOR (c OR bF OR A), which is (c OR bF) AND NOT A. With c = 0b0001, bF =
        // 0b0010 and A = 0b0110, this gives 0b0001.
        cipherState.bW = cipherState.bF | cipherState.A;
        cipherState.ar = cipherState.c | cipherState.bW;
        cipherState.bW = cipherState.c | cipherState.bW;
        cipherState.bW = cipherState.A ^ cipherState.bW;
        cipherState.by = cipherState.A & (cipherState.I ^ (-1));
        cipherState.by = cipherState.bP ^ cipherState.by;
        cipherState.bk = cipherState.Q & cipherState.by;
        cipherState.by = cipherState.by & (cipherState.Q ^ (-1));
        cipherState.au = cipherState.A & (cipherState.bJ ^ (-1));
        cipherState.au ^= cipherState.ag;
        cipherState.aQ = cipherState.A & cipherState.bF;
        cipherState.bt = cipherState.aQ & (cipherState.I ^ (-1));
        cipherState.bt = cipherState.bo ^ cipherState.bt;
        cipherState.bt = cipherState.bt & (cipherState.bb ^ (-1));
        cipherState.bv = cipherState.aQ & (cipherState.c ^ (-1));
        cipherState.bE = cipherState.aQ ^ cipherState.c;
        cipherState.bE = cipherState.bE | cipherState.I;
        cipherState.bE = cipherState.aQ ^ cipherState.bE;
        cipherState.bE = cipherState.bb | cipherState.bE;
        // (A AND NOT aN) XOR aN equals A OR aN. With A = 0b1100 and aN = 0b1010, the masked term
        // is 0b0100 and the result is 0b1110.
        cipherState.aT = cipherState.A & (cipherState.aN ^ (-1));
        cipherState.aT ^= cipherState.aN;
        cipherState.aT = cipherState.aT & (cipherState.Q ^ (-1));
        cipherState.aT = cipherState.bH ^ cipherState.aT;
        cipherState.aB = cipherState.aT ^ cipherState.aB;
        // aT is overwritten with bF XOR A only after the previous line folded its earlier value
        // into aB.
        cipherState.aT = cipherState.bF ^ cipherState.A;
        cipherState.ar = cipherState.aT ^ cipherState.ar;
        cipherState.bH = cipherState.I & cipherState.ar;
        cipherState.bH = cipherState.bb | cipherState.bH;
        cipherState.ar = cipherState.I & (cipherState.ar ^ (-1));
        cipherState.aI = cipherState.c | cipherState.aT;
        cipherState.W = cipherState.aI | cipherState.I;
        cipherState.W = cipherState.bW ^ cipherState.W;
        cipherState.bE = cipherState.W ^ cipherState.bE;
        cipherState.bE = cipherState.k & cipherState.bE;
        cipherState.aI = cipherState.aI & (cipherState.I ^ (-1));
        cipherState.W = cipherState.A & (cipherState.bF ^ (-1));
        cipherState.aS = cipherState.W ^ cipherState.aS;
        cipherState.aS = cipherState.aS & (cipherState.bb ^ (-1));
        cipherState.bW = cipherState.W ^ cipherState.c;
        cipherState.W = cipherState.A & (cipherState.W ^ (-1));
        cipherState.W = cipherState.c | cipherState.W;
        cipherState.W = cipherState.aQ ^ cipherState.W;
        cipherState.W = cipherState.I & (cipherState.W ^ (-1));
        cipherState.W = cipherState.aT ^ cipherState.W;
        cipherState.n = cipherState.A & cipherState.aN;
        // aN XOR (A AND aN) leaves aN AND NOT A. For aN = 0b1010 and A = 0b1100, this gives
        // 0b0010.
        cipherState.n = cipherState.aN ^ cipherState.n;
        cipherState.n = cipherState.Q & (cipherState.n ^ (-1));
        cipherState.n ^= cipherState.bj;
        cipherState.am ^= cipherState.n;
        cipherState.n = cipherState.A & (cipherState.I ^ (-1));
        cipherState.n = cipherState.ag ^ cipherState.n;
        cipherState.by = cipherState.n ^ cipherState.by;
        cipherState.by = cipherState.Y & (cipherState.by ^ (-1));
        cipherState.bj = cipherState.Q & (cipherState.n ^ (-1));
        cipherState.bj = cipherState.au ^ cipherState.bj;
        cipherState.bj = cipherState.Y & cipherState.bj;
        cipherState.au = cipherState.A & (cipherState.bP ^ (-1));
        // bP XOR (A AND NOT bP) equals bP OR A. For example, bP = 0b1010 and A = 0b0110 give
        // 0b1110.
        cipherState.au = cipherState.bP ^ cipherState.au;
        cipherState.bU = cipherState.au ^ cipherState.bU;
        cipherState.bU = cipherState.Y & (cipherState.bU ^ (-1));
        cipherState.bU ^= cipherState.aH;
        cipherState.bU = cipherState.e | cipherState.bU;
        cipherState.au = cipherState.Q & (cipherState.au ^ (-1));
        cipherState.aH = cipherState.A & (cipherState.bV ^ (-1));
        cipherState.aH = cipherState.bP ^ cipherState.aH;
        cipherState.aH = cipherState.Q | cipherState.aH;
        cipherState.aH = cipherState.n ^ cipherState.aH;
        cipherState.bj = cipherState.aH ^ cipherState.bj;
        cipherState.bU = cipherState.bj ^ cipherState.bU;
        // h gets its second update of the call, from the e-masked combination of the Q/Y terms.
        cipherState.h = cipherState.bU ^ cipherState.h;
        cipherState.bG = cipherState.h & cipherState.bG;
        cipherState.bU = cipherState.A & (cipherState.I ^ (-1));
        cipherState.bU = cipherState.bJ ^ cipherState.bU;
        cipherState.bJ = cipherState.Q & (cipherState.bU ^ (-1));
        // bU XOR (Q AND NOT bU) equals bU OR Q. With bU = 0b0011 and Q = 0b0101, the result is
        // 0b0111.
        cipherState.bJ = cipherState.bU ^ cipherState.bJ;
        cipherState.bU = cipherState.A & cipherState.ag;
        cipherState.bU = cipherState.bP ^ cipherState.bU;
        cipherState.bP = cipherState.Q & cipherState.bU;
        cipherState.bP = cipherState.I ^ cipherState.bP;
        cipherState.bP = cipherState.Y & cipherState.bP;
        cipherState.bP = cipherState.bx ^ cipherState.bP;
        cipherState.bP = cipherState.e | cipherState.bP;
        cipherState.av = cipherState.bU ^ cipherState.av;
        cipherState.by = cipherState.av ^ cipherState.by;
        cipherState.bP = cipherState.by ^ cipherState.bP;
        // v is updated from the e-masked chain. v was read with its incoming value in the L-based
        // block.
        cipherState.v ^= cipherState.bP;
        cipherState.bP = cipherState.L & (cipherState.v ^ (-1));
        cipherState.by = cipherState.L & (cipherState.bP ^ (-1));
        cipherState.bd = cipherState.bP ^ cipherState.bd;
        cipherState.bd = cipherState.bd & (cipherState.aG ^ (-1));
        cipherState.bd = cipherState.v ^ cipherState.bd;
        cipherState.av = cipherState.f | cipherState.bP;
        cipherState.av = cipherState.L ^ cipherState.av;
        cipherState.av = cipherState.aG | cipherState.av;
        cipherState.bU = cipherState.f | cipherState.bP;
        cipherState.bx = cipherState.bP & (cipherState.f ^ (-1));
        cipherState.bj = cipherState.v & (cipherState.L ^ (-1));
        cipherState.aH = cipherState.f | cipherState.bj;
        cipherState.n = cipherState.f | cipherState.bj;
        cipherState.n ^= cipherState.by;
        cipherState.by = cipherState.L | cipherState.bj;
        cipherState.aH = cipherState.by ^ cipherState.aH;
        cipherState.aH = cipherState.aG | cipherState.aH;
        cipherState.by = cipherState.by & (cipherState.f ^ (-1));
        cipherState.by = cipherState.v ^ cipherState.by;
        cipherState.aH = cipherState.by ^ cipherState.aH;
        cipherState.bj = cipherState.bj & (cipherState.f ^ (-1));
        cipherState.bj = cipherState.bP ^ cipherState.bj;
        cipherState.bg = cipherState.bj ^ cipherState.bg;
        cipherState.bj = cipherState.L | cipherState.v;
        cipherState.aR = cipherState.bj ^ cipherState.aR;
        cipherState.bj = cipherState.aG & (cipherState.aR ^ (-1));
        cipherState.bj = cipherState.v ^ cipherState.bj;
        cipherState.av = cipherState.aR ^ cipherState.av;
        cipherState.aR = cipherState.v ^ cipherState.f;
        cipherState.bP = cipherState.aR | cipherState.aG;
        cipherState.bP = cipherState.bx ^ cipherState.bP;
        cipherState.aR = cipherState.aR | cipherState.aG;
        cipherState.aR = cipherState.n ^ cipherState.aR;
        cipherState.n = cipherState.v ^ cipherState.L;
        cipherState.bU = cipherState.n ^ cipherState.bU;
        cipherState.bq = cipherState.bU ^ cipherState.bq;
        // ci has held ag OR bV since ag was updated, so A AND ci combines the new A with that
        // pair.
        cipherState.bU = cipherState.A & cipherState.ci;
        cipherState.au = cipherState.bU ^ cipherState.au;
        cipherState.au = cipherState.Y & cipherState.au;
        cipherState.au = cipherState.bB ^ cipherState.au;
        cipherState.au = cipherState.au & (cipherState.e ^ (-1));
        cipherState.au ^= cipherState.aB;
        // af gets its second update of the call here.
        cipherState.af ^= cipherState.au;
        cipherState.au = cipherState.af & (cipherState.P ^ (-1));
        cipherState.aB = cipherState.af & (cipherState.P ^ (-1));
        cipherState.bB = cipherState.af & cipherState.P;
        cipherState.bU = cipherState.af & cipherState.P;
        cipherState.n = cipherState.af & cipherState.d;
        cipherState.bx = cipherState.P ^ cipherState.af;
        cipherState.bx = cipherState.d & cipherState.bx;
        cipherState.by = cipherState.af & cipherState.P;
        cipherState.ci = cipherState.A & cipherState.ci;
        cipherState.ci = cipherState.bV ^ cipherState.ci;
        cipherState.bk = cipherState.ci ^ cipherState.bk;
        cipherState.bk = cipherState.Y & (cipherState.bk ^ (-1));
        cipherState.bk ^= cipherState.bJ;
        cipherState.bk = cipherState.bk & (cipherState.e ^ (-1));
        cipherState.bk = cipherState.am ^ cipherState.bk;
        // V receives the bk chain, which mixes the A/ci product with Y, bJ, e and am.
        cipherState.V ^= cipherState.bk;
        cipherState.bk = cipherState.bF & (cipherState.A ^ (-1));
        // Since bk is bF AND NOT A, bk OR A equals bF OR A. For bF = 0b0011 and A = 0b0110, this
        // gives 0b0111.
        cipherState.am = cipherState.bk | cipherState.A;
        cipherState.bJ = cipherState.am & (cipherState.c ^ (-1));
        cipherState.bJ = cipherState.bF ^ cipherState.bJ;
        cipherState.aI = cipherState.bJ ^ cipherState.aI;
        cipherState.bH ^= cipherState.aI;
        cipherState.bE = cipherState.bH ^ cipherState.bE;
        cipherState.bE = cipherState.bE ^ cipherState.z;
        cipherState.bH = cipherState.bl | cipherState.bE;
        cipherState.aI = cipherState.bE & (cipherState.bl ^ (-1));
        cipherState.ci = cipherState.bl | cipherState.bE;
        cipherState.bV = cipherState.bE & (cipherState.bl ^ (-1));
        cipherState.ar ^= cipherState.bJ;
        cipherState.am = cipherState.am & (cipherState.c ^ (-1));
        cipherState.am = cipherState.am & (cipherState.I ^ (-1));
        cipherState.am = cipherState.bv ^ cipherState.am;
        cipherState.am = cipherState.k & (cipherState.am ^ (-1));
        cipherState.bL = cipherState.bk ^ cipherState.bL;
        cipherState.bL |= cipherState.I;
        cipherState.bL = cipherState.c ^ cipherState.bL;
        cipherState.bL = cipherState.bb | cipherState.bL;
        cipherState.bv = cipherState.c | cipherState.bk;
        cipherState.bv = cipherState.bF ^ cipherState.bv;
        // aN is rebuilt from I, bv, bW, bb and W into the term that joins bt in the value folded
        // into N.
        cipherState.aN = cipherState.I & cipherState.bv;
        cipherState.aN = cipherState.bW ^ cipherState.aN;
        cipherState.aN = cipherState.aN & (cipherState.bb ^ (-1));
        cipherState.aN = cipherState.W ^ cipherState.aN;
        cipherState.bv = cipherState.bv & (cipherState.I ^ (-1));
        cipherState.bv = cipherState.aT ^ cipherState.bv;
        cipherState.bL = cipherState.bv ^ cipherState.bL;
        cipherState.bv = cipherState.bk & (cipherState.c ^ (-1));
        // bk XOR (bk AND NOT c) leaves bk AND c. With bk = 0b0110 and c = 0b0011, the masked term
        // is 0b0100 and the result is 0b0010.
        cipherState.bv = cipherState.bk ^ cipherState.bv;
        cipherState.bv = cipherState.I & cipherState.bv;
        // bo still holds c AND NOT bF from just after c was updated, since nothing has written it
        // since.
        cipherState.bv = cipherState.bo ^ cipherState.bv;
        cipherState.bt = cipherState.bv ^ cipherState.bt;
        cipherState.bt = cipherState.k & (cipherState.bt ^ (-1));
        cipherState.bt = cipherState.aN ^ cipherState.bt;
        // N receives the last folded result of the call, built from bv, bt, bb, k and aN.
        cipherState.N ^= cipherState.bt;
        cipherState.bt = cipherState.N & (cipherState.F ^ (-1));
        cipherState.aN = cipherState.F ^ cipherState.N;
        cipherState.bv = cipherState.N & (cipherState.F ^ (-1));
        cipherState.bo = cipherState.N & cipherState.F;
        cipherState.W = cipherState.N & cipherState.F;
        cipherState.ap = cipherState.c | cipherState.bk;
        cipherState.ap = cipherState.aT ^ cipherState.ap;
    }
}
