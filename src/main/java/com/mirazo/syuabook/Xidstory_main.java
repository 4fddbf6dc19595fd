package com.mirazo.syuabook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import com.loopj.android.http.PersistentCookieStore;

import java.util.ArrayList;

/**
 * The launcher: the menu of the app's screens, and the state the screens share.
 */
public class Xidstory_main extends Activity {
	static String xidid = "", xidpass, xidname, xiddeptnm, xidtelno, did, mac_id = "", mac_name, USER_ID = "", xidshinname, psokchk = "0";
	static String hyear, hsemester, organization_name, organization_code, org_gubun, org_status, org_grade, org_class, autooff, lecturesu, pssu, sugang_semester_num, useragentstr;
	static int studentgubun, groupmodi, Lecchk;
	static long logouttime, maintimea;
	static ArrayList<EditRuleClass> m_edit;
	static PersistentCookieStore myCookieStoremain, pscookiestore;

	public static String MainURL(Context context, String id) {
		return context.getResources().getString(R.string.mainurl);
	}

	public static void writedata(String tag, String msg) {
		Log.d(tag, msg);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xidstory_main);
		findViewById(R.id.gongstudbtn).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(), GongStudTab.class));
			}
		});
		did = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		Intent intent = new Intent(getApplicationContext(), loginActivity.class);
		intent.putExtra("mode", "auto");
		startActivity(intent);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (groupmodi == 1) {
			groupmodi = 0;
		}
	}
}
