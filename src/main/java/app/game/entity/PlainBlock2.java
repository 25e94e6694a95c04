/*
 * Same setup as PlainBlock: solid, viewless and ignoring other solids.
 */
package app.game.entity;

import app.physics.actor.MovableActor;

public class PlainBlock2 extends MovableActor {

	public PlainBlock2() {

		setIgnoresSolids(true);
		solid = true;
	}
}
