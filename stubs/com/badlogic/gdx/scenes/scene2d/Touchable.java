/* Stand-in for libGDX: scene2d's Touchable . */
package com.badlogic.gdx.scenes.scene2d;

public enum Touchable {
    enabled, disabled, childrenOnly
}
