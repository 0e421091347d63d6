package co.com.velrovan.components.pager;

import co.com.velrovan.components.pager.util.Util;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.log4j.Logger;

/**
 * Clase encarnada en controlar el orden en el que se cargan los datos en una p&aacute;gina (consulta)
 *
 */
public class OrderTag extends TagSupport
{
    /**Reporte de la clase*/
    static Logger logger = Logger.getLogger(OrderTag.class);
    /**Identificador de la serializaci&oacute; de la clase*/
	private static final long serialVersionUID = 7483512049023342585L;
	/**Identificador para el componente*/
	private String id;
	/**
	 * Url base del componente, si no se envia el link queda relativo a la URL actual<br>
	 * O si se desea especificar par&aacute;metros, se puede colocar la url del p&aacute;gina para que se
	 * complete con los valores exigidos.
	 */
    private String base = "";
    /**Si el componente es el v&iacute;nculo vecino de un componente, se marcará como <i>true</i>*/
    private boolean horizontalTag;
    /**Para definir si se utilizar&aacute; un mecanismo de env&iacute;o por formulario*/
    private boolean submit;
    /**Identificador del elemento que se pulsa para hacer el env&iacute;o del formulario*/
    private String submitActionId;
    /**Campo para el cual se hará el orden*/
    private String orderField;
    /**Campo por el cual actualmente se est&aacute; ordenado la informaci&oacute;*/
    private String actualOrderField;
    /**Si se hará un orden ascendente, sino se asume que ser&aacute; descendente*/
    private boolean orderAsc;
    /**Etiqueta que se desplegar&aacute; junto con los controles, puede ser la misma del componente que desea relacionar, o descriptiva*/
    private String label;
    /**Texto que se mostrar&acute; como link para as orden descendentemente*/
    private String textOrderDesc;
    /**Texto que se mostrar&acute; como link para as orden ascendentemente*/
    private String textOrderAsc;
    /**Texto que se mostrar&acute; como t&iacute;tulo del link para as orden ascendentemente*/
    private String textTitleOrderAsc;
    /**Texto que se mostrar&acute; como t&iacute;tulo del link para as orden descendentemente*/
    private String textTitleOrderDesc;
    /**Imagen que se mostrar&acute; como link para as orden ascendentemente, que no es el actual*/
    private String srcImageAsc;
    /**Imagen que se mostrar&acute; como link para as orden descendentemente, que no es el actual*/
    private String srcImageDesc;
    /**Imagen que se mostrar&acute; como link para as orden ascendentemente, que es el actual*/
    private String srcImageActualAsc;
    /**Imagen que se mostrar&acute; como link para as orden descendentemente, que es el actual*/
    private String srcImageActualDesc;
    /**
     * Lista de css para la clase del componente 
     */
    private String styleClassTag = "";
    /**Nombre del style de la hoja de estilos para el link de orden ascendente*/
    private String styleClassAscOrderLink = "";
    /**Nombre del style de la hoja de estilos para el link de orden descendente*/
    private String styleClassDescOrderLink = "";
    /**Para identificar el link del componente Orden que corresponde con el campo por el cual se ordena actualmente*/
    private String styleClassActualOrder = "";
    /**Para identificar la etiqueta del componente Orden*/
    private String styleClassLabel = "";
    
    /**Para definir los valores iniciales del componente*/
    public OrderTag(){
        // Only texts and titles get defaults. Images stay null, which selects text mode, and style
        // classes start empty, which gives the unstyled table.
        this.textOrderAsc = Constants.DEFAULT_TEXT_LINK_ORDER_ASC;
        this.textOrderDesc = Constants.DEFAULT_TEXT_LINK_ORDER_DESC;
        this.textTitleOrderAsc = Constants.DEFAULT_TEXT_TITLE_ORDER_ASC;
        this.textTitleOrderDesc = Constants.DEFAULT_TEXT_TITLE_ORDER_DESC;
    }//cons
    
