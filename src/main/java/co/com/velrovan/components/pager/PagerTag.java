package co.com.velrovan.components.pager;

import co.com.velrovan.components.pager.util.Util;

import java.io.IOException;
import java.text.MessageFormat;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.log4j.Logger;

/**
 * Clase PagerTag
 * Esta clase representa el etiquetado con el pager, partiendo del 
 * conjunto total de elementos presentados en la p&aacute;gina se
 * crea una barra de paginaci&oacute;n, que permite al usuario
 * realizar el respectivo avance entre las diferentes p&aacute;ginas, 
 * si se regresa es necesario hacer un submit directamente con la url 
 * de la p&aacute;gina por lo tanto se captura en el controlador correspondiente
 */

public class PagerTag  extends TagSupport{
	/**
	 * logger where the messages about this class are printed
	 */
	static Logger logger = Logger.getLogger(PagerTag.class);

	private static final long serialVersionUID = 870824217094381556L;

	//atributo base de la url de la página, se coloca de forma opcional si el PagerTag 
	//no se encuentra en la misma página donde debe funcionar
	private String base = "";

	//atributo para el id del pager
	private String id;

	//atributo actualPage number de registros
	private int actualPageNumber;

	//atributo con la cantidad de registros a mostrar por página
	private int pageSize;

	//atributo con el total de registros del resultado
	private int totalItems;

	//atributo con la cantidad de paginas que se muestran por barra
	private int barSize;

	//atributos para los css
	private String leftArrowStyleClass = "";
	private String rightArrowStyleClass = "";
	private String actualStyleClass = "";
	private String linkStyleClass = "";
	private String textStyleClass = "";
	private String tagStyleClass = "";
	private String separatorsStyleClass = "";

	//atributo si se debe mostrar el texto que indica cuántos registros se encontraron
	private boolean showText;

	//atributo si se deben mostrar los separadores de las flechas
	private boolean showSeparators;

	//atributo si se debe hacer submit o usar un enlace común
	private boolean submit;

	private String submitActionId;

	//patron por si se encontraron varios registros
	private String textItemsFoundPattern;

	//texto por si se encontró un registro
	private String textOneItemFound;

	//texto por si no se encontraron registros
	private String textNoItemsFound;

	//texto para el enlace a otra página
	private String textGoToPattern;

	private String textFirst;
	private String textLast;
	private String textPrevious;
	private String textNext;

	//atributos para mostrar imágenes en las flechas
	private String srcImgFirst;
	private String srcImgLast;
	private String srcImgPrevious;
	private String srcImgNext;

	public PagerTag(){
		// Text and separators are shown by default, and the page and bar sizes come from
		// Constants. A page that sets only totalItems and actualPageNumber gets a working bar.
		showText = true;
		showSeparators = true;
		pageSize = Constants.DEFAULT_PAGE_SIZE;
		barSize = Constants.DEFAULT_BAR_SIZE;
		textNoItemsFound = Constants.DEFAULT_TEXT_NO_ITEMS_FOUND;
		textOneItemFound = Constants.DEFAULT_TEXT_ONE_ITEM_FOUND;
		textItemsFoundPattern = Constants.DEFAULT_TEXT_ITEMS_FOUND_PATTERN;
		textGoToPattern = Constants.DEFAULT_TEXT_GO_TO_PATTERN;
		textFirst = Constants.DEFAULT_TEXT_FIRST_PAGE;
		textLast = Constants.DEFAULT_TEXT_LAST_PAGE;
		textPrevious = Constants.DEFAULT_TEXT_PREVIOUS_PAGE;
		textNext = Constants.DEFAULT_TEXT_NEXT_PAGE;
	}

