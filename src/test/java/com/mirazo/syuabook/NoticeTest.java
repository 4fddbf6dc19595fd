/*
 * Tests notices sent by a professor and received by students: the professor picks recipients in
 * PS_MemberView, sets a sender number and sends from PS_WriteView, and the server records one push
 * per recipient. Later tests deliver the latest push through the PushService stub and open the
 * resulting notification in hNoticeView. They check the local read state, a single read report to
 * the server, replies, and the hidden reply button. The helpers share `form`: open or a reply
 * intent sets it, and pick, senderNumber and send then act on it in that order, with the picker's
 * result delivered by hand.
 */
package com.mirazo.syuabook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.PushService;

public class NoticeTest extends AppTest {
	/**
	 * Controller of the write form; pick pauses and resumes it around the picker's result.
	 */
	ActivityController<PS_WriteView> form;

	/** student1 has logged in once (its device is registered), then the professor opens 공지발송. */
	void open() throws Exception {
		login("student1", "pass1234");
		// The professor logs in second, so this main activity is the one whose psbtn starts the
		// form.
		Xidstory_main main = login("prof1", "prof1234");
		main.findViewById(R.id.psbtn).performClick();
		form = Robolectric.buildActivity(PS_WriteView.class, shadowOf(main).getNextStartedActivity()).setup();
	}

	/** The picker the form opened last: choose 자료구조, check both students (or none) and confirm. */
	void pick(boolean confirm) throws Exception {
		// The form starts the picker for a result, which Robolectric does not run, so the picker
		// is built from that intent and its result is delivered by hand below.
		Intent request = shadowOf(form.get()).getNextStartedActivity();
		assertEquals(PS_MemberView.class.getName(), request.getComponent().getClassName());
		PS_MemberView picker = Robolectric.buildActivity(PS_MemberView.class, request).setup().get();
		if (confirm) {
			ListView subjects = (ListView) picker.findViewById(R.id.mlist);
			// Row 1 of the picker is 자료구조; tapping it lists that subject's students and reveals
			// the OK button.
			assertEquals("자료구조", text(row(picker, 1), R.id.text1));
			subjects.performItemClick(row(picker, 1), 1, 1);
			waitFor(() -> picker.findViewById(R.id.okbtn).getVisibility() == View.VISIBLE);
			assertEquals("김학생", text(row(picker, 0), R.id.text1));
			// student1 is reached by push and student2 by SMS, which the form later sums up as
			// PUSH:1 SMS:1.
			assertEquals("PUSH", text(row(picker, 0), R.id.text2));
			assertEquals("SMS", text(row(picker, 1), R.id.text2));
			row(picker, 0).findViewById(R.id.secheck).performClick();
			row(picker, 1).findViewById(R.id.secheck).performClick();
			picker.findViewById(R.id.okbtn).performClick();
		} else {
			picker.findViewById(R.id.backbutton).performClick();
		}
		assertTrue(picker.isFinishing());
		// Pausing before receiveResult and resuming after it follows the lifecycle an activity
		// passes through when a result comes back.
		form.pause();
		shadowOf(form.get()).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		form.resume();
	}

	void senderNumber(String number) {
		form.get().findViewById(R.id.telbtn).performClick();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(d).getView()).setText(number);
		// The typed number is taken only once the neutral button is pressed and the looper is
		// idled.
		d.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	void send(String text) {
		((EditText) form.get().findViewById(R.id.exe1)).setText(text);
		form.get().findViewById(R.id.sendbtn).performClick();
	}

	/** The professor sends a notice to both students of 자료구조. */
	void sendAsProfessor() throws Exception {
		open();
		pick(true);
		senderNumber("01034567890");
		send("내일 휴강입니다.");
		// The form finishes only after a successful send.
		waitFor(form.get()::isFinishing);
	}

	void sendAsProfessorThenLogInAsStudent() throws Exception {
		sendAsProfessor();
		login("student1", "pass1234");
	}

