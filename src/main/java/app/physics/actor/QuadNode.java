/*
 * Region of a spatial partition tree that splits into two halves instead of four: along its longer
 * side, or into lower and upper halves when the sides are equal. allocateChildren picks the child
 * type from the aspect ratio. split fills the two slots once and records the split direction, and
 * indexFor uses that direction to place an actor in child 0 or 1, or in neither. Elongated regions
 * keep halving until their aspect ratio falls below 4, then get QuadTreeNode children.
 */
package app.physics.actor;

import com.badlogic.gdx.math.Rectangle;

public class QuadNode extends QuadTreeNode {
    /**
     * True when split halved the width, so indexFor compares x extents; false means it compares y
     * extents.
     */
    public boolean splitHorizontally;
    /**
     * Set by allocateChildren; true when the children are plain QuadTreeNode objects.
     */
    private boolean plainChildren;

    public QuadNode(int level, float x, float y, float width, float height) {
        super(level, x, y, width, height);
    }

    @Override
    protected int indexFor(MovableActor actor) {
        int index = -1;
        if (!this.divided) {
            return index;
        } else {
            if (this.splitHorizontally) {
                Rectangle bounds = this.bounds;
                float middle = bounds.x + bounds.width / 2.0F;
                if (actor.getRight() < middle) {
                    index = 0;
                } else if (actor.getLeft() > middle) {
                    index = 1;
                }
            } else {
                Rectangle bounds = this.bounds;
                float middle = bounds.y + bounds.height / 2.0F;
                if (actor.getTop() < middle) {
                    index = 0;
                } else if (actor.getBottom() > middle) {
                    index = 1;
                }
            }

            return index;
        }
    }

    // Elongated areas keep splitting in two; others get regular nodes as children.
    @Override
    protected void allocateChildren() {
        float width = this.bounds.width;
        float height = this.bounds.height;
        // Example: 800 by 100 has ratio 8 and gets QuadNode children. Their 400 by 100 halves
        // (ratio 4) do too, and the 200 by 100 halves below them (ratio 2) get plain children.
        if (!(width / height >= 4.0F) && !(width / height <= 0.25F)) {
            this.children = new QuadTreeNode[2];
            this.plainChildren = true;
        } else {
            this.children = new QuadNode[2];
            this.plainChildren = false;
        }
    }

    @Override
    protected void split() {
        QuadTreeNode[] children = this.children;
        // Existing children are kept, so a repeated split only sets divided again; the children
        // array must already exist, as allocateChildren creates it.
        if (children[0] == null) {
            Rectangle bounds;
            float x = this.bounds.x;
            float y = this.bounds.y;
            if (!this.plainChildren) {
                bounds = this.bounds;
                float width = bounds.width;
                float height = bounds.height;
                // Equal sides take the else branch and split into top and bottom halves.
                if (width > height) {
                    this.splitHorizontally = true;
                    children[0] = new QuadNode(this.level + 1, x, y, width / 2.0F, height);
                    children[1] = new QuadNode(this.level + 1, x + width / 2.0F, y, width / 2.0F, this.bounds.height);
                } else {
                    this.splitHorizontally = false;
                    children[0] = new QuadNode(this.level + 1, x, y, width, height / 2.0F);
                    children[1] = new QuadNode(this.level + 1, x, y + height / 2.0F, this.bounds.width, height / 2.0F);
                }

            } else {
                bounds = this.bounds;
                float width = bounds.width;
                float height = bounds.height;
                // Plain children still record the direction, because indexFor reads it.
                this.splitHorizontally = width > height;
                if (width > height) {
                    children[0] = new QuadTreeNode(this.level + 1, x, y, width / 2.0F, height);
                    children[1] = new QuadTreeNode(this.level + 1, x + width / 2.0F, y, width / 2.0F, this.bounds.height);
                } else {
                    children[0] = new QuadTreeNode(this.level + 1, x, y, width, height / 2.0F);
                    children[1] = new QuadTreeNode(this.level + 1, x, y + height / 2.0F, this.bounds.width, height / 2.0F);
                }
            }
        }

        this.divided = true;
    }
}
