package com.mirazo.syuabook;

/**
 * The ps server's session as the notice screens share it: when it was last renewed and whose it is.
 */
public class PS_MainView {
	static long maintime;
	static String ps_xidid, ps_xidpass, ps_xidname, ps_did;
}
