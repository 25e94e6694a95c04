package app.physics.actor;

import com.badlogic.gdx.math.Vector2;

public class LineSegment {
	
	public Vector2 start, end;
	
	private Vector2 intersection = new Vector2();

	public LineSegment(Vector2 start, Vector2 end) {
		this.start = start;
		this.end = end;
	}
	
	/**
	 * Distance from point to the nearest point on the segment: project onto it, clamp u to [0,1],
	 * then measure. For (0,0)-(10,0) and point (15,5), u is 1.5, clamped to 1, giving sqrt(50) ≈
	 * 7.07. A zero-length segment gives 0/0, so u is NaN, passes both clamps, and the result is
	 * NaN.
	 */
	public float distanceTo(Vector2 point) {
		//calculate end - start
		Vector2 l1 = new Vector2(end.x - start.x, end.y - start.y);

		float u = ((point.x - this.start.x) * l1.x + (point.y - this.start.y) * l1.y) / (l1.x * l1.x + l1.y * l1.y);

		final float x, y;

		// u is beyond end, clamp to end
		if (u > 1) {
			u = 1;
		}
		// u is behind start, clamp to start
		else if (u < 0) {
			u = 0;
		}

		x = this.start.x + u * l1.x;
		y = this.start.y + u * l1.y;
		float dX = x - point.x;
		float dY = y - point.y;
		return (float) Math.sqrt(dX * dX + dY * dY);
	}
	
	/**
	 * Crosses the infinite lines through both segments, each written as A x + B y = C. For
	 * (0,0)-(2,2) and (0,2)-(2,0), delta is -8 and the point is (1,1). A zero-length segment also
	 * gives delta 0.
	 */
	public boolean intersectWith(LineSegment x, Vector2 intersection) {
		float A1 = end.y - start.y;
		float B1 = start.x - end.x;
		float C1 = A1 * start.x + B1 * start.y;
		
		float A2 = x.end.y - x.start.y;
		float B2 = x.start.x - x.end.x;
		float C2 = A2 * x.start.x + B2 * x.start.y;
		
		float delta = A1 * B2 - A2 * B1;
		//if lines are parallel do not return an intersection
		if (delta == 0) return false;
		
		intersection.x = (B2 * C1 - B1 * C2) / delta;
		intersection.y = (A1 * C2 - A2 * C1) / delta;
		return true;
	}
	
	/**
	 * Accepts the line crossing only if it falls within both segments, tested on each segment's
	 * longer axis; endpoints count as inside. temp is written only when true is returned.
	 */
	public boolean intersects(LineSegment s, Vector2 temp) {
		if (!intersectWith(s, this.intersection)) return false;
		float dX = end.x - start.x;
		float dY = end.y - start.y;
		if (Math.abs(dX) > Math.abs(dY)) {
			//check x
			//if intersect is right, return false
			if (this.intersection.x > start.x && this.intersection.x > end.x) return false;
			//if intersect is left, return false
			if (this.intersection.x < start.x && this.intersection.x < end.x) return false;
		} else {
			//check y
			if (this.intersection.y > start.y && this.intersection.y > end.y) return false;
			//if intersect is below, return false
			if (this.intersection.y < start.y && this.intersection.y < end.y) return false;
		}
		dX = s.end.x - s.start.x;
		dY = s.end.y - s.start.y;
		if (Math.abs(dX) > Math.abs(dY)) {
			//check x
			//if intersect is right, return false
			if (this.intersection.x > s.start.x && this.intersection.x > s.end.x) return false;
			//if intersect is left, return false
			if (this.intersection.x < s.start.x && this.intersection.x < s.end.x) return false;
		} else {
			//check y
			if (this.intersection.y > s.start.y && this.intersection.y > s.end.y) return false;
			//if intersect is below, return false
			if (this.intersection.y < s.start.y && this.intersection.y < s.end.y) return false;
		}
		temp.set(this.intersection);
		return true;
	}

	@Override
	public String toString() {
		return "Line [p1=" + start + ", p2=" + end + "]";
	}
}
