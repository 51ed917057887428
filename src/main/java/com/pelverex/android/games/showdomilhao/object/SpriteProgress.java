/*
 * A sprite with a percentage label that counts up from 0% to a target in about three seconds,
 * driven by a repeating TimerHandler on the given scene.
 */
package com.pelverex.android.games.showdomilhao.object;

import com.pelverex.android.games.showdomilhao.manager.ResourcesManager;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SpriteProgress extends Sprite{

	private static final float TEMPO_MAX = 3.0f;
	
	private Text text;
	private int count;
	
	private Scene scene;
	
	public SpriteProgress(float pX, float pY,
			ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager, Scene scene) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.scene = scene;
		
		load();
	}
	
	private void load(){
		// The initial string fixes the label's capacity at 12 characters, which bounds what later
		// setText calls can show.
		text = new Text(60,0,ResourcesManager.getInstance().font,"0123456789 %",getVertexBufferObjectManager());
		
		text.setText("0%");
		attachChild(text);
	}
	
	public void animeCount(final int maxCount){
		// The tick is TEMPO_MAX divided by the step count, tripled below 10: maxCount 5 gives 3/15
		// = 0.2 s per tick, and maxCount 100 gives 0.03 s.
		float tempoAtualiza = TEMPO_MAX / ((maxCount < 10)? maxCount*3 : maxCount);
		
		count = 0;
		
		scene.registerUpdateHandler(new TimerHandler(tempoAtualiza, true, new ITimerCallback() {			

			public void onTimePassed(final TimerHandler pTimerHandler) {
				// The value is shown before the check, so the last tick still displays maxCount%
				// before the handler unregisters itself.
				text.setText(count + "%");
				
				if (count == maxCount){
					scene.unregisterUpdateHandler(pTimerHandler);
				}
				
				count++;					
			}
		}));
		
	}

}
