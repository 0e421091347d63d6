/*
 * Checks the JPA page data's arithmetic. Page 3 at size 5 spans rows 10 to 15. 23 records give 5
 * pages at size 5, and 3 pages once the size becomes 10 after the count. 0 records give 0 pages.
 */
package co.com.velrovan.components.pager.strategy;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PagerDataJPATest {

	@Test
	public void pageNumberAndSizeGiveRowsAndTotalGivesPages() {
		PagerDataJPA pageData = new PagerDataJPA();
		pageData.setPageSize(5);
		pageData.setPageNumber(3);
		pageData.setTotalRecords(23);

		assertEquals(10, pageData.getPageStartRow());
		assertEquals(15, pageData.getPageEndRow());
		assertEquals(5, pageData.getTotalPages());
	}

	@Test
	public void totalPagesFollowPageSizeAndAnEmptyCount() {
		PagerDataJPA pageData = new PagerDataJPA();
		pageData.setPageSize(5);
		pageData.setTotalRecords(23);
		pageData.setPageSize(10);

		assertEquals(3, pageData.getTotalPages());

		pageData.setTotalRecords(0);

		assertEquals(0, pageData.getTotalPages());
	}
}
