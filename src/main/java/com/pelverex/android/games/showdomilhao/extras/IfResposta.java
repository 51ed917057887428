/*
 * Callback contract that passes a chosen SpriteResposta to its listener.
 */
package com.pelverex.android.games.showdomilhao.extras;

import com.pelverex.android.games.showdomilhao.object.SpriteResposta;

public interface IfResposta {
	public void respostaItem(SpriteResposta spriteResposta);
}
