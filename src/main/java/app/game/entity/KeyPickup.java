/*
 * Key pickup actor with a fixed 25 by 42 size and the key image.
 */
package app.game.entity;

import app.physics.actor.MovableActor;
import app.game.Assets;

public class KeyPickup  extends MovableActor{
    public KeyPickup() {
        setSize(25f,42f);
        setView(Assets.getImage("KEYY"));
    }
}
