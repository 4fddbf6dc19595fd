/*
 * The start command's host: runs the app in Robolectric against SchoolServer, as a phone would.
 * It starts the launcher Xidstory_main, accepts the privacy consent, logs in with the id and
 * password given as -Dstart.id and -Dstart.pw, and prints the texts of each screen it reaches: the
 * login screen, the menu, and the screen behind each menu button.
 * Run: mvn -q test -Dtest=StartApp -Dstart.id=student1 -Dstart.pw=pass1234
 */
package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mirazo.syuabook.R;
import com.mirazo.syuabook.Xidstory_main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void run() throws Exception {
		SchoolServer.start();
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f3a9c2e7d1b4a60");
		ActivityController<Xidstory_main> main = Robolectric.buildActivity(Xidstory_main.class).setup();
		Activity login = open(main.get());
		AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
		if (consent != null && consent.isShowing()) {
			System.out.println("[dialog] " + shadowOf(consent).getTitle() + "\n  " + shadowOf(consent).getMessage());
			consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			idle(200);
		}
		print(login);
		((EditText) login.findViewById(R.id.idedit)).setText(System.getProperty("start.id", ""));
		((EditText) login.findViewById(R.id.passedit)).setText(System.getProperty("start.pw", ""));
		login.findViewById(R.id.loginbuttonb).performClick();
		for (int i = 0; i < 500 && !login.isFinishing() && ShadowToast.getTextOfLatestToast() == null; i++) {
			idle(20);
		}
		idle(200);
		if (ShadowToast.getTextOfLatestToast() != null) {
			System.out.println("[toast] " + ShadowToast.getTextOfLatestToast());
		}
		if (!login.isFinishing()) {
			System.out.println("(still on the login screen)");
			return;
		}
		main.pause().resume();
		idle(500);
		print(main.get());
		ViewGroup menu = (ViewGroup) main.get().findViewById(R.id.gongstudbtn).getParent();
		for (int i = 0; i < menu.getChildCount(); i++) {
			menu.getChildAt(i).performClick();
			Activity screen = open(main.get());
			idle(1500);
			print(screen);
			screen.finish();
		}
	}

	static void idle(long ms) throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idle();
		Thread.sleep(ms);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Creates and resumes the activity that from started last. */
	static Activity open(Activity from) throws InterruptedException {
		Intent intent = shadowOf(from).getNextStartedActivity();
		Activity a = Robolectric.buildActivity(classOf(intent), intent).setup().get();
		idle(200);
		return a;
	}

	@SuppressWarnings("unchecked")
	static Class<? extends Activity> classOf(Intent intent) {
		try {
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	static void print(Activity a) {
		System.out.println("[" + a.getClass().getSimpleName() + "]");
		print(a.getWindow().getDecorView());
	}

	static void print(View v) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView) {
			TextView t = (TextView) v;
			String text = t.getText().length() > 0 ? t.getText().toString() : t.getHint() == null ? "" : "(" + t.getHint() + ")";
			if (!text.isEmpty()) {
				System.out.println("  " + (v instanceof android.widget.Button ? "[" + text + "]" : text));
			}
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i));
			}
		}
	}
}
