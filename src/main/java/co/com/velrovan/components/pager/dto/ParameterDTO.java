package co.com.velrovan.components.pager.dto;

import java.io.Serializable;

/**
 * DTO para parametros de la query (usado y llenado por el componente).
 * 
 */
public class ParameterDTO implements Serializable {

	/**
	 * Fixed so serialized instances stay readable while the fields keep their shape.
	 */
	private static final long serialVersionUID = 8331603376291220232L;
	
	/**
	 * JDBC placeholder index, starting at 1, passed directly to setObject.
	 */
	private int position;
	/**
	 * Bound with setObject, so the driver picks the SQL type from the Java type. Its toString is
	 * also written to the debug log.
	 */
	private Object parameter;

	/**
	 * Constructor.
	 * 
	 * @param newPosition
	 * 		  posicion dentro de la query.
	 * @param newParameter
	 * 		  parametro a enviar.
	 */
	public ParameterDTO(int newPosition, Object newParameter) {
		position = newPosition;
		parameter = newParameter;
	}
	
	/**
	 * @return Returns the position.
	 */
		public int getPosition() {
			return position;
		}
		/**
		 * @param position The position to set.
		 */
		public void setPosition(int position) {
			this.position = position;
		}
		/**
		 * @return Returns the parameter.
		 */
		public Object getParameter() {
			return parameter;
		}
		/**
		 * @param parameter The parameter to set.
		 */
		public void setParameter(Object parameter) {
			this.parameter = parameter;
		}
}
