/*
 * Carries one page of wall posts: the total count, the index of the page's first post, and the
 * posts themselves.
 */
package unnamed;

import com.zenvovex.api.responses.SKBaseResponse;

/**
 * Reply read by ResponseParser.
 */
public class WallPostList extends SKBaseResponse {
	private int total;
	private int indexOfFirst;
	private WallPost[] wallPosts;

	public WallPostList(int total, int indexOfFirst, WallPost[] wallPosts) {
		super(0, "");
		this.total = total;
		this.indexOfFirst = indexOfFirst;
		this.wallPosts = wallPosts;
	}
}
