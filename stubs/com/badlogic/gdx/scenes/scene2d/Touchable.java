/* Stand-in for libGDX: scene2d's Touchable under its readable name, in the same order as the short one. */
package com.badlogic.gdx.scenes.scene2d;

public enum Touchable {
    enabled, disabled, childrenOnly
}
