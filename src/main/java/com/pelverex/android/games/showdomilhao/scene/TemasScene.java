/*
 * Lets the player pick question themes from eight check boxes and start a game with the Jogar
 * button. createBackground builds the layout and keeps a reference to each check box.
 * buttonClicked reads the boxes, writes the chosen subject keys and reset progress values into the
 * game activity, saves the start time and subject list to the default shared preferences, then
 * loads the game scene. The back key returns to the menu without disposing the scene.
 */
package com.pelverex.android.games.showdomilhao.scene;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.pelverex.android.games.showdomilhao.GameActv;
import com.pelverex.android.games.showdomilhao.extras.IfOnClickButton;
import com.pelverex.android.games.showdomilhao.extras.WindowValendo2;
import com.pelverex.android.games.showdomilhao.extras.enumerate.ButtonClicked;
import com.pelverex.android.games.showdomilhao.manager.SceneManager;
import com.pelverex.android.games.showdomilhao.manager.SceneType;
import com.pelverex.android.games.showdomilhao.object.SpriteButton;
import com.pelverex.android.games.showdomilhao.object.SpriteCheck;

import java.util.ArrayList;
import java.util.Date;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.primitive.Gradient;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.util.GLState;

public class TemasScene extends BaseScene implements IfOnClickButton {

    /**
     * Each check box maps to one uppercase, accent-free subject key added in buttonClicked. Labels
     * and keys differ: for example, "Ciências" gives CIENCIAS.
     */
    private SpriteCheck checkCiencias;
    private SpriteCheck checkEspanhol;
    private SpriteCheck checkGeografia;
    private SpriteCheck checkHistoria;
    private SpriteCheck checkIngles;
    private SpriteCheck checkMatematica;
    private SpriteCheck checkPortugues;
    private SpriteCheck checkVariedades;

    @Override
    public void createScene() {
        createBackground();
    }

    @Override
    public void onBackKeyPressed() {
        SceneManager.getInstance().loadMenuScene(engine);
    }

    @Override
    public SceneType getSceneType() {
        return SceneType.SCENE_TEMAS;
    }

    @Override
    public void disposeScene() {
    }

    private void createBackground()
    {
        getBackground().setColorEnabled(false);
        Gradient mGradient = new Gradient(400,240,800,480,vbom);
        mGradient.setGradient(0.0f, 0.0f, 0.0f, 0.0f, 200, 1.0f, 1.0f, 0.0f);
        mGradient.setGradientFitToBounds(true);
        mGradient.setGradientDitherEnabled(true);
        attachChild(mGradient);

        //BG
        Sprite bgSprite = new Sprite(700,410,resourcesManager.temas_logo,vbom){
            @Override
            protected void preDraw(GLState pGLState, Camera pCamera) {
                super.preDraw(pGLState, pCamera);
                pGLState.enableDither();
            }
        };
        attachChild(bgSprite);
        Text txtDescricao = new Text(330,420,resourcesManager.font,"Temas das perguntas",vbom);
        attachChild(txtDescricao);

        // The boxes form two columns: five at x 60 stepping down 70 pixels from y 350, and three
        // at x 400 stepping down from y 315.
        checkCiencias    = new SpriteCheck(60,350,null,vbom,"Ciências",this);
        attachChild(checkCiencias);
        checkEspanhol    = new SpriteCheck(60,280,null,vbom,"Espanhol",this);
        attachChild(checkEspanhol);
        checkGeografia   = new SpriteCheck(60,210,null,vbom,"Geografia",this);
        attachChild(checkGeografia);
        checkHistoria    = new SpriteCheck(60,140,null,vbom,"História",this);
        attachChild(checkHistoria);
        checkIngles      = new SpriteCheck(60,70,null,vbom,"Inglês",this);
        attachChild(checkIngles);
        checkMatematica  = new SpriteCheck(400,315,null,vbom,"Matemática",this);
        attachChild(checkMatematica);
        checkPortugues   = new SpriteCheck(400,245,null,vbom,"Português",this);
        attachChild(checkPortugues);
        checkVariedades     = new SpriteCheck(400,175,null,vbom,"Variedades",this);
        attachChild(checkVariedades);

        // Jogar reports YES_BUTTON with code 1 to buttonClicked, which ignores both values.
        SpriteButton    btJogar    = new SpriteButton(620,90,resourcesManager.temas_button,vbom,"Jogar" ,1,this,this, ButtonClicked.YES_BUTTON);
        attachChild(btJogar);

        registerTouchArea(btJogar);
    }

    @Override
    public void buttonClicked(int codeReturn, ButtonClicked buttonClicked) {
        GameActv act = getActivity();
        // A new list replaces any earlier selection, so subjects from a previous game do not carry
        // over. With nothing checked, the list stays empty.
        act.materias = new ArrayList<>();

        if(checkCiencias.isChecked()) {
            act.materias.add("CIENCIAS");
        }
        if(checkEspanhol.isChecked()) {
            act.materias.add("ESPANHOL");
        }
        if(checkGeografia.isChecked()) {
            act.materias.add("GEOGRAFIA");
        }
        if(checkHistoria.isChecked()) {
            act.materias.add("HISTORIA");
        }
        if(checkIngles.isChecked()) {
            act.materias.add("INGLES");
        }
        if(checkMatematica.isChecked()) {
            act.materias.add("MATEMATICA");
        }
        if(checkPortugues.isChecked()) {
            act.materias.add("PORTUGUES");
        }
        if(checkVariedades.isChecked()) {
            act.materias.add("VARIEDADES");
        }
        // The progress fields are reset for a new game: prize level MIL, valorAtual 1 and question
        // id 0.
        getActivity().valor = WindowValendo2.Valor.MIL;
        getActivity().valorAtual = 1;
        getActivity().perguntaId = 0;

        // ArrayList.toString gives "[CIENCIAS, INGLES]", and removing the brackets stores
        // "CIENCIAS, INGLES", with a comma and a space between keys. If nothing is checked, an
        // empty string is stored.
        String materiasStr = act.materias.toString().replace("[", "").replace("]", "");

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(act);
        SharedPreferences.Editor edit = prefs.edit();
        // The start time is saved as epoch milliseconds.
        edit.putLong("startDate", new Date().getTime());
        edit.putString("materias", materiasStr);
        // commit writes synchronously, so both values are stored before the game scene is loaded.
        edit.commit();

        SceneManager.getInstance().loadGameScene(engine);
    }
}
