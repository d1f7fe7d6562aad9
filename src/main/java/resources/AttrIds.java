/*
 * Holds a fixed set of int ids for the rest of the program: scalar ATTR_ fields that are all set
 * to 0, and ATTRS_ arrays filled with literal values. The literals fall into two groups,
 * eight-digit values starting 168 and ten-digit values starting 213. Every non-empty array lists
 * its entries in strictly ascending order, so its eight-digit values always come before its
 * ten-digit ones. Many values recur across several arrays.
 */
package resources;

import strings.StringTable;

public final class AttrIds {

    /**
     * The ATTR_ fields are blank finals set in the static block rather than by constant
     * expressions, so they are not compile-time constants. Other classes read them at run time,
     * and the first such read starts this class's initialization.
     */
    public static final int ATTR_A;
    public static final int ATTR_A0;
    public static final int ATTR_A1;
    public static final int ATTR_A2;
    public static final int ATTR_A3;
    public static final int ATTR_B;
    public static final int ATTR_B0;
    public static final int ATTR_B1;
    public static final int ATTR_B2;
    public static final int ATTR_B3;
    public static final int ATTR_C;
    public static final int ATTR_C0;
    public static final int ATTR_C1;
    public static final int ATTR_C2;
    public static final int ATTR_C3;
    public static final int ATTR_D;
    public static final int ATTR_D0;
    public static final int ATTR_D1;
    public static final int ATTR_E0;
    public static final int ATTR_E1;
    public static final int ATTR_F0;
    public static final int ATTR_F1;
    public static final int ATTR_F2;
    public static final int ATTR_G;
    public static final int ATTR_G0;
    public static final int ATTR_G1;
    public static final int ATTR_G2;
    public static final int ATTR_H;
    public static final int ATTR_H0;
    public static final int ATTR_H1;
    public static final int ATTR_H2;
    public static final int ATTR_I;
    public static final int ATTR_I0;
    public static final int ATTR_I1;
    public static final int ATTR_I2;
    public static final int ATTR_J;
    public static final int ATTR_J0;
    public static final int ATTR_J1;
    public static final int ATTR_J2;
    public static final int ATTR_K;
    public static final int ATTR_K0;
    public static final int ATTR_K1;
    public static final int ATTR_K2;
    public static final int ATTR_L;
    public static final int ATTR_L0;
    public static final int ATTR_L1;
    public static final int ATTR_L2;
    public static final int ATTR_M;
    public static final int ATTR_M0;
    public static final int ATTR_M1;
    public static final int ATTR_M2;
    public static final int ATTR_N;
    public static final int ATTR_N1;
    public static final int ATTR_N2;
    public static final int ATTR_O0;
    public static final int ATTR_O1;
    public static final int ATTR_P1;
    public static final int ATTR_P2;
    public static final int ATTR_Q;
    public static final int ATTR_Q0;
    public static final int ATTR_Q1;
    public static final int ATTR_Q2;
    public static final int ATTR_R;
    public static final int ATTR_R0;
    public static final int ATTR_R1;
    public static final int ATTR_R2;
    public static final int ATTR_S;
    public static final int ATTR_S0;
    public static final int ATTR_S1;
    public static final int ATTR_S2;
    public static final int ATTR_T0;
    public static final int ATTR_T2;
    public static final int ATTR_U;
    public static final int ATTR_U1;
    public static final int ATTR_U2;
    public static final int ATTR_V;
    public static final int ATTR_V0;
    public static final int ATTR_V1;
    public static final int ATTR_V2;
    public static final int ATTR_W;
    public static final int ATTR_W0;
    public static final int ATTR_W1;
    public static final int ATTR_W2;
    public static final int ATTR_X;
    public static final int ATTR_X0;
    public static final int ATTR_X1;
    public static final int ATTR_X2;
    public static final int ATTR_Y0;
    public static final int ATTR_Y2;
    public static final int ATTR_Z;
    public static final int ATTR_Z1;
    public static final int ATTR_Z2;
    public static final int ATTR_a0;
    public static final int ATTR_a2;
    public static final int ATTR_a3;
    public static final int ATTR_b;
    public static final int ATTR_b0;
    public static final int ATTR_b1;
    public static final int ATTR_b3;
    public static final int ATTR_c;
    public static final int ATTR_c0;
    public static final int ATTR_c1;
    public static final int ATTR_c3;
    public static final int ATTR_d;
    public static final int ATTR_d0;
    public static final int ATTR_d1;
    public static final int ATTR_d2;
    public static final int ATTR_d3;
    public static final int ATTR_e;
    public static final int ATTR_e0;
    public static final int ATTR_e1;
    public static final int ATTR_e2;
    public static final int ATTR_e3;
    public static final int ATTR_f;
    public static final int ATTR_f0;
    public static final int ATTR_f1;
    public static final int ATTR_f3;
    public static final int ATTR_g;
    public static final int ATTR_g1;
    public static final int ATTR_g2;
    public static final int ATTR_g3;
    public static final int ATTR_h;
    public static final int ATTR_h0;
    public static final int ATTR_h1;
    public static final int ATTR_h2;
    public static final int ATTR_h3;
    public static final int ATTR_i;
    public static final int ATTR_i0;
    public static final int ATTR_i1;
    public static final int ATTR_i2;
    public static final int ATTR_i3;
    public static final int ATTR_j;
    public static final int ATTR_j0;
    public static final int ATTR_j1;
    public static final int ATTR_j2;
    public static final int ATTR_j3;
    public static final int ATTR_k;
    public static final int ATTR_k0;
    public static final int ATTR_k2;
    public static final int ATTR_k3;
    public static final int ATTR_l;
    public static final int ATTR_l0;
    public static final int ATTR_l2;
    public static final int ATTR_l3;
    public static final int ATTR_m;
    public static final int ATTR_m0;
    public static final int ATTR_m1;
    public static final int ATTR_m2;
    public static final int ATTR_m3;
    public static final int ATTR_n;
    public static final int ATTR_n0;
    public static final int ATTR_n1;
    public static final int ATTR_n2;
    public static final int ATTR_n3;
    public static final int ATTR_o;
    public static final int ATTR_o0;
    public static final int ATTR_o2;
    public static final int ATTR_o3;
    public static final int ATTR_p;
    public static final int ATTR_p0;
    public static final int ATTR_p1;
    public static final int ATTR_p2;
    public static final int ATTR_p3;
    public static final int ATTR_q;
    public static final int ATTR_q0;
    public static final int ATTR_q1;
    public static final int ATTR_q2;
    public static final int ATTR_q3;
    public static final int ATTR_r;
    public static final int ATTR_r0;
    public static final int ATTR_r1;
    public static final int ATTR_r2;
    public static final int ATTR_r3;
    public static final int ATTR_s;
    public static final int ATTR_s0;
    public static final int ATTR_s1;
    public static final int ATTR_s2;
    public static final int ATTR_t0;
    public static final int ATTR_t1;
    public static final int ATTR_t2;
    public static final int ATTR_t3;
    public static final int ATTR_u;
    public static final int ATTR_u0;
    public static final int ATTR_u1;
    public static final int ATTR_u2;
    public static final int ATTR_u3;
    public static final int ATTR_v0;
    public static final int ATTR_v2;
    public static final int ATTR_w;
    public static final int ATTR_w0;
    public static final int ATTR_w1;
    public static final int ATTR_w2;
    public static final int ATTR_w3;
    public static final int ATTR_x0;
    public static final int ATTR_x1;
    public static final int ATTR_x3;
    public static final int ATTR_y1;
    public static final int ATTR_y2;
    public static final int ATTR_y3;
    public static final int ATTR_z;
    public static final int ATTR_z0;
    public static final int ATTR_z1;
    public static final int ATTR_z2;
    /**
     * Each array field is final only as a reference. Its elements can still be written, and any
     * such write is seen by every class that reads the same field.
     */
    public static final int[] ATTRS;
    public static final int[] ATTRS_THEME;
    public static final int[] ATTRS_THEME_FLAGS;
    public static final int[] EMPTY_ATTRS;
    public static final int[] ATTRS_VIEW;
    public static final int[] ATTRS_E;
    public static final int[] ATTRS_F;
    public static final int[] ATTRS_O;
    public static final int[] ATTRS_P;
    public static final int[] ATTRS_T;
    public static final int[] ATTRS_Y;
    public static final int[] ATTRS_g0;
    public static final int[] ATTRS_y0;
    public static final int[] ATTRS_N0;
    public static final int[] ATTRS_P0;
    public static final int[] ATTRS_U0;
    public static final int[] ATTRS_Z0;
    public static final int[] ATTRS_a1;
    public static final int[] ATTRS_k1;
    public static final int[] ATTRS_l1;
    public static final int[] ATTRS_o1;
    public static final int[] ATTRS_v1;
    public static final int[] ATTRS_T1;
    public static final int[] ATTRS_Y1;
    public static final int[] ATTRS_b2;
    public static final int[] ATTRS_c2;
    public static final int[] ATTRS_f2;
    public static final int[] ATTRS_x2;
    public static final int[] ATTRS_D2;
    public static final int[] ATTRS_E2;
    public static final int[] ATTRS_O2;
    public static final int[] ATTRS_s3;
    public static final int[] ATTRS_v3;
    public static final int[] ATTRS_z3;

