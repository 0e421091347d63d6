package co.com.velrovan.components.pager.strategy;

import co.com.velrovan.components.pager.Constants;
import co.com.velrovan.components.pager.dao.PagerDAO;
import co.com.velrovan.components.pager.dto.ParameterDTO;
import co.com.velrovan.components.pager.interfaces.IPageData;
import co.com.velrovan.components.pager.util.Util;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.Collection;

import javax.sql.DataSource;

/**
 * Implements pattern of a query for the Oracle database
 */
public class OraclePageData implements Serializable, IPageData {

	/**
	 * Kept fixed so instances serialized before a compatible class change still deserialize.
	 */
	private static final long serialVersionUID = 7203456766213663736L;

	/**
     * ascending order
     */
    private static final String RESERVED_WORD_ORDER_ASC = "ASC";

    /**
     * descending order
     */
    private static final String RESERVED_WORD_ORDER_DESC = "DESC";

    /**
     * Template of oracle query
     */
    private static final String QUERY_PAGE_ORACLE = "SELECT * FROM ( SELECT P.*, ROWNUM RNUM FROM (<<QUERY>> ORDER BY <<ORDER_COL_DIR>> ) P ) WHERE RNUM > ? AND RNUM <= ?";

    /**
     * Result set of the query
     */
    private Collection<? extends Serializable> pageItems;

    /**
     * Number of rows by page
     */
    private int pageSize = Constants.DEFAULT_PAGE_SIZE;

    /**
     * Number of links to pages besides current page
     */
    private int barSize = Constants.DEFAULT_BAR_SIZE;

    /**
     * Current page number
     */
    private int pageNumber = 1;

    /**
     * Number of pages in the result set
     */
    private int totalPages;

    /**
     * Total number of rows in the result set
     */
    private int totalRecords = -1;

    /**
     * Start row of the page
     */
    private int pageStartRow;

    /**
     * End row of the page
     */
    private int pageEndRow;

    /**
     * Field to order the result set
     */
    private String orderField;

    /**
     * Field to select the ordering direction
     */
    private String orderDir;

    /**
     * Paging query
     */
    private String pageQuery;

    /**
     * Count query
     */
    private String countQuery;

    /**
 	 * Boolean value to determine order direction
 	 */
	private boolean orderAsc;

    /**
	 * Defines if the count has to be done every time
	 */
	private boolean countEveryPage;

    /**
	 * Query to be used
	 */
	private String query;

    /**
 	 * Parameters of the query
 	 */
 	private Collection<ParameterDTO> params;

    /**
	 * Fields by which the result set is currently ordered
	 */
	private String lastOrderedFields;

    /**
	 * Orderation direction, the directions are in order of the fields
	 * for example: lastOrderedFields=fiel1,field2 lastOrderedDirs=ASC,DESC
	 * means that field1 is ordered in ascendent direction and field2 is ordered in descending direction
	 */
	private String lastOrderedDirs;

    /**
     * Constructor
     */
    public OraclePageData() {
            super();
        this.pageSize = Constants.DEFAULT_PAGE_SIZE;
        this.barSize = Constants.DEFAULT_BAR_SIZE;
        this.pageNumber = 1;
        // Field first, then direction. With no direction yet, setOrderField records the text
        // "null" as the direction, because StringBuffer appends a null String that way. The
        // following setOrderDir replaces it, leaving fields "1" and dirs "ASC", so the first
        // column sorts ascending until a caller picks another field.
        this.setOrderField("1");
        this.setOrderDir(RESERVED_WORD_ORDER_ASC);
        this.countQuery = Constants.QUERY_COUNT;
        this.pageQuery = QUERY_PAGE_ORACLE;
        this.setStartAndEndRow();
    }

    /**
     * Sets start row and end row of the paging query
     */
    private void setStartAndEndRow(){
        // The start is exclusive and the end inclusive, matching "RNUM > ? AND RNUM <= ?".
        // pageSize 10 and pageNumber 3 give 20 and 30, which selects rows 21 to 30. Page 1 starts
        // at 0.
        this.pageStartRow = this.pageSize * (this.pageNumber - 1);
        this.pageEndRow = this.pageSize * this.pageNumber;
    }
    /*(non-Javadoc)
    * @see co.com.velrovan.components.pager.interfaces.IPageData#getCountQuery(java.lang.String)
     */
    @Override
	public String getCountQuery(final String query){
        // Only the query placeholder is filled; the rest of the count template is used as set.
        return this.countQuery.replace(Constants.P_QUERY, query);
    }
    /*(non-Javadoc)
    * @see co.com.velrovan.components.pager.interfaces.IPageData#setCountQuery(java.lang.String)
     */
    @Override
	public void setCountQuery(final String countQuery){
        this.countQuery =  countQuery;
    }

