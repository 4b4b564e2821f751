/*
 * Declares the single DAO operation addAcces, which records one access for an EstadisticaSac entry
 * under a consulta kind and fails with DAOSysException.
 */
package es.bralera.sac.estadistica.dao;

import es.bralera.sac.estadistica.model.EstadisticaSac;
import es.bralera.util.exceptions.DAOSysException;

public interface EstadisticaDAO {

	// -------------------------------------------------------------------------
	// DAO PUBLIC METHODS

	public void addAcces(EstadisticaSac entity, String consulta)
			throws DAOSysException;
}
