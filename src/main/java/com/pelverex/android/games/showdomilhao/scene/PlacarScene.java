/*
 * Shows a scoreboard of up to five past games in a fixed grid with name, prize, start and duration
 * columns, and both the button and the back key return to the menu. createScene builds the static
 * layout and the twenty empty row Text fields, and it reads the device's date and time formats.
 * startPlacar must run after createScene: it reads the saved scores from the database helper and
 * writes the first five into those fields through setPlacar. Rows with no saved score keep their
 * blank placeholder text.
 */
package com.pelverex.android.games.showdomilhao.scene;

import com.pelverex.android.games.showdomilhao.App;
import com.pelverex.android.games.showdomilhao.data.DataManager;
import com.pelverex.android.games.showdomilhao.data.Placar;
import com.pelverex.android.games.showdomilhao.extras.IfOnClickButton;
import com.pelverex.android.games.showdomilhao.extras.enumerate.ButtonClicked;
import com.pelverex.android.games.showdomilhao.manager.ResourcesManager;
import com.pelverex.android.games.showdomilhao.manager.SceneManager;
import com.pelverex.android.games.showdomilhao.manager.SceneType;
import com.pelverex.android.games.showdomilhao.object.SpriteButtonSmall;

import java.text.DateFormat;
import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.primitive.Gradient;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.util.GLState;
import org.andengine.util.adt.align.HorizontalAlign;

public class PlacarScene extends BaseScene implements IfOnClickButton {

    /**
     * Date and time formats taken from the Android settings in createScene; setPlacar uses them to
     * print each game's start.
     */
    private DateFormat dateFormat;
    private DateFormat timeFormat;

    /**
     * One Text per grid cell. The suffix 1 to 5 gives the row, from the top (y 320) to the bottom
     * (y 160), and setPlacar picks a row by index and overwrites its four cells.
     */
    private Text nome1, nome2, nome3, nome4, nome5;
    private Text valor1, valor2, valor3, valor4, valor5;
    private Text tempo1, tempo2, tempo3, tempo4, tempo5;
    private Text duracao1, duracao2, duracao3, duracao4, duracao5;

    @Override
    public void createScene() {
        createBackground();

        // These formats follow the device's date order and its 12/24-hour setting. They must be
        // set before startPlacar, which formats with them.
        dateFormat = android.text.format.DateFormat.getDateFormat(getActivity());
        timeFormat = android.text.format.DateFormat.getTimeFormat(getActivity());
    }

    @Override
    public void onBackKeyPressed() {
        // Same exit path as buttonClicked: the menu is loaded first, then disposeScene runs, which
        // has no body in this class.
        SceneManager.getInstance().loadMenuScene(engine);
        disposeScene();
    }

    @Override
    public SceneType getSceneType() {
        return SceneType.SCENE_PLACAR;
    }

    @Override
    public void disposeScene() {
    }

