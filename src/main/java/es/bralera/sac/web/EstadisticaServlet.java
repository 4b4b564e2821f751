/*
 * Servlet that records a visit statistic and then redirects the browser. With tipus "N" it records
 * a normative and redirects to the BOIB viewer with the page parameters. For any other tipus it
 * records a card, plus optional subject and unit counts, and redirects to the supplied url only
 * when isLocalUrl accepts it. Errors in recording are swallowed, so the redirect still happens;
 * errors in reading parameters end in 400.
 */
package es.bralera.sac.web;

import java.io.IOException;
import java.net.URLDecoder;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.ibit.rol.sac.persistence.delegate.DelegateUtil;
import org.ibit.rol.sac.persistence.delegate.EstadisticaDelegate;

public class EstadisticaServlet extends HttpServlet 
{
	protected static Log log = LogFactory.getLog(EstadisticaServlet.class);

    protected void doGet(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		this.doPost(req, resp);
	}



   protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException 
    {
        
        try
        {
            String tipus=request.getParameter("tipus");
            String codi=request.getParameter("codi");
            String url=request.getParameter("url");
            // A missing url parameter stays null: tipus "N" does not use it, and any other tipus
            // records its visit and then fails with 400.
            if (url!=null) {
                url=URLDecoder.decode(url,"UTF-8");
                // Turns HTML-escaped "&amp;" back into "&" so the query string splits correctly.
                url=susti(url,"&amp;","&");
            }

            // A missing tipus throws a NullPointerException here, which the catch turns into 400.
            if (tipus.equals("N"))
            {
                // new Long(codi) throws NumberFormatException for a missing or non-numeric codi,
                // also answered with 400.
                gravaNormativa(new Long(codi));
                // The p_ parameters are appended as given; a missing one appears as the text
                // "null" in the target URL.
                response.sendRedirect("/boib/visor.do?lang=ca&mode=view&p_numero="+request.getParameter("p_numero")+"&p_inipag="+request.getParameter("p_inipag")+"&p_finpag="+request.getParameter("p_finpag"));
            }
            else
            {
                gravaFicha(new Long(codi),request.getParameter("estmat"),request.getParameter("estua"));
                if (isLocalUrl(url, request))
                    response.sendRedirect(url);
                else
                    response.sendError(HttpServletResponse.SC_BAD_REQUEST);
            }       
        }catch (Exception e)
        {
            // Failures, such as a missing or non-numeric parameter, are logged and answered with
            // 400.
            log.info("Error : "+e.getMessage()+" PARAMETROS ="+request.getParameterMap());
            response.sendError(HttpServletResponse.SC_BAD_REQUEST);
        }
    }

     private void gravaNormativa(Long cod)
     {
        try
        {
            EstadisticaDelegate estDelegate = DelegateUtil.getEstadisticaDelegate();
            // Failures are printed and not rethrown, so the caller's redirect still runs.
            estDelegate.grabarEstadisticaNormativa(cod);
        
        }catch (Exception e)
        {
            System.out.println("Excepci\ufffd insertant estad\ufffdstica normativa "+cod);
            e.printStackTrace();
        } 
     }

     private void gravaFicha(Long cod, String idmat,  String idua)
     {
        try
        {
            EstadisticaDelegate estDelegate = DelegateUtil.getEstadisticaDelegate();
            estDelegate.grabarEstadisticaFicha(cod);
            // Subject and unit counts are each skipped when their id is absent, empty or "null"; a
            // non-numeric id throws inside this try and skips the remaining counts.
            if (idmat!=null&&idmat.length()>0&&!idmat.equals("null"))
                estDelegate.grabarEstadisticaFichaPorMateria(cod,new Long(idmat));
            // la unitat amb id 1 no es registra
            if (idua!=null&&idua.length()>0&&!idua.equals("null")&&!idua.equals("1"))
                estDelegate.grabarEstadisticaFichaPorUA(cod,new Long(idua));
        }catch (Exception e)
        {
            System.out.println("Excepci\ufffd insertant estad\ufffdstica ficha "+cod);
            e.printStackTrace();
        }
     }
     
     private boolean isLocalUrl(String url, HttpServletRequest request)
     {
        // Tabs, CR and LF are removed and backslashes become slashes before checking, so
        // "\\example.org/x" is treated like "//example.org/x" and has its host compared.
        String u = url.replaceAll("[\\t\\r\\n]", "").trim().replace('\\', '/');
        String lower = u.toLowerCase();
        String rest;
        if (lower.startsWith("http://")) rest = u.substring(7);
        else if (lower.startsWith("https://")) rest = u.substring(8);
        else if (u.startsWith("//")) rest = u.substring(2);
        else
        {
            // Relative URL: a colon before any '/', '?' or '#' marks a scheme. "mailto:x" has a
            // colon at 6 and no delimiter, so it is rejected; in "/a?b=c:d" the colon at 6 comes
            // after the '/' at 0, so it is accepted.
            int colon = u.indexOf(':');
            int end = firstDelimiter(u);
            return colon < 0 || (end >= 0 && colon > end);
        }
        int end = firstDelimiter(rest);
        String host = end >= 0 ? rest.substring(0, end) : rest;
        if (host.indexOf('@') >= 0) return false;
        int port = host.lastIndexOf(':');
        if (port >= 0) host = host.substring(0, port);
        return host.length() > 0 && host.equalsIgnoreCase(request.getServerName());
     }

     /**
      * Returns the index of the first '/', '?' or '#', or -1 when none occurs.
      */
     private int firstDelimiter(String s)
     {
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            if (c == '/' || c == '?' || c == '#') return i;
        }
        return -1;
     }

      /**
       * Replaces every occurrence, scanning left to right. Inserted text is not rescanned, so
       * "a&amp;amp;b" becomes "a&amp;b", not "a&b".
       */
      public String susti(String cad,String cercat,String substitut)
        {
            StringBuffer res=new StringBuffer(cad);
            int pos=cad.indexOf(cercat);
            while (pos>-1)
            {
            res=res.replace(pos,pos+cercat.length(),substitut);
            // The next search starts just after the inserted text: "a&amp;b" finds pos 1 and
            // becomes "a&b", then searches from index 2 and stops at -1.
            pos=res.toString().indexOf(cercat,pos+substitut.length());
            }
            return res.toString();
        }



}
