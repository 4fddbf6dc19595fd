/*
 * Drives the student evaluation flow under Robolectric: a student logs in, opens a lecture list
 * from a main-screen button, taps a lecture to open its questionnaire, answers it and submits to
 * the test `server`. openList stores the list controller in `list`, and openForm and
 * submitAndSeeAnswered reuse it, so openList must run first in each test. Both form kinds are
 * covered: the lecture form stores type ae_02 and the competency form stores ae_10. Further tests
 * cover an out-of-period refusal, an emptied list, missing questions, failed sends with retry, and
 * a session renewed before questions load.
 */
package com.mirazo.syuabook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class EvaluationTest extends AppTest {
	/**
	 * Controller of the list opened last by openList; submitAndSeeAnswered pauses and resumes it
	 * so the list reloads after a submission.
	 */
	ActivityController<Reflux_Lecture_Main> list;

	/** Logs the student in and opens the evaluation list of the menu button. */
	Reflux_Lecture_Main openList(int button) throws Exception {
		Xidstory_main main = login("student1", "pass1234");
		// Waits until the login has stored both lectures locally, so the list opened next has rows
		// to show.
		waitFor(() -> count("select * from Lecture_all") == 2);
		main.findViewById(button).performClick();
		// The menu button only starts an intent, which Robolectric does not launch, so the test
		// builds the activity from that intent itself.
		Intent intent = shadowOf(main).getNextStartedActivity();
		list = Robolectric.buildActivity(Reflux_Lecture_Main.class, intent).setup();
		// The adapter is set once the list has loaded, so a non-null adapter marks the list as
		// ready.
		waitFor(() -> ((ListView) list.get().findViewById(R.id.mlist)).getAdapter() != null);
		return list.get();
	}

	/** Taps the first lecture (자료구조) and returns the form it opens, questions loaded. */
	<T extends Activity> T openForm(Class<T> cls) throws Exception {
		ListView lectures = (ListView) list.get().findViewById(R.id.mlist);
		lectures.performItemClick(row(list.get(), 0), 0, 0);
		Intent intent = shadowOf(list.get()).getNextStartedActivity();
		// Checks that the tapped lecture routes to the expected form class before building it, so
		// a wrong route fails here and not later as a cast error.
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		T form = Robolectric.buildActivity(cls, intent).setup().get();
		waitFor(() -> ((ListView) form.findViewById(R.id.mlist)).getAdapter() != null);
		return form;
	}

	/**
	 * The form's list wraps its adapter in a HeaderViewListAdapter; questions are read from the
	 * wrapped adapter, so header rows are not counted.
	 */
	static ListAdapter questions(Activity form) {
		return ((HeaderViewListAdapter) ((ListView) form.findViewById(R.id.mlist)).getAdapter()).getWrappedAdapter();
	}

	/** Answers every question: the fourth choice, or a text where the question has none. */
	static void answerAll(Activity form) {
		ListView mlist = (ListView) form.findViewById(R.id.mlist);
		// Each row is inflated afresh through getView with no recycled view; a visible exl1 marks
		// a choice question, and otherwise the row takes free text.
		for (int i = 0; i < questions(form).getCount(); i++) {
			View q = questions(form).getView(i, null, mlist);
			if (q.findViewById(R.id.exl1).getVisibility() == View.VISIBLE) {
				q.findViewById(R.id.secheck4).performClick();
			} else {
				((EditText) q.findViewById(R.id.exe11)).setText("좋았습니다");
			}
		}
	}

	void submitAndSeeAnswered(Activity form, String type) throws Exception {
		form.findViewById(R.id.sendbtn).performClick();
		// The form finishes only after a successful submission, so waiting on isFinishing waits
		// out the server round trip.
		waitFor(form::isFinishing);
		// The first stored answer must carry the form's evaluation type and the lecture's code.
		assertEquals(type, server.data.getJSONArray("answers").getJSONObject(0).getString("type"));
		assertEquals("CSE201-01", server.data.getJSONArray("answers").getJSONObject(0).getString("code"));
		// Pausing and resuming makes the list reload, so the first row's state switches to
		// answered.
		list.pause().resume();
		waitFor(() -> text(row(list.get(), 0), R.id.date1).equals("응답\n완료"));
		((ListView) list.get().findViewById(R.id.mlist)).performItemClick(row(list.get(), 0), 0, 0);
		// Tapping an answered lecture again only shows this toast and does not reopen the form.
		assertEquals("이미 응답한 평가입니다.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void lectureEvaluation() throws Exception {
		Reflux_Lecture_Main main = openList(R.id.lecturebtn);
		assertEquals("강의/자가평가", ((android.widget.TextView) main.findViewById(R.id.maintext)).getText().toString());
		assertEquals(2, ((ListView) main.findViewById(R.id.mlist)).getAdapter().getCount());
		View first = row(main, 0);
		assertEquals("과목명: 자료구조", text(first, R.id.contentmtext));
		assertEquals("교수명: 박교수", text(first, R.id.idtext));
		assertEquals("미응답", text(first, R.id.date1));

		Reflux_Lecture_Sub2 form = openForm(Reflux_Lecture_Sub2.class);
		assertEquals("과목명:자료구조", text(form.getWindow().getDecorView(), R.id.contenttext));
		// The 자료구조 lecture form has four questions; the competency form below has three.
		assertEquals(4, questions(form).getCount());
		assertEquals("1.교수는 수업을 충실히 준비하였다.", text(questions(form).getView(0, null, null), R.id.question));

		// Sending with nothing answered shows chmsg_str32 and leaves the server without any
		// answers array.
		form.findViewById(R.id.sendbtn).performClick();
		assertEquals(form.getText(R.string.chmsg_str32).toString(), ShadowToast.getTextOfLatestToast());
		assertFalse(server.data.has("answers"));

		answerAll(form);
		submitAndSeeAnswered(form, "ae_02");
	}

	@Test
	public void competencyEvaluation() throws Exception {
		Reflux_Lecture_Main main = openList(R.id.ablbtn);
		assertEquals("역량 평가", ((android.widget.TextView) main.findViewById(R.id.maintext)).getText().toString());
		Reflux_Lecture_Sub form = openForm(Reflux_Lecture_Sub.class);
		assertEquals(3, questions(form).getCount());
		form.findViewById(R.id.sendbtn).performClick();
		assertEquals(form.getText(R.string.chmsg_str32).toString(), ShadowToast.getTextOfLatestToast());
		answerAll(form);
		submitAndSeeAnswered(form, "ae_10");
	}

	@Test
	public void outsideThePeriodTheFormStaysOpen() throws Exception {
		// Sets the end date of ae_02 so that the input period has passed; the send must be refused
		// with a toast, the form must stay open and no answer may be stored.
		server.data.getJSONObject("evaluations").getJSONObject("ae_02").put("end", "20260102");
		openList(R.id.lecturebtn);
		Reflux_Lecture_Sub2 form = openForm(Reflux_Lecture_Sub2.class);
		answerAll(form);
		form.findViewById(R.id.sendbtn).performClick();
		waitFor(() -> "강의평가 입력 기간이 아닙니다".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(form.isFinishing());
		assertFalse(server.data.has("answers"));
	}

	@Test
	public void tapOnTheEmptiedListOpensNothing() throws Exception {
		openList(R.id.lecturebtn);
		// Empties the server's subject list; after the reload the list holds a single row, and the
		// tap below must start no activity.
		server.data.put("subjects", new org.json.JSONArray());
		list.pause().resume();
		waitFor(() -> ((ListView) list.get().findViewById(R.id.mlist)).getAdapter().getCount() == 1);
		((ListView) list.get().findViewById(R.id.mlist)).performItemClick(row(list.get(), 0), 0, 0);
		assertNull(shadowOf(list.get()).getNextStartedActivity());
	}

	@Test
	public void sendWithoutQuestionsDoesNothing() throws Exception {
		// Fails the ae_02 question request and sets the form's static m_orders to null, so the
		// form opens with no questions.
		server.down.add("en_m_kwu_ae_02_question");
		Reflux_Lecture_Sub2.m_orders = null;
		openList(R.id.lecturebtn);
		((ListView) list.get().findViewById(R.id.mlist)).performItemClick(row(list.get(), 0), 0, 0);
		// Built directly from the started intent, without openForm's wait for a question adapter,
		// because the question request is failing.
		Reflux_Lecture_Sub2 form = Robolectric.buildActivity(Reflux_Lecture_Sub2.class, shadowOf(list.get()).getNextStartedActivity()).setup().get();
		form.findViewById(R.id.sendbtn).performClick();
		// Sending with no questions does nothing and the send button stays enabled.
		assertTrue(form.findViewById(R.id.sendbtn).isEnabled());

		// Second case: the competency form loads with an empty question list, and sending it must
		// store no answers.
		server.data.getJSONObject("evaluations").getJSONObject("ae_10").put("questions", new org.json.JSONArray());
		openList(R.id.ablbtn);
		Reflux_Lecture_Sub empty = openForm(Reflux_Lecture_Sub.class);
		empty.findViewById(R.id.sendbtn).performClick();
		assertFalse(server.data.has("answers"));
	}

	@Test
	public void failedSendsCanBeRetried() throws Exception {
		openList(R.id.lecturebtn);
		Reflux_Lecture_Sub2 form = openForm(Reflux_Lecture_Sub2.class);
		answerAll(form);
		// Failing the save request makes the send show all_message1 and leave the button enabled
		// for a retry.
		server.down.add("en_m_kwu_ae_02_save_test");
		form.findViewById(R.id.sendbtn).performClick();
		String failed = form.getText(R.string.all_message1).toString();
		waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(form.findViewById(R.id.sendbtn).isEnabled());

		openList(R.id.ablbtn);
		Reflux_Lecture_Sub competency = openForm(Reflux_Lecture_Sub.class);
		answerAll(competency);
		// A zero maintimea marks the session as stale, so the send first renews it; with en_login
		// down that renewal fails and the same failure toast is expected.
		Xidstory_main.maintimea = 0;
		server.down.add("en_login");
		// Resets the toast record so the wait below cannot be satisfied by the toast left over
		// from the first failure.
		ShadowToast.reset();
		competency.findViewById(R.id.sendbtn).performClick();
		waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(competency.findViewById(R.id.sendbtn).isEnabled());

		// Once every endpoint is back up, the same competency form submits on retry.
		server.down.clear();
		submitAndSeeAnswered(competency, "ae_10");
	}

	@Test
	public void staleSessionIsRenewedBeforeQuestionsLoad() throws Exception {
		openList(R.id.lecturebtn);
		// 26 × 60 × 1000 = 1,560,000 ms in the past; this age must count as stale, so the session
		// is renewed before the questions load.
		long stale = System.currentTimeMillis() - 26 * 60 * 1000;
		Xidstory_main.maintimea = stale;
		// Dropping the server's sessions means the questions load only if the app renews its
		// session first, which the rising maintimea confirms.
		server.psSessions.clear();
		Reflux_Lecture_Sub2 form = openForm(Reflux_Lecture_Sub2.class);
		assertEquals(4, questions(form).getCount());
		assertTrue(Xidstory_main.maintimea > stale);
	}
}
