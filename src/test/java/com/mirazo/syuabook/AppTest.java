package com.mirazo.syuabook;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.SchoolServer;

/** Starts the replacement servers and clears the app's shared state before each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	SchoolServer server;

	@Before
	public void startServer() throws Exception {
		server = SchoolServer.start();
		// the device's id, which a phone has and Robolectric leaves empty
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f3a9c2e7d1b4a60");
		Xidstory_main.xidid = "";
		Xidstory_main.groupmodi = 0;
		Xidstory_main.studentgubun = 0;
		Xidstory_main.sugang_semester_num = null;
		Xidstory_main.myCookieStoremain = null;
		loginActivity.popcnt = "0";
		loginActivity.t = null;
		gongstudtab2.refreshtime = 0;
		Xidstory_main.maintimea = 0;
		PS_MainView.maintime = 0;
	}

	/** Runs the main looper until cond holds (the HTTP callbacks arrive there), at most 10 s. */
	static void waitFor(BooleanSupplier cond) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!cond.getAsBoolean() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue("timed out", cond.getAsBoolean());
	}

	static SQLiteDatabase db() {
		return RuntimeEnvironment.getApplication().openOrCreateDatabase("xid_menu", Context.MODE_PRIVATE, null);
	}

	/** Rows the query gives; 0 while its table does not exist yet. */
	static int count(String sql, String... args) {
		SQLiteDatabase db = db();
		try {
			Cursor c = db.rawQuery(sql, args);
			int n = c.getCount();
			c.close();
			return n;
		} catch (android.database.sqlite.SQLiteException e) {
			return 0;
		} finally {
			db.close();
		}
	}

	/** The activity that the given one started last, created and resumed. */
	static <T extends Activity> T next(Activity from, Class<T> cls) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Logs the student in and opens 유고결석신청, whose 신청내역 tab opens first and loads. */
	static GongStudTab myRequests(String id, String pw) throws InterruptedException {
		Xidstory_main main = login(id, pw);
		main.findViewById(R.id.gongstudbtn).performClick();
		GongStudTab tabs = next(main, GongStudTab.class);
		Activity list = tabs.getLocalActivityManager().getCurrentActivity();
		waitFor(() -> ((ListView) list.findViewById(R.id.mlist)).getAdapter() != null);
		return tabs;
	}

	/** The row view the list's adapter gives for position. */
	static View row(Activity a, int position) {
		ListView list = (ListView) a.findViewById(R.id.mlist);
		return list.getAdapter().getView(position, null, list);
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** Starts the app and logs in through the login screen, with the privacy consent given before. */
	static Xidstory_main login(String id, String pw) throws InterruptedException {
		SQLiteDatabase db = db();
		db.execSQL("CREATE TABLE if not exists privacy(privacy TEXT,gita TEXT)");
		db.execSQL("insert into privacy(privacy) values('ok')");
		db.close();
		org.robolectric.android.controller.ActivityController<Xidstory_main> main = Robolectric.buildActivity(Xidstory_main.class).setup();
		loginActivity login = next(main.get(), loginActivity.class);
		((EditText) login.findViewById(R.id.idedit)).setText(id);
		((EditText) login.findViewById(R.id.passedit)).setText(pw);
		login.findViewById(R.id.loginbuttonb).performClick();
		waitFor(login::isFinishing);
		main.pause().resume();
		return main.get();
	}
}
