/*
 * Holds a bone count on a 48 by 50 actor drawn with the bones image.
 */
package app.game.entity;

import app.game.Assets;
import app.physics.actor.MovableActor;

public class BoneStack extends MovableActor  {
	
	
	public BoneStack(int boneCount) {
		this.boneCount = boneCount;
		setSize(48, 50);
		setView(Assets.getImage("bones"));
	}

	public int boneCount;

}
