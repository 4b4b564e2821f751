/* Stand-in for the back office (org.ibit.rol.sac): visit counters in rol_estadi (tipo, id, id2, contador). */
package org.ibit.rol.sac.persistence.delegate;

public class EstadisticaDelegate {

	public void grabarEstadisticaNormativa(Long id) throws Exception { grabar("normativa", id, 0L); }
	public void grabarEstadisticaUnidadAdministrativa(Long id) throws Exception { grabar("ua", id, 0L); }
	public void grabarEstadisticaProcedimiento(Long id) throws Exception { grabar("procedimiento", id, 0L); }
	public void grabarEstadisticaFicha(Long id) throws Exception { grabar("ficha", id, 0L); }
	public void grabarEstadisticaFichaPorMateria(Long ficha, Long materia) throws Exception { grabar("ficha_materia", ficha, materia); }
	public void grabarEstadisticaFichaPorUA(Long ficha, Long ua) throws Exception { grabar("ficha_ua", ficha, ua); }

	/** Adds one to the counter, creating it at 1 when absent. */
	private void grabar(String tipo, Long id, Long id2) throws Exception {
		if (Jdbc.update("update rol_estadi set contador = contador + 1 where tipo = ? and id = ? and id2 = ?", tipo, id, id2) == 0)
			Jdbc.update("insert into rol_estadi (tipo, id, id2, contador) values (?, ?, ?, 1)", tipo, id, id2);
	}
}
