/*
 * Helpers that edit URL query strings and feed paging state into an IPageData. updatePageData
 * copies the page number, sort field and sort direction request parameters into the strategy. The
 * addOrdered and removeOrdered methods keep comma-separated lists of recently sorted fields and
 * their directions, with each added entry placed first. getLastOrderedFieldsAndDirsQuery then
 * joins those lists by position into "field dir" pairs.
 */
package co.com.velrovan.components.pager.util;

import co.com.velrovan.components.pager.Constants;
import co.com.velrovan.components.pager.interfaces.IPageData;

import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;

public class Util {
    static Logger logger = Logger.getLogger(Util.class);

    /**
     * Accepts dot-separated segments of letters, digits, _, $ and #, so "t.name" matches while
     * "name desc" (space) or "name;x" does not.
     */
    private static final Pattern COLUMN_NAME = Pattern.compile("[A-Za-z0-9_$#]+(\\.[A-Za-z0-9_$#]+)*");

    private static boolean isColumnName(String value){
        return value != null && COLUMN_NAME.matcher(value.trim()).matches();
    }
    
    /**
     * Counts the pieces left by splitting on "&": "a=1&b=2" gives 2, null or "" gives 0, and
     * "a=1&" gives 1 because split drops trailing empty pieces.
     */
    public static int countParams(String queryString){
        int count = 0;
        if(queryString!=null && queryString.length() != 0){
            String[] params = queryString.split("&");
            count = params.length;
        }
        return count;
    }

    public static String removeParam(String queryString, String param){
        if(queryString == null){
            return "";
        }
        String tempString = queryString;
        int idx = -1;
        // Each pass removes one occurrence of param, found as a plain substring, together with its
        // value and one separator, until none remains.
        while((idx = tempString.indexOf(param))!=-1 ){
            int count = countParams(tempString);
            
            if(count == 1){
                tempString = "";
            }else{
                // With a following "&", the cut runs from param through that "&": "a=1&page=2&b=3"
                // without "page" becomes "a=1&b=3".
                int idxSep = tempString.substring(idx).indexOf("&");            
                if(idxSep!=-1){
                    String sub = tempString.substring(idx,idx+idxSep+1 );
                    tempString = tempString.replace(sub,"");
                }else{
                    // last parameter: drop it together with the preceding separator
                    String sub = tempString.substring(idx-1);
                    tempString = tempString.replace(sub,"");
                }
            }
        }
        
        return tempString;
    }

    /**
     * Every non-blank value of each parameter is applied in turn, so the last non-blank one wins;
     * a page value that is not an integer makes parseInt throw NumberFormatException.
     */
    public static void updatePageData(IPageData pageData, HttpServletRequest request){
        String[] pageList      = request.getParameterValues(Constants.PARAM_PAGE_NUMBER);
        String[] orderFieldList= request.getParameterValues(Constants.PARAM_SORT_FIELD);
        String[] orderDirList  = request.getParameterValues(Constants.PARAM_SORT_DIR);
        
            
        if(pageList!=null && pageList.length!=0){
            for(int i = 0; i < pageList.length; i++){
                if(pageList[i].trim().length() != 0){
                    logger.debug("param page: "+pageList[i]);
                    pageData.setPageNumber(Integer.parseInt(pageList[i]));
                }
            }
        }
        if(orderFieldList!=null && orderFieldList.length!=0){
            for(int i = 0; i < orderFieldList.length; i++){
                if(orderFieldList[i].trim().length() != 0){
                    logger.debug("param orderField: "+orderFieldList[i]);
                    // Only values matching COLUMN_NAME reach setOrderField, and they are trimmed
                    // first.
                    if(isColumnName(orderFieldList[i])){
                        pageData.setOrderField(orderFieldList[i].trim());
                    }else{
                        logger.debug("ignored orderField: not a column name");
                    }
                }
            }
        }
        if(orderDirList!=null && orderDirList.length!=0){
            for(int i = 0; i < orderDirList.length; i++){
                if(orderDirList[i].trim().length() != 0){
                    logger.debug("param orderDir: "+orderDirList[i]);
                    // Boolean.valueOf yields true only for "true" in any case; every other value
                    // sets descending.
                    pageData.setOrderAsc(Boolean.valueOf(orderDirList[i]));
                }
            }
        }
    }
    
    /**
     * Pairs fields and dirs by index: "a,b" with "ASC,DESC" gives "a ASC,b DESC"; dirs needs at
     * least as many entries as fields or the loop throws ArrayIndexOutOfBoundsException.
     */
    public static String getLastOrderedFieldsAndDirsQuery(String lastOrderedFields,String lastOrderedDirs) {
        String[] fields = lastOrderedFields.split(",");
        String[] dirs   = lastOrderedDirs.split(",");
        StringBuffer buffer = new StringBuffer();
        String coma = "";
        for(int i=0;i<fields.length;i++){
            buffer.append(coma);
            buffer.append(fields[i]);
            buffer.append(" ");
            buffer.append(dirs[i]);
            coma = ",";
        }
        return buffer.toString();        
    }

    // Puts orderField first and keeps at most three distinct fields in total.
    public static String addOrderedField(String orderField,String lastOrderedFields){
        StringBuffer buffer = new StringBuffer();
        buffer.append(orderField);
        if(lastOrderedFields!=null && lastOrderedFields.trim().length()!=0){
            String[] fields = lastOrderedFields.split(",");
            int count = 1;
            for(int i = 0;i<fields.length;i++){
                
                // Matching is case-insensitive, so an earlier copy of orderField is dropped: "b"
                // with "a,B,c" gives "b,a,c".
                if(!orderField.equalsIgnoreCase(fields[i])){
                    buffer.append(",");
                    buffer.append(fields[i]);
                    count++;
                    if(count==3){
                        break;
                    }
                }
            }
        }
        return buffer.toString();
    }
        
    // Puts orderDir first and keeps at most three directions in total.
    public static String addOrderedDir(String orderDir,String lastOrderedDirs){
        StringBuffer buffer = new StringBuffer();
        buffer.append(orderDir);
        if(lastOrderedDirs!=null && lastOrderedDirs.trim().length()!=0){
            String[] dirs = lastOrderedDirs.split(",");
            int count=1;
            for(int i = 0;i<dirs.length;i++){
                // Unlike addOrderedField, no entry is skipped: "ASC" with "DESC,ASC,DESC" gives
                // "ASC,DESC,ASC".
                buffer.append(",");
                buffer.append(dirs[i]);
                count++;
                if(count==3){
                    break;
                }
            }
        }
        return buffer.toString();
    }

    // Drops the direction that stands in the place of orderField among lastOrderedFields.
    public static String removeOrderedDir(String orderField,String lastOrderedFields,String lastOrderedDirs){
        if(lastOrderedFields==null || lastOrderedDirs==null){
            return lastOrderedDirs;
        }
        String[] fields = lastOrderedFields.split(",");
        String[] dirs = lastOrderedDirs.split(",");
        StringBuffer buffer = new StringBuffer();
        String coma = "";
        for(int i = 0;i<dirs.length;i++){
            // Directions past the end of fields have no field to compare with and are always kept.
            if(i>=fields.length || !fields[i].equalsIgnoreCase(orderField)){
                buffer.append(coma);
                buffer.append(dirs[i]);
                coma = ",";
            }
        }
        return buffer.toString();
    }

}
