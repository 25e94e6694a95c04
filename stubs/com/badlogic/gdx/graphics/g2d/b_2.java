/* Stand-in for libGDX: BitmapFont under a shortened name: a font of fixed-width glyphs. */
package com.badlogic.gdx.graphics.g2d;

public class b_2 {
    public final float charWidth, lineHeight;

    public b_2(float lineHeight) {
        this.lineHeight = lineHeight;
        this.charWidth = lineHeight / 2;
    }
}