	/* (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.TagSupport#doEndTag()
	 */
	public int doEndTag() throws JspException {
		logger.debug("PAGER TAG ============>>totalItems: " + totalItems);
		logger.debug("PAGER TAG ============>>actualPageNumber: " + actualPageNumber);
		StringBuffer pageBar = new StringBuffer(1000);
		JspWriter writer = pageContext.getOut();
		pageBar.append("<span class=\"");
		pageBar.append(tagStyleClass);
		pageBar.append("\">");
		// With no items nothing is paged. Only the no-items text is written, and only when
		// showText is on.
		if (totalItems != 0) {
			int[] pageNumbers = getPageBar(totalItems, actualPageNumber);
			// These are the same ceiling divisions as in getPageBar: 52 items at 4 per page give
			// 13 pages, and 13 pages at 5 per bar give 3 bars. pageSize must be positive for these
			// counts to mean anything.
			int totalPages = (int) Math.ceil((double)totalItems / (double)pageSize);
			int quantityPagedBars = (int) Math.ceil((double)totalPages / (double)barSize);
			if (submit) {
				pageBar.append(getInputHidden());
			}
			if (showText) {
				pageBar.append(getItemsFoundText());
			}
			// First and previous appear only when there are several blocks and the shown block
			// does not start at page 1. Previous jumps to the page just before the block, which is
			// the last page of the block before it; for block 6 to 10 that is page 5.
			if (quantityPagedBars > 1 && ((pageNumbers[0] - 1) != 0)) {
				if (showSeparators) {
					pageBar.append(getSeparator("["));
				}
				pageBar.append(getFirstArrow());
				if (showSeparators) {
					pageBar.append(getSeparator("/ "));
				}
				pageBar.append(getPreviousArrow(pageNumbers[0] - 1));
				if (showSeparators) {
					pageBar.append(getSeparator("] "));
				}
			}
			// A result that fits in a single page gets no number links, only the optional text.
			if (totalPages != 1) {
				for (int i=0; i<pageNumbers.length; i++) {
					pageBar.append(getPageLink(actualPageNumber, pageNumbers[i]));
				}
			}
			// Next and last appear only when the shown block does not end at the final page. Next
			// goes to the first page of the following block, for example page 11 after block 6 to
			// 10.
			if (quantityPagedBars > 1 && pageNumbers[pageNumbers.length - 1] != totalPages) {
				if (showSeparators) {
					pageBar.append(getSeparator("["));
				}
				pageBar.append(getNextArrow(pageNumbers[pageNumbers.length - 1] + 1));
				if (showSeparators) {
					pageBar.append(getSeparator("/ "));
				}
				pageBar.append(getLastArrow(totalPages));
				if (showSeparators) {
					pageBar.append(getSeparator("]"));
				}
			}
		} else {
			if (showText) {
				pageBar.append(getItemsFoundText());
			}
		}
		pageBar.append("</span>");
		try {
			writer.print(pageBar.toString());
		} catch (IOException e) {
			// A write failure is printed and not rethrown, so the rest of the page still renders.
			e.printStackTrace();
		}
		return EVAL_PAGE; // Keep processing
	}

	/* (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.TagSupport#doStartTag()
	 */
	public int doStartTag() throws JspException {
		return SKIP_BODY; //Ignore body
	}

	private String getFirstArrow() {
		if (srcImgFirst != null && srcImgFirst.trim().length() != 0) {
			return getLink(leftArrowStyleClass, true, 1, srcImgFirst, true);
		} else {
			return getLink(leftArrowStyleClass, true, 1, textFirst, false);
		}
	}

	private String getLastArrow(int lastPage) {
		if (srcImgLast != null && srcImgLast.trim().length() != 0) {
			return getLink(rightArrowStyleClass, true, lastPage, srcImgLast, true);
		} else {
			return getLink(rightArrowStyleClass, true, lastPage, textLast, false);
		}
	}

	private String getNextArrow(int nextPage) {
		if (srcImgNext != null && srcImgNext.trim().length() != 0) {
			return getLink(rightArrowStyleClass, true, nextPage, srcImgNext, true);
		} else {
			return getLink(rightArrowStyleClass, true, nextPage, textNext, false);
		}
	}

	private String getPreviousArrow(int previousPage) {
		if (srcImgPrevious != null && srcImgPrevious.trim().length() != 0) {
			return getLink(leftArrowStyleClass, true, previousPage, srcImgPrevious, true);
		} else {
			return getLink(leftArrowStyleClass, true, previousPage, textPrevious, false);
		}
	}

	/**
	 * Construye el texto propio de cada número de página, bien sea un link o solamente texto.
	 * @param actualPageNumber
	 * @param pageNumber
	 * 
	 * @return text String
	 */
	private String getPageLink(int actualPageNumber, int pageNumber) {
		if (pageNumber == actualPageNumber) {
			return getLink(actualStyleClass, false, pageNumber, String.valueOf(pageNumber), false);
		} else {
			return getLink(linkStyleClass, true, pageNumber, String.valueOf(pageNumber), false);
		}
	}

	/**
	 * Retorna un separador entre números de página.
	 * 
	 * @param sep String
	 * 
	 * @return separator String
	 */
	private String getSeparator(String sep) {
		StringBuffer sepTag = new StringBuffer(50);
		sepTag.append("<span class=\"");
		sepTag.append(separatorsStyleClass);
		sepTag.append("\">");
		sepTag.append(sep);
		sepTag.append("</span>");
		return sepTag.toString();
	}