    /*(non-Javadoc)
    * @see co.com.velrovan.components.pager.interfaces.IPageData#getPageQuery(java.lang.String)
     */
    @Override
	public String getPageQuery(final String query){
        // The query is placed before the appended ORDER BY, so it must not carry its own ORDER BY.
        // Sorting sits in the innermost select because ROWNUM is numbered as rows come out. The
        // RNUM filter needs the outer level, since a condition like ROWNUM > 20 on the same level
        // returns no rows. Fields "NAME,1" with dirs "DESC,ASC" give "NAME DESC,1 ASC".
        return this.pageQuery.replace(Constants.P_QUERY, query).replace(Constants.P_ORDER_COL_DIR, Util.getLastOrderedFieldsAndDirsQuery(this.lastOrderedFields, this.lastOrderedDirs));
    }

    /* (non-Javadoc)
     * @see co.com.velrovan.components.pager.interfaces.IPageData#setPageQuery(java.lang.String)
     */
    @Override
	public void setPageQuery(final String pageQuery) {
        this.pageQuery = pageQuery;
    }


    /*(non-Javadoc)
    * @see co.com.velrovan.components.pager.interfaces.IPageData#getTotalPages()
    */
    @Override
	public int getTotalPages() {
        return totalPages;
    }

    /*(non-Javadoc)
    * @see co.com.velrovan.components.pager.interfaces.IPageData#getPageStartRow()
    */
    @Override
	public int getPageStartRow() {
        return pageStartRow;
    }

    /*(non-Javadoc)
    * @see co.com.velrovan.components.pager.interfaces.IPageData#getPageEndRow()
    */
    @Override
	public int getPageEndRow() {
        return pageEndRow;
    }

    /*(non-Javadoc)
    * @see co.com.velrovan.components.pager.interfaces.IPageData#getPageSize()
    */
    @Override
	public int getPageSize() {
        return pageSize;
    }

    /*(non-Javadoc)
    * @see co.com.velrovan.components.pager.interfaces.IPageData#setPageSize(int)
    */
    @Override
	public void setPageSize(final int pageSize) {
        // Row bounds and totalPages are recomputed from the stored count. With the initial count
        // of -1, totalPages comes out 0. Expects pageSize above zero, since zero makes the page
        // division infinite.
        this.pageSize = pageSize;
       this.setStartAndEndRow();
        this.setTotalRecords(this.totalRecords);
    }

    /*(non-Javadoc)
    * @see co.com.velrovan.components.pager.interfaces.IPageData#getBarSize()
    */
    @Override
	public int getBarSize() {
        return barSize;
    }

    /*(non-Javadoc)
    * @see co.com.velrovan.components.pager.interfaces.IPageData#setBarSize(int)
    */
    @Override
	public void setBarSize(final int barSize) {
        this.barSize = barSize;
    }

    /**
     * Sets order direction
     * @param orderDir
     */
    private void setOrderDir(final String orderDir) {
		// Replaces only the direction at the current field's position, which setOrderField keeps
		// first, and puts the new one in front. Fields "B,A", dirs "ASC,DESC" and DESC give dirs
		// "DESC,DESC". The field list is untouched.
		this.lastOrderedDirs = Util.addOrderedDir(orderDir, Util.removeOrderedDir(this.orderField, this.lastOrderedFields, this.lastOrderedDirs));
        this.orderDir = orderDir;
    }

    /*(non-Javadoc)
    * @see co.com.velrovan.components.pager.interfaces.IPageData#getOrderField()
    */
    @Override
	public String getOrderField() {
        return orderField;
    }

    /*(non-Javadoc)
    * @see co.com.velrovan.components.pager.interfaces.IPageData#setOrderField(java.lang.String)
    */
    @Override
	public void setOrderField(final String orderField) {
		// Directions must be rebuilt before the field list changes, because removeOrderedDir finds
		// the new field by its old position. The new field takes the current orderDir: fields
		// "A,B", dirs "DESC,ASC", orderDir DESC and setOrderField("B") give fields "B,A" and dirs
		// "DESC,DESC". Both lists keep at most three entries.
		this.lastOrderedDirs = Util.addOrderedDir(this.orderDir, Util.removeOrderedDir(orderField, this.lastOrderedFields, this.lastOrderedDirs));
		this.lastOrderedFields = Util.addOrderedField(orderField, this.lastOrderedFields);
        this.orderField = orderField;
    }

    /*(non-Javadoc)
    * @see co.com.velrovan.components.pager.interfaces.IPageData#getPageNumber()
    */
    @Override
	public int getPageNumber() {
        return pageNumber;
    }

