/*
 * Exercises the professor's screen for student absence requests: prof1 logs in and opens a tab
 * host whose tabs group the requests by date, by subject and by student. From a subject the
 * professor drills into its requests and approves or rejects them. open stores the tab host in
 * `tabs`, which details and the tests reuse, so open runs first. stored scans the server's request
 * array to check what each action wrote, and the last test confirms that a different professor
 * sees none of these requests.
 */
package com.mirazo.syuabook;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class GongProTest extends AppTest {
	/**
	 * Tab host from open; its LocalActivityManager returns the activity of whichever tab is
	 * current.
	 */
	GongProTab tabs;

	/** Logs prof1 in and opens 유고결석승인; its 과목 tab opens first and loads. */
	gongprotab2 open() throws Exception {
		Xidstory_main main = login("prof1", "prof1234");
		// Waits until the login has filled classtime2 before opening the screen.
		waitFor(() -> count("select * from classtime2") > 0);
		main.findViewById(R.id.gongprobtn).performClick();
		tabs = next(main, GongProTab.class);
		// The 과목 tab is current right after launch, so the current activity is that tab.
		gongprotab2 subjects = (gongprotab2) tabs.getLocalActivityManager().getCurrentActivity();
		waitFor(() -> ((ListView) subjects.findViewById(R.id.mlist)).getAdapter() != null);
		return subjects;
	}

	/** Taps the first row of the 과목 tab (자료구조) and opens its requests. */
	gongprosangse details(gongprotab2 subjects) {
		ListView list = (ListView) subjects.findViewById(R.id.mlist);
		list.performItemClick(row(subjects, 0), 0, 0);
		// The row click starts the details activity through the tab host, so the next started
		// intent is read from `tabs`, not from the tab activity.
		Intent intent = shadowOf((android.app.Activity) tabs).getNextStartedActivity();
		assertEquals("1", intent.getStringExtra("gubun"));
		assertEquals("501", intent.getStringExtra("code"));
		return Robolectric.buildActivity(gongprosangse.class, intent).setup().get();
	}

	/**
	 * Linear scan for the request matching both week number and student id; returns null when none
	 * matches.
	 */
	JSONObject stored(String week, String student) throws Exception {
		for (int i = 0; i < server.data.getJSONArray("requests").length(); i++) {
			JSONObject r = server.data.getJSONArray("requests").getJSONObject(i);
			if (r.getString("sugang_week_info_num").equals(week) && r.getString("sugang_student_id").equals(student)) {
				return r;
			}
		}
		return null;
	}

	@Test
	public void requestsGroupedBySubjectDateAndStudent() throws Exception {
		gongprotab2 subjects = open();
		View ds = row(subjects, 0);
		assertEquals("자료구조", text(ds, R.id.nametext));
		// The subject row shows the total and then three per-kind counts: 2 + 1 + 1 adds up to the
		// total of 4.
		assertEquals("4건", text(ds, R.id.tottext));
		assertEquals("  2건", text(ds, R.id.cstext));
		assertEquals("  1건", text(ds, R.id.gstext));
		assertEquals("  1건", text(ds, R.id.tstext));
		assertEquals("운영체제", text(row(subjects, 1), R.id.nametext));
		assertEquals("1건", text(row(subjects, 1), R.id.tottext));

		// Tab 0 groups by date: five rows, in ascending order of day.
		tabs.getTabHost().setCurrentTab(0);
		gongprotab1 dates = (gongprotab1) tabs.getLocalActivityManager().getCurrentActivity();
		assertEquals(5, ((ListView) dates.findViewById(R.id.mlist)).getAdapter().getCount());
		assertEquals("09월 07일", text(row(dates, 0), R.id.nametext));
		assertEquals("09월 09일", text(row(dates, 1), R.id.nametext));

		// Tab 2 groups by student, with 김학생 at three requests.
		tabs.getTabHost().setCurrentTab(2);
		gongprotab3 students = (gongprotab3) tabs.getLocalActivityManager().getCurrentActivity();
		assertEquals("김학생", text(row(students, 0), R.id.nametext));
		assertEquals("3건", text(row(students, 0), R.id.tottext));
		assertEquals("이학생", text(row(students, 1), R.id.nametext));
	}

	@Test
	public void detailsShowSubjectTimeAndReason() throws Exception {
		gongprosangse d = details(open());
		assertEquals(4, ((ListView) d.findViewById(R.id.mlist)).getAdapter().getCount());
		View first = row(d, 0);
		assertEquals("자료구조", text(first, R.id.text1));
		assertEquals("시간 : 09월 07일  09:00 ~ 10:15", text(first, R.id.text2));
		assertEquals("사유 : 질병-독감", text(first, R.id.text3));
	}

	@Test
	public void approveAndRejectReachTheStudent() throws Exception {
		gongprosangse d = details(open());
		// rows by date: 50101 질병 (pending), 50102, 50103, 50104 기타 (pending)
		row(d, 0).findViewById(R.id.secheck).performClick();
		row(d, 3).findViewById(R.id.secheck).performClick();
		// Rows 0 and 3 carry different reasons, so approving both at once is refused and row 0's
		// request stays at status 0.
		d.findViewById(R.id.okbtn).performClick();
		assertEquals("다른사유의 유고결석을 한번에 처리 할 수 없습니다.", ShadowToast.getTextOfLatestToast());
		assertEquals("0", stored("50101", "student2").getString("g_status"));

		// Unchecking row 3 leaves only row 0; approving it stores status 1 with 승인 in pro_log, and
		// its checkbox disappears once it is handled.
		row(d, 3).findViewById(R.id.secheck).performClick();
		d.findViewById(R.id.okbtn).performClick();
		waitFor(() -> row(d, 0).findViewById(R.id.secheck).getVisibility() == View.GONE);
		assertEquals("1", stored("50101", "student2").getString("g_status"));
		assertEquals("승인", stored("50101", "student2").getString("pro_log"));

		row(d, 3).findViewById(R.id.secheck).performClick();
		// Rejecting opens a dialog for the reason; the neutral button submits it, and idling the
		// main looper lets its click handler run.
		d.findViewById(R.id.cancelbtn).performClick();
		AlertDialog reason = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(reason).getView()).setText("면접 확인서 없음");
		reason.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		waitFor(() -> row(d, 3).findViewById(R.id.secheck).getVisibility() == View.GONE);
		// A rejected request is stored with status 2.
		assertEquals("2", stored("50104", "student2").getString("g_status"));

		// Resets the static refreshtime before student2 opens their list; the rows checked below
		// must then show the decisions just made.
		gongstudtab2.refreshtime = 0;
		android.app.Activity mine = myRequests("student2", "pass5678").getLocalActivityManager().getCurrentActivity();
		// The approved row shows only the professor, and the rejected row adds the reason typed
		// above.
		assertEquals("교수 : 박교수", text(row(mine, 0), R.id.text3));
		assertEquals(View.GONE, row(mine, 0).findViewById(R.id.secheck).getVisibility());
		assertEquals("교수 : 박교수  사유 : 면접 확인서 없음", text(row(mine, 1), R.id.text3));
	}

	@Test
	public void anotherProfessorSeesNoneOfTheseRequests() throws Exception {
		Xidstory_main main = login("prof2", "prof5678");
		main.findViewById(R.id.gongprobtn).performClick();
		tabs = next(main, GongProTab.class);
		gongprotab2 subjects = (gongprotab2) tabs.getLocalActivityManager().getCurrentActivity();
		// Waits for the gong_list table to exist and to be empty, showing that prof2's load
		// finished with no rows.
		waitFor(() -> count("select * from sqlite_master where name='gong_list'") == 1);
		waitFor(() -> count("select * from gong_list") == 0);
		// With no requests, the antext placeholder is shown and the list is hidden.
		assertEquals(View.VISIBLE, subjects.findViewById(R.id.antext).getVisibility());
		assertEquals(View.GONE, subjects.findViewById(R.id.mlist).getVisibility());
	}
}
