/*
 * Shows a consent dialog that cannot be cancelled, so only its two buttons close it. Agreeing
 * creates table sign if needed and appends a row with privacy "ok"; declining only closes. Either
 * way the activity finishes, so other code learns the answer only through that table.
 */
package com.mirazo.syuabook;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

/**
 * Asks for consent (pstring) as loginActivity.pri() does; on agreement records it in table sign.
 */
public class SignActivity extends Activity {
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		new AlertDialog.Builder(SignActivity.this, AlertDialog.THEME_HOLO_LIGHT)
				.setTitle(getText(R.string.login_string4).toString())
				.setMessage(getText(R.string.pstring).toString())
				.setIcon(R.drawable.icon)
				.setCancelable(false)
				.setPositiveButton(getText(R.string.login_string2).toString(), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						SQLiteDatabase db = openOrCreateDatabase("xid_menu", Context.MODE_PRIVATE, null);
						db.execSQL("CREATE TABLE if not exists sign(privacy TEXT,gita TEXT)");
						// Each agreement inserts another row, and gita stays null.
						db.execSQL("insert into sign(privacy) values(?)", new Object[]{"ok"});
						db.close();
						finish();
					}
				}).setNegativeButton(getText(R.string.login_string3).toString(), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				}).show();
	}
}
