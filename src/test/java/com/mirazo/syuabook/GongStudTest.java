/*
 * Tests the student side of absence requests: the student's own list with each status and the
 * professor's reason, a search for class weeks between two days, a request filed for chosen weeks
 * through a reason form, and the cancelling of a pending request. open logs student1 in and stores
 * the tab host in `tabs`; requestTab switches to the search tab. Days are chosen through the
 * DatePickerDialog that each date button opens, and results are checked both on screen and in the
 * server's requests array.
 */
package com.mirazo.syuabook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class GongStudTest extends AppTest {
	/**
	 * Tab host from open: the list tab at index 1 is current after login, and the search tab sits
	 * at index 0.
	 */
	GongStudTab tabs;

	gongstudtab2 open() throws Exception {
		tabs = myRequests("student1", "pass1234");
		return (gongstudtab2) tabs.getLocalActivityManager().getCurrentActivity();
	}

	gongstudtab1 requestTab() {
		tabs.getTabHost().setCurrentTab(0);
		return (gongstudtab1) tabs.getLocalActivityManager().getCurrentActivity();
	}

	/**
	 * Opens the button's date dialog, converts the 1-based month to the dialog's 0-based one (9
	 * becomes 8), confirms, and idles the looper so the choice is applied before the next step.
	 */
	static void pickDate(View button, int month, int day) {
		button.performClick();
		DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
		d.updateDate(2026, month - 1, day);
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lists the class weeks between the two days (month, day) without a request. */
	static ListView search(gongstudtab1 t, int m1, int d1, int m2, int d2) {
		pickDate(t.findViewById(R.id.buttonb), m1, d1);
		pickDate(t.findViewById(R.id.buttonb2), m2, d2);
		// jhbtn runs the search over the two chosen days and fills mlist.
		t.findViewById(R.id.jhbtn).performClick();
		return (ListView) t.findViewById(R.id.mlist);
	}

	@Test
	public void myRequestsAreListedWithStatusAndReason() throws Exception {
		gongstudtab2 list = open();
		// Three requests are shown, and the local week_list marks week 50103 with chk 1.
		assertEquals(3, ((ListView) list.findViewById(R.id.mlist)).getAdapter().getCount());
		assertEquals(1, count("select * from week_list where sugang_week_info_num='50103' and chk='1'"));
		// Rows come in the order pending, approved, rejected, and only the pending row keeps its
		// checkbox.
		View pending = row(list, 0), approved = row(list, 1), rejected = row(list, 2);
		assertEquals("운영체제", text(pending, R.id.text1));
		assertEquals("시간 : 09월 09일  13:30 ~ 14:45", text(pending, R.id.text2));
		assertEquals(View.VISIBLE, pending.findViewById(R.id.secheck).getVisibility());
		assertEquals(View.GONE, approved.findViewById(R.id.secheck).getVisibility());
		assertEquals("교수 : 박교수  사유 : 증빙 서류 미제출", text(rejected, R.id.text3));
		assertEquals("교수 : 박교수", text(approved, R.id.text3));
		// The rejected row shows a status image.
		assertNotNull(((ImageView) rejected.findViewById(R.id.statusimage)).getDrawable());
	}

	@Test
	public void requestForAWeekNoLongerListedStillShows() throws Exception {
		// Changes the first subject's end date; the request list still shows all three rows, and
		// the rejected one now comes first with an empty professor name.
		server.data.getJSONArray("subjects").getJSONObject(0).put("sugang_enddate", "20260914");
		gongstudtab2 list = open();
		assertEquals(3, ((ListView) list.findViewById(R.id.mlist)).getAdapter().getCount());
		assertEquals("교수 :   사유 : 증빙 서류 미제출", text(row(list, 0), R.id.text3));
	}

	@Test
	public void broadcastWithoutGubunIsIgnored() throws Exception {
		open();
		// A broadcast on the tab's action with no gubun extra must not close the tab host.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.mirazo.syuabook.gongstudtab"));
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(tabs.isFinishing());
	}

	@Test
	public void failedFirstLoadIsRetriedOnReturn() throws Exception {
		// Failing the week-info request leaves the first load empty; switching to the search tab
		// and back must load again once the server is up.
		server.down.add("e_au_new/m_weekinfo_list");
		Xidstory_main main = login("student1", "pass1234");
		main.findViewById(R.id.gongstudbtn).performClick();
		tabs = next(main, GongStudTab.class);
		gongstudtab2 list = (gongstudtab2) tabs.getLocalActivityManager().getCurrentActivity();
		// Waits for the progress dialog to close, which marks the failed load as finished, before
		// restoring the server.
		waitFor(() -> !list.dlgProgress.isShowing());
		server.down.clear();
		requestTab();
		tabs.getTabHost().setCurrentTab(1);
		waitFor(() -> ((ListView) list.findViewById(R.id.mlist)).getAdapter() != null);
		assertEquals(3, ((ListView) list.findViewById(R.id.mlist)).getAdapter().getCount());
	}

	@Test
	public void requestTwoWeeks() throws Exception {
		open();
		gongstudtab1 t = requestTab();
		ListView weeks = search(t, 9, 28, 10, 4);
		// The range holds two unrequested class weeks; checking both shows the bottom button bar.
		assertEquals(2, weeks.getAdapter().getCount());
		row(t, 0).findViewById(R.id.secheck).performClick();
		row(t, 1).findViewById(R.id.secheck).performClick();
		assertEquals(View.VISIBLE, t.findViewById(R.id.bottombtnline).getVisibility());
		t.findViewById(R.id.scbtn).performClick();
		// The request form is started through the tab host, so its intent is read there.
		Intent form = shadowOf((android.app.Activity) tabs).getNextStartedActivity();
		assertEquals(gongil.class.getName(), form.getComponent().getClassName());
		gongil g = org.robolectric.Robolectric.buildActivity(gongil.class, form).setup().get();

		int before = server.data.getJSONArray("requests").length();
		// Sending without a reason is refused with a toast and stores nothing.
		g.findViewById(R.id.sendbtn).performClick();
		assertEquals("사유를 입력해 주세요.", ShadowToast.getTextOfLatestToast());
		assertEquals(before, server.data.getJSONArray("requests").length());

		((Spinner) g.findViewById(R.id.kindspin)).setSelection(1);
		((EditText) g.findViewById(R.id.reasonedit)).setText("조모상");
		// Spinner position 1 with the text 조모상 is stored as 경조사-조모상: the chosen kind, a dash, then
		// the reason.
		g.findViewById(R.id.sendbtn).performClick();
		waitFor(g::isFinishing);
		// One stored request per chosen week, so two are added, the first for week 50104 and each
		// pending with status 0.
		assertEquals(before + 2, server.data.getJSONArray("requests").length());
		JSONObject stored = server.data.getJSONArray("requests").getJSONObject(before);
		assertEquals("50104", stored.getString("sugang_week_info_num"));
		assertEquals("경조사-조모상", stored.getString("stu_log"));
		assertEquals("0", stored.getString("g_status"));

		// Searching again finds no weeks because both now have requests; the list tab then grows
		// from three to 3 + 2 = 5 rows.
		t.findViewById(R.id.jhbtn).performClick();
		assertEquals(0, ((ListView) t.findViewById(R.id.mlist)).getAdapter().getCount());
		tabs.getTabHost().setCurrentTab(1);
		gongstudtab2 list = (gongstudtab2) tabs.getLocalActivityManager().getCurrentActivity();
		waitFor(() -> ((ListView) list.findViewById(R.id.mlist)).getAdapter().getCount() == 5);
	}

	@Test
	public void cancelPendingRequest() throws Exception {
		gongstudtab2 list = open();
		int before = server.data.getJSONArray("requests").length();
		row(list, 0).findViewById(R.id.secheck).performClick();
		assertEquals(View.VISIBLE, list.findViewById(R.id.bottombtnline).getVisibility());
		// Cancelling the checked pending request removes it from the list and from the server.
		list.findViewById(R.id.delbtn).performClick();
		waitFor(() -> ((ListView) list.findViewById(R.id.mlist)).getAdapter().getCount() == 2);
		assertEquals(before - 1, server.data.getJSONArray("requests").length());
		// Its week becomes searchable again, so the range now shows two weeks, the second being
		// 운영체제.
		ListView weeks = search(requestTab(), 9, 7, 9, 13);
		assertEquals(2, weeks.getAdapter().getCount());
		assertEquals("운영체제", text(row(requestTab(), 1), R.id.text1));
	}

	@Test
	public void requestedWeeksAreNotOfferedAgain() throws Exception {
		open();
		ListView weeks = search(requestTab(), 9, 14, 9, 21);
		// 50102 (approved) and 50103 (rejected) are requested; only CSE305's 09-16 week is left
		assertEquals(1, weeks.getAdapter().getCount());
		assertEquals("시간 : 09월 16일  13:30 ~ 14:45", text(row(requestTab(), 0), R.id.text2));
	}
}
