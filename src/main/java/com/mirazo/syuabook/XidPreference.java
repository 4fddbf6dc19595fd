/*
 * A thin writer over the private "xidpref" preferences; each put method batches its keys in one
 * editor and commits them with apply, which writes asynchronously.
 */
package com.mirazo.syuabook;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The login's cookies and user values, kept in SharedPreferences.
 */
public class XidPreference {
	SharedPreferences pref;

	public XidPreference(Context context) {
		pref = context.getSharedPreferences("xidpref", Context.MODE_PRIVATE);
	}

	/**
	 * A cookie named sid is stored under cookie_sid, cookie_sid_domain and cookie_sid_path, so a
	 * second put with the same name overwrites all three.
	 */
	public void put_cookie(String name, String value, String domain, String path) {
		pref.edit().putString("cookie_" + name, value)
				.putString("cookie_" + name + "_domain", domain)
				.putString("cookie_" + name + "_path", path).apply();
	}

	public void put_main_value(String id, String pass, String name, String did,
			String gubun, String deptnm, String mac_id, String mac_name) {
		pref.edit().putString("id", id).putString("pass", pass)
				.putString("name", name).putString("did", did)
				.putString("gubun", gubun).putString("deptnm", deptnm)
				.putString("mac_id", mac_id).putString("mac_name", mac_name).apply();
	}
}
