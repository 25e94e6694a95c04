/* Stand-in for libGDX: scene2d's Label under its shortened name: one line of text in a font. */
package c.b.a.x.a.k;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class h extends Actor {
    public static class a_2 {
        public com.badlogic.gdx.graphics.g2d.b_2 font;
        public c.b.a.u.b_2 fontColor;
    }

    private final a_2 style;
    private String text;
    private float fontScale = 1;

    public h(String text, a_2 style) {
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
        setSize(text.length() * style.font.charWidth * fontScale, style.font.lineHeight * fontScale);
    }

    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.a_2 batch, float parentAlpha) {
        batch.record(text, getX(), getY(), getWidth(), getHeight(), getColor().a * parentAlpha);
    }
}
