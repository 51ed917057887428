// Part of the engine stand-in.
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy {
}
