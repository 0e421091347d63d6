/*
 * Builds IPageData paging strategies for Oracle, DB2 and SQL Server; only the SQL Server variant
 * is given an order field before it is returned.
 */
package co.com.velrovan.components.pager.util;

import co.com.velrovan.components.pager.interfaces.IPageData;
import co.com.velrovan.components.pager.strategy.DB2PageData;
import co.com.velrovan.components.pager.strategy.OraclePageData;
import co.com.velrovan.components.pager.strategy.SQLServerPageData;

public class PageDataFactory {
    public static IPageData getOracleStrategyPageData(){
        return new OraclePageData();
    }

    public static IPageData getDb2StrategyPageData (){
        return new DB2PageData();
    }

    /**
     * The SQL Server strategy is handed initialOrderField through setOrderField right after
     * construction, so callers receive it with an order already set.
     */
    public static IPageData getSQLServerStrategyPageData(String initialOrderField){
        IPageData pagerInterface = new SQLServerPageData();
        pagerInterface.setOrderField(initialOrderField);
        return pagerInterface;
    }

}
