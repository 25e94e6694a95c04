/* Stand-in for libGDX: the holder of the text area's style. */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class TextField {
    public static class TextFieldStyle {
        public BitmapFont font;
        public Color fontColor;
    }
}