    /**
     * @see javax.servlet.jsp.tagext.TagSupport#doEndTag()
     */
    public int doEndTag() throws JspException {
        logger.debug("ORDER TAG------->>orderFieldIdx: " +orderField);
        logger.debug("ORDER TAG------->>actualOrderFieldIdx: " +actualOrderField);
        logger.debug("ORDER TAG------->>orderAsc: " +orderAsc);
        StringBuffer pageBar = new StringBuffer(1000);
        JspWriter writer = pageContext.getOut();
        // Hidden inputs are written before the table whenever submit is true, even with a blank
        // submitActionId. The script in getLink finds them by id. They only reach the server if
        // they sit inside the form that the submit element sends.
        if(submit){
            pageBar.append(getInputHidden(Constants.PARAM_PAGE_NUMBER));
            pageBar.append(getInputHidden(Constants.PARAM_SORT_FIELD));
            pageBar.append(getInputHidden(Constants.PARAM_SORT_DIR));
        }//if
        pageBar.append(getTag());
        try {
            writer.print(pageBar.toString());
        } catch (IOException ex) {
            ex.printStackTrace();
        }//catch
        return EVAL_PAGE;
    }//doEndTag

    /**
     * @see javax.servlet.jsp.tagext.TagSupport#doStartTag()
     */
    public int doStartTag() throws JspException {
        // The body is skipped, and all output is built in doEndTag from the attributes.
        return SKIP_BODY;
    }//doStartTag
    
    /**
     * Obtiene la estructua del componente
     * @return <code>String</code> con la estructura <i>html</i> del componente
     */
    private String getTag(){
        // This builds a table with the optional label and the ascending and descending links. One
        // table row is used in the horizontal layout and two in the vertical one.
        StringBuffer tag = new StringBuffer(500);
        tag.append("<table cellpadding=\"0\" cellspacing=\"0\" ");
        // A blank or null styleClassTag gives an inline 8px font size in place of a class.
        if( styleClassTag != null && styleClassTag.trim().length() != 0 ){
            tag.append("class=\"");
            tag.append(styleClassTag);
            tag.append("\" ");
        }else{
            tag.append("style=\"font-size:8px\" ");
        }//else
        tag.append("> <tr>");
        if(this.label != null && this.label.trim().length() != 0){
            tag.append("<td ");
            // In the vertical layout the label cell spans both rows, so the ascending link sits in
            // the first row and the descending link in the second. In the horizontal layout both
            // links share one cell.
            if(!this.horizontalTag){
                tag.append("rowspan=\"2\" ");
            }//if
            tag.append("class=\"");
            // The class attribute is always written here, even when styleClassLabel is empty.
            tag.append(this.styleClassLabel);
            tag.append("\">");
            // The label is written as raw markup, not encoded, so any HTML in it reaches the page
            // as is.
            tag.append(this.label);
            tag.append("</td>");
        }//if
        tag.append("<td>&nbsp;");
        // The ascending link is drawn as the current state, with no href and with
        // styleClassActualOrder, only when this column is the one now sorted and the direction is
        // ascending. Column names are compared ignoring case. orderField must not be null here, or
        // equalsIgnoreCase throws NullPointerException. A null actualOrderField only means neither
        // link is the current one.
        if(this.orderField.equalsIgnoreCase(this.actualOrderField) && this.orderAsc){
            tag.append(getLinkAsc(this.styleClassActualOrder, false));
        }else{
            tag.append(getLinkAsc(this.styleClassAscOrderLink, true));
        }//else
        // The first cell is closed and a second row opened only in the vertical layout. The
        // horizontal layout just adds a space between the two links, and the closing tags after
        // the descending link serve both layouts.
        if(!this.horizontalTag){
            tag.append("</td></tr><tr><td>&nbsp;");
        }else{
            tag.append("&nbsp;");
        }//else
        // This mirrors the ascending check, so only the current descending state loses its href.
        // For a given column at most one of the two links is drawn as current, and on any other
        // column both links are clickable.
        if(this.orderField.equalsIgnoreCase(this.actualOrderField) && !this.orderAsc){
            tag.append(getLinkDesc(this.styleClassActualOrder, false));
        }else{
            tag.append(getLinkDesc(this.styleClassDescOrderLink, true));
        }//else
        tag.append("</td></tr></table>");
        return tag.toString();
    }//getTag
    
