/* Stand-in for libGDX: scene2d's InputEvent under its readable name. */
package com.badlogic.gdx.scenes.scene2d;

public class InputEvent extends c.b.a.x.a.f {
}
