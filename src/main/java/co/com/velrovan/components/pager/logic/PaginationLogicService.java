package co.com.velrovan.components.pager.logic;

import co.com.velrovan.components.pager.Constants;
import co.com.velrovan.components.pager.dao.PagerDAO;
import co.com.velrovan.components.pager.dto.ParameterDTO;
import co.com.velrovan.components.pager.interfaces.IPageData;
import co.com.velrovan.components.pager.interfaces.IResultsetToDTO;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Iterator;

import javax.sql.DataSource;

/**
 * Clase que define metodos para ejecutar query paginadas.
 *
 */
public class PaginationLogicService {
	
	public static IPageData executeQueryAddingPagination(String query, DataSource dataSource, IResultsetToDTO converter, IPageData pageData) 
	     throws Exception {
		return executeQuery(query, null, dataSource, converter, pageData);
	}
	
	public static IPageData executeQueryAddingPagination(String query, Collection<ParameterDTO> params, DataSource dataSource, IResultsetToDTO converter, IPageData pageData) 
	     throws Exception {
		return executeQuery(query, params, dataSource, converter, pageData);
	}
	
	/**
	 * Counts only when needed, then always fetches the page. changeQuery sits first in the count
	 * condition so it runs on every call: it stores the new query and parameters and resets to
	 * page 1. Short-circuiting would skip that if it were moved after the other two tests.
	 */
	private static IPageData executeQuery (String query, Collection<ParameterDTO> params, DataSource dataSource, IResultsetToDTO converter, IPageData pageData)
	    throws Exception {

		/* Validaciones */
		if (query == null || query.trim().length() == 0 || dataSource == null || pageData == null) {
			throw new Exception("Ningun parámetro puede ser nulo.");
		}
		// Runs before changeQuery, which calls toString on every parameter value and would fail on
		// a null one.
		validateParameters(params);

		
		/* Primero ejecuto el count */
		if (changeQuery(query, params, pageData)   		// Condicion: cambio la pagina y la query / parametros
				|| pageData.isCountEveryPage() 						// Condicion: cada vez que cambio de pag 		
				|| pageData.getTotalRecords() == -1) {			// Condicion: primera ejecucion
			
			/* Conteo */
			if (params == null) {
				executeCountQuery(query, null, dataSource, pageData);
			} else {
				executeCountQuery(query, params, dataSource, pageData);
			}
		}
		
		/* Ahora agrego a la query la paginación respectiva */
		if (params == null) {
			execQueryAddingPagination(query, null, dataSource, converter, pageData);
		} else {
			execQueryAddingPagination(query, params, dataSource, converter, pageData);
		}
		
		return pageData;
	}
	
	private static void execQueryAddingPagination (String query, Collection<ParameterDTO> params, DataSource dataSource, IResultsetToDTO converter, IPageData pageData) 
        throws Exception 
	{		
		/* 3. Obtengo query paginada y resultados */
		String pagedQuery = pageData.getPageQuery(query);
		PagerDAO pagerDAO = new PagerDAO(dataSource);
		Collection<? extends Serializable> results;
		
		if (params == null) {
			results = pagerDAO.executePagedQuery(pagedQuery, converter, pageData);
		} else {
			results = pagerDAO.executePagedQuery(pagedQuery, params, converter, pageData);
		}
		
		/* Agrego (o reemplazo) los elementos de la nueva pagina en el mapa de paginacion */
		pageData.setPageItems(results);
	}
	
	/**
	 * Builds the count from Constants.QUERY_COUNT directly, not from pageData.getCountQuery, so a
	 * count template set on pageData is not used here.
	 */
	private static void executeCountQuery (String query, Collection<ParameterDTO> params, DataSource dataSource, IPageData pageData) 
    	 throws SQLException 
	{
		/* Obtengo query de conteo */
		String countQuery = Constants.QUERY_COUNT.replace(Constants.P_QUERY, query);
		
		PagerDAO countDAO = new PagerDAO(dataSource);
		
		/* Conteo */
		int count;
		if (params == null) {
			count = countDAO.executeCountQuery(countQuery);
		} else {
			count = countDAO.executeCountQuery(countQuery, params);
		}
		
		// setTotalRecords also recomputes the total number of pages.
		pageData.setTotalRecords(count);
	}
	