    /**
     * Crea un link (<code>html</code>) para orden ascendente (dependendiendo de la configuraci&oacute;n, toma los valores de imagen o de texto
     * que han sido definidos, y el estilo (<code>css</code>)), el cual puede ser una liga, o unicamente el estilo para un ordenamiento actual
     * @param styleClass Nombre del <i>style</i> a aplicar al link
     * @param href Para indicar si se aplicará o no un href
     * @return <code>String</code> con el link para orden ascendente
     */
    private String getLinkAsc(String styleClass, boolean href){
        StringBuffer link = new StringBuffer(100);
        // Image or text mode is chosen by srcImageAsc alone, even for the current link. In image
        // mode the current link uses srcImageActualAsc. When that is blank, the current link holds
        // a single space, so the current direction can appear as an empty anchor.
        if(this.srcImageAsc != null && this.srcImageAsc.trim().length() != 0){
            if(href){
                link.append(getLink(styleClass, href, this.srcImageAsc, true, true));
            }else{
                if(this.srcImageActualAsc != null && this.srcImageActualAsc.trim().length() != 0){
                    link.append(getLink(styleClass, href, this.srcImageActualAsc, true, true));
                }else{
                    link.append(getLink(styleClass, href, " ", false, true));
                }//else
            }//else
        }else{
            // In text mode the same text serves both the current link and the clickable one. A
            // blank textOrderAsc falls back to the default constant even though the constructor
            // already set it, which covers a page that assigns an empty value.
            if(this.textOrderAsc != null && this.textOrderAsc.trim().length() != 0){
                link.append(getLink(styleClass, href, this.textOrderAsc, false, true));
            }else{
                link.append(getLink(styleClass, href, Constants.DEFAULT_TEXT_LINK_ORDER_ASC, false, true));
            }//else
        }//else
        return link.toString();
    }//getLinkAsc
    
    /**
     * Crea un link (<code>html</code>) para orden descendente (dependendiendo de la configuraci&oacute;n, toma los valores de imagen o de texto
     * que han sido definidos, y el estilo (<code>css</code>)), el cual puede ser una liga, o unicamente el estilo para un ordenamiento actual
     * @param styleClass Nombre del <i>style</i> a aplicar al link
     * @param href Para indicar si se aplicará o no un href
     * @return <code>String</code> con el link para orden descendente
     */
    private String getLinkDesc(String styleClass, boolean href){
        StringBuffer link = new StringBuffer(100);
        // This uses the same selection as getLinkAsc, with the descending image, the descending
        // text and the descending default.
        if(this.srcImageDesc != null && this.srcImageDesc.trim().length() != 0){
            if(href){
                link.append(getLink(styleClass, href, this.srcImageDesc, true, false));
            }else{
                if(this.srcImageActualDesc != null && this.srcImageActualDesc.trim().length() != 0){
                    link.append(getLink(styleClass, href, this.srcImageActualDesc, true, false));
                }else{
                    link.append(getLink(styleClass, href, " ", false, false));
                }//else
            }//else
        }else{
            if(this.textOrderDesc != null && this.textOrderDesc.trim().length() != 0){
                link.append(getLink(styleClass, href, this.textOrderDesc, false, false));
            }else{
                link.append(getLink(styleClass, href, Constants.DEFAULT_TEXT_LINK_ORDER_DESC, false, false));
            }//else
        }//else
        return link.toString();
    }//getLinkDesc
    
