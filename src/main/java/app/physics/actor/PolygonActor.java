/*
 * Keeps a polygon collision shape that follows the actor's position and answers the edge queries
 * getTop, getBottom, getLeft and getRight from a bounding box of its transformed vertices, which
 * is cached until the position next changes. overlaps picks a test by the other actor's shape
 * type: polygon pairs check vertex containment both ways, rectangles check corners and vertices
 * after a box rejection, and circles check vertex distances and then edge distances. In debug mode
 * draw outlines the polygon with a ShapeRenderer.
 */
package app.physics.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

/* Actor whose collision shape is a polygon.
 */
public class PolygonActor extends MovableActor {
	private Polygon shape = new Polygon();
	private float minX, maxX, minY, maxY;
	private boolean boundsComputed;

	/**
	 * Overlap is found only when a vertex of one polygon lies inside the other, tested in both
	 * directions.
	 */
	private boolean polygonsOverlap(Polygon first, Polygon second) {
		if (anyVertexInside(first, second)) return true;
		return anyVertexInside(second, first);
	}

	private boolean anyVertexInside(Polygon subject, Polygon against) {
		float[] vertices = subject.getTransformedVertices();
		for (int i = 0; i < vertices.length; i += 2) {
			if (against.contains(vertices[i], vertices[i+1])) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Rejects by the cached box first, then by vertex distance, then by edge distance; each test
	 * uses strict less-than, so exactly touching is not an overlap.
	 */
	private boolean overlapsCircle(MovableActor circle) {
		if (circle.getBottom() > getTop()) {
			return false;
		}
		if (circle.getTop() < getBottom()) {
			return false;
		}
		if (circle.getRight() < getLeft()) {
			return false;
		}
		if (circle.getLeft() > getRight()) {
			return false;
		}
		float[] vertices = shape.getTransformedVertices();
		for (int i = 0; i < vertices.length; i += 2) {
			float vertexX =  vertices[i];
			float vertexY = vertices[i + 1];
			float distanceSq = (vertexX - circle.getX()) * (vertexX - circle.getX()) + (vertexY - circle.getY()) * (vertexY - circle.getY());
			if (distanceSq < circle.radius * circle.radius) {
				return true;
			}
		}
		Vector2 center = new Vector2(circle.getX(), circle.getY());
		for (int i = 0; i < vertices.length; i += 2) {
			LineSegment edge = null;
			// The last vertex pair closes the outline back to vertex 0. With four vertices the
			// array length is 8, so i = 6 joins vertex 3 to vertex 0.
			if (i == vertices.length - 2) {
				edge = new LineSegment(new Vector2(vertices[i], vertices[i + 1]), new Vector2(vertices[0], vertices[1]));
			} else {
				edge = new LineSegment(new Vector2(vertices[i], vertices[i + 1]), new Vector2(vertices[i + 2], vertices[i + 3]));
			}
			float distance = edge.distanceTo(center);
			if (distance < circle.radius) {
				return true;
			}
		}
		return false;
	}

	// Caches the bounding box of the polygon's vertices.
	private void computeBounds() {
		// syncBounds clears boundsComputed on every position change, so the box is rebuilt once
		// per move and reused by all four edge getters.
		if (boundsComputed) {
			return;
		}
		float[] vertices = shape.getTransformedVertices();
		for (int i = 0; i < vertices.length; i += 2) {
			// The first vertex seeds all four extents; with no vertices they keep their previous
			// values.
			if (i == 0) {
				minX = (maxX = vertices[i]);
				maxY = (minY = vertices[i + 1]);
			} else {
				float x = vertices[i];
				float y = vertices[i + 1];
				if (x < minX) {
					minX = x;
				}
				if (x > maxX) {
					maxX = x;
				}
				if (y > maxY) {
					maxY = y;
				}
				if (y < minY) {
					minY = y;
				}
			}
		}
		boundsComputed = true;
	}

	public float getTop() {
		computeBounds();
		return maxY;
	}

	public float getBottom() {
		computeBounds();
		return minY;
	}

	public float getLeft() {
		computeBounds();
		return minX;
	}

	/**
	 * Sets type 2 during MovableActor's constructor, so setSize there builds no rectangle.
	 */
	protected void initShape() {
		super.initShape();
		setShapeType(2);
	}

	@Override
	public void draw(Batch batch, float alpha) {
		super.draw(batch, alpha);
		if ((!CollisionStage.debugMode) && (!debugDraw)) {
			return;
		}
		// The batch is ended so the ShapeRenderer can draw, and begun again afterwards so later
		// actors can still draw; a renderer is created and disposed on every debug draw.
		batch.end();
		ShapeRenderer renderer = new ShapeRenderer();
		renderer.setProjectionMatrix(getStage().getCamera().combined);
		renderer.begin(ShapeRenderer.ShapeType.Line);
		renderer.setColor(Color.WHITE);
		float[] vertices = shape.getTransformedVertices();
		for (int i = 0; i < vertices.length; i += 2) {
			if (i == vertices.length - 2) {
				renderer.line(vertices[i], vertices[i + 1], vertices[0], vertices[1]);
			} else {
				renderer.line(vertices[i], vertices[i + 1], vertices[i + 2], vertices[i + 3]);
			}
		}
		renderer.circle(getX(), getY(), 1.0F);
		renderer.end();
		renderer.dispose();
		batch.begin();
	}

	public boolean overlaps(MovableActor other) {
		if (other.getShapeType() == 2) {
			// Shape type 2 is the value initShape sets here, and the cast relies on it.
			return polygonsOverlap(((PolygonActor)other).getShape(), shape);
		}
		if (other.getShapeType() == RECTANGLE) {
			Rectangle rect = other.getBoundsRect();
			if (other.getBottom() > getTop()) {
				return false;
			}
			if (other.getTop() < getBottom()) {
				return false;
			}
			if (other.getRight() < getLeft()) {
				return false;
			}
			if (other.getLeft() > getRight()) {
				return false;
			}
			// Tests the rectangle's four corners against the polygon, then the polygon's vertices
			// against the rectangle.
			if (shape.contains(rect.x, rect.y + rect.height)) {
				return true;
			}
			if (shape.contains(rect.x + rect.width, rect.y + rect.height)) {
				return true;
			}
			if (shape.contains(rect.x + rect.width, rect.y)) {
				return true;
			}
			if (shape.contains(rect.x, rect.y)) {
				return true;
			}
			float[] vertices = shape.getTransformedVertices();
			for (int i = 0; i < vertices.length; i += 2) {
				if (rect.contains(vertices[i], vertices[i + 1])) {
					return true;
				}
			}
			return false;
		}
		if (other.getShapeType() == CIRCLE) {
			return overlapsCircle(other);
		}
		return false;
	}

	protected void syncBounds() {
		// shape is still null while MovableActor's constructor runs, because field initializers
		// run after the superclass constructor.
		if (shape == null) {
			return;
		}
		shape.setPosition(getX(), getY());
		boundsComputed = false;
	}

	public Polygon getShape() {
		return shape;
	}

	public float getRight() {
		computeBounds();
		return maxX;
	}
}
