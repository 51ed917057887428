/*
 * A confirmation window sprite holding a wrapped title text and two SpriteButtons, with itself
 * registered as the buttons' listener. show registers the buttons' touch areas, plays a short
 * grow-then-settle scale and attaches the window to the scene. A press arrives in buttonClicked,
 * which records the choice, forwards the code and choice to the outer IfOnClickButton, then closes
 * the window. Closing unregisters the touch areas and detaches the window on the engine update
 * thread. The same instance can be shown again: show(String, int) swaps the text and return code
 * first.
 */
package com.pelverex.android.games.showdomilhao.extras;

import com.pelverex.android.games.showdomilhao.extras.enumerate.ButtonClicked;
import com.pelverex.android.games.showdomilhao.manager.ResourcesManager;
import com.pelverex.android.games.showdomilhao.object.SpriteButton;
import com.pelverex.android.games.showdomilhao.scene.BaseScene;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.align.HorizontalAlign;

public class WindowConfirm extends Sprite implements IfOnClickButton
{

	private Text text;
	private SpriteButton spriteButton;
	private SpriteButton spriteButton2;
	private BaseScene scene;
	private IfOnClickButton onClickButton;
	private ButtonClicked buttonClicked;

	public WindowConfirm(final float pX, final float pY, final ITextureRegion pTextureRegion,
	        final VertexBufferObjectManager vertexBufferObjectManager, final BaseScene scene, final String title,
	        final String labelButton1, final String labelButton2, final int codeReturn, final IfOnClickButton onClickButton)
	{
		super(pX, pY, pTextureRegion, vertexBufferObjectManager);

		this.scene = scene;
		this.onClickButton = onClickButton;

		// The 1000 sets the character capacity that any later setText must fit. The sample string
		// is replaced at once by title. Lines wrap by letters at 700 px and are centred.
		text = new Text(400, 165, ResourcesManager.getInstance().font, "abcdefghijqlmnoprstuvxzw? abcdefghijqlmnoprstuvxzw? abcdefghijqlmnoprstuvxzw? abcdefghijqlmnoprstuvxzw?", 1000, new TextOptions(
		        AutoWrap.LETTERS, 700, HorizontalAlign.CENTER, 0), vertexBufferObjectManager);
		text.setText(title);
		this.attachChild(text);

		// Both buttons get the same codeReturn and this window as listener, so the caller tells
		// them apart only by YES_BUTTON or NO_BUTTON.
		spriteButton = new SpriteButton(200, 60, ResourcesManager.getInstance().game_window_temcerteza_button, vertexBufferObjectManager, labelButton1, codeReturn, scene, this, ButtonClicked.YES_BUTTON);
		spriteButton2 = new SpriteButton(555, 60, ResourcesManager.getInstance().game_window_temcerteza_button, vertexBufferObjectManager, labelButton2, codeReturn, scene, this, ButtonClicked.NO_BUTTON);
		this.attachChild(spriteButton);
		this.attachChild(spriteButton2);
	}

	public void show()
	{
		registerTouchArea();
		// Scales from 0.5 to 1.1 in 0.05 s, then the chained modifier settles from 1.1 to 1 in
		// another 0.05 s, a pop of 0.1 s in all.
		this.registerEntityModifier(new ScaleModifier(0.05f, 0.5f, 1.1f)
		{
			@Override
			protected void onModifierFinished(final IEntity pItem)
			{
				super.onModifierFinished(pItem);
				WindowConfirm.this.registerEntityModifier(new ScaleModifier(0.05f, 1.1f, 1));
			}
		});
		scene.attachChild(this);
	}

	public void show(final String pergunta, final int codeReturn)
	{
		text.setText(pergunta);
		setCodeReturn(codeReturn);
		show();
	}

	public void unshow()
	{
		scene.getEngine().runOnUpdateThread(new Runnable()
		{
			@Override
			public void run()
			{
				unregisterTouchArea();
				scene.detachChild(WindowConfirm.this);
			}
		});
	}

	@Override
	public void buttonClicked(final int codeReturn, final ButtonClicked buttonClicked)
	{
		// Stored before forwarding, so getButtonClicked already returns this press while the
		// listener runs.
		this.buttonClicked = buttonClicked;
		onClickButton.buttonClicked(codeReturn, buttonClicked);
		// Runs after the listener, so the listener can still read or reuse this window before it
		// is detached.
		unshow();
	}

	public void registerTouchArea()
	{
		scene.registerTouchArea(spriteButton);
		scene.registerTouchArea(spriteButton2);
	}

	public void unregisterTouchArea()
	{
		scene.unregisterTouchArea(spriteButton);
		scene.unregisterTouchArea(spriteButton2);
	}

	public void setCodeReturn(final int codeReturn)
	{
		// Each button keeps its own copy of the code given in the constructor, so both must be
		// updated.
		spriteButton.setCodeReturn(codeReturn);
		spriteButton2.setCodeReturn(codeReturn);
	}

	public ButtonClicked getButtonClicked()
	{
		return buttonClicked;
	}
}