    /**
     * Crea un link (<code>html</code>), el cual puede ser una liga, o unicamente el estilo para un ordenamiento actual
     * @param styleClass Nombre del <i>style</i> a aplicar al link
     * @param content Contenido del link
     * @param href Para indicar si se aplicará o no un href al link
     * @param isImage Para indicar si el contenido es una imagen
     * @param orderAsc Para indicar si el link es para ordenamiento ascendente = true, descendente = false
     * @return <code>String</code> link (<code>html</code>)
     */
    private String getLink(String styleClass, boolean href, String content, boolean isImage, boolean orderAsc){
        StringBuffer link = new StringBuffer(100);
        // The class attribute is omitted for a blank styleClass, so a current link without
        // styleClassActualOrder has no class at all.
        link.append("<a ");
        if(styleClass != null && styleClass.trim().length() != 0){
            link.append("class=\"");
            link.append(styleClass);
            link.append("\" ");
        }//if
        if(href){
            link.append("href=\"");
            // Form mode needs both submit and a non-blank submitActionId. With submit alone, the
            // URL branch below is used, although doEndTag has still written the hidden inputs.
            if(this.submit && this.submitActionId != null && this.submitActionId.trim().length() != 0){
                // The script fills the hidden inputs that doEndTag wrote, whose ids are the tag
                // id, a colon and the parameter name. It then clicks the submitActionId element.
                // The page is always set to 1, so a new ordering starts from the first page. The
                // direction is written as the text "true" or "false" from the boolean argument.
                link.append("javascript:document.getElementById('");
                link.append(this.id);
                link.append(":");
                link.append(Constants.PARAM_PAGE_NUMBER);
                link.append("').value='1';document.getElementById('");
                link.append(this.id);
                link.append(":");
                link.append(Constants.PARAM_SORT_FIELD);
                link.append("').value='");
                link.append(this.orderField);
                link.append("';document.getElementById('");
                link.append(this.id);
                link.append(":");
                link.append(Constants.PARAM_SORT_DIR);
                link.append("').value='");
                link.append(orderAsc);
                link.append("';document.getElementById('");
                link.append(this.submitActionId);
                link.append("').click();");
            }else{
                HttpServletRequest request = (HttpServletRequest)this.pageContext.getRequest();
                StringBuffer paramPage = new StringBuffer(50);
                paramPage.append(Constants.PARAM_PAGE_NUMBER);
                paramPage.append("=");
                StringBuffer paramField = new StringBuffer(50);
                paramField.append(Constants.PARAM_SORT_FIELD);
                paramField.append("=");
                StringBuffer paramDir = new StringBuffer(50);
                paramDir.append(Constants.PARAM_SORT_DIR);
                paramDir.append("=");
                // The new page, field and direction come first, and their old values are then
                // stripped from the current query string so each appears once. For example, base
                // "lista.jsp", orderField "nombre" and a descending link give
                // lista.jsp?page=1&field=nombre&dir=false followed by the other kept parameters.
                // Here page, field and dir mean the names in Constants.PARAM_PAGE_NUMBER,
                // PARAM_SORT_FIELD and PARAM_SORT_DIR.
                link.append(this.base);
                link.append("?");
                link.append(paramPage);
                link.append("1&");
                link.append(paramField);
                link.append(this.orderField);
                link.append("&");
                link.append(paramDir);
                link.append(orderAsc);
                // Each removal key includes the trailing "=" built above. The result must not be
                // null, since trim is called on it before use.
                String newQueryString = Util.removeParam(request.getQueryString(), paramPage.toString());
                newQueryString = Util.removeParam(newQueryString, paramField.toString());
                newQueryString = Util.removeParam(newQueryString, paramDir.toString());
                if(newQueryString.trim().length() != 0){
                    link.append("&");
                    // Only the kept query string is entity-encoded. base and orderField are
                    // written into the href exactly as given.
                    link.append(encodeAttribute(newQueryString));
                }//if
            }//else
            // The title follows the method's orderAsc argument, not the field of the same name, so
            // each link describes its own direction whatever the current sort is.
            link.append("\" title=\"");
            if(orderAsc){
                link.append(this.textTitleOrderAsc);
            }else{
                link.append(this.textTitleOrderDesc);
            }//else
            link.append("\"");
        }//if
        link.append(">");
        // Image paths are resolved against the context path with exactly one slash between them:
        // "img/up.gif" and "/img/up.gif" both give the context path followed by "/img/up.gif".
        if(isImage){
            HttpServletRequest request = (HttpServletRequest)this.pageContext.getRequest();
            link.append("<img src=\"");
            link.append(request.getContextPath());
            if(content.startsWith("/")){
                link.append(content);
            }else{
                link.append("/");
                link.append(content);
            }//else
            link.append("\">");
        }else{
            link.append(content);
        }//else
        link.append("</a>");
        return link.toString();
    }//getLink
    
