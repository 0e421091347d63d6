/*
 * Runs PaginationLogicService against an in-memory H2 database in Oracle mode that holds 23
 * EMPLOYEE rows, reading each row's ID. The tests check page contents and totals, sort order,
 * parameter binding, the return to page 1 when the query or a parameter value changes, and the
 * refusal of bad arguments. They also check that the DB2 and SQL Server page data return the same
 * rows as the Oracle one when run through DialectDataSource, which rewrites their row-number
 * syntax for H2. The table is created once for the class, and the tests only read it.
 */
package co.com.velrovan.components.pager.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import co.com.velrovan.components.pager.dao.PagerDAO;
import co.com.velrovan.components.pager.dto.ParameterDTO;
import co.com.velrovan.components.pager.interfaces.IPageData;
import co.com.velrovan.components.pager.interfaces.IResultsetToDTO;
import co.com.velrovan.components.pager.strategy.OraclePageData;
import co.com.velrovan.components.pager.stubs.DialectDataSource;
import co.com.velrovan.components.pager.util.PageDataFactory;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import javax.sql.DataSource;

import org.h2.jdbcx.JdbcDataSource;
import org.junit.BeforeClass;
import org.junit.Test;

public class PaginationLogicServiceTest {

	private static final String QUERY = "SELECT ID, NAME FROM EMPLOYEE";
	private static final String QUERY_WITH_PARAMETER = QUERY + " WHERE ID > ?";

	/* Reads the ID of each row */
	private static final IResultsetToDTO ID = new IResultsetToDTO() {
		public Object convertToDTO(ResultSet resultSet) throws SQLException {
			return resultSet.getInt("ID");
		}
	};

	/**
	 * Set once in createTable and shared by every test.
	 */
	private static DataSource dataSource;

	@BeforeClass
	public static void createTable() throws SQLException {
		JdbcDataSource h2 = new JdbcDataSource();
		// DB_CLOSE_DELAY=-1 keeps the in-memory database alive after its connection closes, so
		// later tests still see the table. MODE=Oracle lets H2 accept the Oracle strategy's SQL.
		h2.setURL("jdbc:h2:mem:pager;MODE=Oracle;DB_CLOSE_DELAY=-1");
		dataSource = h2;
		try (Connection connection = dataSource.getConnection(); Statement statement = connection.createStatement()) {
			statement.execute("CREATE TABLE EMPLOYEE (ID INT PRIMARY KEY, NAME VARCHAR(20))");
			// Each name is N plus 100 + (id*7) mod 23. Because 7 and 23 share no factor, every
			// name is distinct. For example, id 13 gives 91 mod 23 = 22, which is N122, the
			// largest name.
			for (int id = 1; id <= 23; id++) {
				// names in another order than the ids
				statement.execute("INSERT INTO EMPLOYEE VALUES (" + id + ", 'N" + (100 + (id * 7) % 23) + "')");
			}
		}
	}

	private static List<?> ids(IPageData pageData) {
		// Copies the page items into a list, so assertEquals compares them with Arrays.asList in
		// order.
		return new ArrayList<Object>(pageData.getPageItems());
	}

	/* The first query moves the page data to page 1: asks again for the page wanted */
	private static List<?> page(IPageData pageData, DataSource source, int pageNumber) throws Exception {
		// Both calls run the same QUERY, so the second call keeps the page number set between
		// them.
		PaginationLogicService.executeQueryAddingPagination(QUERY, source, ID, pageData);
		pageData.setPageNumber(pageNumber);
		PaginationLogicService.executeQueryAddingPagination(QUERY, source, ID, pageData);
		return ids(pageData);
	}

	private static Collection<ParameterDTO> idAbove(Object value) {
		// Binds the value to the first '?' (index 1, counted as in JDBC).
		return Collections.singletonList(new ParameterDTO(1, value));
	}

	@Test
	public void pagesWithoutParametersInSortOrder() throws Exception {
		IPageData pageData = PageDataFactory.getOracleStrategyPageData();

		// 23 rows at 10 per page: page 3 holds IDs 21 to 23, and there are 3 pages.
		assertEquals(Arrays.asList(21, 22, 23), page(pageData, dataSource, 3));
		assertEquals(23, pageData.getTotalRecords());
		assertEquals(3, pageData.getTotalPages());

		// The same query with a new order: descending by NAME starts from N122 (id 13), then N121
		// (id 3).
		pageData.setOrderField("NAME");
		pageData.setOrderAsc(false);
		pageData.setPageNumber(1);
		PaginationLogicService.executeQueryAddingPagination(QUERY, dataSource, ID, pageData);

		// N122 (id 13), N121 (id 3), N120 (id 16), ...
		assertEquals(Arrays.asList(13, 3, 16, 6, 19, 9, 22, 12, 2, 15), ids(pageData));
	}

