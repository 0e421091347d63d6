/*
 * Stand-in for a DB2 or a SQL Server database, for the tests only: no served package runs DB2's
 * INT(ROWNUMBER() OVER()) nor SQL Server's RNUM = ROW_NUMBER() OVER (...), so this DataSource hands
 * every connection and statement on to an H2 DataSource, after rewriting just those two forms into
 * H2's: CAST(ROW_NUMBER() OVER() AS INT) and ROW_NUMBER() OVER (...) AS RNUM. H2 does all the work.
 */
package co.com.velrovan.components.pager.stubs;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.Statement;
import java.util.regex.Pattern;

import javax.sql.DataSource;

public final class DialectDataSource {

	/* DB2: INT(ROWNUMBER() OVER()) */
	private static final Pattern DB2_ROW_NUMBER = Pattern.compile(
			"INT\\(\\s*ROWNUMBER\\(\\)\\s*OVER\\s*\\(\\s*\\)\\s*\\)", Pattern.CASE_INSENSITIVE);

	/* SQL Server: ALIAS = ROW_NUMBER() OVER (...) */
	private static final Pattern SQL_SERVER_ROW_NUMBER = Pattern.compile(
			"(\\w+)\\s*=\\s*(ROW_NUMBER\\(\\)\\s*OVER\\s*\\([^()]*\\))", Pattern.CASE_INSENSITIVE);

	private DialectDataSource() {
	}

	/**
	 * @param h2 the H2 DataSource that runs the statements.
	 * @return a DataSource that speaks DB2's and SQL Server's row numbering.
	 */
	public static DataSource over(DataSource h2) {
		return (DataSource) handOn(h2, DataSource.class);
	}

	private static String rewrite(String sql) {
		String h2Sql = DB2_ROW_NUMBER.matcher(sql).replaceAll("CAST(ROW_NUMBER() OVER() AS INT)");
		return SQL_SERVER_ROW_NUMBER.matcher(h2Sql).replaceAll("$2 AS $1");
	}

	/* Hands each call on to the target, SQL rewritten, and the connections and statements it returns wrapped the same way */
	private static Object handOn(final Object target, Class<?> type) {
		return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
			if (args != null) {
				for (int i = 0; i < args.length; i++) {
					if (args[i] instanceof String) {
						args[i] = rewrite((String) args[i]);
					}
				}
			}
			Object result;
			try {
				result = method.invoke(target, args);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			Class<?> returned = method.getReturnType();
			if (result != null && (Connection.class.isAssignableFrom(returned) || Statement.class.isAssignableFrom(returned))) {
				return handOn(result, returned);
			}
			return result;
		});
	}
}
