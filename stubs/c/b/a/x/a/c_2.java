/* Stand-in for libGDX: scene2d's Event under its shortened name. */
package c.b.a.x.a;

public class c_2 extends com.badlogic.gdx.scenes.scene2d.Event {
}
