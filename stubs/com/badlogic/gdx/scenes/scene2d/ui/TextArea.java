/* Stand-in for libGDX: scene2d's TextArea: text drawn within its bounds. */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class TextArea extends Actor {
    private final String text;

    public TextArea(String text, TextField.TextFieldStyle style) {
        // The style is ignored; libGDX draws with the style's font and colour.
        this.text = text;
    }

    /** Alignment: the text is recorded, not laid out. */
    public void setAlignment(int alignment) {
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.record(text, getX(), getY(), getWidth(), getHeight(), getColor().a * parentAlpha);
    }
}