    static {
        // Each blank final must be assigned exactly once in this block for the class to compile.
        // Every one of them gets 0.
        ATTR_A = 0;
        ATTR_A0 = 0;
        ATTR_A1 = 0;
        ATTR_A2 = 0;
        ATTR_A3 = 0;
        ATTR_B = 0;
        ATTR_B0 = 0;
        ATTR_B1 = 0;
        ATTR_B2 = 0;
        ATTR_B3 = 0;
        ATTR_C = 0;
        ATTR_C0 = 0;
        ATTR_C1 = 0;
        ATTR_C2 = 0;
        ATTR_C3 = 0;
        ATTR_D = 0;
        ATTR_D0 = 0;
        ATTR_D1 = 0;
        ATTR_E0 = 0;
        ATTR_E1 = 0;
        ATTR_F0 = 0;
        ATTR_F1 = 0;
        ATTR_F2 = 0;
        ATTR_G = 0;
        ATTR_G0 = 0;
        ATTR_G1 = 0;
        ATTR_G2 = 0;
        ATTR_H = 0;
        ATTR_H0 = 0;
        ATTR_H1 = 0;
        ATTR_H2 = 0;
        ATTR_I = 0;
        ATTR_I0 = 0;
        ATTR_I1 = 0;
        ATTR_I2 = 0;
        ATTR_J = 0;
        ATTR_J0 = 0;
        ATTR_J1 = 0;
        ATTR_J2 = 0;
        ATTR_K = 0;
        ATTR_K0 = 0;
        ATTR_K1 = 0;
        ATTR_K2 = 0;
        ATTR_L = 0;
        ATTR_L0 = 0;
        ATTR_L1 = 0;
        ATTR_L2 = 0;
        ATTR_M = 0;
        ATTR_M0 = 0;
        ATTR_M1 = 0;
        ATTR_M2 = 0;
        ATTR_N = 0;
        ATTR_N1 = 0;
        ATTR_N2 = 0;
        ATTR_O0 = 0;
        ATTR_O1 = 0;
        ATTR_P1 = 0;
        ATTR_P2 = 0;
        ATTR_Q = 0;
        ATTR_Q0 = 0;
        ATTR_Q1 = 0;
        ATTR_Q2 = 0;
        ATTR_R = 0;
        ATTR_R0 = 0;
        ATTR_R1 = 0;
        ATTR_R2 = 0;
        ATTR_S = 0;
        ATTR_S0 = 0;
        ATTR_S1 = 0;
        ATTR_S2 = 0;
        ATTR_T0 = 0;
        ATTR_T2 = 0;
        ATTR_U = 0;
        ATTR_U1 = 0;
        ATTR_U2 = 0;
        ATTR_V = 0;
        ATTR_V0 = 0;
        ATTR_V1 = 0;
        ATTR_V2 = 0;
        ATTR_W = 0;
        ATTR_W0 = 0;
        ATTR_W1 = 0;
        ATTR_W2 = 0;
        ATTR_X = 0;
        ATTR_X0 = 0;
        ATTR_X1 = 0;
        ATTR_X2 = 0;
        ATTR_Y0 = 0;
        ATTR_Y2 = 0;
        ATTR_Z = 0;
        ATTR_Z1 = 0;
        ATTR_Z2 = 0;
        ATTR_a0 = 0;
        ATTR_a2 = 0;
        ATTR_a3 = 0;
        ATTR_b = 0;
        ATTR_b0 = 0;
        ATTR_b1 = 0;
        ATTR_b3 = 0;
        ATTR_c = 0;
        ATTR_c0 = 0;
        ATTR_c1 = 0;
        ATTR_c3 = 0;
        ATTR_d = 0;
        ATTR_d0 = 0;
        ATTR_d1 = 0;
        ATTR_d2 = 0;
        ATTR_d3 = 0;
        ATTR_e = 0;
        ATTR_e0 = 0;
        ATTR_e1 = 0;
        ATTR_e2 = 0;
        ATTR_e3 = 0;
        ATTR_f = 0;
        ATTR_f0 = 0;
        ATTR_f1 = 0;
        ATTR_f3 = 0;
        ATTR_g = 0;
        ATTR_g1 = 0;
        ATTR_g2 = 0;
        ATTR_g3 = 0;
        ATTR_h = 0;
        ATTR_h0 = 0;
        ATTR_h1 = 0;
        ATTR_h2 = 0;
        ATTR_h3 = 0;
        ATTR_i = 0;
        ATTR_i0 = 0;
        ATTR_i1 = 0;
        ATTR_i2 = 0;
        ATTR_i3 = 0;
        ATTR_j = 0;
        ATTR_j0 = 0;
        ATTR_j1 = 0;
        ATTR_j2 = 0;
        ATTR_j3 = 0;
        ATTR_k = 0;
        ATTR_k0 = 0;
        ATTR_k2 = 0;
        ATTR_k3 = 0;
        ATTR_l = 0;
        ATTR_l0 = 0;
        ATTR_l2 = 0;
        ATTR_l3 = 0;
        ATTR_m = 0;
        ATTR_m0 = 0;
        ATTR_m1 = 0;
        ATTR_m2 = 0;
        ATTR_m3 = 0;
        ATTR_n = 0;
        ATTR_n0 = 0;
        ATTR_n1 = 0;
        ATTR_n2 = 0;
        ATTR_n3 = 0;
        ATTR_o = 0;
        ATTR_o0 = 0;
        ATTR_o2 = 0;
        ATTR_o3 = 0;
        ATTR_p = 0;
        ATTR_p0 = 0;
        ATTR_p1 = 0;
        ATTR_p2 = 0;
        ATTR_p3 = 0;
        ATTR_q = 0;
        ATTR_q0 = 0;
        ATTR_q1 = 0;
        ATTR_q2 = 0;
        ATTR_q3 = 0;
        ATTR_r = 0;
        ATTR_r0 = 0;
        ATTR_r1 = 0;
        ATTR_r2 = 0;
        ATTR_r3 = 0;
        ATTR_s = 0;
        ATTR_s0 = 0;
        ATTR_s1 = 0;
        ATTR_s2 = 0;
        ATTR_t0 = 0;
        ATTR_t1 = 0;
        ATTR_t2 = 0;
        ATTR_t3 = 0;
        ATTR_u = 0;
        ATTR_u0 = 0;
        ATTR_u1 = 0;
        ATTR_u2 = 0;
        ATTR_u3 = 0;
        ATTR_v0 = 0;
        ATTR_v2 = 0;
        ATTR_w = 0;
        ATTR_w0 = 0;
        ATTR_w1 = 0;
        ATTR_w2 = 0;
        ATTR_w3 = 0;
        ATTR_x0 = 0;
        ATTR_x1 = 0;
        ATTR_x3 = 0;
        ATTR_y1 = 0;
        ATTR_y2 = 0;
        ATTR_y3 = 0;
        ATTR_z = 0;
        ATTR_z0 = 0;
        ATTR_z1 = 0;
        ATTR_z2 = 0;

        // Runs once, when the class is first initialized. At this point the ATTR_ fields already
        // hold 0, and every array field is still null because the arrays are built only after this
        // call.
        StringTable.initClass(AttrIds.class, 2);

        // Has 29 ten-digit entries. Ten of them also appear in ATTRS_O2: 2130903313 to 2130903318,
        // 2130903689, 2130903839, 2130903948 and 2130904078. Five also appear in ATTRS_VIEW.
        // 2130903374 recurs in ATTRS_a1 and 2130903522 in ATTRS_y0.
        ATTRS = new int[]{
                2130903107,
                2130903114,
                2130903115,
                2130903313,
                2130903314,
                2130903315,
                2130903316,
                2130903317,
                2130903318,
                2130903356,
                2130903373,
                2130903374,
                2130903405,
                2130903509,
                2130903516,
                2130903522,
                2130903523,
                2130903527,
                2130903546,
                2130903567,
                2130903689,
                2130903791,
                2130903839,
                2130903846,
                2130903847,
                2130903948,
                2130903952,
                2130904078,
                2130904091
        };
        // Has a single entry, the same value that opens ATTRS_k1.
        ATTRS_THEME = new int[]{
                16842931
        };
        // Has a single entry, found in no other array here.
        ATTRS_THEME_FLAGS = new int[]{
                16843071
        };
        // Has zero length. It is a separate array object from ATTRS_O, so the two are equal by
        // content but not by reference.
        EMPTY_ATTRS = new int[]{
        };
        // Has six entries; every one except 2130903250 also appears in ATTRS.
        ATTRS_VIEW = new int[]{
                2130903107,
                2130903114,
                2130903250,
                2130903509,
                2130903952,
                2130904091
        };
        // Has two entries, neither shared with another array.
        ATTRS_E = new int[]{
                2130903427,
                2130903552
        };
        // Has eight entries. The leading eight-digit value, 16842994, recurs in ATTRS_z3.
        ATTRS_F = new int[]{
                16842994,
                2130903168,
                2130903169,
                2130903678,
                2130903679,
                2130903787,
                2130903901,
                2130903905
        };
        // Empty like EMPTY_ATTRS, so any loop over it runs zero times.
        ATTRS_O = new int[]{
        };
        // Has four entries: one eight-digit value followed by three ten-digit values. The last two
        // are adjacent, 2130904076 and 2130904077.
        ATTRS_P = new int[]{
                16843033,
                2130903923,
                2130904076,
                2130904077
        };
        // Has four entries. 16843074 also sits in ATTRS_D2, and the three ten-digit values are
        // consecutive, 2130904072 to 2130904074.
        ATTRS_T = new int[]{
                16843074,
                2130904072,
                2130904073,
                2130904074
        };
        // Has seven entries, all eight-digit, including the consecutive run 16843117 to 16843120.
        // The first entry, 16842804, also opens ATTRS_g0.
        ATTRS_Y = new int[]{
                16842804,
                16843117,
                16843118,
                16843119,
                16843120,
                16843666,
                16843667
        };
        // Has 22 entries: 16842804 followed by 21 ten-digit values. Its last four (2130903488,
        // 2130903497, 2130903993 and 2130904048) are exactly the ten-digit entries that close
        // ATTRS_E2.
        ATTRS_g0 = new int[]{
                16842804,
                2130903101,
                2130903102,
                2130903103,
                2130903104,
                2130903105,
                2130903386,
                2130903387,
                2130903388,
                2130903389,
                2130903391,
                2130903392,
                2130903393,
                2130903394,
                2130903409,
                2130903457,
                2130903488,
                2130903497,
                2130903593,
                2130903671,
                2130903993,
                2130904048
        };
        // The largest array, with 127 entries: two eight-digit values followed by 125 ten-digit
        // ones. 16842926 also opens ATTRS_T1, and 2130903522 is in ATTRS. The run from 2130903042
        // to 2130903074 skips only 2130903055, which sits in ATTRS_v1 instead.
        ATTRS_y0 = new int[]{
                16842839,
                16842926,
                2130903042,
                2130903043,
                2130903044,
                2130903045,
                2130903046,
                2130903047,
                2130903048,
                2130903049,
                2130903050,
                2130903051,
                2130903052,
                2130903053,
                2130903054,
                2130903056,
                2130903057,
                2130903058,
                2130903059,
                2130903060,
                2130903061,
                2130903062,
                2130903063,
                2130903064,
                2130903065,
                2130903066,
                2130903067,
                2130903068,
                2130903069,
                2130903070,
                2130903071,
                2130903072,
                2130903073,
                2130903074,
                2130903078,
                2130903082,
                2130903083,
                2130903084,
                2130903085,
                2130903100,
                2130903143,
                2130903161,
                2130903162,
                2130903163,
                2130903164,
                2130903165,
                2130903171,
                2130903172,
                2130903198,
                2130903208,
                2130903263,
                2130903264,
                2130903265,
                2130903267,
                2130903268,
                2130903269,
                2130903270,
                2130903287,
                2130903289,
                2130903300,
                2130903328,
                2130903370,
                2130903371,
                2130903372,
                2130903376,
                2130903381,
                2130903398,
                2130903399,
                2130903402,
                2130903403,
                2130903404,
                2130903522,
                2130903540,
                2130903674,
                2130903675,
                2130903676,
                2130903677,
                2130903680,
                2130903681,
                2130903682,
                2130903683,
                2130903684,
                2130903685,
                2130903686,
                2130903687,
                2130903688,
                2130903816,
                2130903817,
                2130903818,
                2130903838,
                2130903840,
                2130903854,
                2130903856,
                2130903857,
                2130903858,
                2130903881,
                2130903882,
                2130903883,
                2130903884,
                2130903915,
                2130903916,
                2130903959,
                2130904016,
                2130904018,
                2130904019,
                2130904020,
                2130904022,
                2130904023,
                2130904024,
                2130904025,
                2130904036,
                2130904037,
                2130904093,
                2130904094,
                2130904096,
                2130904097,
                2130904129,
                2130904143,
                2130904144,
                2130904145,
                2130904146,
                2130904147,
                2130904148,
                2130904149,
                2130904150,
                2130904151,
                2130904152
        };
        // Has a single entry, 2130903086, which is not repeated elsewhere.
        ATTRS_N0 = new int[]{
                2130903086
        };
        // Has four entries: 16843016 followed by the consecutive values 2130903195 to 2130903197.
        ATTRS_P0 = new int[]{
                16843016,
                2130903195,
                2130903196,
                2130903197
        };
        // Has four entries: 16843015, then 2130903166, then the adjacent pair 2130903173 and
        // 2130903174.
        ATTRS_U0 = new int[]{
                16843015,
                2130903166,
                2130903173,
                2130903174
        };
        // Has eight entries, all ten-digit, and none of them is shared with another array.
        ATTRS_Z0 = new int[]{
                2130903096,
                2130903097,
                2130903124,
                2130903262,
                2130903390,
                2130903502,
                2130903914,
                2130904060
        };
        // Has nine entries. 16842927 also opens ATTRS_O2, 2130903374 is also in ATTRS, and
        // 16843046 to 16843048 run consecutively.
        ATTRS_a1 = new int[]{
                16842927,
                16842948,
                16843046,
                16843047,
                16843048,
                2130903374,
                2130903379,
                2130903743,
                2130903897
        };
        // Has four entries, all eight-digit. The first equals the single entry of ATTRS_THEME.
        ATTRS_k1 = new int[]{
                16842931,
                16842996,
                16842997,
                16843137
        };
        // Has two adjacent values, 16843436 and 16843437.
        ATTRS_l1 = new int[]{
                16843436,
                16843437
        };
        // Has six entries, all eight-digit. Five of them also appear in ATTRS_v1; the exception is
        // 16843232.
        ATTRS_o1 = new int[]{
                16842766,
                16842960,
                16843156,
                16843230,
                16843231,
                16843232
        };
        // Has 23 entries: 13 eight-digit values and 10 ten-digit ones. It holds five of ATTRS_o1's
        // six values, plus 2130903055, the one value missing from the run in ATTRS_y0.
        ATTRS_v1 = new int[]{
                16842754,
                16842766,
                16842960,
                16843014,
                16843156,
                16843230,
                16843231,
                16843233,
                16843234,
                16843235,
                16843236,
                16843237,
                16843375,
                2130903055,
                2130903075,
                2130903077,
                2130903088,
                2130903312,
                2130903533,
                2130903534,
                2130903798,
                2130903895,
                2130904099
        };
        // Has nine entries: 16842926 (shared with ATTRS_y0), the consecutive run 16843052 to
        // 16843057, and two ten-digit values.
        ATTRS_T1 = new int[]{
                16842926,
                16843052,
                16843053,
                16843054,
                16843055,
                16843056,
                16843057,
                2130903844,
                2130903942
        };
        // Has three entries; 16843126 also appears in ATTRS_x2.
        ATTRS_Y1 = new int[]{
                16843126,
                16843465,
                2130903806
        };
        // Has a single entry, 2130903931.
        ATTRS_b2 = new int[]{
                2130903931
        };
        // Has two entries, 2130903808 and 2130903814. ATTRS_s3 holds 2130903810 and 2130903813,
        // which lie between them, but neither of these two.
        ATTRS_c2 = new int[]{
                2130903808,
                2130903814
        };
        // Has 17 entries: four eight-digit values followed by 13 ten-digit ones. 16842970 recurs
        // in ATTRS_s3.
        ATTRS_f2 = new int[]{
                16842970,
                16843039,
                16843296,
                16843364,
                2130903243,
                2130903303,
                2130903365,
                2130903504,
                2130903535,
                2130903595,
                2130903851,
                2130903852,
                2130903879,
                2130903880,
                2130903947,
                2130903956,
                2130904135
        };
        // Has five entries. 16843126 is shared with ATTRS_Y1, and the final 2130903839 is shared
        // with both ATTRS and ATTRS_O2.
        ATTRS_x2 = new int[]{
                16842930,
                16843126,
                16843131,
                16843362,
                2130903839
        };
        // Has 14 entries: three eight-digit values, of which 16843074 is also in ATTRS_T, then
        // eleven ten-digit values. The ten-digit values include the runs 2130903957 to 2130903958
        // and 2130904066 to 2130904068.
        ATTRS_D2 = new int[]{
                16843044,
                16843045,
                16843074,
                2130903900,
                2130903917,
                2130903957,
                2130903958,
                2130903960,
                2130904066,
                2130904067,
                2130904068,
                2130904104,
                2130904111,
                2130904112
        };
        // Has 16 entries: twelve eight-digit values, including the runs 16842901 to 16842904 and
        // 16843105 to 16843108. These are followed by the four ten-digit values it shares with
        // ATTRS_g0.
        ATTRS_E2 = new int[]{
                16842901,
                16842902,
                16842903,
                16842904,
                16842906,
                16842907,
                16843105,
                16843106,
                16843107,
                16843108,
                16843692,
                16844165,
                2130903488,
                2130903497,
                2130903993,
                2130904048
        };
        // Has 30 entries: two eight-digit values followed by 28 ten-digit ones. Ten are shared
        // with ATTRS, 16842927 with ATTRS_a1, and 2130903839 also with ATTRS_x2. Its runs include
        // 2130904082 to 2130904087.
        ATTRS_O2 = new int[]{
                16842927,
                16843072,
                2130903167,
                2130903251,
                2130903252,
                2130903313,
                2130903314,
                2130903315,
                2130903316,
                2130903317,
                2130903318,
                2130903689,
                2130903691,
                2130903736,
                2130903744,
                2130903788,
                2130903789,
                2130903839,
                2130903948,
                2130903950,
                2130903951,
                2130904078,
                2130904082,
                2130904083,
                2130904084,
                2130904085,
                2130904086,
                2130904087,
                2130904089,
                2130904090
        };
        // Has five entries; 16842970 is also in ATTRS_f2.
        ATTRS_s3 = new int[]{
                16842752,
                16842970,
                2130903810,
                2130903813,
                2130904058
        };
        // Has three entries: 16842964 and the adjacent pair 2130903116 and 2130903117.
        ATTRS_v3 = new int[]{
                16842964,
                2130903116,
                2130903117
        };
        // Has three entries, all eight-digit. 16842960 is shared with ATTRS_o1 and ATTRS_v1,
        // 16842994 is shared with ATTRS_F, and the last is 16842995.
        ATTRS_z3 = new int[]{
                16842960,
                16842994,
                16842995
        };
    }

}
