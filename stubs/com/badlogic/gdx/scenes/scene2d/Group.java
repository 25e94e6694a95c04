/* Stand-in for libGDX: scene2d's Group under its readable name. */
package com.badlogic.gdx.scenes.scene2d;

public class Group extends c.b.a.x.a.e {
}
