/*
 * Callback contract that receives the SpriteAjudaItem a click selected.
 */
package com.pelverex.android.games.showdomilhao.extras;

import com.pelverex.android.games.showdomilhao.object.SpriteAjudaItem;

public interface IfOnClickAjuda {
	public void onClickAjuda(SpriteAjudaItem ajudaSelecionado);
}
