package com.aspose.email;

import com.aspose.email.ms.java.EnumBase;

/**
 * Integer-valued enumeration. The field names do not follow the numeric order, so code must refer
 * to a constant by its field and never by its position.
 */
final class HtmlElement extends EnumBase {
	public static final HtmlElement c = new HtmlElement(4);

	public static final HtmlElement d = new HtmlElement(3);

	public static final HtmlElement e = new HtmlElement(1);

	public static final HtmlElement f = new HtmlElement(2);

	public static final HtmlElement g = new HtmlElement(5);

	public static final HtmlElement h = new HtmlElement(60);

	public static final HtmlElement i = new HtmlElement(0);

	public static final HtmlElement j = new HtmlElement(124);

	public static final HtmlElement k = new HtmlElement(127);

	public static final HtmlElement l = new HtmlElement(78);

	public static final HtmlElement m = new HtmlElement(40);

	public static final HtmlElement n = new HtmlElement(100);

	public static final HtmlElement o = new HtmlElement(51);

	public static final HtmlElement p = new HtmlElement(107);

	public static final HtmlElement q = new HtmlElement(149);

	public static final HtmlElement r = new HtmlElement(38);

	public static final HtmlElement s = new HtmlElement(49);

	public static final HtmlElement t = new HtmlElement(160);

	public static final HtmlElement u = new HtmlElement(77);

	public static final HtmlElement v = new HtmlElement(165);

	public static final HtmlElement w = new HtmlElement(217);

	public static final HtmlElement x = new HtmlElement(16);

	public static final HtmlElement y = new HtmlElement(42);

	public static final HtmlElement z = new HtmlElement(28);

	public static final HtmlElement A = new HtmlElement(79);

	public static final HtmlElement B = new HtmlElement(104);

	public static final HtmlElement C = new HtmlElement(36);

	public static final HtmlElement D = new HtmlElement(34);

	public static final HtmlElement E = new HtmlElement(128);

	public static final HtmlElement F = new HtmlElement(224);

	public static final HtmlElement G = new HtmlElement(109);

	public static final HtmlElement H = new HtmlElement(172);

	public static final HtmlElement I = new HtmlElement(131);

	public static final HtmlElement J = new HtmlElement(150);

	public static final HtmlElement K = new HtmlElement(63);

	public static final HtmlElement L = new HtmlElement(185);

	public static final HtmlElement M = new HtmlElement(216);

	public static final HtmlElement N = new HtmlElement(86);

	public static final HtmlElement O = new HtmlElement(92);

	public static final HtmlElement P = new HtmlElement(197);

	public static final HtmlElement Q = new HtmlElement(68);

	public static final HtmlElement R = new HtmlElement(193);

	public static final HtmlElement S = new HtmlElement(177);

	public static final HtmlElement T = new HtmlElement(146);

	public static final HtmlElement U = new HtmlElement(41);

	public static final HtmlElement V = new HtmlElement(156);

	public static final HtmlElement W = new HtmlElement(105);

	public static final HtmlElement X = new HtmlElement(194);

	public static final HtmlElement Y = new HtmlElement(58);

	public static final HtmlElement Z = new HtmlElement(24);

	public static final HtmlElement aa = new HtmlElement(21);

	public static final HtmlElement ab = new HtmlElement(112);

	public static final HtmlElement ac = new HtmlElement(106);

	public static final HtmlElement ad = new HtmlElement(212);

	public static final HtmlElement ae = new HtmlElement(74);

	public static final HtmlElement af = new HtmlElement(174);

	public static final HtmlElement ag = new HtmlElement(96);

	public static final HtmlElement ah = new HtmlElement(113);

	public static final HtmlElement ai = new HtmlElement(53);

	public static final HtmlElement aj = new HtmlElement(65);

	public static final HtmlElement ak = new HtmlElement(115);

	public static final HtmlElement al = new HtmlElement(56);

	public static final HtmlElement am = new HtmlElement(157);

	public static final HtmlElement an = new HtmlElement(73);

	public static final HtmlElement ao = new HtmlElement(204);

	public static final HtmlElement ap = new HtmlElement(154);

	public static final HtmlElement aq = new HtmlElement(82);

	public static final HtmlElement ar = new HtmlElement(151);

	public static final HtmlElement as = new HtmlElement(195);

	public static final HtmlElement at = new HtmlElement(142);

	public static final HtmlElement au = new HtmlElement(138);

	public static final HtmlElement av = new HtmlElement(52);

	public static final HtmlElement aw = new HtmlElement(64);

	public static final HtmlElement ax = new HtmlElement(54);

	public static final HtmlElement ay = new HtmlElement(91);

	public static final HtmlElement az = new HtmlElement(67);

