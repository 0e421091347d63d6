/*
 * Checks Util's helpers: removing a query parameter wherever it sits, copying request parameters
 * into page data while skipping blank values and a sort field that is not a plain column name,
 * keeping a sort direction across page links for each strategy, and building the list of recently
 * ordered fields.
 */
package co.com.velrovan.components.pager.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import co.com.velrovan.components.pager.interfaces.IPageData;
import co.com.velrovan.components.pager.strategy.OraclePageData;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

public class UtilTest {

	@Test
	public void removeParamWhereverItStands() {
		// The prefix and its value are removed together with one adjoining '&'; a null query gives
		// an empty string.
		assertEquals("a=1", Util.removeParam("pageNumber=2&a=1", "pageNumber="));
		assertEquals("a=1&b=3", Util.removeParam("a=1&pageNumber=2&b=3", "pageNumber="));
		assertEquals("a=1", Util.removeParam("a=1&pageNumber=2", "pageNumber="));
		assertEquals("", Util.removeParam("pageNumber=2", "pageNumber="));
		assertEquals("", Util.removeParam(null, "pageNumber="));
	}

	@Test
	public void updatePageDataIgnoresEmptyValuesAndNonColumnSortField() {
		OraclePageData pageData = new OraclePageData();
		MockHttpServletRequest request = new MockHttpServletRequest();
		// The blank first value is skipped, so 4 is used. The sort field with a semicolon and
		// spaces is refused, leaving the default "1", and the empty direction leaves the order
		// ascending.
		request.addParameter("pageNumber", " ", "4");
		request.addParameter("sortField", "NAME; DROP TABLE T");
		request.addParameter("sortDir", "");

		Util.updatePageData(pageData, request);

		assertEquals(4, pageData.getPageNumber());
		assertEquals("1", pageData.getOrderField());
		assertTrue(pageData.isOrderAsc());
	}

	@Test
	public void updatePageDataKeepsEachSortFieldWithItsDirection() {
		IPageData[] strategies = {PageDataFactory.getOracleStrategyPageData(), PageDataFactory.getDb2StrategyPageData(),
				PageDataFactory.getSQLServerStrategyPageData("ID")};
		String[] initialOrderFields = {"1", "1", "ID"};
		for (int i = 0; i < strategies.length; i++) {
			// a sort field without a direction takes the current one
			Util.updatePageData(strategies[i], request("sortField", "NAME"));
			assertOrderBy("NAME ASC," + initialOrderFields[i] + " ASC", strategies[i]);

			// a sort link, then a page link that carries the same sort
			Util.updatePageData(strategies[i], request("pageNumber", "1", "sortField", "NAME", "sortDir", "false"));
			// The same sort arriving again with page 2 must not flip the direction, so the order
			// stays NAME DESC.
			Util.updatePageData(strategies[i], request("pageNumber", "2", "sortField", "NAME", "sortDir", "false"));
			assertOrderBy("NAME DESC," + initialOrderFields[i] + " ASC", strategies[i]);
		}
	}

	private static void assertOrderBy(String orderBy, IPageData pageData) {
		String pageQuery = pageData.getPageQuery("Q");
		assertTrue(pageQuery, pageQuery.contains("ORDER BY " + orderBy));
	}

	private static MockHttpServletRequest request(String... namesAndValues) {
		MockHttpServletRequest request = new MockHttpServletRequest();
		// The arguments are read as name, value pairs.
		for (int i = 0; i < namesAndValues.length; i += 2) {
			request.addParameter(namesAndValues[i], namesAndValues[i + 1]);
		}
		return request;
	}

	@Test
	public void addOrderedFieldKeepsThreeDistinctNewestFirst() {
		// The new field goes first, a repeat is dropped regardless of case ("a" removes "A"), and
		// the list is cut to three fields. For example, "C" added to "B,A,X" gives "C,B,A", and
		// "a" added to "B,A,X" gives "a,B,X".
		assertEquals("C,B,A", Util.addOrderedField("C", "B,A,X"));
		assertEquals("a,B,X", Util.addOrderedField("a", "B,A,X"));
		assertEquals("A", Util.addOrderedField("A", null));
	}
}
