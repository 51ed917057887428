/*
 * A sprite showing a fixed caption above a value text, both at x 44; setValor replaces the value.
 */
package com.pelverex.android.games.showdomilhao.object;

import com.pelverex.android.games.showdomilhao.manager.ResourcesManager;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.align.HorizontalAlign;

public class SpriteGold extends Sprite {

	private Text labelValor;
	
	public SpriteGold(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager vbom, String label, String valor) {
		super(pX, pY, pTextureRegion, vbom);
		// The caption is sized to its first string and not kept in a field, so it cannot be
		// changed later.
		Text text = new Text(44, -10, ResourcesManager.getInstance().defaultFont, label,vbom);
		
		// A capacity of 1000 bounds the longest value setValor can show. The text is centred and
		// wraps by letters at 85 units, and the initial text is replaced at once by valor.
		labelValor = new Text(44, 20, ResourcesManager.getInstance().fontValendoMin, "MIL",1000, new TextOptions(AutoWrap.LETTERS, 85, HorizontalAlign.CENTER,0f), vbom);
		labelValor.setText(valor);
		
		attachChild(text);
		attachChild(labelValor);
	}
	
	public void setValor(String valor){
		labelValor.setText(valor);
	}
	

}
