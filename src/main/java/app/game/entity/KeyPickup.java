package app.game.entity;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import app.physics.actor.MovableActor;
import app.game.Assets;

public class KeyPickup  extends MovableActor{
    public KeyPickup() {
        // Passes 25 and 42 to e before the view is attached.
        setSize(25f,42f);
        Image sprite = Assets.getImage("KEYY");
        setView(sprite);
    }
}