    /**
     * Crea un input hidden (para formulario)
     * @param inputId Identificador del hidden
     * @return  <code>String</code> input hidden (<code>html</code>)
     */
    private String getInputHidden(String inputId){
        // The name is the bare parameter, so the server reads it under that name. The id is
        // prefixed with the tag id and a colon, which is the form the script in getLink looks up,
        // and it keeps the ids apart when several order tags share a page.
        StringBuffer hidden = new StringBuffer(60);
        hidden.append("<input type=\"hidden\" name=\"");
        hidden.append(inputId);
        hidden.append("\" id=\"");
        hidden.append(this.id);
        hidden.append(":");
        hidden.append(inputId);
        hidden.append("\" />");
        return hidden.toString();
    }//getInputHidden

    /**
     * Codifica un texto para ser incluido como valor de un atributo <code>html</code>
     * @param value Texto a codificar
     * @return <code>String</code> con los caracteres especiales como entidades <code>html</code>
     */
    private static String encodeAttribute(String value){
        // Five characters that can end or change an HTML attribute value are encoded, and the
        // buffer gets 16 characters of slack for the longer entities. An empty string returns
        // empty, and null throws NullPointerException.
        StringBuffer out = new StringBuffer(value.length() + 16);
        for(int i = 0; i < value.length(); i++){
            char c = value.charAt(i);
            switch(c){
                case '&': out.append("&amp;"); break;
                case '"': out.append("&quot;"); break;
                case '\'': out.append("&#39;"); break;
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                default: out.append(c);
            }//switch
        }//for
        return out.toString();
    }//encodeAttribute

    /**
     * Url base del componente (sin par&aacute;metros), se usa como inicio del href="base?atributos mantenidos y nuevos",
     * por defecto esta vacio
     * @return Ruta donde se encuentra el componente pager
     */
    public String getBase() {
        return this.base;
    }//getBase

    /**
     * Url base del componente (sin par&aacute;metros), se usa como inicio del href="base?atributos mantenidos y nuevos"
     * @param base Ruta donde se encuentra el componente pager
     */
    public void setBase(String base) {
        this.base = base;
    }//setBase
    
    /**
     * Indica si el link para ordenar se genera por medio de un formulario o no (request)
     * @return Si se utilia (<i>true</i>) method post - form, o no (<i>false</i>) ej: href
     */
    public boolean isSubmit() {
        return this.submit;
    }//isSubmit

    /**
     * Para indicar si como m&eacute;todo para ordenar se utilar&aacute; un env&iacute;o por medio de formulario, si es as&iacute;,
     * se debe definir la variable "submitActionId", con el id del elemento que env&iacute;a el formulario (usualmente es un command_link, sin
     * embargo se puede intentar con un bot&oacute;n normal). Se incluir&aacute;n los campos ocultos
     * "pageNumber", "sortField", y "sortDir", con el valor de p&aacute;gina a la cual se ir&aacute; (la primera), y la
     * informaci&oacute;n del campo y la direcci&oacute;n por los cuales se desea ordenar.<br>
     * El identificador de cada campo oculto ser&aacute; de la siguiente manera
     * <i>id_componente:nombre_campo</i>
     * @param submit Si se enviar&aacute; por formulario <i>true</i>, sino (<i>false</i>) se asume ser&aacute; por href
     */
    public void setSubmit(boolean submit) {
        this.submit = submit;
    }//setSubmit
    
    /**
     * Identificador del objeto sobre el que se hace click para enviar el form (por ejemplo un command_link), usualmente
     * oculto.<br>
     * Ejemplo:<br>
     * <i>&lt;df:page&gt;</i><br>
     * &nbsp;&nbsp;&nbsp;&nbsp;<i>&lt;df:command_link<br>
     * &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;id="primero"<br>
     * &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;action="#{miBean.mask}"<br>
     * &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;actionListener="#{miBean.listener}"<br>
     * &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;style="display: none" /&gt;</i><br>
     * &nbsp;&nbsp;&nbsp;&nbsp;<i>&lt;df:pager id="pagina" submitActionId="primero" submit="true" /&gt;</i><br>
     * <i>&lt;/df:page&gt;</i><br>
     * @return Identificador del objeto que env&iacute;a el formulario
     */
    public String getSubmitActionId() {
        return this.submitActionId;
    }//getSubmitActionId