	/**
	 * Comprueba si una query y coleccion de parametros son iguales a las almacenadas. 
	 * 
	 * <p> Si en la ejecucion anterior enviaron <b>params == null</b> y en esta ejecucion se envian parametros, entonces <b>la query cambió</b>.
	 * <p> Si en la ejecucion anterior se enviaron parametros y en esta ejecucion se envian <b>params == null</b>, entonces <b>la query cambió</b>.
	 * <p> Si en la ejecucion anterior se enviaron parametros y en esta ejecucion se envian parametros pero con cantidad diferente, enotnces <b>la query cambió</b>.
	 * <p> Si en la ejecucion anterior se enviaron parametros y en esta ejecucion se envian parametros con valores diferentes, enotnces <b>la query cambió</b>.
	 * <p> Si en la ejecucion anterior se enviaron <b>params == null</b> y en esta ejecucion se envian <b>params == null</b>, entonces depende de la query para saber si cambio.
	 *
	 * @param newQuery
	 * 		  nueva query.
	 * @param newParams
	 * 		  nuevos parametros.
	 * @param pageData
	 * 		  página actual.
	 * 
	 * @return
	 * 		 <code>true</code> si la nueva query / parametros cambiaron la página actual, o
	 * 		 <code>false</code> si no cambió.
	 */
	private static boolean changeQuery (String newQuery, Collection<ParameterDTO> newParams, IPageData pageData) {
		/* Obtengo datos anteriores */
		String oldQuery = pageData.getQuery();
		// On the first call the stored query is null, so equals fails and the call counts as a
		// change.
		Collection<ParameterDTO> oldParams = pageData.getParams();
		
		/* Primero valido las queries y numero de parametros */
		if (!newQuery.equals(oldQuery)
				|| (newParams != null && oldParams == null)
				|| (newParams == null && oldParams != null)
				|| (newParams != null && newParams.size() != oldParams.size())) {
			pageData.setQuery(newQuery);
			pageData.setParams(newParams);
			// A changed query or parameter set always restarts at the first page.
			pageData.setPageNumber(1);
			return true;
		}
		
		/* Caso en que no hay params */
		if (newParams == null) {
			// If neither call has parameters and the query text is the same, nothing changed.
			return false;
		}
		
		/* Revisto valor de parametros */
		for (Iterator<ParameterDTO> iterNew = newParams.iterator(); iterNew.hasNext();) {
			ParameterDTO newParam = iterNew.next();
			
			// Parameters are paired by position. A new parameter whose position has no stored
			// counterpart is not compared and counts as unchanged.
			for (Iterator<ParameterDTO> iterOld = oldParams.iterator(); iterOld.hasNext();) {
				ParameterDTO oldParam = iterOld.next();
				
				/* Comparo los datos */
				if (newParam.getPosition() == oldParam.getPosition()) {
					// Values are compared by their text, so Integer 5 and the String "5" count as
					// equal.
					String newValue = newParam.getParameter().toString();
					String oldValue = oldParam.getParameter().toString();
					
					if (!newValue.equals(oldValue)) {
						pageData.setQuery(newQuery);
						pageData.setParams(newParams);
						pageData.setPageNumber(1);
						return true;
					}
		 		}
			}
		}
		
		return false;
	}
	
	/**
	 * A null collection and an empty one both pass. Each element and its value must be non-null,
	 * and positions start at 1, as JDBC parameter indexes do.
	 */
	private static void validateParameters (Collection<ParameterDTO> params) throws Exception {
		
		if (params == null) {
			return;
		}
		
		for (Iterator<ParameterDTO> iter = params.iterator(); iter.hasNext();) {
			ParameterDTO param = iter.next();
			
			if (param == null || param.getParameter() == null) {
				throw new Exception("El parámetro no puede ser null.");
			}
			
			if (param.getPosition() < 1) {
				throw new Exception("El idice de posicion del parámetro no puede ser menor que uno.");
			}
		}		
	}
	
}
