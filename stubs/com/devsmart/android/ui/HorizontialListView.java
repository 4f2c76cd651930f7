/*
 * Stand-in for a third-party horizontal list widget that no registry serves: the platform's
 * Gallery shows the adapter's views in a horizontal row and reports a tapped item through
 * setOnItemClickListener.
 */
package com.devsmart.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * Gallery snaps the chosen item to the centre, unlike the real widget's free scrolling list.
 */
public class HorizontialListView extends Gallery {

	public HorizontialListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
