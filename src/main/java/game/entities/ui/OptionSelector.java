/*
 * Group of three images used as a left/right hold control. The idle image shows at rest. Touching
 * or dragging shows the right image when x is past half the width, otherwise the left. Releasing
 * goes back to idle, so isLeftHeld and isRightHeld are true only while a touch is down.
 */
package game.entities.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Кнопка выбора варианта (типа переключатель)
 */
public class OptionSelector extends Group {
    private Image idleImage, rightImage, leftImage;
    private int selected;

    private boolean dragging;

    public OptionSelector(TextureRegion idleRegion, TextureRegion rightRegion, TextureRegion leftRegion) {
        // With transform off, the group draws without pushing its own matrix, so rotation and
        // scale set on it are not applied.
        setTransform(false);

        this.idleImage = new Image(idleRegion);
        addActor(this.idleImage);
        // The group's size comes from idleImage only.
        setSize(this.idleImage.getWidth(), this.idleImage.getHeight());

        this.rightImage = new Image(rightRegion);
        addActor(this.rightImage);

        this.leftImage = new Image(leftRegion);
        addActor(this.leftImage);

        // Runs after all three images are added, so only the idle image starts visible.
        select(0);

        addListener(new ClickListener() {
            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                // Drags update the choice only between touchDown and touchUp.
                if (dragging) {
                    updateSelection(x, y);
                }
                super.touchDragged(event, x, y, pointer);
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                dragging = true;
                updateSelection(x, y);
                // Returning ClickListener's result matters, because this listener gets drag and up
                // events only if touchDown returned true.
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                dragging = false;
                select(0);
                super.touchUp(event, x, y, pointer, button);
            }
        });
    }

    /**
     * Exactly one image gets setVisible(true). An index outside 0..2 leaves all three hidden but is still
     * stored.
     */
    private void select(int index) {
        idleImage.setVisible(false);
        rightImage.setVisible(false);
        leftImage.setVisible(false);

        if (index == 0) {
            idleImage.setVisible(true);
        }
        if (index == 1) {
            rightImage.setVisible(true);
        }
        if (index == 2) {
            leftImage.setVisible(true);
        }

        selected = index;
    }

    private void updateSelection(float x, float y) {
        // With width 100, x 60 picks 1 (right) and x 50 picks 2 (left); exactly half counts as
        // left.
        select(x > getWidth() / 2 ? 1 : 2);
    }


    public boolean isLeftHeld() {
        return selected == 2;
    }

    public boolean isRightHeld() {
        return selected == 1;
    }
}
