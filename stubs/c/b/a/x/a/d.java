/* Stand-in for libGDX: scene2d's EventListener under its shortened name. */
package c.b.a.x.a;

public interface d {
    boolean handle(c_2 event);
}
