// Part of the engine stand-in.
package org.andengine.entity.text;

public enum AutoWrap {
	LETTERS
}
