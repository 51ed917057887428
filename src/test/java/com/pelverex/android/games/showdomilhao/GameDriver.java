package com.pelverex.android.games.showdomilhao;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.pelverex.android.games.showdomilhao.manager.SceneManager;
import com.pelverex.android.games.showdomilhao.object.SpriteResposta;
import com.pelverex.android.games.showdomilhao.scene.BaseScene;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.andengine.opengl.view.RenderSurfaceView;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Plays GameActv as a player does: taps on the surface view where an entity is shown, lets engine
 * time pass and reads the texts on screen. Launch it once per test class (one JVM each).
 */
public class GameDriver {

	public final GameActv activity;

	public GameDriver() {
		activity = Robolectric.buildActivity(GameActv.class).setup().get();
		idle(2100);
	}

	public static void idle(long millis) {
		ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
	}

	public BaseScene scene() {
		return SceneManager.getInstance().getCurrentScene();
	}

	/** Taps the centre of an entity through the surface view, then lets one frame pass. */
	public void tap(IEntity entity) {
		float[] centre = sceneCentre(entity);
		tapAt(centre[0], centre[1]);
	}

	public void tapAt(float sceneX, float sceneY) {
		View surface = view(RenderSurfaceView.class);
		float x = sceneX * surface.getWidth() / 800f;
		float y = surface.getHeight() - sceneY * surface.getHeight() / 480f;
		long now = SystemClock.uptimeMillis();
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
			surface.dispatchTouchEvent(event);
			event.recycle();
		}
		idle(50);
	}

	/** The visible text that contains the given words, searched in the scene and its child scenes. */
	public Text text(String words) {
		for (Text text : texts())
			if (text.getText().toString().contains(words))
				return text;
		return null;
	}

	public List<Text> texts() {
		return find(Text.class);
	}

	/** The visible entities of a type in the scene and its child scenes. */
	public <T> List<T> find(Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Scene s = scene(); s != null; s = s.getChildScene())
			collect(s, type, found);
		return found;
	}

	private static <T> void collect(IEntity entity, Class<T> type, List<T> found) {
		if (!entity.isVisible())
			return;
		if (type.isInstance(entity))
			found.add(type.cast(entity));
		for (int i = 0; i < entity.getChildCount(); i++)
			collect(entity.getChildByIndex(i), type, found);
	}

	/** Taps the button or item that carries the visible text. */
	public void tapLabel(String words) {
		tap(((Entity) text(words)).getParent());
	}

	/** From the menu: Jogar, the name dialog's Jogar, the themes' Jogar, then the game loads. */
	public void newGame() {
		tap(scene().getChildScene().getChildByIndex(1));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(200);
		tapLabel("Jogar");
		idle(200);
	}

	/** Taps answer item (1-4) and confirms it with Sim. */
	public void answer(int item) {
		tap(resposta(item));
		tapLabel("Sim");
	}

	/** Answer item (1-4) of the game scene, shown or hidden. */
	public SpriteResposta resposta(int item) {
		for (int i = 0; i < scene().getChildCount(); i++)
			if (scene().getChildByIndex(i) instanceof SpriteResposta && ((SpriteResposta) scene().getChildByIndex(i)).getItem() == item)
				return (SpriteResposta) scene().getChildByIndex(i);
		return null;
	}

	/** The row of table Pergunta: perguntaId, pergunta, resposta1-4, certa, tipo, ja_foi, materia. */
	public static String[] pergunta(int perguntaId) {
		Cursor c = ((App) RuntimeEnvironment.getApplication()).getDataManager().getDatabaseHelper().getReadableDatabase()
				.rawQuery("SELECT * FROM Pergunta WHERE perguntaId = ?", new String[] { perguntaId + "" });
		String[] row = new String[10];
		if (c.moveToFirst())
			for (int i = 0; i < row.length; i++)
				row[i] = c.getString(i);
		c.close();
		return row;
	}

	/** The row of the question the game saved as current. */
	public String[] pergunta() {
		return pergunta(activity.preferences.getInt("perguntaId", 0));
	}

	/** Centre in scene coordinates: a parent's local origin is its bottom-left corner. */
	private static float[] sceneCentre(IEntity entity) {
		IEntity parent = ((Entity) entity).getParent();
		if (parent == null)
			return new float[] { entity.getX(), entity.getY() };
		float[] p = sceneCentre(parent);
		return new float[] { p[0] - parent.getWidth() / 2 + entity.getX(), p[1] - parent.getHeight() / 2 + entity.getY() };
	}

	/** The first view of the given type in the activity's window. */
	public View view(Class<?> type) {
		return view(activity.getWindow().getDecorView(), type);
	}

	private static View view(View view, Class<?> type) {
		if (type.isInstance(view))
			return view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = view(((ViewGroup) view).getChildAt(i), type);
				if (found != null)
					return found;
			}
		return null;
	}
}
