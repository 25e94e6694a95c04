/*
 * A panel with an icon and a label that shows elapsed time as mm:ss, placed 12 px to the right of
 * the icon.
 */
package app.ui.panels;

import app.game.Assets;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import game.anim.WidgetFactory;

/**
 * UI panel that displays the level time as minutes and seconds.
 */
public class TimerPanel extends BasePanel {

    private Label timeLabel;
    /**
     * -1 matches no whole second, so the constructor's setTime(0) always writes the first text.
     */
    private int seconds = -1;

    public TimerPanel() {
        setWidth(133f);
        setIcon("timer_icon");
        timeLabel = WidgetFactory.createLabel("00:00", Assets.font, new Color(0xFFFFFFFF));
        addActor(timeLabel);
        timeLabel.setX(icon.getRight() + 12);
        timeLabel.setY(6);
        setTime(0);
    }

    public void setTime(float time) {
        // The label is only rewritten when the whole second changes: 61.7 s truncates to 61 and
        // shows 01:01, and later calls within that second return early.
        if ((int) time == seconds) return;
        seconds = (int) time;
        timeLabel.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
    }
}
