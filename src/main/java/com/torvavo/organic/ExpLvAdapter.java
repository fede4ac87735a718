/*
 * Supplies an ExpandableListView with groups from a list of names and children from a map keyed by
 * those names, plus one icon per group from a parallel list of drawable ids. Group and child views
 * are inflated from elv_group and elv_child on each call and filled with the text at the requested
 * position; group views also get the icon. Every child is reported selectable.
 */
package com.torvavo.organic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Map;

public class ExpLvAdapter extends BaseExpandableListAdapter {

	private ArrayList<String> listcatogory;
	private Map<String, ArrayList<String>> mapchil;
	/**
	 * Read by group position, so it needs at least as many entries as listcatogory, in the same
	 * order.
	 */
	private ArrayList<Integer> organic_pic;

	private Context context;

	public ExpLvAdapter(Context context, ArrayList<String> listcatogory,
			Map<String, ArrayList<String>> mapchil,ArrayList<Integer> organic_pic) {

		this.context = context;
		this.listcatogory = listcatogory;
		this.mapchil = mapchil;
		this.organic_pic=organic_pic;
	}

	@Override
	public int getGroupCount() {

		return listcatogory.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {

		// The child list is found by looking up the group's name, so every name in listcatogory
		// must be a key in mapchil, and two groups with the same name would share one list.
		return mapchil.get(listcatogory.get(groupPosition)).size();
	}

	@Override
	public Object getGroup(int groupPosition) {

		return listcatogory.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {

		return mapchil.get(listcatogory.get(groupPosition)).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {

		return 0;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {

		return 0;
	}

	@Override
	public boolean hasStableIds() {

		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		String group = (String) getGroup(groupPosition);
		View v = LayoutInflater.from(context).inflate(R.layout.elv_group, null);
		TextView tv = (TextView) v.findViewById(R.id.tvGroup);
		ImageView iv=(ImageView)v.findViewById(R.id.organicimg);
		
		iv.setImageResource(organic_pic.get(groupPosition));
		
		tv.setText(group);

		return v;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		String child = (String) getChild(groupPosition, childPosition);

		View v = LayoutInflater.from(context)
				.inflate(R.layout.elv_child, null);
		TextView tv = (TextView) v.findViewById(R.id.tvChild);
		tv.setText(child);

		return v;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {

		return true;
	}

}
