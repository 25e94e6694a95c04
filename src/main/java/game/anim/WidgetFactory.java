/*
 * Static helpers that build Label and TextArea widgets styled with a given font and colour, with
 * touch turned off, plus a helper that pre-fills a Pool.
 */
package game.anim;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextArea;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.utils.Pool;

public class WidgetFactory {

    public static Label createLabel(String text, BitmapFont font, Color color) {
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = font;
        style.fontColor = color;
        Label widget = new Label(text, style);
        // Touchable.disabled keeps the label from receiving touch or click events.
        widget.setTouchable(Touchable.disabled);
        return widget;
    }

    public static TextArea createTextArea(int width, int height, String text, BitmapFont font, Color color) {
        TextField.TextFieldStyle style = new TextField.TextFieldStyle();
        style.font = font;
        style.fontColor = color;
        TextArea widget = new TextArea(text, style);
        widget.setSize(width, height);
        widget.setTouchable(Touchable.disabled);
        return widget;
    }

    // Obtains and frees the given number of objects so the pool is pre-filled.
    public static void warmPool(int count, Pool pool) {
        // All objects are obtained before any is freed; freeing each one straight away would hand
        // back the same object every time, leaving only one in the pool. A count of 0 does
        // nothing.
        Object[] objects = new Object[count];

        int index;
        for(index = 0; index < objects.length; ++index) {
            objects[index] = pool.obtain();
        }

        for(index = 0; index < objects.length; ++index) {
            pool.free(objects[index]);
        }

    }
}
