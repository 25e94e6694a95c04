/* Stand-in for libGDX: scene2d's text area under a shortened name: text drawn within its bounds. */
package c.b.a.x.a.k;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class q extends Actor {
    private final String text;

    public q(String text, s.h style) {
        this.text = text;
    }

    /** Alignment: the text is recorded, not laid out. */
    public void setAlignment(int alignment) {
    }

    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.a_2 batch, float parentAlpha) {
        batch.record(text, getX(), getY(), getWidth(), getHeight(), getColor().a * parentAlpha);
    }
}