    /**
     * Identificador del objeto sobre el que se hace click para enviar el form (por ejemplo un command_link), usualmente
     * oculto.<br>
     * Ejemplo:<br>
     * <i>&lt;df:page&gt;</i><br>
     * &nbsp;&nbsp;&nbsp;&nbsp;<i>&lt;df:command_link<br>
     * &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;id="primero"<br>
     * &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;action="#{miBean.mask}"<br>
     * &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;actionListener="#{miBean.listener}"<br>
     * &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;style="display: none" /&gt;</i><br>
     * &nbsp;&nbsp;&nbsp;&nbsp;<i>&lt;df:pager id="pagina" submitActionId="primero" submit="true" /&gt;</i><br>
     * <i>&lt;/df:page&gt;</i><br>
     * @param submitActionId Identificador del objeto que env&iacute;a el formulario
     */
    public void setSubmitActionId(String submitActionId) {
        this.submitActionId = submitActionId;
    }//setSubmitActionId

    /**
     * Campo para el cual se hará el orden
     * @return Campo para el cual se hará el orden
     */
    public String getOrderField() {
        return this.orderField;
    }//getOrderField

    /**
     * Campo para el cual se hará el orden
     * @param orderField Campo para el cual se hará el orden
     */
    public void setOrderField(String orderField) {
        this.orderField = orderField;
    }//setOrderField

    /**
     * Campo por el cual se est&aacute; ordenando actualmente la informaci&oacute;n
     * @return Campo por el cual se est&aacute; ordenando actualmente la informaci&oacute;n
     */
    public String getActualOrderField() {
        return this.actualOrderField;
    }//getActualOrderField

    /**
     * Campo por el cual se est&aacute; ordenando actualmente la informaci&oacute;n
     * @param actualOrderField Campo por el cual se est&aacute; ordenando actualmente la informaci&oacute;n
     */
    public void setActualOrderField(String actualOrderField) {
        this.actualOrderField = actualOrderField;
    }//setActualOrderField

    /**
     * Si los links de orden se muestran uno al lado del otro, se marcará como <i>true</i>, sino uno debajo del otro
     * @return <i>True</i> si los links se muestran en horizontal
     */
    public boolean isHorizontalTag() {
        return this.horizontalTag;
    }//isHorizontalTag

    /**
     * Si los links de orden se muestran uno al lado del otro, se marcará como <i>true</i>, sino uno debajo del otro
     * @param horizontalTag <i>True</i> si los links se muestran en horizontal
     */
    public void setHorizontalTag(boolean horizontalTag) {
        this.horizontalTag = horizontalTag;
    }//setHorizontalTag

    /**
     * Img a usar (recurso) para el link de ordenar asc
     * @return Ruta del img
     */
    public String getSrcImageAsc() {
        return this.srcImageAsc;
    }//getSrcImageAsc

    /**
     * Img a usar (recurso) para el link de ordenar asc
     * @param srcImageAsc Ruta del img
     */
    public void setSrcImageAsc(String srcImageAsc) {
        this.srcImageAsc = srcImageAsc;
    }//setSrcImageAsc

    /**
     * Img a usar (recurso) para el link de ordenar desc
     * @return Ruta del img
     */
    public String getSrcImageDesc() {
        return this.srcImageDesc;
    }//getSrcImageDesc

    /**
     * Img a usar (recurso) para el link de ordenar desc
     * @param srcImageDesc Ruta del img
     */
    public void setSrcImageDesc(String srcImageDesc) {
        this.srcImageDesc = srcImageDesc;
    }//setSrcImageDesc

