/*
 * Shows one block of text on a textured sprite: the constructor attaches a wrapping Text child,
 * and setText replaces its content.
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

public class SpritePergunta extends Sprite {
	private Text text;

	public SpritePergunta(final float pX, final float pY, final float pWidth, final float pHeight,
			final ITextureRegion pTextureRegion, final VertexBufferObjectManager vertexBufferObjectManager) {
		
		super(pX, pY, pWidth, pHeight, pTextureRegion, vertexBufferObjectManager);

		
		// The 1000 argument sets the character capacity for later setText calls; the initial
		// string shows until setText runs, and lines wrap by letters at the sprite width less 40.
		text = new Text(310, 70,  ResourcesManager.getInstance().defaultFont, "0123456789ABCDFGHIJKLMNOPQRSTUVXZW{}[]+-/()<>./?", 1000,new TextOptions(AutoWrap.LETTERS, pWidth - 40,HorizontalAlign.LEFT,0), vertexBufferObjectManager);
		
		attachChild(text);
	}

	public void setText(String s){
		text.setText(s);
	}

}
