/*
 * A two-tile checkbox with a text label that toggles between checked and unchecked on touch down
 * and eases its scale back on touch up. The sprite and its label both register as touch areas on
 * the given scene. Both forward to the same doTouch and doActionUp, so touching either one toggles
 * the box. doTouch keeps checked and the shown tile in step: tile 0 for checked, tile 1 for
 * unchecked.
 */
package com.pelverex.android.games.showdomilhao.object;

import com.pelverex.android.games.showdomilhao.manager.ResourcesManager;

import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.align.HorizontalAlign;

public class SpriteCheck extends TiledSprite {

	private boolean checked;
	private String label;
	private Text text;
	
	public SpriteCheck(float pX, float pY, ITextureRegion pTextureRegion,VertexBufferObjectManager pVertexBufferObjectManager,String label,Scene scene) {
		// The tiles always come from ResourcesManager's temas_check_uncheck.
		super(pX, pY, ResourcesManager.getInstance().temas_check_uncheck, pVertexBufferObjectManager);
		this.label=label;
		// The anonymous Text subclass routes its own touches to the enclosing checkbox's methods.
		// As a result the box, with the label as its child, is the thing toggled and scaled.
		this.text = new Text(220,35,ResourcesManager.getInstance().temas_font, label,200, new TextOptions(AutoWrap.LETTERS, 300, HorizontalAlign.LEFT,0f), pVertexBufferObjectManager)
		{
		    @Override
		    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		    	if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) { 
            		doTouch();
		        }else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
		        	doActionUp();
		    	}
		        return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		    }
		};
		attachChild(text);
		// Registration happens in the constructor, so scene must be non-null.
		scene.registerTouchArea(this);
		scene.registerTouchArea(text);
		// The box starts checked, on tile 0.
		this.setCurrentTileIndex(0);
		this.setChecked(true);

	}

	public boolean isChecked() {
		return checked;
	}

	/**
	 * Only sets the flag and does not change the tile. Calling it directly can leave the picture
	 * out of step with checked.
	 */
	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) { 
    		doTouch();
        }else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
        	doActionUp();
    	}
        return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
    }
	
	/**
	 * The toggle happens on ACTION_DOWN, so a press counts even if the finger lifts elsewhere. For
	 * example, a checked box becomes unchecked, with tile 1, the moment it is touched, while it
	 * scales from 1.0 to 1.2 over 0.05 s.
	 */
	private void doTouch(){
		registerEntityModifier(new ScaleModifier(0.05f,1.0f,1.2f));
		if(this.isChecked()){
			this.setChecked(false);
			this.setCurrentTileIndex(1);
		}
	    else{
	    	this.setChecked(true);
	    	this.setCurrentTileIndex(0);
		    
	    }
	}

	private void doActionUp(){
		registerEntityModifier(new ScaleModifier(0.05f,1.2f,1.0f));
	}
}
