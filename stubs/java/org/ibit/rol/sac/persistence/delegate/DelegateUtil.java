/* Stand-in for the back office (org.ibit.rol.sac): the delegates' factory. */
package org.ibit.rol.sac.persistence.delegate;

public class DelegateUtil {

	public static ArchivoDelegate getArchivoDelegate() { return new ArchivoDelegate(); }
	public static UnidadAdministrativaDelegate getUADelegate() { return new UnidadAdministrativaDelegate(); }
	public static IdiomaDelegate getIdiomaDelegate() { return new IdiomaDelegate(); }
	public static EstadisticaDelegate getEstadisticaDelegate() { return new EstadisticaDelegate(); }
	public static HistoricoEnvioDelegate getHistoricoEnvioDelegate() { return new HistoricoEnvioDelegate(); }
	public static FichaDelegate getFichaDelegate() { return new FichaDelegate(); }
}
