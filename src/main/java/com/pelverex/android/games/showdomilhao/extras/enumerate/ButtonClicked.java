/*
 * Enumerates three button choices, yes, no and cancel, with no other state.
 */
package com.pelverex.android.games.showdomilhao.extras.enumerate;

public enum ButtonClicked {
	YES_BUTTON,NO_BUTTON,CANCEL_BUTTON
}