    /**
     * Lista de css para la clase del componente
     * @return style tipo <code>css</code> con el estilo del componente
     */
    public String getStyleClassTag() {
        return this.styleClassTag;
    }//getStyleClassTag

    /**
     * Lista de css para la clase del componente 
     * @param styleClassTag style tipo <code>css</code> con el estilo del componente
     */
    public void setStyleClassTag(String styleClassTag) {
        this.styleClassTag = styleClassTag;
    }//setStyleClassTag

    /**
     * Nombre del style de la hoja de estilos para el link de orden ascendente
     * @return StyleClass tipo <code>css</code> para el link de orden ascendente
     */
    public String getStyleClassAscOrderLink() {
        return this.styleClassAscOrderLink;
    }//getStyleClassAscOrderLink

    /**
     * Nombre del style de la hoja de estilos para el link de orden ascendente
     * @param styleClassAscOrderLink StyleClass tipo <code>css</code> para el link de orden ascendente
     */
    public void setStyleClassAscOrderLink(String styleClassAscOrderLink) {
        this.styleClassAscOrderLink = styleClassAscOrderLink;
    }//setStyleClassAscOrderLink

    /**
     * Nombre del style de la hoja de estilos para el link de orden descendente
     * @return StyleClass tipo <code>css</code> para el link de orden descendente
     */
    public String getStyleClassDescOrderLink() {
        return this.styleClassDescOrderLink;
    }//getStyleClassDescOrderLink

    /**
     * Nombre del style de la hoja de estilos para el link de orden descendente
     * @param styleClassDescOrderLink StyleClass tipo <code>css</code> para el link de orden descendente
     */
    public void setStyleClassDescOrderLink(String styleClassDescOrderLink) {
        this.styleClassDescOrderLink = styleClassDescOrderLink;
    }//setStyleClassDescOrderLink

    /**
     * Texto que se muestra como link para as orden descendentemente, si se llena el atributo srcImageDesc este se ignoran, por defecto: "&gt;"<br>
     * Es soportado html
     * @return Texto a mostrar
     */
    public String getTextOrderDesc() {
        return this.textOrderDesc;
    }//getTextOrderDesc

    /**
     * Texto que se muestra como link para as orden descendentemente, si se llena el atributo srcImageDesc este se ignoran, por defecto: "&gt;"<br>
     * Es soportado html
     * @param textOrderDesc Texto a mostrar
     */
    public void setTextOrderDesc(String textOrderDesc) {
        this.textOrderDesc = textOrderDesc;
    }//setTextOrderDesc

    /**
     * Texto que se muestra como link para as orden ascendentemente, si se llena el atributo srcImageAsc este se ignoran, por defecto: "&lt;"<br>
     * Es soportado html
     * @return Texto a mostrar
     */
    public String getTextOrderAsc() {
        return this.textOrderAsc;
    }//getTextOrderAsc

    /**
     * Texto que se muestra como link para as orden ascendentemente, si se llena el atributo srcImageAsc este se ignoran, por defecto: "&lt;"<br>
     * Es soportado html
     * @param textOrderAsc Texto a mostrar
     */
    public void setTextOrderAsc(String textOrderAsc) {
        this.textOrderAsc = textOrderAsc;
    }//setTextOrderAsc

    /**
     * Para identificar el link del componente Orden que corresponde con el campo por el cual se ordena actualmente
     * @return Estilo CSS
     */
    public String getStyleClassActualOrder() {
        return this.styleClassActualOrder;
    }//getStyleClassActualOrder

    /**
     * Para identificar el link del componente Orden que corresponde con el campo por el cual se ordena actualmente
     * @param styleClassActualOrder Estilo CSS
     */
    public void setStyleClassActualOrder(String styleClassActualOrder) {
        this.styleClassActualOrder = styleClassActualOrder;
    }//setStyleClassActualOrder

    /**
     * Getter para el id del componente
     * @return Id del componente
     */
    public String getId() {
        return this.id;
    }//getId

    /**
     * Setter para el id del componente
     * @param id de componente
     */
    public void setId(String id) {
        this.id = id;
    }//setId

