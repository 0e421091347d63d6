package co.com.velrovan.components.pager.strategy;

import co.com.velrovan.components.pager.dto.ParameterDTO;
import co.com.velrovan.components.pager.interfaces.IPageData;
import co.com.velrovan.components.pager.util.Util;

import java.io.Serializable;
import java.util.Collection;

/**
 * Holds paging numbers and ordered field names only. It builds no SQL, keeps no direction list,
 * always reports descending order and no per-page count, and returns null for query and params.
 */
public class PagerDataJPA implements IPageData{

	/**
	 * Default number of rows by page
	 */
	private static final int DEFAULT_PAGE_SIZE = 20;

	/**
	 * Result set of the query
	 */
	private Collection<? extends Serializable> results;

	/**
	 * Number of rows by page
	 */
	private int pageSize = 10;

	/**
	 * Number of links to pages besides current page
	 */
	private int barSize = 5;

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
	private int totalRecords;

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
	 * Starts with fields "1" and no directions. pageSize here is 10, so the first page runs from
	 * row 0 to 10.
	 */
	public PagerDataJPA() {
		this.setOrderField("1");
		this.setStartAndEndRow();
	}

	/**
	 * The query argument is ignored; the stored text is returned, or null if never set.
	 */
	@Override
	public String getCountQuery(final String query) {
		return countQuery;
	}

	@Override
	public void setCountQuery(final String countQuery) {
		this.countQuery = countQuery;
	}

	@Override
	public String getPageQuery(final String query) {
		return pageQuery;
	}

	@Override
	public void setPageQuery(final String pageQuery) {
		this.pageQuery = pageQuery;
	}

	@Override
	public int getTotalPages() {
		return totalPages;
	}

	@Override
	public int getPageStartRow() {
		return pageStartRow;
	}

	@Override
	public int getPageEndRow() {
		return pageEndRow;
	}

	@Override
	public int getPageSize() {
		return pageSize;
	}

	/**
	 * totalPages is recomputed from the stored count, which starts at 0 here rather than -1.
	 */
	@Override
	public void setPageSize(final int pageSize) {
		this.pageSize = pageSize;
		this.setStartAndEndRow();
		this.setTotalRecords(this.totalRecords);
	}

	@Override
	public int getBarSize() {
		return barSize;
	}

	@Override
	public void setBarSize(final int barSize) {
		this.barSize = barSize;
	}

	/**
	 * Always false, whatever was passed to setOrderAsc.
	 */
	@Override
	public boolean isOrderAsc() {
		return false;
	}

	@Override
	public void setOrderAsc(final boolean newOrderAsc) {
		//do nothing
	}

	@Override
	public boolean isCountEveryPage() {
		return false;
	}

	@Override
	public void setCountEveryPage(final boolean newCountEveryPage) {
		//Do nothing
	}

	@Override
	public String getOrderField() {
		return orderField;
	}

	/**
	 * Only the field list is kept, newest first, at most three names.
	 */
	@Override
	public void setOrderField(final String orderField) {
		this.lastOrderedFields = Util.addOrderedField(orderField, this.lastOrderedFields);
		this.orderField = orderField;
	}

	@Override
	public int getPageNumber() {
		return pageNumber;
	}

	@Override
	public void setPageNumber(final int pageNumber) {
		this.pageNumber = pageNumber;
		this.setStartAndEndRow();
	}

	@Override
	public int getTotalRecords() {
		return totalRecords;
	}

	@Override
	public void setTotalRecords(final int totalRecords) {
		this.totalRecords = totalRecords;
		this.totalPages = (int)Math.ceil(((double)totalRecords)/this.pageSize);
	}


	@Override
	public Collection<? extends Serializable> getPageItems() {
		return results;
	}

	@Override
	public void setPageItems(final Collection<? extends Serializable> pageItems) {
		this.results = pageItems;
	}

	private void setStartAndEndRow(){
		this.pageStartRow = (this.pageSize * (this.pageNumber - 1));
		this.pageEndRow = this.pageSize * this.pageNumber;
	}

	/**
	 * Callers get null rather than an empty collection, and setParams stores nothing.
	 */
	@Override
	public Collection<ParameterDTO> getParams() {
		return null;
	}

	@Override
	public void setParams(final Collection<ParameterDTO> params) {
		//Do nothing
	}

	@Override
	public String getQuery() {
		return null;
	}

	@Override
	public void setQuery(final String query) {
		//Do nothing
	}
}
