/*
 * Game activity base that lays an ad banner over the engine's render surface. onSetContentView
 * builds a FrameLayout with the surface added first and the banner second, so the banner draws on
 * top in the bottom-right corner. The banner starts invisible, and setVisibleAdv changes that on
 * the UI thread. The engine callbacks here do nothing; GameActv overrides them.
 */
package com.pelverex.android.games.showdomilhao;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.IOException;

import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.BaseGameActivity;

public class BaseGameActivityAdv extends BaseGameActivity {
	private AdView adView;
	private boolean ehTablet;
	@Override
    public void onCreate(Bundle savedInstanceState) {
    	// Read before super.onCreate, because in AndEngine's BaseGameActivity that call leads to
    	// onSetContentView, which picks the banner size from ehTablet.
    	ehTablet = getResources().getBoolean(R.bool.ehTablet);
    	super.onCreate(savedInstanceState);
    }
    
	@Override
	public EngineOptions onCreateEngineOptions() {
		return null;
	}

	@Override
	public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback)
			throws IOException {
		
	}

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) throws IOException {
		
	}

	@Override
	public void onPopulateScene(Scene pScene,
			OnPopulateSceneCallback pOnPopulateSceneCallback) throws IOException {
		
	}

	@Override
	protected void onSetContentView() {
		final FrameLayout frameLayout = new FrameLayout(this);
		final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		// Phones get the standard banner size and tablets the larger IAB size.
		if (!ehTablet)
			adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
		else
			adView = new AdView(this, AdSize.IAB_BANNER, "YOUR_AD_UNIT_ID");

		adView.refreshDrawableState();
		// Hidden until setVisibleAdv is called with View.VISIBLE, even though the ad is requested
		// right away.
		adView.setVisibility(View.INVISIBLE);
		final FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
						| Gravity.RIGHT);
		final AdRequest adRequest = new AdRequest();
		adView.loadAd(adRequest);
		// Builds the render surface here in place of the base class's own, with the same engine
		// and this activity as renderer.
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine, this);
		final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(
				(ViewGroup.MarginLayoutParams) BaseGameActivity.createSurfaceViewLayoutParams());
		frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
		frameLayout.addView(adView, adViewLayoutParams);
		this.setContentView(frameLayout, frameLayoutLayoutParams);
	}

	@Override
	protected void onDestroy() {
		adView.destroy();
		super.onDestroy();
	}

	/**
	 * Takes View constants such as View.VISIBLE or View.INVISIBLE. Posting through runOnUiThread
	 * lets code on the engine's thread call this, since the view may only be changed on the UI
	 * thread.
	 */
	public void setVisibleAdv(final int visibility) {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {

				adView.setVisibility(visibility);
			}

		});

	}

}