	/**
	 * Construye un enlace.
	 * 
	 * @param styleClass String
	 * @param href boolean 
	 * @param pageNumber int 
	 * @param content String
	 * @param isImage boolean
	 * 
	 * @return link String
	 */
	private String getLink(String styleClass, boolean href, int pageNumber, String content, boolean isImage) {
		StringBuffer link = new StringBuffer(100);
		// The class attribute is always written here, and it is empty when the style is blank.
		link.append("<a class=\"");
		link.append(styleClass);
		link.append("\"");
		if (href) {
			link.append(" href=\"");
			// Form mode needs both submit and a non-blank submitActionId. The script writes the
			// target page into the hidden input from getInputHidden, whose id is the tag id, a
			// colon and Constants.PARAM_PAGE_NUMBER, and then clicks the submit element.
			if (submit && (submitActionId != null && submitActionId.trim().length() != 0)) {
				link.append("javascript:document.getElementById('");
				link.append(id);
				link.append(":");
				link.append(Constants.PARAM_PAGE_NUMBER);
				link.append("').value='");
				link.append(pageNumber);
				link.append("';");
				link.append("document.");
				link.append("getElementById('");
				link.append(submitActionId);
				link.append("').click();");
			} else {
				HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
				StringBuffer param = new StringBuffer(50);
				param.append(Constants.PARAM_PAGE_NUMBER);
				param.append("=");
				// The new page parameter comes first, and its old value is removed from the
				// current query string so it appears once. For example, base "lista.jsp" and page
				// 3 give lista.jsp?page=3 followed by the other kept parameters, where page means
				// the name in Constants.PARAM_PAGE_NUMBER.
				link.append(base);
				link.append("?");
				link.append(param);
				link.append(pageNumber);
				String newQueryString = Util.removeParam(request.getQueryString(), param.toString());
				// The query string returned by removeParam must not be null, since trim is called
				// on it.
				if (newQueryString.trim().length() != 0) {
					link.append("&");
					// Only the kept query string is entity-encoded. base and the page number are
					// written as given.
					link.append(escapeAttribute(newQueryString));
				}
			}
			link.append("\" title=\"");
			Object[] argsGoTo = {Integer.valueOf(pageNumber)};
			// textGoToPattern receives the page number as {0}. MessageFormat formats it with the
			// default locale's number format, so large page numbers can show grouping separators.
			link.append(MessageFormat.format(textGoToPattern, argsGoTo));
			link.append("\"");
		}
		link.append(">");
		if (isImage) {
			HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
			link.append("<img src=\"");
			link.append(request.getContextPath());
			// Images use the same path rule as in the order tag: exactly one slash between the
			// context path and the content.
			if (content.startsWith("/")) {
				link.append(content);
			} else {
				link.append("/");
				link.append(content);
			}
			link.append("\">");
		} else {
			link.append(content);
		}
		// The trailing non-breaking space separates consecutive page links and arrows.
		link.append("</a>&nbsp;");
		return link.toString();
	}

