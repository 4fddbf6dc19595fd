/*
 * Tests the login path: launching the main activity starts loginActivity in auto mode, which asks
 * for consent before it shows its fields. The shared login helper then lets the tests check what a
 * successful student login stores in Xidstory_main's static fields, in local tables and on the
 * server. Other tests cover an unreachable server, local input checks, repeated wrong passwords up
 * to the lockout message, the two link buttons, and the update prompt shown when the server
 * reports a newer version.
 */
package com.mirazo.syuabook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {
	/**
	 * The main activity only starts an intent, so the test checks that it targets loginActivity in
	 * auto mode and then builds it.
	 */
	loginActivity start() {
		Xidstory_main main = Robolectric.buildActivity(Xidstory_main.class).setup().get();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(loginActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("auto", intent.getStringExtra("mode"));
		return Robolectric.buildActivity(loginActivity.class, intent).setup().get();
	}

	loginActivity startConsented() {
		loginActivity login = start();
		// Accepts the consent dialog and idles the looper so the login fields are visible before
		// the test types.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return login;
	}

	@Test
	public void startAsksConsentThenShowsLoginFields() {
		loginActivity login = start();
		AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
		// The consent dialog shows the pstring text, and the id field stays hidden until the
		// dialog is accepted.
		assertEquals(login.getText(R.string.pstring).toString(), shadowOf(consent).getMessage().toString());
		assertEquals(View.GONE, login.findViewById(R.id.idedit).getVisibility());
		consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, login.findViewById(R.id.idedit).getVisibility());
		assertEquals(View.VISIBLE, login.findViewById(R.id.loginbuttonb).getVisibility());
	}

	@Test
	public void studentLogsInThroughBothServers() throws Exception {
		Xidstory_main main = login("student1", "pass1234");
		assertEquals("student1", Xidstory_main.xidid);
		assertEquals("김학생", Xidstory_main.xidname);
		assertEquals(1, Xidstory_main.studentgubun);
		assertEquals("202620", Xidstory_main.sugang_semester_num);
		assertEquals("01012345678", Xidstory_main.xidtelno);
		// The login writes one local xid_log2 row for the user and one roll_book_subject row per
		// subject, two here.
		assertEquals(1, count("select * from xid_log2 where xid_id=? and xid_name=?", "student1", "김학생"));
		assertEquals(2, count("select * from roll_book_subject"));
		assertEquals(1, count("select * from roll_book_subject where scode=? and sdcode=?", "CSE201-01", "CSE201"));
		// The server records the device type that the login sent.
		assertEquals("Android", server.user("student1").getString("device_gubun"));
		assertFalse(main.isFinishing());
	}

	@Test
	public void adjacentClassesOfTwoSubjectsAreTwoGroups() throws Exception {
		// Makes the second subject's class adjacent to the first's; the classes of two different
		// subjects must still form two distinct sdcodesub groups.
		server.data.getJSONArray("subjects").getJSONObject(1)
				.put("sugang_week", "1").put("sugang_starttime", "1015").put("sugang_endtime", "1130");
		login("student1", "pass1234");
		assertEquals(2, count("select distinct sdcodesub from roll_book_subject"));
	}

	@Test
	public void unreachableServerIsReported() throws Exception {
		// With rb_login.php failing, the login shows all_message1, closes its progress dialog and
		// does not finish.
		server.down.add("rb_login.php");
		loginActivity login = startConsented();
		((EditText) login.findViewById(R.id.idedit)).setText("student1");
		((EditText) login.findViewById(R.id.passedit)).setText("pass1234");
		login.findViewById(R.id.loginbuttonb).performClick();
		String failed = login.getText(R.string.all_message1).toString();
		waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(login.dlgProgress.isShowing());
		assertFalse(login.isFinishing());
	}

	@Test
	public void wrongPasswordsShortIdAndTooManyErrorsAreRefused() throws Exception {
		loginActivity login = startConsented();
		((EditText) login.findViewById(R.id.idedit)).setText("st");
		((EditText) login.findViewById(R.id.passedit)).setText("x");
		// A two-character id and a one-character password are refused locally with all_message19
		// before any request, so no cookie store is set.
		login.findViewById(R.id.loginbuttonb).performClick();
		assertEquals(login.getText(R.string.all_message19).toString(), ShadowToast.getTextOfLatestToast());
		assertNull(Xidstory_main.myCookieStoremain);

		((EditText) login.findViewById(R.id.idedit)).setText("student1");
		((EditText) login.findViewById(R.id.passedit)).setText("wrong");
		// A wrong password is refused with all_message22, the activity stays open and xidid stays
		// empty.
		login.findViewById(R.id.loginbuttonb).performClick();
		String refused = login.getText(R.string.all_message22).toString();
		waitFor(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(login.isFinishing());
		assertEquals("", Xidstory_main.xidid);

		// Four more wrong attempts make five in all; each waits for the toast count to rise, and
		// the fifth ends with the lockout message.
		for (int i = 2; i <= 5; i++) {
			int shown = ShadowToast.shownToastCount();
			login.findViewById(R.id.loginbuttonb).performClick();
			waitFor(() -> ShadowToast.shownToastCount() > shown);
		}
		assertEquals("비밀번호 오류 횟수 초과입니다. 관리자에게 문의하시기 바랍니다.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void linksOpenTheirPages() {
		loginActivity login = startConsented();
		// Each link fires an ACTION_VIEW intent, and only part of each URL is checked.
		login.findViewById(R.id.maintext1).performClick();
		Intent qna = shadowOf(login).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, qna.getAction());
		assertTrue(qna.getDataString().contains("index.html"));
		login.findViewById(R.id.nobtn).performClick();
		Intent info = shadowOf(login).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, info.getAction());
		assertTrue(info.getDataString().contains("info_2019"));
	}

	@Test
	public void newerServerVersionAsksForUpdate() throws Exception {
		// A server version of 2.0 sets popcnt to 1 and shows a dialog titled login_string1 while
		// the login stays open.
		server.data.put("android_version", "2.0");
		loginActivity login = startConsented();
		((EditText) login.findViewById(R.id.idedit)).setText("student1");
		((EditText) login.findViewById(R.id.passedit)).setText("pass1234");
		login.findViewById(R.id.loginbuttonb).performClick();
		waitFor(() -> "1".equals(loginActivity.popcnt));
		assertEquals(login.getText(R.string.login_string1).toString(),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertFalse(login.isFinishing());
	}
}
