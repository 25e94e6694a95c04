/*
 * Solid block with no view that passes through other solids.
 */
package app.game.entity;

import app.physics.actor.MovableActor;

public class PlainBlock extends MovableActor {

	public PlainBlock() {

		setIgnoresSolids(true);
		solid = true;
	}
}
