package app.ui.panels;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import game.anim.WidgetFactory;
import app.game.Assets;

/**
 * UI panel that displays the number of collected coins.
 */
public class CoinCounter extends BasePanel {

    private Label countLabel; // Internal label showing "x N"
    /**
     * Starts at -1 so setCount(0) in the constructor passes the equality check and sets the label
     * text.
     */
    private int count = -1;

    /**
     * Constructs the coin counter UI with a title and dynamic label.
     */
    public CoinCounter() {
        setWidth(133f);

        // Set the icon title
        setIcon("coin_icon");

        // Create and position the coin count label
        countLabel = WidgetFactory.createLabel("x 999", Assets.font, new Color(0xFFFFFFFF));
        addActor(countLabel);
        countLabel.setX(icon.getRight() + 24); // Offset after title icon
        countLabel.setY((getHeight() - countLabel.getHeight()) / 2);
        countLabel.setY(6);

        // Initialize count
        setCount(0);
    }

    /**
     * Updates the displayed coin count if it has changed.
     */
    public void setCount(int value) {
        // Repeated values return early and leave the label text untouched.
        if (count == value) return;
        count = value;

        // Update the label text only when count changes
        countLabel.setText("x " + value);
    }
}
