/*
 * Base activity for these screens: it removes the window title, paints a diagonal
 * green-white-green gradient background and gives subclasses ActionBarSuper, which writes a title,
 * subtitle and logo state into views of their own layout.
 */
package com.pelverex.android.data.actv;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.pelverex.android.games.showdomilhao.R;

public class ActvSuper extends Activity {
	
	private ActionBarSuper actionBar;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//Nenhum title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
		// The gradient runs from top-left to bottom-right through three colours, so both corners
		// share the same green with white in the middle.
		GradientDrawable grad = new GradientDrawable(GradientDrawable.Orientation.TL_BR,
				new int[] { Color.rgb(89, 250, 180), Color.rgb(255, 255, 255), Color.rgb(89, 250, 180) });
		getWindow().setBackgroundDrawable(grad);

	}
	
	/**
	 * Created on first use and then reused; its methods look views up on each call, so it works
	 * only once the subclass has set its layout.
	 */
	public ActionBarSuper getActionBarSuper() {
		if(actionBar == null) {
			actionBar = new ActionBarSuper();
		}
		return actionBar;
	}

	public class ActionBarSuper {
		
		public ActionBarSuper() {}
			
		/**
		 * Each setter finds its view in the current layout and does nothing when that id is
		 * absent, so layouts without the custom bar are left unchanged.
		 */
		public void setShowLogo(int visibility) {
			View v = ActvSuper.this.findViewById(R.id.ivLogoTop);
			if(v != null) { 
				v.setVisibility(visibility);
			}
		}
		
		public void setTitle(String text) {
			View v = ActvSuper.this.findViewById(R.id.tvActionBarTitle);
			if(v != null) {
				((TextView) v).setText(text);
			}
		}
		
		public void setSubtitle(String text) {
			View v = ActvSuper.this.findViewById(R.id.tvActionBarSubtitle);
			if(v != null) {
				((TextView) v).setText(text);
			}
		}
		
	}
	
}
