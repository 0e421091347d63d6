/*
 * Checks that the sort tag draws one link for each direction of its column, draws the direction
 * already in force as an anchor without an href, and that following a drawn link through
 * Util.updatePageData changes the page data's order. Each test builds the tag with order, renders
 * it with PagerTagTest.draw on a query string, and reads the written HTML.
 */
package co.com.velrovan.components.pager;

import static co.com.velrovan.components.pager.PagerTagTest.draw;
import static co.com.velrovan.components.pager.PagerTagTest.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import co.com.velrovan.components.pager.strategy.OraclePageData;
import co.com.velrovan.components.pager.util.Util;

import org.junit.Test;

public class OrderTagTest {

	/**
	 * Builds a tag for column NAME. The current sort comes from actualOrderField and orderAsc, and
	 * the class "actual" marks the direction in force.
	 */
	private static OrderTag order(String actualOrderField, boolean orderAsc) {
		OrderTag tag = new OrderTag();
		tag.setId("o");
		tag.setOrderField("NAME");
		tag.setActualOrderField(actualOrderField);
		tag.setOrderAsc(orderAsc);
		tag.setStyleClassActualOrder("actual");
		return tag;
	}

	@Test
	public void linksForBothDirections() throws Exception {
		// The current sort is ID, not NAME, so both directions are links. Each link resets
		// pageNumber to 1, replaces sortField and sortDir, and keeps q=1.
		String html = draw(order("ID", true), "pageNumber=3&sortField=ID&sortDir=true&q=1");

		assertTrue(html.contains("href=\"?pageNumber=1&sortField=NAME&sortDir=true&q=1\" title=\"Ordenar ascendentemente\">&lt;</a>"));
		assertTrue(html.contains("href=\"?pageNumber=1&sortField=NAME&sortDir=false&q=1\" title=\"Ordenar descendentemente\">&gt;</a>"));
	}

	@Test
	public void currentOrderDrawnWithoutLink() throws Exception {
		// The expected output treats "name" as the column NAME regardless of case. Descending is
		// current, so the > arrow has no href and only the ascending link remains.
		String html = draw(order("name", false), null);

		assertTrue(html.contains("<a class=\"actual\" >&gt;</a>"));
		assertTrue(html.contains("sortDir=true\" title=\"Ordenar ascendentemente\""));
		assertFalse(html.contains("sortDir=false"));
	}

	@Test
	public void followedLinkMovesPageData() throws Exception {
		OraclePageData pageData = new OraclePageData();
		pageData.setPageNumber(3);
		// The page data starts on page 3. The descending link carries pageNumber=1, so after
		// following it the page is 1 and the Oracle query orders by NAME and then by column 1.
		String html = draw(order("ID", true), null);

		Util.updatePageData(pageData, follow(html, "Ordenar descendentemente"));

		assertEquals(1, pageData.getPageNumber());
		assertEquals("NAME", pageData.getOrderField());
		assertFalse(pageData.isOrderAsc());
		assertTrue(pageData.getPageQuery("SELECT * FROM T").contains("ORDER BY NAME DESC,1 ASC"));
	}
}
