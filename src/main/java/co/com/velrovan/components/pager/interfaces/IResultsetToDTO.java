package co.com.velrovan.components.pager.interfaces;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Define método para que se extienda desde el proyecto que usa este componente y se utilice para convertir un ResultSet en un objeto serializable.
 * 
 */
public interface IResultsetToDTO {

	/**
	 * Reads only the current row. PagerDAO advances the cursor itself, so calling next here would
	 * skip rows.
	 */
	public Object convertToDTO(ResultSet resultSet) throws SQLException;
}
