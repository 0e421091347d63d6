<%@ page contentType="text/html; charset=UTF-8"
    import="java.sql.*, javax.sql.DataSource, org.h2.jdbcx.JdbcDataSource,
            co.com.velrovan.components.pager.interfaces.*,
            co.com.velrovan.components.pager.logic.PaginationLogicService,
            co.com.velrovan.components.pager.util.*" %>
<%@ taglib prefix="df" uri="urn:co.com.velrovan.components.pager" %>
<%
    DataSource dataSource;
    synchronized (application) {
        dataSource = (DataSource) application.getAttribute("dataSource");
        if (dataSource == null) {
            // on first use: an in-memory H2 database in Oracle mode, standing in for Oracle
            JdbcDataSource h2 = new JdbcDataSource();
            h2.setURL("jdbc:h2:mem:example;MODE=Oracle;DB_CLOSE_DELAY=-1");
            try (Connection connection = h2.getConnection(); Statement statement = connection.createStatement()) {
                statement.execute("CREATE TABLE EMPLOYEE (ID INT PRIMARY KEY, NAME VARCHAR(40))");
                for (int id = 1; id <= 23; id++) {
                    statement.execute("INSERT INTO EMPLOYEE VALUES (" + id + ", 'Employee " + (char) ('A' + (id * 7) % 23) + "')");
                }
            }
            application.setAttribute("dataSource", h2);
            dataSource = h2;
        }
    }

    IPageData pageData = (IPageData) session.getAttribute("pageData");
    if (pageData == null) {
        pageData = PageDataFactory.getOracleStrategyPageData();
        session.setAttribute("pageData", pageData);
    }
    Util.updatePageData(pageData, request);
    PaginationLogicService.executeQueryAddingPagination("SELECT ID, NAME FROM EMPLOYEE", dataSource, new IResultsetToDTO() {
        public Object convertToDTO(ResultSet resultSet) throws SQLException {
            return resultSet.getInt("ID") + " - " + resultSet.getString("NAME");
        }
    }, pageData);
%>
<html>
<head><title>Pager example</title></head>
<body>
<table>
    <tr><th>Employee</th><th><df:order id="order" orderField="NAME" actualOrderField="${pageData.orderField}"
        orderAsc="${pageData.orderAsc}" horizontalTag="true" /></th></tr>
<% for (Object item : pageData.getPageItems()) { %>
    <tr><td colspan="2"><%= item %></td></tr>
<% } %>
</table>
<df:pager id="pager" totalItems="${pageData.totalRecords}" actualPageNumber="${pageData.pageNumber}"
    pageSize="${pageData.pageSize}" barSize="${pageData.barSize}" />
</body>
</html>
