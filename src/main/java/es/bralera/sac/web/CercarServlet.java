/*
 * Servlet that turns search request parameters into a BoibSearchParameterBean and forwards to a
 * results view. A text search is run through the delegate created in init, and its result and the
 * bean go to the next view as request attributes. Requests without text are not searched here:
 * they are forwarded to one of two paths, chosen by whether a record range was given. GET and POST
 * are handled the same way.
 */
package es.bralera.sac.web;

import es.bralera.boib.web.WebUtils;
import es.bralera.lucboib.delegate.BoibIndexSearcherDelegate;
import es.bralera.lucboib.logic.BoibIndexSearcher;
import es.bralera.lucboib.logic.BoibResultManager;
import es.bralera.lucboib.logic.BoibSearchParameterBean;

import java.io.IOException;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class CercarServlet extends HttpServlet {
	
	/**
	 * Created once in init and shared by every request the servlet instance serves; destroy drops
	 * it, so it must not be used after destroy.
	 */
	private BoibIndexSearcher boibIndexSearcher;

    public CercarServlet() {}

    public void init() throws javax.servlet.ServletException 
    {
        super.init();
        boibIndexSearcher = new BoibIndexSearcherDelegate();
    }
    
    public void destroy() 
    {
        super.destroy();
        boibIndexSearcher = null;
    }

    protected void doGet(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException 
    {
    	// GET is routed to doPost, so query-string and form parameters take the same path.
    	doPost(request, response);
    }

    protected void doPost(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException 
    {
    	BoibSearchParameterBean bean = new BoibSearchParameterBean();
    	populateBean(bean, request);

    	// The presence of "texto" chooses the branch: only then is the index searched and the
    	// result set as a request attribute.
    	if (bean.getText() != null)
    	{
    		
	    	BoibResultManager result = boibIndexSearcher.search(bean);
	    	
	        request.setAttribute("boibResultManager", result);
	        request.setAttribute("boibSearchParameterBean", bean);
	        RequestDispatcher rd = request.getRequestDispatcher("/resultatsCerca.do");
			rd.forward(request,response); 
	    	
    	} else if (bean.getRegistreIni() == null && bean.getRegistreFin() == null) {
    		
    		// Neither rec_ini nor rec_fin was given, so the request goes to the path without a
    		// record range.
    		RequestDispatcher rd = request.getRequestDispatcher("/resultats-s-b.do");
			rd.forward(request,response); 
    		    			    		
    	} else {
    		
    		// At least one of rec_ini or rec_fin was set; both attribute-free forwards rely on the
    		// target reading the original request parameters itself.
    		RequestDispatcher rd = request.getRequestDispatcher("/resultats-s-bd.do");
			rd.forward(request,response); 
    			    		
    	}
    }
    
    // private
    private void populateBean(BoibSearchParameterBean bean, HttpServletRequest request)
    {
    	// Each parameter is copied only when present and not the literal text "null", so
    	// "?num_ini=null" leaves the bean's numeroIni unset, exactly as if it were absent. Type
    	// conversion is left to WebUtils.
    	if (request.getParameter("num_ini") != null && !request.getParameter("num_ini").equals("null"))
    	{
    		bean.setNumeroIni(WebUtils.getInteger(request, "num_ini"));
    	}
    	
    	if (request.getParameter("num_fin") != null && !request.getParameter("num_fin").equals("null")) 
    	{
    		bean.setNumeroFin(WebUtils.getInteger(request, "num_fin"));
    	}
    	
    	if (request.getParameter("fec_ini") != null && !request.getParameter("fec_ini").equals("null")) 
    	{
    		bean.setDataIni(WebUtils.getDate(request, "fec_ini"));
    	}
    	
    	if (request.getParameter("fec_fin") != null && !request.getParameter("fec_fin").equals("null"))
    	{
    		bean.setDataFin(WebUtils.getDate(request, "fec_fin"));
    	}
    	
    	if (request.getParameter("pag_ini") != null && !request.getParameter("pag_ini").equals("null")) 
    	{
    		bean.setPaginaIni(WebUtils.getShort(request, "pag_ini"));
    	}
    	
    	if (request.getParameter("pag_fin") != null && !request.getParameter("pag_fin").equals("null")) 
    	{
    		bean.setPaginaFin(WebUtils.getShort(request, "pag_fin"));
    	}
    	
    	if (request.getParameter("rec_ini") != null && !request.getParameter("rec_ini").equals("null")) 
    	{
    		bean.setRegistreIni(WebUtils.getInteger(request, "rec_ini"));
    	}
    	
    	if (request.getParameter("rec_fin") != null && !request.getParameter("rec_fin").equals("null")) 
    	{
    		bean.setRegistreFin(WebUtils.getInteger(request, "rec_fin"));
    	}
    	

    	if (request.getParameter("seccion") != null && !request.getParameter("seccion").equals("null")) 
    	{
    		bean.setSeccio(WebUtils.getString(request, "seccion"));
    	}
    	
    	if (request.getParameter("apartat") != null && !request.getParameter("apartat").equals("null")) 
    	{
    		bean.setApartat(WebUtils.getString(request, "apartat"));
    	}

    	if (request.getParameter("subapartat") != null && !request.getParameter("subapartat").equals("null")) 
    	{
    		bean.setSubapartat(WebUtils.getString(request, "subapartat"));
    	}
    	
    	// Setting text here is what sends doPost into the search branch.
    	if (request.getParameter("texto") != null && !request.getParameter("texto").equals("null")) 
    	{
    		bean.setText(WebUtils.getString(request, "texto"));
    	}

    	if (request.getParameter("resultados") != null && !request.getParameter("resultados").equals("null")) 
    	{
    		bean.setResultatsPerPagina(WebUtils.getShort(request, "resultados"));
    	}
    	
    	if (request.getParameter("ordenacio") != null && !request.getParameter("ordenacio").equals("null")) 
    	{
    		bean.setOrdenacio(WebUtils.getString(request, "ordenacio"));
    	}
    }
    

    
    
}
