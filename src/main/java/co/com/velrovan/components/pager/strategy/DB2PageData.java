package co.com.velrovan.components.pager.strategy;

import co.com.velrovan.components.pager.Constants;
import co.com.velrovan.components.pager.dto.ParameterDTO;
import co.com.velrovan.components.pager.interfaces.IPageData;
import co.com.velrovan.components.pager.util.Util;

import java.io.Serializable;
import java.util.Collection;

/**
 * Implements the query pattern for DB2 databases
 */
public class DB2PageData implements Serializable, IPageData{

	private static final long serialVersionUID = 4093787371721099152L;

	/**
     * ascending order
     */
    private static final String RESERVED_WORD_ORDER_ASC = "ASC";

    /**
     * descending order
     */
    private static final String RESERVED_WORD_ORDER_DESC = "DESC";

    /**
     * Template of the paging query
     */
    private static final String QUERY_PAGE_DB2 = "SELECT * FROM ( SELECT P.*, INT(ROWNUMBER() OVER()) AS RNUM FROM (<<QUERY>> ORDER BY <<ORDER_COL_DIR>> ) P ) WHERE RNUM > ? AND RNUM <= ?";

    /**
     * Query result page
     */
    private Collection<? extends Serializable> pageItems;

    /**
     * Number of rows by page
     */
    private int pageSize = Constants.DEFAULT_PAGE_SIZE;

    /**
     * Number of links besides the current page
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
     * Row from where the page starts
     */
    private int pageStartRow;

    /**
     * Row where the page ends
     */
    private int pageEndRow;

    /**
     * Field used to order the result set
     */
    private String orderField;

    /**
     * Sorting direction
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
     * Boolean to determine the sorting direction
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
 	 * Parameters for the query
 	 */
 	private Collection<ParameterDTO> params;

    /**
	 * Fields by which the result set is currently been ordered
	 */
	private String lastOrderedFields;

    /**
	 * Sorting directions, directions are by position oreder
	 * for example: lastOrderedFields=fiel1,field2 lastOrderedDirs=ASC,DESC
	 * means that field1 is ordered ascendent and field2 is ordered descendent
	 */
	private String lastOrderedDirs;

    /**
     * Constructor
     */
    public DB2PageData() {
        // Order matters here. setOrderField runs while orderDir is still null, then setOrderDir
        // records ASC for field "1", so the default ordering is by "1" ascending.
        super();
        //Defaults
        this.pageSize = Constants.DEFAULT_PAGE_SIZE;
        this.barSize = Constants.DEFAULT_BAR_SIZE;
        this.pageNumber = 1;
        this.setOrderField("1");
        this.setOrderDir(RESERVED_WORD_ORDER_ASC);
        this.countQuery = Constants.QUERY_COUNT;
        // The DB2 template wraps the query and orders it by the accumulated fields and directions.
        // It numbers rows with ROWNUMBER() and keeps RNUM above the first ? and up to the second
        // ?.
        this.pageQuery = QUERY_PAGE_DB2;
        this.setStartAndEndRow();
    }

    /**
     * Sets start and end row numbers in the paging query
     */
    private void setStartAndEndRow(){
        // Start is exclusive and end inclusive in the paging template. Example: pageSize 10 and
        // pageNumber 3 give 20 and 30, selecting rows 21 to 30. A page number below 1 yields
        // negative bounds, and nothing checks it.
        this.pageStartRow = this.pageSize * (this.pageNumber - 1);
        this.pageEndRow = this.pageSize * this.pageNumber;
    }
    /*(non-Javadoc)
    * @see co.com.velrovan.components.pager.interfaces.IPageData#getCountQuery(java.lang.String)
     */
    @Override
	public String getCountQuery(final String query){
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
        // The ORDER BY text comes from lastOrderedFields and lastOrderedDirs, not only from the
        // current orderField and orderDir.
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
        this.pageSize = pageSize;
       this.setStartAndEndRow();
        // Recomputes totalPages for the new size using the stored count. Before any count,
        // totalRecords -1 with pageSize 10 gives ceil(-0.1), so 0 pages.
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
		// Reads this.orderField, so the direction applies to whatever field was set last.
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
		// lastOrderedDirs must be updated before lastOrderedFields is replaced, since
		// removeOrderedDir reads the previous field list. The new field takes the current
		// orderDir.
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
       // Does not check the number against totalPages or recount.
       this.setStartAndEndRow();
    }

    /*(non-Javadoc)
    * @see co.com.velrovan.components.pager.interfaces.IPageData#getTotalRecords()
    */
    @Override
	public int getTotalRecords() {
        // -1 means not counted yet, and PaginationLogicService counts again when it sees it.
        return totalRecords;
    }

    /*(non-Javadoc)
    * @see co.com.velrovan.components.pager.interfaces.IPageData#setTotalRecords(int)
    */
    @Override
	public void setTotalRecords(final int totalRecords) {
        this.totalRecords = totalRecords;
        // Example: 25 records with pageSize 10 give 3 pages, and 0 records give 0. A positive
        // count with pageSize 0 divides to Infinity, which the cast turns into Integer.MAX_VALUE.
        this.totalPages = (int)Math.ceil(((double)totalRecords)/this.pageSize);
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
        // Keeps the given collection itself, not a copy.
        this.pageItems = pageItems;
    }

    /**
	 * Returns true if the current order direction is ASC
	 * @return true if the current order direction is ASC
	 */
	@Override
	public boolean isOrderAsc() {
		//constant first to avoid null pointers
		if(RESERVED_WORD_ORDER_ASC.equals(orderDir)){
			// Recomputed from orderDir on each call. The comparison is case-sensitive, so "asc",
			// null or any other value reads as descending.
			orderAsc = true;
		}else{
			orderAsc = false;
		}
		return this.orderAsc;
	}

	/**
	 * Changes the ordering direction to the value of the parameter newOrderAsc
	 * @param newOrderAsc value to be asigned
	 */
	@Override
	public void setOrderAsc(final boolean newOrderAsc) {
		this.orderAsc = newOrderAsc;
		if(newOrderAsc){
			// Goes through setOrderDir so lastOrderedDirs changes along with orderDir.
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
