package app.physics.actor;

public class LineSegment {
	
	public com.badlogic.gdx.math.p start, end;
	
	private com.badlogic.gdx.math.p intersection = new com.badlogic.gdx.math.p();

	public LineSegment(com.badlogic.gdx.math.p start, com.badlogic.gdx.math.p end) {
		this.start = start;
		this.end = end;
	}
	
	/**
	 * Distance from point to the nearest point on the segment: project onto it, clamp u to [0,1],
	 * then measure. For (0,0)-(10,0) and point (15,5), u is 1.5, clamped to 1, giving sqrt(50) ≈
	 * 7.07. A zero-length segment gives 0/0, so u is NaN, passes both clamps, and the result is
	 * NaN.
	 */
	public float distanceTo(com.badlogic.gdx.math.p point) {
		//calculate end - start
		com.badlogic.gdx.math.p l1 = new com.badlogic.gdx.math.p(end.a - start.a, end.b - start.b);

		float u = ((point.a - this.start.a) * l1.a + (point.b - this.start.b) * l1.b) / (l1.a * l1.a + l1.b * l1.b);

		final float x, y;

		// u is beyond end, clamp to end
		if (u > 1) {
			u = 1;
		}
		// u is behind start, clamp to start
		else if (u < 0) {
			u = 0;
		}

		x = this.start.a + u * l1.a;
		y = this.start.b + u * l1.b;
		float dX = x - point.a;
		float dY = y - point.b;
		return (float) Math.sqrt(dX * dX + dY * dY);
	}
	
	/**
	 * Crosses the infinite lines through both segments, each written as A x + B y = C. For
	 * (0,0)-(2,2) and (0,2)-(2,0), delta is -8 and the point is (1,1). A zero-length segment also
	 * gives delta 0.
	 */
	public boolean intersectWith(LineSegment x, com.badlogic.gdx.math.p intersection) {
		float A1 = end.b - start.b;
		float B1 = start.a - end.a;
		float C1 = A1 * start.a + B1 * start.b;
		
		float A2 = x.end.b - x.start.b;
		float B2 = x.start.a - x.end.a;
		float C2 = A2 * x.start.a + B2 * x.start.b;
		
		float delta = A1 * B2 - A2 * B1;
		//if lines are parallel do not return an intersection
		if (delta == 0) return false;
		
		intersection.a = (B2 * C1 - B1 * C2) / delta;
		intersection.b = (A1 * C2 - A2 * C1) / delta;
		return true;
	}
	
	/**
	 * Accepts the line crossing only if it falls within both segments, tested on each segment's
	 * longer axis; endpoints count as inside. temp is written only when true is returned.
	 */
	public boolean intersects(LineSegment s, com.badlogic.gdx.math.p temp) {
		if (!intersectWith(s, this.intersection)) return false;
		float dX = end.a - start.a;
		float dY = end.b - start.b;
		if (Math.abs(dX) > Math.abs(dY)) {
			//check x
			//if intersect is right, return false
			if (this.intersection.a > start.a && this.intersection.a > end.a) return false;
			//if intersect is left, return false
			if (this.intersection.a < start.a && this.intersection.a < end.a) return false;
		} else {
			//check y
			if (this.intersection.b > start.b && this.intersection.b > end.b) return false;
			//if intersect is below, return false
			if (this.intersection.b < start.b && this.intersection.b < end.b) return false;
		}
		dX = s.end.a - s.start.a;
		dY = s.end.b - s.start.b;
		if (Math.abs(dX) > Math.abs(dY)) {
			//check x
			//if intersect is right, return false
			if (this.intersection.a > s.start.a && this.intersection.a > s.end.a) return false;
			//if intersect is left, return false
			if (this.intersection.a < s.start.a && this.intersection.a < s.end.a) return false;
		} else {
			//check y
			if (this.intersection.b > s.start.b && this.intersection.b > s.end.b) return false;
			//if intersect is below, return false
			if (this.intersection.b < s.start.b && this.intersection.b < s.end.b) return false;
		}
		temp.set(this.intersection);
		return true;
	}

	@Override
	public String toString() {
		return "Line [p1=" + start + ", p2=" + end + "]";
	}
}
