package app.ui.panels;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import game.anim.WidgetFactory;
import app.game.Assets;

/**
 * UI panel that displays a bone count.
 */
public class BoneCounter extends BasePanel {

    private Label countLabel; // Display label for count
    /**
     * Starts at -1 so the constructor's setCount(0) is not skipped by the equality check.
     */
    private int count = -1;

    public BoneCounter() {
        setWidth(133f);
        setIcon("bone_icon");
        // The label is laid out while it shows "x 999", before setCount sets the real text.
        countLabel = WidgetFactory.createLabel("x 999", Assets.font, new Color(0xFFFFFFFF));
        addActor(countLabel);
        countLabel.setX(icon.getRight() + 24);
        countLabel.setY((getHeight() - countLabel.getHeight()) / 2);
        countLabel.setY(6);

        setCount(0);
    }

    public void setCount(int value) {
        // Equal values return early, so the label text is only set on a change.
        if (count == value) return;
        count = value;

        // Update the label text only when count changes
        countLabel.setText("x " + value);
    }
}
