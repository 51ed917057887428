/*
 * Callback contract through which a button reports its return code and which ButtonClicked value
 * was pressed.
 */
package com.pelverex.android.games.showdomilhao.extras;

import com.pelverex.android.games.showdomilhao.extras.enumerate.ButtonClicked;

public interface IfOnClickButton {
	public void buttonClicked(final int codeReturn, final ButtonClicked buttonClicked);
}
