/*
 * Shows a message screen and closes it on its own. Title, text and duration come from intent
 * extras; a Handler runs this Runnable after the duration, and any touch closes it sooner.
 */
package com.pelverex.android.data.actv;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.widget.TextView;

import com.pelverex.android.data.util.UtilMsg;
import com.pelverex.android.games.showdomilhao.R;

public class ActvShowError extends Activity implements Runnable {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custom_dialog_activity);
		TextView tv = (TextView) findViewById(R.id.tvCustomDialog);
		setTitle(getIntent().getStringExtra("title"));
		tv.setText(getIntent().getStringExtra("msg"));
		// If no duration extra is given, UtilMsg.LENGHT_SHORT is used; postDelayed reads the value
		// in milliseconds.
		int duration = getIntent().getIntExtra("duration", UtilMsg.LENGHT_SHORT);
		Handler handler = new Handler();
		handler.postDelayed(this, duration);
	}

	@Override
	public void run() {
		finish();
	}
	
	@Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true marks the touch as handled, so one tap both closes the screen and
        // consumes the event.
        finish();
        return true;
    }
	
}