	public static final HtmlElement aA = new HtmlElement(119);

	public static final HtmlElement aB = new HtmlElement(87);

	public static final HtmlElement aC = new HtmlElement(152);

	public static final HtmlElement aD = new HtmlElement(46);

	public static final HtmlElement aE = new HtmlElement(196);

	public static final HtmlElement aF = new HtmlElement(43);

	public static final HtmlElement aG = new HtmlElement(153);

	public static final HtmlElement aH = new HtmlElement(147);

	public static final HtmlElement aI = new HtmlElement(12);

	public static final HtmlElement aJ = new HtmlElement(99);

	public static final HtmlElement aK = new HtmlElement(178);

	public static final HtmlElement aL = new HtmlElement(62);

	public static final HtmlElement aM = new HtmlElement(161);

	public static final HtmlElement aN = new HtmlElement(125);

	public static final HtmlElement aO = new HtmlElement(155);

	public static final HtmlElement aP = new HtmlElement(110);

	public static final HtmlElement aQ = new HtmlElement(120);

	public static final HtmlElement aR = new HtmlElement(17);

	public static final HtmlElement aS = new HtmlElement(200);

	public static final HtmlElement aT = new HtmlElement(202);

	public static final HtmlElement aU = new HtmlElement(203);

	public static final HtmlElement aV = new HtmlElement(205);

	public static final HtmlElement aW = new HtmlElement(206);

	public static final HtmlElement aX = new HtmlElement(208);

	public static final HtmlElement aY = new HtmlElement(85);

	public static final HtmlElement aZ = new HtmlElement(163);

	public static final HtmlElement ba = new HtmlElement(201);

	public static final HtmlElement bb = new HtmlElement(33);

	public static final HtmlElement bc = new HtmlElement(139);

	public static final HtmlElement bd = new HtmlElement(84);

	public static final HtmlElement be = new HtmlElement(14);

	public static final HtmlElement bf = new HtmlElement(167);

	public static final HtmlElement bg = new HtmlElement(168);

	public static final HtmlElement bh = new HtmlElement(88);

	public static final HtmlElement bi = new HtmlElement(22);

	public static final HtmlElement bj = new HtmlElement(76);

	public static final HtmlElement bk = new HtmlElement(72);

	public static final HtmlElement bl = new HtmlElement(189);

	public static final HtmlElement bm = new HtmlElement(25);

	public static final HtmlElement bn = new HtmlElement(211);

	public static final HtmlElement bo = new HtmlElement(71);

	public static final HtmlElement bp = new HtmlElement(39);

	public static final HtmlElement bq = new HtmlElement(18);

	public static final HtmlElement br = new HtmlElement(102);

	public static final HtmlElement bs = new HtmlElement(175);

	public static final HtmlElement bt = new HtmlElement(57);

	public static final HtmlElement bu = new HtmlElement(19);

	public static final HtmlElement bv = new HtmlElement(7);

	public static final HtmlElement bw = new HtmlElement(134);

	public static final HtmlElement bx = new HtmlElement(29);

	public static final HtmlElement by = new HtmlElement(210);

	public static final HtmlElement bz = new HtmlElement(11);

	public static final HtmlElement bA = new HtmlElement(123);

	public static final HtmlElement bB = new HtmlElement(45);

	public static final HtmlElement bC = new HtmlElement(133);

	public static final HtmlElement bD = new HtmlElement(166);

	public static final HtmlElement bE = new HtmlElement(221);

	public static final HtmlElement bF = new HtmlElement(137);

	public static final HtmlElement bG = new HtmlElement(121);

	public static final HtmlElement bH = new HtmlElement(116);

	public static final HtmlElement bI = new HtmlElement(61);

	public static final HtmlElement bJ = new HtmlElement(170);

	public static final HtmlElement bK = new HtmlElement(126);

	public static final HtmlElement bL = new HtmlElement(143);

	public static final HtmlElement bM = new HtmlElement(55);

	public static final HtmlElement bN = new HtmlElement(179);

	public static final HtmlElement bO = new HtmlElement(66);

	public static final HtmlElement bP = new HtmlElement(141);

	public static final HtmlElement bQ = new HtmlElement(191);

	public static final HtmlElement bR = new HtmlElement(173);

	public static final HtmlElement bS = new HtmlElement(207);

	public static final HtmlElement bT = new HtmlElement(209);

	public static final HtmlElement bU = new HtmlElement(44);

	public static final HtmlElement bV = new HtmlElement(164);

	public static final HtmlElement bW = new HtmlElement(59);

	public static final HtmlElement bX = new HtmlElement(159);

	public static final HtmlElement bY = new HtmlElement(213);

	public static final HtmlElement bZ = new HtmlElement(81);

	public static final HtmlElement ca = new HtmlElement(75);

