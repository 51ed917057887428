/*
 * Same press behaviour as SpriteButton, but with a stronger, faster animation: scale 1 to 1.5 over
 * 0.03 s on touch down, and back on touch up. On release the code and ButtonClicked value go to
 * the optional listener. The code is fixed at construction because there is no setter.
 */
package com.pelverex.android.games.showdomilhao.object;

import com.pelverex.android.games.showdomilhao.extras.IfOnClickButton;
import com.pelverex.android.games.showdomilhao.extras.enumerate.ButtonClicked;
import com.pelverex.android.games.showdomilhao.manager.ResourcesManager;

import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.align.HorizontalAlign;

public class SpriteButtonSmall extends Sprite{
	
	private int codeReturn;
	
	private IfOnClickButton onClickButton;
	
	private ButtonClicked buttonClicked;
	
	public SpriteButtonSmall(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager vbom, String label, int codeReturn,final Scene scene,IfOnClickButton onClickButton, ButtonClicked buttonClicked) {
		super(pX, pY, pTextureRegion, vbom);
		
		this.codeReturn=codeReturn;
		
		this.onClickButton=onClickButton;

		this.buttonClicked=buttonClicked;
		
		// The label is at (380, 30), left aligned, wrapping by letters at 700 units, with at most
		// 200 characters.
		Text text = new Text(380, 30, ResourcesManager.getInstance().font, label,200, new TextOptions(AutoWrap.LETTERS, 700, HorizontalAlign.LEFT,0f), vbom);
		
		attachChild(text);
		
	}
	
	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {            	
        	registerEntityModifier(new ScaleModifier(0.03f,1f,1.5f));
        }else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
        	registerEntityModifier(new ScaleModifier(0.03f,1.5f,1f));
        	// With no listener the button only animates.
        	if(onClickButton!=null)
        		onClickButton.buttonClicked(codeReturn,buttonClicked);  
        	// Consumes the release; touch down and other actions reach Sprite's handler.
        	return true;
		}
        return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
    }

}
