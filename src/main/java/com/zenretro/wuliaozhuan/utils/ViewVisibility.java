/*
 * Shows or hides groups of views by id. Hiding uses GONE, so hidden views take no layout space.
 * The Context overloads search the activity's layout and skip ids that are not found. The View
 * overloads search below the given view and have no null check.
 */
package com.zenretro.wuliaozhuan.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class ViewVisibility {

	public static void showViews(Context context, int[] ids) {
		for (int id : ids) {
			// The context must be an Activity for this cast.
			View view = ((Activity) context).findViewById(id);
			if (view != null) {
				view.setVisibility(View.VISIBLE);
			}
		}
	}   
	
	public static void showViews(View view, int[] ids) {
		for (int id : ids) {
			// Every id must exist under view; a missing one makes findViewById return null and the
			// call throws.
			view.findViewById(id).setVisibility(View.VISIBLE);
		}
	}   
    
    public static void hideViews(Context context, int[] ids) {
		for (int id : ids) {
			View view = ((Activity) context).findViewById(id);
			if (view != null) {
				view.setVisibility(View.GONE);
			}
		}
	}   
    
    public static void hideViews(View view, int[] ids) {
		for (int id : ids) {
			// As in showViews, every id must be present below view.
			view.findViewById(id).setVisibility(View.GONE);
		}
	}   
    
}