	@Test
	public void parametersCountAndNewValueOrQuerySendsBackToFirstPage() throws Exception {
		IPageData pageData = PageDataFactory.getOracleStrategyPageData();
		// ID > 5 leaves 18 rows, IDs 6 to 23; the second call returns page 2, which is IDs 16 to
		// 23.
		PaginationLogicService.executeQueryAddingPagination(QUERY_WITH_PARAMETER, idAbove(5), dataSource, ID, pageData);
		pageData.setPageNumber(2);
		PaginationLogicService.executeQueryAddingPagination(QUERY_WITH_PARAMETER, idAbove(5), dataSource, ID, pageData);

		assertEquals(18, pageData.getTotalRecords());
		assertEquals(Arrays.asList(16, 17, 18, 19, 20, 21, 22, 23), ids(pageData));

		// A different value for the same parameter sends the data back to page 1 and recounts,
		// giving 3 rows.
		PaginationLogicService.executeQueryAddingPagination(QUERY_WITH_PARAMETER, idAbove(20), dataSource, ID, pageData);

		assertEquals(1, pageData.getPageNumber());
		assertEquals(3, pageData.getTotalRecords());
		assertEquals(Arrays.asList(21, 22, 23), ids(pageData));

		pageData.setPageNumber(2);
		// A change in the query text also resets to page 1 even though page 2 was set. Of the IDs
		// above 20, only 21 (N109) and 23 (N100) have names starting with N10; 22 is N116.
		PaginationLogicService.executeQueryAddingPagination(QUERY_WITH_PARAMETER + " AND NAME LIKE 'N10%'", idAbove(20), dataSource, ID, pageData);

		assertEquals(1, pageData.getPageNumber());
		assertEquals(2, pageData.getTotalRecords());
		assertEquals(Arrays.asList(21, 23), ids(pageData));

		// counting every page does not skip the change of query
		pageData.setCountEveryPage(true);
		pageData.setPageNumber(2);
		// With a count on every page, the switch back to ID > 5 still resets to page 1, which
		// holds IDs 6 to 15.
		PaginationLogicService.executeQueryAddingPagination(QUERY_WITH_PARAMETER, idAbove(5), dataSource, ID, pageData);

		assertEquals(1, pageData.getPageNumber());
		assertEquals(18, pageData.getTotalRecords());
		assertEquals(Arrays.asList(6, 7, 8, 9, 10, 11, 12, 13, 14, 15), ids(pageData));
	}

	@Test
	public void totalPagesFollowPageSizeAndAnEmptyCount() throws Exception {
		// Wraps the H2 source so that the DB2 and SQL Server SQL runs on H2.
		DataSource otherDatabase = DialectDataSource.over(dataSource);
		for (IPageData pageData : Arrays.asList(PageDataFactory.getOracleStrategyPageData(),
				PageDataFactory.getDb2StrategyPageData(), PageDataFactory.getSQLServerStrategyPageData("ID"))) {
			page(pageData, otherDatabase, 1);
			// 23 rows at 5 per page give 23/5 rounded up, which is 5 pages, once the next call
			// recounts.
			pageData.setPageSize(5);
			PaginationLogicService.executeQueryAddingPagination(QUERY, otherDatabase, ID, pageData);

			assertEquals(5, pageData.getTotalPages());

			// No ID exceeds 23, so both the record count and the page count drop to 0.
			PaginationLogicService.executeQueryAddingPagination(QUERY + " WHERE ID > 23", otherDatabase, ID, pageData);

			assertEquals(0, pageData.getTotalRecords());
			assertEquals(0, pageData.getTotalPages());
		}
	}

	@Test
	public void refusesMissingQueryDataSourceAndBadParameters() throws Exception {
		IPageData pageData = PageDataFactory.getOracleStrategyPageData();
		// Each call must throw: a blank query, no data source, a null parameter value, and
		// parameter index 0, which is below JDBC's first index.
		refused(" ", null, dataSource, pageData);
		refused(QUERY, null, null, pageData);
		refused(QUERY_WITH_PARAMETER, idAbove(null), dataSource, pageData);
		refused(QUERY_WITH_PARAMETER, Collections.singletonList(new ParameterDTO(0, 5)), dataSource, pageData);
		try {
			// The DAO constructor itself rejects a null source with an SQLException.
			new PagerDAO(null);
			fail("PagerDAO took a null DataSource");
		} catch (SQLException expected) {
			// refused
		}
	}

	/**
	 * Passes when the call throws any exception; if the call returns, the test fails.
	 */
	private static void refused(String query, Collection<ParameterDTO> params, DataSource source, IPageData pageData) {
		try {
			PaginationLogicService.executeQueryAddingPagination(query, params, source, ID, pageData);
		} catch (Exception expected) {
			return;
		}
		fail("not refused: " + query + " " + params + " " + source);
	}

	@Test
	public void db2AndSqlServerReturnTheOracleRows() throws Exception {
		DataSource otherDatabase = DialectDataSource.over(dataSource);
		// The rows are compared as sets, so only which rows make up page 2 is checked, not their
		// order within the page.
		HashSet<Object> oracleRows = new HashSet<Object>(page(PageDataFactory.getOracleStrategyPageData(), dataSource, 2));

		assertEquals(new HashSet<Object>(Arrays.asList(11, 12, 13, 14, 15, 16, 17, 18, 19, 20)), oracleRows);
		assertEquals(oracleRows, new HashSet<Object>(page(PageDataFactory.getDb2StrategyPageData(), otherDatabase, 2)));
		assertEquals(oracleRows, new HashSet<Object>(page(PageDataFactory.getSQLServerStrategyPageData("ID"), otherDatabase, 2)));
	}

	@Test
	public void oracleSetTotalRecordsCountsTheQuery() throws Exception {
		OraclePageData pageData = new OraclePageData();
		// setTotalRecords counts the given query itself: N100 to N109 are 10 names, which fit in
		// one page.
		pageData.setTotalRecords(QUERY + " WHERE NAME LIKE 'N10%'", dataSource);

		assertEquals(10, pageData.getTotalRecords());
		assertEquals(1, pageData.getTotalPages());
	}
}
