package co.com.velrovan.components.pager.dao;

import co.com.velrovan.components.pager.dto.ParameterDTO;
import co.com.velrovan.components.pager.interfaces.IPageData;
import co.com.velrovan.components.pager.interfaces.IResultsetToDTO;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.sql.DataSource;

import org.apache.log4j.Logger;

/**
 * Clase que define metodos para ejecutar query de conteo y query paginadas.
 *
 */
public class PagerDAO {
	
	/* Logger */
	static Logger logger = Logger.getLogger(PagerDAO.class);

	/* Datasource del pool de conexiones */
	private DataSource dataSource = null;
	
	/* Conexion */
	private Connection connection = null;
	
	/* Statements */
	private Statement statement = null;
	/**
	 * Fields hold the resources of the call in progress so closeResources can reach them from each
	 * finally block.
	 */
	private PreparedStatement pstatement = null; 
	private ResultSet resultSet = null;
	
	/**
	 * Constructor, inicializa una instancia de PagerDAO.
	 * 
	 * @param dataSource
	 *        datasource de pool de conexiones.
	 * 
	 * @throws SQLException
	 */
	public PagerDAO (DataSource dataSource) throws SQLException {
		// Failing here keeps every later getConnection call from running on a null data source.
		if (dataSource == null) {
			throw new SQLException ("Datasource no se ha inicializado.");
		}
		
		this.dataSource = dataSource;
	}
	
	/**
	 * Ejecuta una query de conteo de registros sobre un datasource (ingresado en el constructor).
	 * 
	 * <p> Esta query <b>puede no tener parametros</b>.
	 * 
	 * @param countQuery
	 * 		 query de conteo a ejecutar, ya debe estar lista para lanzar pues ya tiene todos los parametros. 
	 * 
	 * @return
	 * 		 entero que representa cantidad de registros.
	 * 
	 * @throws SQLException
	 * 		   error SQL en la consulta.
	 */
	public int executeCountQuery (String countQuery) 
		throws SQLException
	{	
		logger.debug("Ejecutando query: " + countQuery);
		
		int count = 0;
		try {
			connection = dataSource.getConnection();
			
			statement = connection.createStatement();
			resultSet = statement.executeQuery(countQuery);
			
			// A result with no rows leaves the count at 0.
			if (resultSet.next()) {
				count = resultSet.getInt(1);
				logger.debug("Resultado count: " + count);
			}

		} finally {
			// Runs in finally so the connection goes back to the pool even when the query throws.
			closeResources();
		}
		
		return count;
	}
	
	/**
	 * Ejecuta una query de conteo de registros sobre un datasource (ingresado en el constructor).
	 * 
	 * <p> Esta query <b>puede tener parametros</b>, los valores de dichos parametros se 
	 * 	   ingresan como parametro de este metodo.
	 * 
	 * @param countQuery
	 * 		 query de conteo a ejecutar, ya debe estar lista para lanzar pues ya tiene todos los parametros.
	 * @param params
	 * 		  coleccion de parametros dada por instancias de ParameterDTO.
	 * 
	 * @return
	 * 		 entero que representa cantidad de registros.
	 * 
	 * @throws SQLException
	 * 		   error SQL en la consulta.
	 */
	public int executeCountQuery (String countQuery, Collection<ParameterDTO> params) 
		throws SQLException
	{		
		logger.debug("Ejecutando query: " + countQuery);
		
		int count = 0;
		
		try {
			connection = dataSource.getConnection();
			
			pstatement = connection.prepareStatement(countQuery);			// Statment con parametros
			
			StringBuffer buffer = new StringBuffer(50);	// Solo para log
			buffer.append("Parametros query: {");		// Solo para log
			String coma = "";							// Solo para log
			
			/* Paso los parametros */
			Iterator<ParameterDTO> itParams = params.iterator();
			while (itParams.hasNext()) {
				ParameterDTO param = itParams.next();
				// Binds by the position stored in the DTO, not by iteration order. JDBC positions
				// start at 1.
				pstatement.setObject(param.getPosition(), param.getParameter());
				
				/* Solo para log */
				buffer.append(coma).append("[pos = ").append(param.getPosition()).append(": val = ").append(param.getParameter().toString()).append("]");
				coma = ",";
			}
			buffer.append("}");							// Solo para log
			
			logger.debug("Parametros query: " + buffer.toString());
			
			resultSet = pstatement.executeQuery();
			if (resultSet.next()) {
				count = resultSet.getInt(1);
				logger.debug("Resultado count: " + count);
			}
			
		} finally {
			closeResources();
		}
		
		return count;
	}
	
