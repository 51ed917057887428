package com.pelverex.android.games.showdomilhao;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.pelverex.android.games.showdomilhao.data.Placar;
import com.pelverex.android.games.showdomilhao.extras.WindowAjuda2;
import com.pelverex.android.games.showdomilhao.object.SpriteAjuda;
import com.pelverex.android.games.showdomilhao.object.SpriteAjudaItem;
import com.pelverex.android.games.showdomilhao.object.SpritePergunta;

import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.robolectric.RuntimeEnvironment;

/**
 * A saved game (audio off, player "Ana") continued from the menu's Continuar, and what the game
 * scene shows: answers, helps, the help window, the saved question.
 */
class JogoSalvo {

	static GameDriver continuar(int itemValor, int valorAtual, int perguntaId, String materias, String... ajudas) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("audio", false).putString("nome", "Ana").putString("materias", materias).putLong("startDate", 1000)
				.putInt("itemValor", itemValor).putInt("valorAtual", valorAtual).putInt("perguntaId", perguntaId);
		for (String ajuda : ajudas)
			editor.putBoolean(ajuda, true);
		editor.commit();
		GameDriver d = new GameDriver();
		d.tap(d.scene().getChildScene().getChildByIndex(0));
		d.idle(3000);
		return d;
	}

	static int perguntaId(GameDriver d) {
		return d.activity.preferences.getInt("perguntaId", 0);
	}

	static String pergunta(GameDriver d) {
		return ((Text) child(d.scene(), SpritePergunta.class, 0).getChildByIndex(0)).getText().toString();
	}

	static int certa(GameDriver d) {
		return ((App) d.activity.getApplication()).getDataManager().getDatabaseHelper().getPergunta(perguntaId(d)).getCerta();
	}

	static String tipo(GameDriver d) {
		return d.pergunta()[7];
	}

	static List<Placar> placar(GameDriver d) {
		return ((App) d.activity.getApplication()).getDataManager().getDatabaseHelper().listPlacar();
	}

	/** Taps answer n and confirms it with Sim. */
	static void responder(GameDriver d, int n) {
		d.answer(n);
		d.idle(100);
	}

	static void sim(GameDriver d) {
		d.tapLabel("Sim");
		d.idle(100);
	}

	/** Help item i: 0 Cartas, 1 Placas, 2 Convidados, 3–5 Pular 1–3. */
	static SpriteAjudaItem ajuda(GameDriver d, int i) {
		return (SpriteAjudaItem) child(child(d.scene(), SpriteAjuda.class, 0), SpriteAjudaItem.class, i);
	}

	/** Whether the help item shows the X of a used help. */
	static boolean x(IEntity item) {
		return child(item, Sprite.class, 0) != null;
	}

	/** The help window's panel, or null when it is closed. */
	static Entity janela(GameDriver d) {
		Entity janela = child(d.scene(), WindowAjuda2.class, 0);
		return janela == null ? null : janela.getChildByIndex(0);
	}

	/** The index-th child of the given type, or null. */
	static Entity child(IEntity parent, Class<?> type, int index) {
		for (int i = 0; i < parent.getChildCount(); i++)
			if (type.isInstance(parent.getChildByIndex(i)) && index-- == 0)
				return (Entity) parent.getChildByIndex(i);
		return null;
	}
}