    /**
     * Texto que se mostrará como t&iacute;tulo del link para as orden ascendentemente
     * @return Texto para el t&iacute;tulo (que muestra el explorador)
     */
    public String getTextTitleOrderAsc() {
        return this.textTitleOrderAsc;
    }//getTextTitleOrderAsc

    /**
     * Texto que se mostrará como t&iacute;tulo del link para as orden ascendentemente
     * @param textTitleOrderAsc Texto para el t&iacute;tulo (que muestra el explorador)
     */
    public void setTextTitleOrderAsc(String textTitleOrderAsc) {
        this.textTitleOrderAsc = textTitleOrderAsc;
    }//setTextTitleOrderAsc

    /**
     * Texto que se mostrará como t&iacute;tulo del link para as orden descendentemente
     * @return Texto para el t&iacute;tulo (que muestra el explorador)
     */
    public String getTextTitleOrderDesc() {
        return this.textTitleOrderDesc;
    }//getTextTitleOrderDesc

    /**
     * Texto que se mostrará como t&iacute;tulo del link para as orden descendentemente
     * @param textTitleOrderDesc Texto para el t&iacute;tulo (que muestra el explorador)
     */
    public void setTextTitleOrderDesc(String textTitleOrderDesc) {
        this.textTitleOrderDesc = textTitleOrderDesc;
    }//setTextTitleOrderDesc

    /**
     * Imagen que se mostrará para el orden ascendentemente, que es el actual
     * @return Ruta de acceso al recurso con la imagen
     */
    public String getSrcImageActualAsc() {
        return this.srcImageActualAsc;
    }//getSrcImageActualAsc

    /**
     * Imagen que se mostrará para el orden ascendentemente, que es el actual
     * @param srcImageActualAsc Ruta de acceso al recurso con la imagen
     */
    public void setSrcImageActualAsc(String srcImageActualAsc) {
        this.srcImageActualAsc = srcImageActualAsc;
    }//setSrcImageActualAsc

    /**
     * Imagen que se mostrará para el orden descendentemente, que es el actual
     * @return Ruta de acceso al recurso con la imagen
     */
    public String getSrcImageActualDesc() {
        return this.srcImageActualDesc;
    }//getSrcImageActualDesc

    /**
     * Imagen que se mostrará para el orden descendentemente, que es el actual
     * @param srcImageActualDesc Ruta de acceso al recurso con la imagen
     */
    public void setSrcImageActualDesc(String srcImageActualDesc) {
        this.srcImageActualDesc = srcImageActualDesc;
    }//setSrcImageActualDesc

    /**
     * Etiqueta que se desplegará junto con los controles, puede ser la misma del componente que desea relacionar, o descriptiva
     * @return Nombre de la etiqueta a mostrar
     */
    public String getLabel() {
        return this.label;
    }//getLabel

    /**
     * Etiqueta que se desplegará junto con los controles, puede ser la misma del componente que desea relacionar, o descriptiva
     * @param label Nombre de la etiqueta a mostrar
     */
    public void setLabel(String label) {
        this.label = label;
    }//setLabel

    /**
     * Para identificar la etiqueta del componente Orden
     * @return Estilo de la etiqueta
     */
    public String getStyleClassLabel() {
        return this.styleClassLabel;
    }//getStyleClassLabel

    /**
     * Para identificar la etiqueta del componente Orden
     * @param styleClassLabel Estilo de la etiqueta
     */
    public void setStyleClassLabel(String styleClassLabel) {
        this.styleClassLabel = styleClassLabel;
    }//setStyleClassLabel

    /**
     * Si se hará un orden ascendente, sino se asume que ser&aacute; descendente
     * @return Si se hará un orden ascendente, sino se asume que ser&aacute; descendente
     */
    public boolean isOrderAsc() {
        return this.orderAsc;
    }//isOrderAsc

    /**
     * Si se hará un orden ascendente, sino se asume que ser&aacute; descendente
     * @param orderAsc Si se hará un orden ascendente, sino se asume que ser&aacute; descendente
     */
    public void setOrderAsc(boolean orderAsc) {
        this.orderAsc = orderAsc;
    }//setOrderAsc
}//OrderTag