	public static final HtmlElement cb = new HtmlElement(93);

	public static final HtmlElement cc = new HtmlElement(35);

	public static final HtmlElement cd = new HtmlElement(184);

	public static final HtmlElement ce = new HtmlElement(48);

	public static final HtmlElement cf = new HtmlElement(132);

	public static final HtmlElement cg = new HtmlElement(32);

	public static final HtmlElement ch = new HtmlElement(9);

	public static final HtmlElement ci = new HtmlElement(94);

	public static final HtmlElement cj = new HtmlElement(222);

	public static final HtmlElement ck = new HtmlElement(15);

	public static final HtmlElement cl = new HtmlElement(223);

	public static final HtmlElement cm = new HtmlElement(145);

	public static final HtmlElement cn = new HtmlElement(199);

	public static final HtmlElement co = new HtmlElement(215);

	public static final HtmlElement cp = new HtmlElement(218);

	public static final HtmlElement cq = new HtmlElement(80);

	public static final HtmlElement cr = new HtmlElement(187);

	public static final HtmlElement cs = new HtmlElement(97);

	public static final HtmlElement ct = new HtmlElement(95);

	public static final HtmlElement cu = new HtmlElement(69);

	public static final HtmlElement cv = new HtmlElement(140);

	public static final HtmlElement cw = new HtmlElement(144);

	public static final HtmlElement cx = new HtmlElement(114);

	public static final HtmlElement cy = new HtmlElement(13);

	public static final HtmlElement cz = new HtmlElement(130);

	public static final HtmlElement cA = new HtmlElement(117);

	public static final HtmlElement cB = new HtmlElement(169);

	public static final HtmlElement cC = new HtmlElement(183);

	public static final HtmlElement cD = new HtmlElement(158);

	public static final HtmlElement cE = new HtmlElement(90);

	public static final HtmlElement cF = new HtmlElement(50);

	public static final HtmlElement cG = new HtmlElement(101);

	public static final HtmlElement cH = new HtmlElement(26);

	public static final HtmlElement cI = new HtmlElement(70);

	public static final HtmlElement cJ = new HtmlElement(129);

	public static final HtmlElement cK = new HtmlElement(192);

	public static final HtmlElement cL = new HtmlElement(111);

	public static final HtmlElement cM = new HtmlElement(176);

	public static final HtmlElement cN = new HtmlElement(103);

	public static final HtmlElement cO = new HtmlElement(186);

	public static final HtmlElement cP = new HtmlElement(135);

	public static final HtmlElement cQ = new HtmlElement(118);

	public static final HtmlElement cR = new HtmlElement(214);

	public static final HtmlElement cS = new HtmlElement(180);

	public static final HtmlElement cT = new HtmlElement(89);

	public static final HtmlElement cU = new HtmlElement(8);

	public static final HtmlElement cV = new HtmlElement(31);

	public static final HtmlElement cW = new HtmlElement(188);

	public static final HtmlElement cX = new HtmlElement(136);

	public static final HtmlElement cY = new HtmlElement(220);

	public static final HtmlElement cZ = new HtmlElement(162);

	public static final HtmlElement da = new HtmlElement(198);

	public static final HtmlElement db = new HtmlElement(190);

	public static final HtmlElement dc = new HtmlElement(20);

	public static final HtmlElement dd = new HtmlElement(98);

	public static final HtmlElement de = new HtmlElement(182);

	public static final HtmlElement df = new HtmlElement(30);

	public static final HtmlElement dg = new HtmlElement(6);

	public static final HtmlElement dh = new HtmlElement(83);

	public static final HtmlElement di = new HtmlElement(37);

	public static final HtmlElement dj = new HtmlElement(27);

	public static final HtmlElement dk = new HtmlElement(219);

	public static final HtmlElement dl = new HtmlElement(23);

	public static final HtmlElement dm = new HtmlElement(148);

	public static final HtmlElement dn = new HtmlElement(122);

	/**
	 * The trailing suffix is needed because do is a reserved word in Java.
	 */
	public static final HtmlElement do__2 = new HtmlElement(108);

	public static final HtmlElement dp = new HtmlElement(10);

	public static final HtmlElement dq = new HtmlElement(47);

	public static final HtmlElement dr = new HtmlElement(171);

	public static final HtmlElement ds = new HtmlElement(181);

	static {
		// Keep this block after every constant. Static initializers run in textual order, so
		// register only sees the constants declared above it.
		register(HtmlElement.class);
	}

	/**
	 * Creates an instance without a value.
	 */
	protected HtmlElement() {
	}

	/**
	 * The int is passed unchanged to EnumBase as this constant's value.
	 */
	protected HtmlElement(int value) {
		super(value);
	}

}