    private void createBackground()
    {
        // The plain background colour is turned off so that the gradient attached below fills the
        // 800x480 view, centred at (400,240).
        getBackground().setColorEnabled(false);
        Gradient mGradient = new Gradient(400,240,800,480,vbom);
        mGradient.setGradient(0.0f, 0.0f, 0.0f, 0.0f, 200, 1.0f, 1.0f, 0.0f);
        mGradient.setGradientFitToBounds(true);
        mGradient.setGradientDitherEnabled(true);
        attachChild(mGradient);

        //BG
        Sprite bgSprite = new Sprite(120,420,resourcesManager.menu_logo,vbom){
            @Override
            protected void preDraw(GLState pGLState, Camera pCamera) {
                super.preDraw(pGLState, pCamera);
                pGLState.enableDither();
            }
        };
        attachChild(bgSprite);
        Text txtTitulo = new Text(500,420,resourcesManager.font,"Placar",vbom);
        attachChild(txtTitulo);

        // Column headings sit in one line at y 360, above the first row at y 320. The 100 and 120
        // arguments are the wrap widths for their auto-wrapped text.
        Text text = new Text(70,360, ResourcesManager.getInstance().defaultFont,"NOME", 100,new TextOptions(AutoWrap.LETTERS, 100, HorizontalAlign.CENTER,0f), vbom);
        attachChild(text);
        text = new Text(200,360, ResourcesManager.getInstance().defaultFont,"VALOR", 100,new TextOptions(AutoWrap.LETTERS, 100, HorizontalAlign.CENTER,0f), vbom);
        attachChild(text);
        text = new Text(400,360, ResourcesManager.getInstance().defaultFont,"INÍCIO", 100,new TextOptions(AutoWrap.LETTERS, 100, HorizontalAlign.CENTER,0f), vbom);
        attachChild(text);
        text = new Text(600,360, ResourcesManager.getInstance().defaultFont,"DURAÇÃO", 100,new TextOptions(AutoWrap.LETTERS, 120, HorizontalAlign.CENTER,0f), vbom);
        attachChild(text);

        // Row cells start as runs of spaces, so they draw nothing. The 50 argument fixes each
        // Text's character capacity, which bounds any later setText. Rows step down 40 pixels,
        // from y 320 to y 160.
        nome1 = new Text(160,320, ResourcesManager.getInstance().fontSimple,"                               ", 50,new TextOptions(AutoWrap.LETTERS, 300, HorizontalAlign.LEFT,0f), vbom);
        nome2 = new Text(160,280, ResourcesManager.getInstance().fontSimple,"                               ", 50,new TextOptions(AutoWrap.LETTERS, 300, HorizontalAlign.LEFT,0f), vbom);
        nome3 = new Text(160,240, ResourcesManager.getInstance().fontSimple,"                               ", 50,new TextOptions(AutoWrap.LETTERS, 300, HorizontalAlign.LEFT,0f), vbom);
        nome4 = new Text(160,200, ResourcesManager.getInstance().fontSimple,"                               ", 50,new TextOptions(AutoWrap.LETTERS, 300, HorizontalAlign.LEFT,0f), vbom);
        nome5 = new Text(160,160, ResourcesManager.getInstance().fontSimple,"                               ", 50,new TextOptions(AutoWrap.LETTERS, 300, HorizontalAlign.LEFT,0f), vbom);
        valor1 = new Text(300,320, ResourcesManager.getInstance().fontSimple,"                              ", 50,new TextOptions(AutoWrap.LETTERS, 300, HorizontalAlign.LEFT,0f), vbom);
        valor2 = new Text(300,280, ResourcesManager.getInstance().fontSimple,"                              ", 50,new TextOptions(AutoWrap.LETTERS, 300, HorizontalAlign.LEFT,0f), vbom);
        valor3 = new Text(300,240, ResourcesManager.getInstance().fontSimple,"                              ", 50,new TextOptions(AutoWrap.LETTERS, 300, HorizontalAlign.LEFT,0f), vbom);
        valor4 = new Text(300,200, ResourcesManager.getInstance().fontSimple,"                              ", 50,new TextOptions(AutoWrap.LETTERS, 300, HorizontalAlign.LEFT,0f), vbom);
        valor5 = new Text(300,160, ResourcesManager.getInstance().fontSimple,"                              ", 50,new TextOptions(AutoWrap.LETTERS, 300, HorizontalAlign.LEFT,0f), vbom);
        tempo1 = new Text(450,320, ResourcesManager.getInstance().fontSimple,"                              ", 50,new TextOptions(AutoWrap.LETTERS, 300, HorizontalAlign.LEFT,0f), vbom);
        tempo2 = new Text(450,280, ResourcesManager.getInstance().fontSimple,"                              ", 50,new TextOptions(AutoWrap.LETTERS, 300, HorizontalAlign.LEFT,0f), vbom);
        tempo3 = new Text(450,240, ResourcesManager.getInstance().fontSimple,"                              ", 50,new TextOptions(AutoWrap.LETTERS, 300, HorizontalAlign.LEFT,0f), vbom);
        tempo4 = new Text(450,200, ResourcesManager.getInstance().fontSimple,"                              ", 50,new TextOptions(AutoWrap.LETTERS, 300, HorizontalAlign.LEFT,0f), vbom);
        tempo5 = new Text(450,160, ResourcesManager.getInstance().fontSimple,"                              ", 50,new TextOptions(AutoWrap.LETTERS, 300, HorizontalAlign.LEFT,0f), vbom);
        // Duration cells are right-aligned in a 150-pixel box, while the cells of the other
        // columns are left-aligned.
        duracao1 = new Text(600,320, ResourcesManager.getInstance().fontSimple,"                            ", 50,new TextOptions(AutoWrap.LETTERS, 150, HorizontalAlign.RIGHT,0f), vbom);
        duracao2 = new Text(600,280, ResourcesManager.getInstance().fontSimple,"                            ", 50,new TextOptions(AutoWrap.LETTERS, 150, HorizontalAlign.RIGHT,0f), vbom);
        duracao3 = new Text(600,240, ResourcesManager.getInstance().fontSimple,"                            ", 50,new TextOptions(AutoWrap.LETTERS, 150, HorizontalAlign.RIGHT,0f), vbom);
        duracao4 = new Text(600,200, ResourcesManager.getInstance().fontSimple,"                            ", 50,new TextOptions(AutoWrap.LETTERS, 150, HorizontalAlign.RIGHT,0f), vbom);
        duracao5 = new Text(600,160, ResourcesManager.getInstance().fontSimple,"                            ", 50,new TextOptions(AutoWrap.LETTERS, 150, HorizontalAlign.RIGHT,0f), vbom);

        // All twenty cells are attached now while empty, so startPlacar only needs to change their
        // text.
        attachChild(nome1);attachChild(nome2);attachChild(nome3);attachChild(nome4);attachChild(nome5);
        attachChild(valor1);attachChild(valor2);attachChild(valor3);attachChild(valor4);attachChild(valor5);
        attachChild(tempo1);attachChild(tempo2);attachChild(tempo3);attachChild(tempo4);attachChild(tempo5);
        attachChild(duracao1);attachChild(duracao2);attachChild(duracao3);attachChild(duracao4);attachChild(duracao5);

        // The button reports YES_BUTTON and code 1 to this scene's buttonClicked. Registering it
        // as a touch area is what lets touches reach it.
        SpriteButtonSmall btVoltar    = new SpriteButtonSmall(420,80,resourcesManager.menu_bt_small,vbom,"Voltar" ,1,this,this,ButtonClicked.YES_BUTTON);
        attachChild(btVoltar);
        registerTouchArea(btVoltar);
    }

