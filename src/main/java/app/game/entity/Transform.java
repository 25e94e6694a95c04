/*
 * Plain holder for an origin, scale, frame index and frame count.
 */
package app.game.entity;

public class Transform {
    public float originX, originY, scale;
    public int frameIndex, frameCount;
}
