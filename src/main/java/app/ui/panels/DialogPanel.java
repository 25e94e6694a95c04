package app.ui.panels;

import app.game.Assets;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * Dialog panel with a black backdrop and the 'dialog_bg' nine-patch frame.
 */
public abstract class DialogPanel extends Group {

    protected float contentX;     // X offset for inner content
    protected float contentY;     // Y offset for inner content
    protected float contentWidth; // Usable width for content area

    private final Image background; // Background image container
    public DialogPanel(float width, float height) {
        setTransform(false);
        setSize(width, height);

        // Black backdrop covering the whole panel
        var black = new NinePatch(Assets.getRegion("out/black"), 4, 4, 4, 4);
        Actor blackBg = new Image(black);
        blackBg.setSize(width, height);
        addActor(blackBg);

        var bg = new NinePatch(Assets.getRegion("out/dialog_bg"), 55, 55, 55, 55);
        background = new Image(bg);
        addActor(background);

        // Subclasses may call setPanelSize again. Each call recomputes contentX, contentY and
        // contentWidth.
        setPanelSize(607, 405); // Base size for layout
    }

    /**
     * Adds a centered title label at the top of the panel.
     *
     * @param text The title text to display.
     */
    protected void addTitle(String text) {
        var title = Assets.createLabel(text);
        addActor(title);
        title.setY(background.getTop() - 50 - title.getHeight());
        title.setX((getWidth() - title.getWidth()) / 2);
    }

    /**
     * Adjusts the panel and background to fit the provided size and computes internal content area.
     *
     * @param width  Total panel width.
     * @param height Total panel height.
     */
    protected void setPanelSize(float width, float height) {
        background.setSize(width, height);
        background.setX((getWidth() - background.getWidth()) / 2);
        background.setY((getHeight() - background.getHeight()) / 2);

        // The content area is inset 73 on each side horizontally and 52 vertically from the
        // background origin.
        contentX = background.getX() + 73;
        contentY = background.getY() + 52;
        // 146 is the two 73 insets. At the base width of 607 this gives 461.
        contentWidth = background.getWidth() - 146;

        background.getHeight();
    }
}
