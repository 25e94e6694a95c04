/*
 * Coin actor holding a value; it is solid but passes through solids.
 */
package app.game.entity;

import app.physics.actor.MovableActor;

public class Coin2 extends MovableActor {
    public int value;

    public Coin2(int value) {
        this.value = value;

        setIgnoresSolids(true);
        solid = true;
    }
}
