package com.mirazo.syuabook;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Shows a count on a tab indicator of the BadgeTabWidget it was initialised with.
 */
public class BadgeTabManager {
	private static BadgeTabManager instance;
	private BadgeTabWidget tabWidget;

	public static void init(BadgeTabWidget widget) {
		if (instance == null) {
			instance = new BadgeTabManager();
		}
		instance.tabWidget = widget;
	}

	public static BadgeTabManager getInstance() {
		return instance;
	}

	/** Shows count on the indicator at index; 0 hides the badge. */
	public void setBadgeAtIndex(int count, int index) {
		ViewGroup tab = (ViewGroup) tabWidget.getChildTabViewAt(index);
		TextView badge = (TextView) tab.findViewWithTag("badge");
		if (badge == null) {
			badge = new TextView(tab.getContext());
			badge.setTag("badge");
			badge.setTextColor(Color.WHITE);
			badge.setBackgroundColor(Color.RED);
			badge.setGravity(Gravity.CENTER);
			tab.addView(badge);
		}
		badge.setText(Integer.toString(count));
		badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
	}
}
