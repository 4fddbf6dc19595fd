package com.mirazo.syuabook;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TabWidget;

/**
 * The tab bar whose indicators BadgeTabManager marks with a count.
 */
public class BadgeTabWidget extends TabWidget {
	public BadgeTabWidget(Context context) {
		super(context);
	}

	public BadgeTabWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