    /*(non-Javadoc)
    * @see co.com.velrovan.components.pager.interfaces.IPageData#setPageNumber(int)
    */
    @Override
	public void setPageNumber(final int pageNumber) {
        this.pageNumber = pageNumber;
       // No check against totalPages or 1; the number is stored as given.
       this.setStartAndEndRow();
    }

    /*(non-Javadoc)
    * @see co.com.velrovan.components.pager.interfaces.IPageData#getTotalRecords()
    */
    @Override
	public int getTotalRecords() {
        return totalRecords;
    }

    /*(non-Javadoc)
    * @see co.com.velrovan.components.pager.interfaces.IPageData#setTotalRecords(int)
    */
    @Override
	public void setTotalRecords(final int totalRecords) {
        this.totalRecords = totalRecords;
        // Rounds up: 95 records at 10 per page give 10 pages, and 0 records give 0.
        this.totalPages = (int)Math.ceil(((double)totalRecords)/this.pageSize);
    }

    /**
     * @param query
     * @param dataSource
     * @throws SQLException
     */
    public void setTotalRecords(final String query, final DataSource dataSource)
		throws SQLException {
        // obtener los registros totales con la query pasada por parametro
        final String countQuery = Constants.QUERY_COUNT.replace(
                Constants.P_QUERY, query);
        // Uses Constants.QUERY_COUNT, not a template set through setCountQuery. If the count
        // throws SQLException, totalRecords and totalPages keep their previous values.
        final PagerDAO countDAO = new PagerDAO(dataSource);
        final int count = countDAO.executeCountQuery(countQuery);
        setTotalRecords(count);
    }
    /*(non-Javadoc)
    * @see co.com.velrovan.components.pager.interfaces.IPageData#getPageItems()
    */
    @Override
	public Collection<? extends Serializable> getPageItems() {
        return pageItems;
    }

    /*(non-Javadoc)
    * @see co.com.velrovan.components.pager.interfaces.IPageData#setPageItems(java.util.Collection)
    */
    @Override
	public void setPageItems(final Collection<? extends Serializable> pageItems) {
        this.pageItems = pageItems;
    }

    /**
	 * Returns <code>true</code> if the ordering direction is ascending
	 * @return Returns <code>true</code> if the ordering direction is ascending
	 */
	@Override
	public boolean isOrderAsc() {
		//constant first to avoid null pointers
		if(RESERVED_WORD_ORDER_ASC.equals(orderDir)){
			orderAsc = true;
		}else{
			orderAsc = false;
		}
		// Any orderDir other than exactly "ASC", null included, reads as descending. The stored
		// orderAsc is rewritten from orderDir on every call.
		return this.orderAsc;
	}

	/**
	 * Changes order direction of the result set for the value received as parameter
	 * @param newOrderAsc Boolean value indicating the ordening direction
	 */
	@Override
	public void setOrderAsc(final boolean newOrderAsc) {
		this.orderAsc = newOrderAsc;
		if(newOrderAsc){
			// Goes through setOrderDir, so the direction list for the current field changes as
			// well as the flag.
			this.setOrderDir(RESERVED_WORD_ORDER_ASC);
		}else{
			this.setOrderDir(RESERVED_WORD_ORDER_DESC);
		}
	}

	 /* (non-Javadoc)
     * @see co.com.velrovan.components.pager.interfaces.IPageData#isCountEveryPage()
     */
    @Override
	public boolean isCountEveryPage() {
        return this.countEveryPage;
    }

    /* (non-Javadoc)
     * @see co.com.velrovan.components.pager.interfaces.IPageData#setCountEveryPage(boolean)
     */
    @Override
	public void setCountEveryPage(final boolean newCountEveryPage) {
        this.countEveryPage = newCountEveryPage;
    }

    /* (non-Javadoc)
     * @see co.com.velrovan.components.pager.interfaces.IPageData#getQuery()
     */
    @Override
	public String getQuery() {
        return this.query;
    }

    /* (non-Javadoc)
     * @see co.com.velrovan.components.pager.interfaces.IPageData#setQuery(java.lang.String)
     */
    @Override
	public void setQuery(final String query) {
        this.query = query;
    }

    /* (non-Javadoc)
	 * @see co.com.velrovan.components.pager.interfaces.IPageData#getParams()
	 */
	@Override
	public Collection<ParameterDTO> getParams() {
		return params;
	}

	/* (non-Javadoc)
	 * @see co.com.velrovan.components.pager.interfaces.IPageData#setParams(java.util.Collection)
	 */
	@Override
	public void setParams(final Collection<ParameterDTO> params) {
		this.params = params;
	}
}
