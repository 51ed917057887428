package com.pelverex.android.data.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.view.Surface;

public class UtilActivity {

	/**
	 * Desabilita a opção de rotacionar a tela, fixando a orientação atual
	 * @param activity
	 */
	public static void disableRotation(Activity activity) {
		//Desabilitando a rotação
		
		int orientation = activity.getResources().getConfiguration().orientation; 
		// Display.getOrientation returns a Surface.ROTATION_* value, not a Configuration
		// orientation.
		int rotation = activity.getWindowManager().getDefaultDisplay().getOrientation();
		
        // ActivityInfo's reverse landscape and portrait constants only exist from API 9. Below
        // that, the normal orientations are used instead.
        int SCREEN_ORIENTATION_REVERSE_LANDSCAPE = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        int SCREEN_ORIENTATION_REVERSE_PORTRAIT = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
        //Até a API-8 usa as orientações normais no lugar das invertidas
        if(Build.VERSION.SDK_INT <=8){
        	SCREEN_ORIENTATION_REVERSE_LANDSCAPE = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        	SCREEN_ORIENTATION_REVERSE_PORTRAIT = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
		
        // Rotations 0 and 90 lock the normal orientation, while 180 and 270 lock the reversed one,
        // so the screen does not flip when locked. Any other orientation value leaves the request
        // unchanged.
        if(rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_90) { 

            if(orientation == Configuration.ORIENTATION_PORTRAIT){             
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else if(orientation == Configuration.ORIENTATION_LANDSCAPE){ 
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } 

        } else if(rotation == Surface.ROTATION_180 || rotation == Surface.ROTATION_270) { 
            if(orientation == Configuration.ORIENTATION_PORTRAIT){ 
                activity.setRequestedOrientation(SCREEN_ORIENTATION_REVERSE_PORTRAIT); 
            } else if(orientation == Configuration.ORIENTATION_LANDSCAPE){ 
                activity.setRequestedOrientation(SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            } 
        } 

	}
	
	/**
	 * Habilita a opção de rotacionar a tela conforme padrão do ANDROID
	 * 
	 * @param activity
	 */
	public static void enableRotation(Activity activity) {
		// UNSPECIFIED hands the orientation back to the system default.
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
	}
	
}