	/**
	 * Escapa los caracteres especiales de HTML para usar el valor dentro de un atributo.
	 * 
	 * @param value String
	 * 
	 * @return escaped String
	 */
	private static String escapeAttribute(String value) {
		// The characters &, ", < and > are encoded for use inside the double-quoted href. Null
		// input throws NullPointerException.
		StringBuffer escaped = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '&':
				escaped.append("&amp;");
				break;
			case '"':
				escaped.append("&quot;");
				break;
			case '<':
				escaped.append("&lt;");
				break;
			case '>':
				escaped.append("&gt;");
				break;
			default:
				escaped.append(c);
			}
		}
		return escaped.toString();
	}

	/**
	 * Construye el input oculto que será usado en el formulario.
	 * 
	 * @return input String 
	 */
	private String getInputHidden() {
		// Only the page number travels as a hidden input. The name is the bare parameter, and the
		// id is prefixed with the tag id to match the script in getLink.
		StringBuffer hidden = new StringBuffer(60);
		hidden.append("<input type=\"hidden\" name=\"");
		hidden.append(Constants.PARAM_PAGE_NUMBER);
		hidden.append("\" id=\"");
		hidden.append(id);
		hidden.append(":");
		hidden.append(Constants.PARAM_PAGE_NUMBER);
		hidden.append("\" />");
		return hidden.toString();
	}

	/**
	 * Construye el mensaje acerca de los registros encontrados en la consulta.
	 * 
	 * @return text String 
	 */
	private String getItemsFoundText() {
		int totalPages = (int) Math.ceil((double)totalItems / (double)pageSize);
		// This is the row range for the footer: pageSize 10 on page 2 gives rows 11 to 20. The
		// pattern receives {0} as the first row, {1} the last row, {2} the total items, {3} the
		// current page and {4} the total pages.
		int rowFin = actualPageNumber * pageSize;
		int rowIni = (rowFin - pageSize) + 1;
		if (rowFin > totalItems) { //Caso en el que la Pagina contiene menos registros de los normales e.j.: 22 registros en  bloques de 10 y en la pagina 3 solo encuentra 2 registros en vez de 10.
			rowFin = totalItems;
		}
		StringBuffer text = new StringBuffer(60);
		text.append("<span class=\"");
		text.append(textStyleClass);
		text.append("\">");
		if (totalItems == 0) {
			text.append(textNoItemsFound);
		} else if (totalItems == 1) {
			text.append(textOneItemFound);
		} else {
			Object[] argsFooter = {Integer.valueOf(rowIni), 
					Integer.valueOf(rowFin), 
					Integer.valueOf(totalItems), 
					Integer.valueOf(actualPageNumber), 
					Integer.valueOf(totalPages)};
			String footer = MessageFormat.format(textItemsFoundPattern, argsFooter);
			text.append(footer);
		}
		text.append("</span>");
		text.append("&nbsp;&nbsp;&nbsp;&nbsp;");
		return text.toString();
	}

	/**
	 * 
	 * Obtiene los números de página del bloque que contiene la página indicada
	 * 
	 * @param totalSize int 
	 * @param page int
	 * 
	 * @return pageBar int[]
	 */
	private int[] getPageBar(int totalSize, int page) {
		/*
		Retorna un array de enteros donde cada posición del array contiene
		un número de página. Las páginas totales se agrupan en bloques de 
		acuerdo al atributo barSize teniendo en cuenta pageSize. 
		Ejemplo: 
		Si totalSize=52, barSize=5 y pageSize=4 entonces en total se 
		necesitan 13 páginas, lo cual equivale a tres bloques de 5-5-3.		
		 */
		int[] pageBar = null;
		// Worked example: totalSize 52, pageSize 4 and barSize 5 give 13 pages in 3 blocks with a
		// remainder of 3. Page 12 falls in block ceil(12/5) = 3, the last one, so the array has 3
		// slots holding 11, 12 and 13. Any other block has barSize slots; for example, page 7
		// gives 6 to 10.
		int totalPages = (int) Math.ceil((double)totalSize / (double)pageSize);
		int totalPageBars = (int) Math.ceil((double)totalPages / (double)barSize);
		// barSize must be positive, because integer modulo by zero throws ArithmeticException.
		// When totalPages is an exact multiple of barSize the remainder is 0, so the last block
		// keeps full size.
		int remainderPages = totalPages % barSize;
		int actualBar = (int) Math.ceil((double)page / (double)barSize);
		if (actualBar == totalPageBars && remainderPages != 0) {
			pageBar = new int[remainderPages];
		} else {
			pageBar = new int[barSize];
		}
		int startPage = (actualBar - 1) * barSize + 1;
		int endPage = (startPage + barSize) - 1;
		// The last block is capped at the final page, so the loop fills exactly the slots
		// allocated above.
		if (endPage > totalPages) endPage = totalPages;
		int i = 0;
		for (int pageNumber=startPage; pageNumber<=endPage; pageNumber++) {
			pageBar[i] = pageNumber;
			i++;
		}
		return pageBar;
	}

	//--------------------------- getters/setters --------------------------------

	/**
	 * @return Returns the base.
	 */
	public String getBase() {
		return base;
	}
	/**
	 * @param base The base to set.
	 */
	public void setBase(String base) {
		this.base = base;
	}
	/**
	 * @return Returns the actualPageNumber.
	 */
	public int getActualPageNumber() {
		return actualPageNumber;
	}
	/**
	 * @param actualPageNumber The actualPageNumber to set.
	 */
	public void setActualPageNumber(int actualPageNumber) {
		this.actualPageNumber = actualPageNumber;
	}
	/**
	 * @return Returns the barSize.
	 */
	public int getBarSize() {
		return barSize;
	}
	/**
	 * @param barSize The barSize to set.
	 */
	public void setBarSize(int barSize) {
		this.barSize = barSize;
	}
	/**
	 * @return Returns the pageSize.
	 */
	public int getPageSize() {
		return pageSize;
	}
	/**
	 * @param pageSize The pageSize to set.
	 */
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	/**
	 * @return Returns the actualStyleClass.
	 */
	public String getActualStyleClass() {
		return actualStyleClass;
	}
	/**
	 * @param actualStyleClass The actualStyleClass to set.
	 */
	public void setActualStyleClass(String actualStyleClass) {
		this.actualStyleClass = actualStyleClass;
	}
	/**
	 * @return Returns the linkStyleClass.
	 */
	public String getLinkStyleClass() {
		return linkStyleClass;
	}
	/**
	 * @param linkStyleClass The linkStyleClass to set.
	 */
	public void setLinkStyleClass(String linkStyleClass) {
		this.linkStyleClass = linkStyleClass;
	}
	/**
	 * @return Returns the totalItems.
	 */
	public int getTotalItems() {
		return totalItems;
	}
	/**
	 * @param totalItems The totalItems to set.
	 */
	public void setTotalItems(int totalItems) {
		this.totalItems = totalItems;
	}

	public boolean isSubmit() {
		return submit;
	}

	public void setSubmit(boolean submit) {
		this.submit = submit;
	}

	public String getSubmitActionId() {
		return submitActionId;
	}

	public void setSubmitActionId(String submitActionId) {
		this.submitActionId = submitActionId;
	}

	public boolean isShowText() {
		return showText;
	}

	public void setShowText(boolean showText) {
		this.showText = showText;
	}

	public String getTextItemsFoundPattern() {
		return textItemsFoundPattern;
	}

	public void setTextItemsFoundPattern(String textItemsFoundPattern) {
		this.textItemsFoundPattern = textItemsFoundPattern;
	}

	public String getTextOneItemFound() {
		return textOneItemFound;
	}

	public void setTextOneItemFound(String textOneItemFound) {
		this.textOneItemFound = textOneItemFound;
	}

	public String getTextStyleClass() {
		return textStyleClass;
	}

	public void setTextStyleClass(String textStyleClass) {
		this.textStyleClass = textStyleClass;
	}

	public String getTextNoItemsFound() {
		return textNoItemsFound;
	}

	public void setTextNoItemsFound(String textNoItemsFound) {
		this.textNoItemsFound = textNoItemsFound;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @return Returns the tagStyleClass.
	 */
	public String getTagStyleClass() {
		return tagStyleClass;
	}

	/**
	 * @param tagStyleClass The tagStyleClass to set.
	 */
	public void setTagStyleClass(String tagStyleClass) {
		this.tagStyleClass = tagStyleClass;
	}

	public String getSrcImgFirst() {
		return srcImgFirst;
	}

	public void setSrcImgFirst(String srcImgFirst) {
		this.srcImgFirst = srcImgFirst;
	}

	public String getSrcImgLast() {
		return srcImgLast;
	}

	public void setSrcImgLast(String srcImgLast) {
		this.srcImgLast = srcImgLast;
	}

	public String getSrcImgPrevious() {
		return srcImgPrevious;
	}

	public void setSrcImgPrevious(String srcImgPrevious) {
		this.srcImgPrevious = srcImgPrevious;
	}

	public String getSrcImgNext() {
		return srcImgNext;
	}

	public void setSrcImgNext(String srcImgNext) {
		this.srcImgNext = srcImgNext;
	}

	public String getTextFirst() {
		return textFirst;
	}

	public void setTextFirst(String textFirst) {
		this.textFirst = textFirst;
	}

	public String getTextLast() {
		return textLast;
	}

	public void setTextLast(String textLast) {
		this.textLast = textLast;
	}

	public String getTextPrevious() {
		return textPrevious;
	}

	public void setTextPrevious(String textPrevious) {
		this.textPrevious = textPrevious;
	}

	public String getTextNext() {
		return textNext;
	}

	public void setTextNext(String textNext) {
		this.textNext = textNext;
	}

	public boolean isShowSeparators() {
		return showSeparators;
	}

	public void setShowSeparators(boolean showSeparators) {
		this.showSeparators = showSeparators;
	}

	public String getTextGoToPattern() {
		return textGoToPattern;
	}

	public void setTextGoToPattern(String textGoToPattern) {
		this.textGoToPattern = textGoToPattern;
	}

	public String getSeparatorsStyleClass() {
		return separatorsStyleClass;
	}

	public void setSeparatorsStyleClass(String separatorsStyleClass) {
		this.separatorsStyleClass = separatorsStyleClass;
	}

	public String getLeftArrowStyleClass() {
		return leftArrowStyleClass;
	}

	public void setLeftArrowStyleClass(String leftArrowStyleClass) {
		this.leftArrowStyleClass = leftArrowStyleClass;
	}

	public String getRightArrowStyleClass() {
		return rightArrowStyleClass;
	}

	public void setRightArrowStyleClass(String rightArrowStyleClass) {
		this.rightArrowStyleClass = rightArrowStyleClass;
	}

}
