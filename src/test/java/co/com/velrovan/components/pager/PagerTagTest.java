/*
 * Drives the pager tag the way a JSP container would and checks its HTML: the summary text,
 * numbered page links, the first/previous/next/last arrows, a submit mode that writes a hidden
 * input and JavaScript links, and the case with no items. OrderTagTest also uses draw and follow.
 * follow turns a drawn link back into a request, so Util.updatePageData can be checked against
 * what the tag actually drew.
 */
package co.com.velrovan.components.pager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import co.com.velrovan.components.pager.strategy.OraclePageData;
import co.com.velrovan.components.pager.util.Util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.jsp.tagext.TagSupport;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;
import org.springframework.mock.web.MockServletContext;

public class PagerTagTest {

	/**
	 * Runs the tag as a container does, on a request with the given query string, and returns what it wrote.
	 */
	static String draw(TagSupport tag, String queryString) throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.setQueryString(queryString);
		MockHttpServletResponse response = new MockHttpServletResponse();
		// The page context ties the tag to this request's query string, and the tag's output is
		// captured in the response.
		tag.setPageContext(new MockPageContext(new MockServletContext(), request, response));
		// Start and then end, the order a container uses; the output is read only after both
		// calls.
		tag.doStartTag();
		tag.doEndTag();
		return response.getContentAsString();
	}

	/**
	 * The request that following the link with the given title leads to.
	 */
	static MockHttpServletRequest follow(String html, String title) {
		// Captures the query after "?" in the href that comes right before the given title. The
		// title is quoted so any regex characters in it match literally.
		Matcher matcher = Pattern.compile("href=\"\\?([^\"]*)\" title=\"" + Pattern.quote(title) + "\"").matcher(html);
		assertTrue("no link titled " + title + " in " + html, matcher.find());
		MockHttpServletRequest request = new MockHttpServletRequest();
		// Links write the later separators as &amp;, so these become & again before splitting. For
		// example, "pageNumber=1&name=a%20b&amp;tab=x" gives three parameters. Values are kept as
		// written and not URL-decoded.
		for (String param : matcher.group(1).replace("&amp;", "&").split("&")) {
			// The limit of 2 keeps any further '=' inside the value, and a name with no '=' gets
			// an empty value.
			String[] pair = param.split("=", 2);
			request.addParameter(pair[0], pair.length > 1 ? pair[1] : "");
		}
		return request;
	}

	private static PagerTag pager(int totalItems, int actualPageNumber) {
		PagerTag tag = new PagerTag();
		tag.setId("p");
		tag.setTotalItems(totalItems);
		tag.setActualPageNumber(actualPageNumber);
		return tag;
	}

	@Test
	public void linkModeDrawsTextAndLinksKeepingOtherParameters() throws Exception {
		// The tag moves pageNumber to the front of each link and escapes the other parameters, so
		// "<x>" comes out as &lt;x&gt;.
		String html = draw(pager(23, 2), "name=a%20b&pageNumber=2&tab=<x>");

		// With 23 items and 10 per page, page 2 covers rows 11 to 20, and 23/10 rounded up gives 3
		// pages.
		assertTrue(html.contains("Registros 11 a 20 de 23. P&aacute;gina 2 de 3."));
		assertTrue(html.contains("<a class=\"\" href=\"?pageNumber=1&name=a%20b&amp;tab=&lt;x&gt;\" title=\"Ir a p&aacute;gina 1\">1</a>"));
		assertTrue(html.contains("href=\"?pageNumber=3&name=a%20b&amp;tab=&lt;x&gt;\" title=\"Ir a p&aacute;gina 3\">3</a>"));
		// The current page is drawn without an href.
		assertTrue(html.contains("<a class=\"\">2</a>"));
		// All three pages fit in the bar, so no first-page arrow is drawn.
		assertFalse(html.contains("Primera"));
	}

	@Test
	public void arrowsWhenMorePagesThanBarSize() throws Exception {
		// 120 items at 10 per page give 12 pages. On page 7, page 4 is left out and page 10 is
		// drawn; Previas targets page 5 and Próximas targets page 11.
		String html = draw(pager(120, 7), null);

		assertTrue(html.contains("href=\"?pageNumber=1\" title=\"Ir a p&aacute;gina 1\">Primera</a>"));
		assertTrue(html.contains("href=\"?pageNumber=5\" title=\"Ir a p&aacute;gina 5\">Previas</a>"));
		assertTrue(html.contains("href=\"?pageNumber=11\" title=\"Ir a p&aacute;gina 11\">Pr&oacute;ximas</a>"));
		assertTrue(html.contains("href=\"?pageNumber=12\" title=\"Ir a p&aacute;gina 12\">Ultima</a>"));
		assertTrue(html.contains(">10</a>"));
		assertFalse(html.contains(">4</a>"));

		// On page 2 the first-page arrow is left out, but the last-page arrow is still drawn.
		html = draw(pager(120, 2), null);
		assertFalse(html.contains("Primera"));
		assertTrue(html.contains("Ultima"));
	}

	@Test
	public void submitModeWritesHiddenInputAndJavascript() throws Exception {
		PagerTag tag = pager(23, 1);
		// In submit mode a page link sets the hidden input "p:pageNumber" and clicks the element
		// named by submitActionId, instead of carrying a query string.
		tag.setSubmit(true);
		tag.setSubmitActionId("go");
		String html = draw(tag, null);

		assertTrue(html.contains("<input type=\"hidden\" name=\"pageNumber\" id=\"p:pageNumber\" />"));
		assertTrue(html.contains("href=\"javascript:document.getElementById('p:pageNumber').value='3';document.getElementById('go').click();\""));
		assertFalse(html.contains("?pageNumber"));
	}

	@Test
	public void noItemsFound() throws Exception {
		// With zero items only the message is written, with no anchors at all.
		String html = draw(pager(0, 1), null);

		assertTrue(html.contains("No se encontraron registros."));
		assertFalse(html.contains("<a"));
	}

	@Test
	public void followedLinkMovesPageData() throws Exception {
		OraclePageData pageData = new OraclePageData();
		// From page 2 the link to page 3 is followed. At 10 rows per page, page 3 starts at row 20
		// and ends at row 30.
		String html = draw(pager(23, 2), "pageNumber=2");

		Util.updatePageData(pageData, follow(html, "Ir a p&aacute;gina 3"));

		assertEquals(3, pageData.getPageNumber());
		assertEquals(20, pageData.getPageStartRow());
		assertEquals(30, pageData.getPageEndRow());
	}
}
