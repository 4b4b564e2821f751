/*
 * Servlet that maps a fixed set of legacy .jsp request URIs onto their .do action equivalents. The
 * language is passed as a lang query parameter taken from the .ca or .es part of the old name. GET
 * and POST both go through processRequest, which forwards on the server side, so the client's URL
 * stays the same. A forwarding failure is logged to standard error and answered with status 500.
 */
package es.bralera.sac.servlet;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class externos extends HttpServlet {

   public void doGet(HttpServletRequest request, HttpServletResponse response) {
        processRequest(request, response);
      }

    public void doPost(HttpServletRequest request, HttpServletResponse response) {
        processRequest(request, response);
      }

	/**
	 * Página que utilizamos para redirigir las URL externas a las que ya existen
	 */
	protected void processRequest(HttpServletRequest request,HttpServletResponse response){

		try {

			RequestDispatcher rd=null;
			// Appending an empty string turns a null URI into the text "null", so equals cannot
			// throw. The ifs are not chained with else, but each path is distinct, so at most one
			// of them sets rd.
			if ((request.getRequestURI()+"").equals("/govern/sac/fitxa.ca.jsp")) {
				 rd=request.getRequestDispatcher("/sac/fitxa.do?lang=ca");
			}
			if ((request.getRequestURI()+"").equals("/govern/sac/fitxa.es.jsp")) {
				 rd=request.getRequestDispatcher("/sac/fitxa.do?lang=es");
			}
			if ((request.getRequestURI()+"").equals("/govern/organigrama/area.ca.jsp")) {
				 rd=request.getRequestDispatcher("/organigrama/area.do?lang=ca");
			}
			if ((request.getRequestURI()+"").equals("/govern/organigrama/area.es.jsp")) {
				 rd=request.getRequestDispatcher("/organigrama/area.do?lang=es");
			}
			if ((request.getRequestURI()+"").equals("/govern/sac/visor_proc.ca.jsp")) {
				 rd=request.getRequestDispatcher("/sac/visor_proc.do?lang=ca");
			}
			if ((request.getRequestURI()+"").equals("/govern/sac/visor_proc.es.jsp")) {
				 rd=request.getRequestDispatcher("/sac/visor_proc.do?lang=es");
			}
			// The /root and /boib index pages both lead to the same /index.do target; within each
			// pair only the lang value differs.
			if ((request.getRequestURI()+"").equals("/root/index.ca.jsp")) {
				 rd=request.getRequestDispatcher("/index.do?lang=ca");
			}
			if ((request.getRequestURI()+"").equals("/root/index.es.jsp")) {
				 rd=request.getRequestDispatcher("/index.do?lang=es");
			}
			if ((request.getRequestURI()+"").equals("/boib/index.ca.jsp")) {
				 rd=request.getRequestDispatcher("/index.do?lang=ca");
			}
			if ((request.getRequestURI()+"").equals("/boib/index.es.jsp")) {
				 rd=request.getRequestDispatcher("/index.do?lang=es");
			}
			if ((request.getRequestURI()+"").equals("/boib/interior.ca.jsp")) {
				 rd=request.getRequestDispatcher("/interior.do?lang=ca");
			}
			if ((request.getRequestURI()+"").equals("/boib/interior.es.jsp")) {
				 rd=request.getRequestDispatcher("/interior.do?lang=es");
			}
		   	// When no path matched, rd is still null here. The resulting exception, like any
		   	// forwarding error, is logged below and answered with an error status.
		   	rd.forward(request,response);
			return;

		}catch (Exception ex){
			// Only the URI is logged, not the exception or its stack trace.
			System.err.println("Error al redirigir p\ufffdgina externa: "+request.getRequestURI());
			// Only the status is set; no body is written to the response.
			response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);

		}
	}
}
