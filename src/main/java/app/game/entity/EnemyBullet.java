/*
 * Armed, radius-10 enemy projectile using ProjectileBase's default damage of 1.
 */
package app.game.entity;

import app.game.Assets;

public class EnemyBullet extends ProjectileBase {

	public EnemyBullet() {
		setView(Assets.getImage("enemy2_bullet"));
		setRadius(10);

		armed = true;
	}

}
