/*
 * A region quadtree for finding collision candidates. insert sends each actor down to the deepest
 * child that wholly contains it; a node that goes over capacity splits into four and pushes down
 * whatever fits. retrieve collects the actors along the path that a query actor would take. clear
 * empties every node but keeps the child nodes for reuse, while destroy also drops them.
 */
package app.physics.actor;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;

/**
 * Quadtree node. An actor stays at the first node whose quadrants cannot hold it whole, or at an
 * undivided node.
 */
public class QuadTreeNode {
    /**
     * Both limits apply per node. With a root at level 0, nodes split down to level 5, so a
     * 1024-wide root ends in 32-wide leaves.
     */
    protected int capacity = 5;
    protected int maxLevels = 5;

    protected final int level;
    protected final Rectangle bounds;
    protected QuadTreeNode[] children;

    public boolean divided = false;

    private final Array<MovableActor> objects = new Array();

    public QuadTreeNode(int level, float x, float y, float width, float height) {
        bounds = new Rectangle(x, y, width, height);
        this.level = level;
        // Only the array is made here. split fills it, and clear keeps the nodes, so later
        // rebuilds reuse them.
        allocateChildren();
    }

    /**
     * Returns the index of the child quadrant that fully contains the actor, or -1.
     */
    protected int indexFor(final MovableActor actor) {
        // An undivided node keeps every actor, so -1 here makes insert add the actor to this
        // node's own list.
        if(!divided) return -1;

        int index = -1;
        final float vMid = this.bounds.getX() + this.bounds.getWidth() / 2f;
        final float hMid = this.bounds.getY() + this.bounds.getHeight() / 2f;

        // Strict comparisons mean an actor touching a midline gets -1 and stays here. Indices
        // match split: 0 top-right, 1 top-left, 2 bottom-left, 3 bottom-right.
        final boolean actorAtTop = actor.getBottom() > hMid;
        final boolean actorAtBottom = actor.getTop() < hMid;

        // With bounds at x 0 and width 100, vMid is 50: an actor spanning 40 to 49 goes left,
        // while one spanning 45 to 55 gets -1.
        if(actor.getRight() < vMid) {
            if(actorAtTop) {
                index = 1;
            }
            else if(actorAtBottom) {
                index = 2;
            }
        }
        else if(actor.getLeft() > vMid) {
            if(actorAtTop) {
                index = 0;
            }
            else if(actorAtBottom) {
                index = 3;
            }
        }
        return index;
    }

    /**
     * Returns candidates, not confirmed hits: the caller still has to test for overlap and, when
     * reusing an Array, clear it between queries.
     */
    public Array<MovableActor> retrieve(Array<MovableActor> result, final MovableActor actor) {
        final int index = this.indexFor(actor);
        if(index != -1) {
            this.children[index].retrieve(result, actor);
        }
        else if(this.divided) {
            // An actor that straddles a midline is checked against all four children.
            for(int i = 0;i < this.children.length;++i) {
                this.children[i].retrieve(result, actor);
            }
        }
        // This node's own objects may overlap any query that reaches it, so they are always
        // included. result is never cleared here.
        result.addAll(this.objects);
        return result;
    }

    /**
     * Children keep their bounds, so the next split only sets divided and the tree is rebuilt
     * without creating new nodes.
     */
    public void clear() {
        this.objects.clear();
        for(int i = 0;i < this.children.length;++i) {
            if(this.children[i] != null) this.children[i].clear();
        }
        this.divided = false;
    }

    /**
     * After destroy the child slots are null again, so the next split creates new nodes.
     */
    public void destroy() {
        clear();
        for(int i = 0;i < this.children.length;++i) {
            if(this.children[i] != null) {
                this.children[i].destroy();
                this.children[i] = null;
            }
        }
    }

    public void insert(final MovableActor actor) {
        if(this.divided) {
            final int index = this.indexFor(actor);
            if(index != -1) {
                this.children[index].insert(actor);
                return;
            }
        }

        this.objects.add(actor);
        // A node splits only when it is past capacity and below maxLevels. At maxLevels a node
        // keeps everything.
        if(this.objects.size > capacity && this.level < this.maxLevels) {
            // Actors that straddle a midline stay here. If they alone keep the size above
            // capacity, every later insert that stops at this node runs the loop again, and it
            // moves only actors that fit a child.
            if(!this.divided) this.split();
            // i advances only for actors that stay. A moved actor is taken out at i by g, so the
            // next one shifts into its slot.
            for (int i = 0; i < this.objects.size;) {
                final int index = this.indexFor(this.objects.get(i));
                if(index != -1) {
                    this.children[index].insert(this.objects.removeIndex(i));
                }
                else {
                    ++i;
                }
            }
        }
    }

    protected void allocateChildren() {
        this.children = new QuadTreeNode[4];
    }

    protected void split() {
        if(this.children[0] == null) {
            // Sizes and origin are cut to int. A node at x 0 with width 101 gets children 50 wide,
            // at x 0 and x 50.
            final int subWidth = (int) (this.bounds.getWidth() / 2f);
            final int subHeight = (int) (this.bounds.getHeight() / 2f);
            final int x = (int) this.bounds.getX();
            final int y = (int) this.bounds.getY();

            this.children[0] = new QuadTreeNode(this.level + 1, x + subWidth, y + subHeight, subWidth, subHeight);
            this.children[1] = new QuadTreeNode(this.level + 1, x, y + subHeight, subWidth, subHeight);
            this.children[2] = new QuadTreeNode(this.level + 1, x, y, subWidth, subHeight);
            this.children[3] = new QuadTreeNode(this.level + 1, x + subWidth, y, subWidth, subHeight);
        }

        // This also re-marks children that were kept through clear.
        this.divided = true;
    }
}
