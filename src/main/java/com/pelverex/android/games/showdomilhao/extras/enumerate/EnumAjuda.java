/*
 * The five helps a player can use; the enum carries no values besides its constants.
 */
package com.pelverex.android.games.showdomilhao.extras.enumerate;

public enum EnumAjuda {
	CARTAS, PLACAS, CONVIDADOS, PULAR, PERGUNTA_1_MILHAO
}
