/*
 * Shared settings for the pager: default page and bar sizes, Spanish display texts written with
 * HTML entities, request parameter names, and the count-query template that PaginationLogicService
 * fills in.
 */
package co.com.velrovan.components.pager;

public class Constants {
	
	public static final int DEFAULT_PAGE_SIZE = 10;
	public static final int DEFAULT_BAR_SIZE = 5;
	
	/**
	 * The five numbered placeholders in this pattern stand for the first row, last row, total
	 * rows, current page and total pages.
	 */
	public static final String DEFAULT_TEXT_ITEMS_FOUND_PATTERN = "Registros {0} a {1} de {2}. P&aacute;gina {3} de {4}.";
	public static final String DEFAULT_TEXT_ONE_ITEM_FOUND = "Un registro encontrado.";
	public static final String DEFAULT_TEXT_NO_ITEMS_FOUND = "No se encontraron registros.";
	public static final String DEFAULT_TEXT_FIRST_PAGE = "Primera";
	public static final String DEFAULT_TEXT_LAST_PAGE = "Ultima";
	public static final String DEFAULT_TEXT_PREVIOUS_PAGE = "Previas";
	public static final String DEFAULT_TEXT_NEXT_PAGE = "Pr&oacute;ximas";
	public static final String DEFAULT_TEXT_GO_TO_PATTERN = "Ir a p&aacute;gina {0}";
	public static final String DEFAULT_TEXT_TITLE_ORDER_ASC = "Ordenar ascendentemente";
	public static final String DEFAULT_TEXT_TITLE_ORDER_DESC = "Ordenar descendentemente";
	public static final String DEFAULT_TEXT_LINK_ORDER_ASC = "&lt;";
	public static final String DEFAULT_TEXT_LINK_ORDER_DESC = "&gt;";
	
	public static final String PARAM_PAGE_NUMBER = "pageNumber";
	public static final String PARAM_SORT_FIELD = "sortField";
	public static final String PARAM_SORT_DIR = "sortDir";
	
	public static final String P_QUERY = "<<QUERY>>";
	public static final String P_ORDER_COL_DIR = "<<ORDER_COL_DIR>>";
	
	/**
	 * PaginationLogicService swaps P_QUERY for the user's query with String.replace, so "SELECT *
	 * FROM T" becomes "SELECT COUNT(*) FROM (SELECT * FROM T) C".
	 */
	public static final String QUERY_COUNT = "SELECT COUNT(*) FROM (" 
											 + P_QUERY 
											 + ") C";
}
