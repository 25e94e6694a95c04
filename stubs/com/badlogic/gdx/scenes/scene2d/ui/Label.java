/* Stand-in for libGDX: scene2d's Label: one line of text in a font. */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Label extends Actor {
    public static class LabelStyle {
        public BitmapFont font;
        public Color fontColor;
    }

    private final LabelStyle style;
    private String text;
    private float fontScale = 1;

    public Label(String text, LabelStyle style) {
        this.style = style;
        this.text = text;
        pack();
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setFontScale(float scale) {
        fontScale = scale;
    }

    /** Pack: the size of the text. */
    public void pack() {
        // Every character counts as charWidth wide; libGDX measures the real glyphs. For "hello"
        // with charWidth 8 and scale 2, the label is 80 wide.
        setSize(text.length() * style.font.charWidth * fontScale, style.font.lineHeight * fontScale);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.record(text, getX(), getY(), getWidth(), getHeight(), getColor().a * parentAlpha);
    }
}
