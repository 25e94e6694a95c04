/* Stand-in for libGDX: SpriteBatch. It renders nothing: the draws since the last clear are
 * kept in the static list drawn, one line a draw (region name or text, x, y, width, height);
 * draws at alpha 0 are left out. */
package com.badlogic.gdx.graphics.g2d;

import java.util.ArrayList;
import java.util.List;

public class SpriteBatch implements Batch {
    public static final List<String> drawn = new ArrayList<>();

    public SpriteBatch(int size, Object shader) {
    }

    @Override
    public void record(String what, float x, float y, float width, float height, float alpha) {
        if (alpha > 0) drawn.add(String.format("%s %.0f %.0f %.0f %.0f", what, x, y, width, height));
    }

    /**
     * Ignored here; libGDX tints later draws with this color.
     */
    @Override
    public void setColor(float r, float g, float b, float a) {
    }

    @Override
    public void begin() {
    }

    @Override
    public void end() {
    }

    public void dispose() {
    }
}
