/* Stand-in for libGDX: BitmapFont: a font of fixed-width glyphs. */
package com.badlogic.gdx.graphics.g2d;

public class BitmapFont {
    public final float charWidth, lineHeight;

    public BitmapFont(float lineHeight) {
        this.lineHeight = lineHeight;
        this.charWidth = lineHeight / 2;
    }
}
