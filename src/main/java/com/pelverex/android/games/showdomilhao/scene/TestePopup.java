/*
 * Builds a test scene with a translucent background, a wide wrapping text and Sim and Não buttons;
 * it does nothing on the back key or on button clicks.
 */
package com.pelverex.android.games.showdomilhao.scene;

import com.pelverex.android.games.showdomilhao.extras.IfOnClickButton;
import com.pelverex.android.games.showdomilhao.extras.enumerate.ButtonClicked;
import com.pelverex.android.games.showdomilhao.manager.ResourcesManager;
import com.pelverex.android.games.showdomilhao.manager.SceneType;
import com.pelverex.android.games.showdomilhao.object.SpriteButton;

import org.andengine.entity.scene.background.Background;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.util.adt.align.HorizontalAlign;

public class TestePopup extends BaseScene implements IfOnClickButton {

    private SpriteButton spriteButton, spriteButton2;

    @Override
    public void createScene() {
        this.setBackground(new Background(100,200,0,0.1f));

        // The text holds up to 1000 characters and wraps by letter at 700 pixels.
        Text txt = new Text(430,280, ResourcesManager.getInstance().font,"AAAAAAA", 1000,new TextOptions(AutoWrap.LETTERS, 700, HorizontalAlign.LEFT,0f), vbom);
        attachChild(txt);

        // Both buttons share one texture and use this scene as listener, so buttonClicked can tell
        // them apart only by YES_BUTTON or NO_BUTTON.
        spriteButton = new SpriteButton(245,105,ResourcesManager.getInstance().game_window_temcerteza_button,vbom, "Sim", 1,this,this,ButtonClicked.YES_BUTTON);
        spriteButton2 = new SpriteButton(600,105,ResourcesManager.getInstance().game_window_temcerteza_button,vbom, "Não", 1,this,this,ButtonClicked.NO_BUTTON);
        attachChild(spriteButton);
        attachChild(spriteButton2);
    }

    @Override
    public void onBackKeyPressed() {

    }

    @Override
    public SceneType getSceneType() {
        return null;
    }

    @Override
    public void disposeScene() {

    }

    @Override
    public void buttonClicked(int codeReturn, ButtonClicked buttonClicked) {

    }
}