	/** The push service hands student1's notice to the app; returns the notification's intent. */
	Intent deliver() throws Exception {
		// Hands student1's newest stored push to the app; exactly one notification must result,
		// and the intent inside its content intent is returned.
		PushService.deliverLatest(server, RuntimeEnvironment.getApplication(), "student1");
		shadowOf(Looper.getMainLooper()).idle();
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(nm).getAllNotifications().size());
		return shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent();
	}

	JSONObject stored() throws Exception {
		return server.pushesOf("student1").getJSONObject(0);
	}

	@Test
	public void noticeReachesTheStudent() throws Exception {
		sendAsProfessor();
		GongStudTab tabs = myRequests("student1", "pass1234");
		deliver();
		// Delivery stores the notice locally as unread for student1, and the open tab host shows a
		// badge of 1 on tab 1.
		assertEquals(1, count("select * from hnoticedbs1 where userid='student1' and read_state='0' and wuid='P1001'"));
		TextView badge = (TextView) tabs.getTabHost().getTabWidget().getChildTabViewAt(1).findViewWithTag("badge");
		assertEquals("1", badge.getText().toString());
		assertEquals(View.VISIBLE, badge.getVisibility());
	}

	@Test
	public void openingTheNotificationReportsTheReadOnce() throws Exception {
		sendAsProfessorThenLogInAsStudent();
		Intent open = deliver();
		hNoticeView view = Robolectric.buildActivity(hNoticeView.class, open).setup().get();
		assertEquals("박교수", text(view.getWindow().getDecorView(), R.id.nowriter));
		assertEquals(stored().getString("i_stamp"), text(view.getWindow().getDecorView(), R.id.notime));
		assertEquals("내일 휴강입니다.", text(view.getWindow().getDecorView(), R.id.nocontent));
		// Opening the view marks the notice read locally and reports the read to the server.
		waitFor(() -> count("select * from hnoticedbs1 where read_state='1'") == 1);
		assertEquals("1", stored().getString("read_state"));

		// Resets the server flag and opens the same notice again; since it is already read, no
		// second report may arrive and the flag must stay 0.
		stored().put("read_state", "0");
		Robolectric.buildActivity(hNoticeView.class, open).setup();
		// The sleep followed by an idle gives any background report time to land before the flag
		// is checked.
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("0", stored().getString("read_state"));
	}

	@Test
	public void replyGoesToTheSender() throws Exception {
		sendAsProfessorThenLogInAsStudent();
		hNoticeView view = Robolectric.buildActivity(hNoticeView.class, deliver()).setup().get();
		// Reply opens the write form addressed to the sender; the picker it starts is then
		// dismissed, and the reply recipient is kept.
		view.findViewById(R.id.rokbutton).performClick();
		Intent reply = shadowOf(view).getNextStartedActivity();
		form = Robolectric.buildActivity(PS_WriteView.class, reply).setup();
		pick(false);
		assertEquals("   답장 : 박교수", text(form.get().getWindow().getDecorView(), R.id.memtext));
		send("확인했습니다.");
		waitFor(form.get()::isFinishing);
		// The reply is stored as prof1's first push.
		assertEquals("확인했습니다.", server.pushesOf("prof1").getJSONObject(0).getString("push_contents"));
	}

	@Test
	public void noReplyButtonWhenTheNoticeTakesNone() throws Exception {
		sendAsProfessorThenLogInAsStudent();
		// A reply value of 0 on the stored push hides the reply button in the opened view.
		stored().put("reply", "0");
		hNoticeView view = Robolectric.buildActivity(hNoticeView.class, deliver()).setup().get();
		assertEquals(View.GONE, view.findViewById(R.id.rokbutton).getVisibility());
	}

	@Test
	public void pickRecipientsAndSend() throws Exception {
		open();
		pick(true);
		// One push recipient and one SMS recipient give the summary 김학생외 1명 with PUSH:1 SMS:1.
		assertEquals("   수신자 : 김학생외 1명 (PUSH:1 SMS:1)", text(form.get().getWindow().getDecorView(), R.id.memtext));
		assertEquals("PUSH-1명", text(form.get().getWindow().getDecorView(), R.id.pushtext));
		assertEquals("SMS-1명", text(form.get().getWindow().getDecorView(), R.id.smstext));
		senderNumber("01034567890");
		send("내일 휴강입니다.");
		waitFor(form.get()::isFinishing);
		assertEquals(form.get().getText(R.string.all_message26).toString(), ShadowToast.getTextOfLatestToast());
		// One server push per recipient, in pick order, while a single local chatps row records a
		// total of 2 as sent.
		assertEquals(2, server.data.getJSONArray("pushes").length());
		JSONObject toStudent1 = server.data.getJSONArray("pushes").getJSONObject(0);
		assertEquals("student1", toStudent1.getString("receiver"));
		assertEquals("내일 휴강입니다.", toStudent1.getString("push_contents"));
		assertEquals("student2", server.data.getJSONArray("pushes").getJSONObject(1).getString("receiver"));
		assertEquals(1, count("select * from chatps where totcnt='2' and srgubun='send'"));
	}

	@Test
	public void failedSendsCanBeRetried() throws Exception {
		open();
		pick(true);
		// Zeroing maintime while en_login is down makes the send fail with all_message1 and leaves
		// the button enabled for a retry.
		PS_MainView.maintime = 0;
		server.down.add("en_login");
		senderNumber("01034567890");
		send("내일 휴강입니다.");
		String failed = form.get().getText(R.string.all_message1).toString();
		waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(form.get().findViewById(R.id.sendbtn).isEnabled());

		server.down.clear();
		// A number with dashes is refused with a toast, the button stays enabled and no push is
		// stored.
		senderNumber("010-3456-7890");
		send("내일 휴강입니다.");
		waitFor(() -> "발송번호가 올바르지 않습니다.".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(form.get().findViewById(R.id.sendbtn).isEnabled());
		assertFalse(server.data.has("pushes"));

		// The plain number then sends to both recipients.
		senderNumber("01034567890");
		send("내일 휴강입니다.");
		waitFor(form.get()::isFinishing);
		assertEquals(2, server.data.getJSONArray("pushes").length());
	}

	@Test
	public void incompleteNoticesAreNotSent() throws Exception {
		open();
		// With no recipients, a send is refused with all_message15; with empty text it is refused
		// with all_message25.
		pick(false);
		send("내일 휴강입니다.");
		assertEquals(form.get().getText(R.string.all_message15).toString(), ShadowToast.getTextOfLatestToast());
		send("");
		assertEquals(form.get().getText(R.string.all_message25).toString(), ShadowToast.getTextOfLatestToast());

		// Reopens the picker to add recipients; a two-digit sender number is then refused, the
		// form stays open and nothing is sent.
		form.get().findViewById(R.id.memberbtn).performClick();
		pick(true);
		senderNumber("12");
		send("내일 휴강입니다.");
		waitFor(() -> "발송번호가 올바르지 않습니다.".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(form.get().isFinishing());
		assertFalse(server.data.has("pushes"));
	}
}
