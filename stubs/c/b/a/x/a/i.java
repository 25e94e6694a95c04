/* Stand-in for libGDX: scene2d's Touchable under its shortened name. */
package c.b.a.x.a;

public enum i {
    enabled, disabled, childrenOnly
}
