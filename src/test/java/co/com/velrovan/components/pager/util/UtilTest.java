package co.com.velrovan.components.pager.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import co.com.velrovan.components.pager.strategy.OraclePageData;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

public class UtilTest {

	@Test
	public void removeParamWhereverItStands() {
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
		request.addParameter("pageNumber", " ", "4");
		request.addParameter("sortField", "NAME; DROP TABLE T");
		request.addParameter("sortDir", "");

		Util.updatePageData(pageData, request);

		assertEquals(4, pageData.getPageNumber());
		assertEquals("1", pageData.getOrderField());
		assertTrue(pageData.isOrderAsc());
	}

	@Test
	public void addOrderedFieldKeepsThreeDistinctNewestFirst() {
		assertEquals("C,B,A", Util.addOrderedField("C", "B,A,X"));
		assertEquals("a,B,X", Util.addOrderedField("a", "B,A,X"));
		assertEquals("A", Util.addOrderedField("A", null));
	}
}
