package co.com.velrovan.components.pager.interfaces;

import co.com.velrovan.components.pager.dto.ParameterDTO;

import java.io.Serializable;
import java.util.Collection;

/**
 * Define métodos para modificar los datos transferidos entre capas con la información de paginación.
 * 
 */
public interface IPageData {

	/* ################################### Metodos para query de conteo #################################### */
	public String getCountQuery (String query);
	/**
	 * PagerDAO receives count queries ready to run, with all parameters already in place.
	 */
	public void setCountQuery (String countQuery);
	
	/* ###################################### Metodos de paginación para query #################################### */
	public int getTotalPages ();
	/**
	 * Bound by PagerDAO as the next-to-last placeholder of the paged query.
	 */
	public int getPageStartRow ();
	/**
	 * Bound by PagerDAO as the last placeholder of the paged query.
	 */
	public int getPageEndRow ();
	public int getPageSize ();
	public void setPageSize (int pageSize);
	public int getBarSize ();
	public void setBarSize (int barSize);
	public boolean isOrderAsc ();
	public void setOrderAsc (boolean orderAsc);
	public String getOrderField();
	public void setOrderField(String orderField);
	public int getPageNumber ();
	public void setPageNumber (int pageNumber);
	public int getTotalRecords ();
	public void setTotalRecords (int totalRecords);
	/**
	 * The returned query must end with the start-row and end-row placeholders, in that order,
	 * after all user placeholders.
	 */
	public String getPageQuery (String query);
	public void setPageQuery (String pageQuery);
	
	/* ###################################### Metodos de datos de la página #################################### */
	/**
	 * @return
	 *  	   lista de elementos de la página.
	 */
	public Collection<? extends Serializable> getPageItems();
	
	/**
	 * @param items
	 * 		  nueva lista de elementos de la página.
	 */
	public void setPageItems(Collection<? extends Serializable> items);
	
	/* ###################################### Configuración en tiempo de ejecución #################################### */
	/**
	 * Permite saber si cada vez que se hace un cambio de página se calcula o no el conteo.
	 * 
	 * @return
	 * 		   <code>true</code> recalcula conteo cada vez, <code>false</code> sino.
	 * 
	 * @see setCountEveryPage
	 */
	public boolean isCountEveryPage();
	
	/**
	 * Permite cambiar el estado de recalculo del conteo en cada cambio de página.
	 * 
	 * @param countEveryPage
	 * 		  <code>true</code> recalcula conteo cada vez, <code>false</code> sino.
	 */
	public void setCountEveryPage(boolean countEveryPage);
	
	/* ###################################### Metodos de la Query user +  parametros#################################### */
	/**
	 * @return
	 * 		   query de la página actual.
	 */
	public String getQuery();

	/**
	 * Permite cambiar la query de la página.
	 * 
	 * @param query
	 * 		  nueva query.
	 */
	public void setQuery(String query);
	
	/**
	 * @return
	 * 		   parametros de la página actual.
	 */
	public Collection<ParameterDTO> getParams();
	
	/**
	 * Permite cambiar la coleccion de parametros de la página.
	 * 
	 * @param params
	 * 		  nueva coleccion de parametros
	 */
	public void setParams(Collection<ParameterDTO> params);
}
