/*
 * Backs a ListView with a list of string maps: count, item and id all come from the list position,
 * and getView fills a list_row layout from the map at that position. Android passes a recycled row
 * as convertView, so each call sets both the title and the image again.
 */
package com.ralvaza.GuessThatAnime;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Adapter of the Info & Support list: each row shows the map's KEY_TITLE text and the drawable
 * whose resource id KEY_THUMB_URL holds as decimal text.
 */
public class LazyAdapter extends BaseAdapter {

	private Activity activity;
	private ArrayList<HashMap<String, String>> data;

	public LazyAdapter(Activity activity, ArrayList<HashMap<String, String>> data) {
		this.activity = activity;
		this.data = data;
	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		return data.get(position);
	}

	public long getItemId(int position) {
		// The id is the position itself, so it changes if the list is reordered.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		// attachToRoot is false because the ListView adds the row itself.
		if (vi == null)
			vi = activity.getLayoutInflater().inflate(R.layout.list_row, parent, false);

		HashMap<String, String> voce = data.get(position);
		TextView title = (TextView) vi.findViewById(R.id.title);
		ImageView thumb = (ImageView) vi.findViewById(R.id.image);
		title.setText(voce.get(CreditsActivity.KEY_TITLE));
		// parseInt throws NumberFormatException if the value is missing or not a decimal number; a
		// map built with String.valueOf of a drawable id parses back to that id.
		thumb.setImageResource(Integer.parseInt(voce.get(CreditsActivity.KEY_THUMB_URL)));
		return vi;
	}
}