    /**
     * Reads the saved scores in the order listPlacar returns them and fills the rows from the top
     * down. An empty list leaves every row blank, and entries after the fifth are ignored.
     */
    public void startPlacar(){
        // The DataManager is reached through the application context, cast to App.
        DataManager dm = ((App) getActivity().getApplicationContext()).getDataManager();

        // Listar
        List<Placar> placares = dm.getDatabaseHelper().listPlacar();
        int i = 0;
        for (Placar placar : placares) {
            setPlacar(placar, i);
            i++;
            // Stops after index 4, so setPlacar only receives the row indexes 0 to 4, which are
            // the rows that exist.
            if (i == 5)
                break;
        }
    }

    private void setPlacar(Placar placar, int i){
        // The row index selects the four cells to write; index 0 is the top row.
        Text nome = null;
        Text valor = null;
        Text tempo = null;
        Text duracao = null;
        if (i == 0){
            nome = nome1;
            valor = valor1;
            tempo = tempo1;
            duracao = duracao1;
        } else if (i == 1){
            nome = nome2;
            valor = valor2;
            tempo = tempo2;
            duracao = duracao2;
        }
        else if (i == 2){
            nome = nome3;
            valor = valor3;
            tempo = tempo3;
            duracao = duracao3;
        }
        else if (i == 3){
            nome = nome4;
            valor = valor4;
            tempo = tempo4;
            duracao = duracao4;
        }
        else if (i == 4){
            nome = nome5;
            valor = valor5;
            tempo = tempo5;
            duracao = duracao5;
        }

        String strValor = "";
        // Prize text rules. valorGanho is in reais. A value that is not whole thousands gets " REAIS"
        // (1500 -> "1500 REAIS"). Whole thousands read in thousands with " MIL" (4000 -> "4 MIL"),
        // except exactly 1000000, which reads "1 MILHÃO".
        if (placar.getValorGanho() % 1000 != 0){
            strValor = placar.getValorGanho() + " REAIS";
        }
        else if (placar.getValorGanho() != 1000000) {
            strValor = placar.getValorGanho()/1000 + " MIL";
        }
        else
            strValor = "1 MILHÃO";

        // The start is shown as the date, a space, then the clock time, both in the device
        // formats.
        String strTempo = dateFormat.format(placar.getDataHoraInicio()) + " " + timeFormat.format(placar.getDataHoraInicio());

        // Game length in milliseconds, split into whole days, remaining hours and remaining
        // minutes; seconds are dropped. Example: a diff of 90,061,000 gives dias 1 (86,400,000),
        // horas 1 (3,661,000 / 3,600,000) and mins 1 (61,000 / 60,000).
        long diff = placar.getDataHoraFim().getTime()- placar.getDataHoraInicio().getTime();
        int dias = (int) (diff / (24 * 60 * 60 * 1000));
        int horas = (int) ((diff - (1000 * 60 * 60 * 24 * dias)) / (1000 * 60 * 60));
        int mins = (int) (diff - (1000 * 60 * 60 * 24 * dias) - (1000 * 60 * 60 * horas)) / (1000 * 60);

        // Cells are overwritten only here, so nothing clears a row that startPlacar does not
        // reach.
        nome.setText(placar.getNome());
        valor.setText(strValor);
        tempo.setText(strTempo);
        duracao.setText(formatTempo(dias,horas,mins));

    }

    /**
     * Builds the duration label: a day part only when dias is above zero, then hours, "h" and
     * minutes. Examples: (0,2,5) gives "2h05", (1,1,1) gives "1 dia 1h01" and (3,0,45) gives "3
     * dias 0h45".
     */
    private String formatTempo(final int dias, final int horas, final int mins) {
        String retorno = "";
        if (dias > 0) {
            if (dias == 1) {
                retorno = "1 dia ";
            } else {
                retorno = dias + " dias ";
            }
        }
        retorno += horas + "h";
        // Pads a single-digit minute with a leading zero, so 5 reads "05"; hours are not padded.
        retorno += (mins < 10) ? "0" + mins: mins + "";
        return retorno;
    }

    @Override
    public void buttonClicked(int codeReturn, ButtonClicked buttonClicked) {
        SceneManager.getInstance().loadMenuScene(engine);
        disposeScene();
    }
}