	/**
	 * Ejecuta una query paginada sin parametros.
	 * 
	 * @param pagedQuery
	 * 		  query modificada con la paginación.
	 * @param converter
	 * 		  convertidor del ResultSet en objetos serializables.
	 * @param pageData
	 * 		  página actual.
	 * 
	 * @return
	 * 		   lista con resultados de la query (serializable).
	 * 
	 * @throws SQLException
	 * 		  error SQL en la consulta. 
	 */
	public Collection<? extends Serializable> executePagedQuery (String pagedQuery, IResultsetToDTO converter, IPageData pageData) 
		throws SQLException {
		
		logger.debug("Ejecutando query: " + pagedQuery);

		StringBuffer buffer = new StringBuffer(50);
		buffer.append("Parametros query: {");
		// The log assumes the paged query has exactly two placeholders: start row at 1 and end row
		// at 2.
		buffer.append("[pos = 1:val = ").append(pageData.getPageStartRow()).append("]");
		buffer.append(",");
		buffer.append("[pos = 2:val = ").append(pageData.getPageEndRow()).append("]");
		buffer.append("}");
		logger.debug(buffer.toString());
		
		Collection results = new ArrayList();
		
		try {
			connection = dataSource.getConnection();
			pstatement = connection.prepareStatement(pagedQuery);
			
			/* Fila inicio y fin */
			pstatement.setObject(1, pageData.getPageStartRow());
			// Start row must be bound before end row to match the placeholder order of the paged
			// query.
			pstatement.setObject(2, pageData.getPageEndRow());
			
			resultSet = pstatement.executeQuery();

			/* Paso data a DTO del usuario */
			int i = 0;
			while (resultSet.next()) {
				// The converter gets the cursor already on the current row, once per row.
				results.add(converter.convertToDTO(resultSet));
				i++;
			}
			
			logger.debug("Registros retornados: " + i);
			
		} finally {
			closeResources();
		}
		
		return results;
	}
	
	/**
	 * Ejecuta una query paginada con parametros.
	 * 
	 * <p> Los parametros deben estar en el orden correcto, de lo contrario la query ejecutará un error SQL.
	 * 
	 * @param pagedQuery
	 * 		  query modificada con la paginación.
	 * @param params
	 * 		  coleccion de parametros dada por instancias de ParameterDTO.
	 * @param converter
	 * 		  convertidor del ResultSet en objetos serializables.
	 * @param pageData
	 * 		  página actual.
	 * 
	 * @return
	 * 		   lista con resultados de la query (serializable).
	 * 
	 * @throws SQLException
	 * 		  error SQL en la consulta. 
	 */
	public Collection<? extends Serializable> executePagedQuery (String pagedQuery, Collection<ParameterDTO> params, IResultsetToDTO converter, IPageData pageData) 
		throws SQLException {
		
		logger.debug("Ejecutando query: " + pagedQuery);

		
		Collection results = new ArrayList();

		try {
			connection = dataSource.getConnection();
			pstatement = connection.prepareStatement(pagedQuery);
			
			StringBuffer buffer = new StringBuffer(50);	// Solo para log
			buffer.append("Parametros query: {");			// Solo para log
			String coma = "";								// Solo para log
			
			/* Paso los parametros */
			int i = 1;
			Iterator<ParameterDTO> itParams = params.iterator();
			while (itParams.hasNext()) {
				ParameterDTO param = itParams.next();
				pstatement.setObject(param.getPosition(), param.getParameter());
				i++;
				
				/* Solo para log */
				buffer.append(coma).append("[pos = ").append(param.getPosition()).append(": val = ").append(param.getParameter().toString()).append("]");
				coma = ",";
			}
			
			/* Fila inicio y fin */
			buffer.append(coma).append("[pos = ").append(i).append(": val = ").append(pageData.getPageStartRow()).append("]");
			pstatement.setObject(i++, pageData.getPageStartRow());
			buffer.append(coma).append("[pos = ").append(i).append(": val = ").append(pageData.getPageEndRow()).append("]");
			pstatement.setObject(i, pageData.getPageEndRow());
			buffer.append("}");							// Solo para log
			
			logger.debug("Parametros query: " + buffer.toString());
			
			resultSet = pstatement.executeQuery();

			/* Paso data a DTO del usuario */
			i = 0;
			while (resultSet.next()) {
				results.add(converter.convertToDTO(resultSet));
				i++;
			}
			
			logger.debug("Registros retornados: " + i);
			
		} finally {
			closeResources();
		}
		
		return results;
	}
	
	/**
	 * Se encarga de cerrar todos los recursos asociados a la conexión.
	 * 
	 * @throws SQLException
	 * 		   error SQL.
	 */
	private void closeResources() throws SQLException {
		// Closes in reverse order of opening: result set, then statements, then connection.
		if (resultSet != null) {
			resultSet.close();
		}
		
		if (statement != null) {
			statement.close();
		}
		
		if (pstatement != null) {
			pstatement.close();
		}
		
		if (connection != null) {
			connection.close();
		}
	}
}
