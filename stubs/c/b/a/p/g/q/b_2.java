/* Stand-in for libGDX: a file resolver that reads from the file system instead of the resources. */
package c.b.a.p.g.q;

public class b_2 {
}
